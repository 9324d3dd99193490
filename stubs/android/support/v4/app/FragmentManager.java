// Stand-in for the Android Support Library (not served; SmartRefreshLayout 2.x is built against it): the type FragmentActivity's stand-in returns.
package android.support.v4.app;

import java.util.Collections;
import java.util.List;

public class FragmentManager {

    public List<Object> getFragments() {
        return Collections.emptyList();
    }
}
