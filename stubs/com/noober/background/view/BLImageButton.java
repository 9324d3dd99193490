// Stand-in for BackgroundLibrary's BLImageButton: a plain AppCompatImageButton (the library's bl_ attributes are not read).
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

public class BLImageButton extends AppCompatImageButton {

    public BLImageButton(Context context) {
        super(context);
    }

    public BLImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
