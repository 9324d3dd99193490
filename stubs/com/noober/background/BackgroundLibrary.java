// Stand-in for BackgroundLibrary (com.noober.background.BackgroundLibrary): the BL views are plain views, so there is nothing to hook in.
package com.noober.background;

import android.content.Context;
import android.view.LayoutInflater;

public class BackgroundLibrary {

    /** The library installs an inflater factory for its bl_ attributes here; the stand-in's views need none. */
    public static LayoutInflater inject(Context context) {
        return LayoutInflater.from(context);
    }
}
