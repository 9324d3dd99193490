/*
 * An EditText that passes its layout attributes to RoundedViewHelper.applyRounded once it is
 * built. The Context-only constructor skips that call, so instances built in code don't get it.
 */
package com.pelnevo.common.ui.RoundedView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import androidx.annotation.Nullable;

import ui.rounded.RoundedViewHelper;

public class RoundedEditText extends EditText {

    public RoundedEditText(Context context) {
        super(context);
    }

    public RoundedEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // This runs after super, once the EditText itself is set up.
        RoundedViewHelper.applyRounded(context, this,
                attrs);
    }

    public RoundedEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        RoundedViewHelper.applyRounded(context, this,
                attrs);
    }
}
