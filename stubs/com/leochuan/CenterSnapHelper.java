// Stand-in for ViewPagerLayoutManager's CenterSnapHelper: a fling or drag ends with an item at the centre.
package com.leochuan;

import androidx.recyclerview.widget.LinearSnapHelper;

public class CenterSnapHelper extends LinearSnapHelper {
}
