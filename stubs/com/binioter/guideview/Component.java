// Stand-in for GuideView's Component (com.binioter.guideview.Component): a view shown beside the highlighted target.
package com.binioter.guideview;

import android.view.LayoutInflater;
import android.view.View;

public interface Component {
    int FIT_START = 16;
    int FIT_END = 32;
    int FIT_CENTER = 48;
    int ANCHOR_LEFT = 1;
    int ANCHOR_RIGHT = 2;
    int ANCHOR_BOTTOM = 3;
    int ANCHOR_TOP = 4;
    int ANCHOR_OVER = 5;
    int ROUNDRECT = 0;
    int CIRCLE = 1;

    View getView(LayoutInflater inflater);

    /** Which side of the target the view goes to (ANCHOR_*). */
    int getAnchor();

    /** How the view lines up with the target along that side (FIT_*). */
    int getFitPosition();

    /** Extra shift in dp. */
    int getXOffset();

    /** Extra shift in dp. */
    int getYOffset();
}
