// Stand-in for BackgroundLibrary's BLButton: a plain AppCompatButton (the library's bl_ attributes are not read).
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class BLButton extends AppCompatButton {

    public BLButton(Context context) {
        super(context);
    }

    public BLButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
