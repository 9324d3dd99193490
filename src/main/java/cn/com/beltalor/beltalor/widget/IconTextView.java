/*
 * A text view drawn with an icon font, so its characters show as icon glyphs. Every constructor
 * calls loadIconFont. On API 26 and later it loads the font resource and falls back to the
 * iconfont.ttf asset if the resource is missing. Older versions use the asset directly.
 */
package cn.com.beltalor.beltalor.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 使用字体图标的TextView
 */

public class IconTextView extends AppCompatTextView {

    public IconTextView(Context context) {
        super(context);
        loadIconFont();
    }

    public final void loadIconFont() {
        Typeface tf = null;

        // Resources.getFont exists only from API 26 (O), so older devices must read the asset.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                tf = getResources().getFont(2131296256);
            } catch (Resources.NotFoundException ex) {
                tf = Typeface.createFromAsset(getContext().getAssets(), "iconfont.ttf");
            }
        } else {
            tf = Typeface.createFromAsset(getContext().getAssets(), "iconfont.ttf");
        }
        this.setTypeface(tf);
    }

    public IconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadIconFont();
    }

    public IconTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadIconFont();
    }
}
