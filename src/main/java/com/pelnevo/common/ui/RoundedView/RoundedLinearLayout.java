/*
 * A LinearLayout that passes its inflation attributes to RoundedViewHelper.applyRounded through
 * initAttrs; the Context-only constructor does not call it.
 */
package com.pelnevo.common.ui.RoundedView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import ui.rounded.RoundedViewHelper;

public class RoundedLinearLayout extends LinearLayout {
    public RoundedLinearLayout(Context context) {
        super(context);
    }

    public RoundedLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public RoundedLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    /**
     * Final, so a subclass cannot change what the constructors run while the object is still being
     * built.
     */
    public final void initAttrs(Context context, AttributeSet attrs) {
        RoundedViewHelper.applyRounded(context, this,
                attrs);
    }
}
