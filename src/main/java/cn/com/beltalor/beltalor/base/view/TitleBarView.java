/*
 * Title bar that inflates a fixed layout into itself and caches its parts (title text, left view,
 * right text, two right images, embedded StatusBarView) in fields that the getters return and the
 * setters act on. setStatusBarColor passes its color on to the StatusBarView's setBgColor.
 */
package cn.com.beltalor.beltalor.base.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import cn.com.beltalor.beltalor.R;

/**
 * 自定义的TitleBarView
 */
public class TitleBarView extends FrameLayout{
    public StatusBarView statusBarView;
    public TextView titleView;
    public TextView rightText;
    public ImageView rightImage;
    public View container;
    public View leftView;
    public ImageView rightImage2;

    /**
     * Only a Context constructor exists, so the bar is created in code; inflating a view from XML
     * looks up a (Context, AttributeSet) constructor.
     */
    public TitleBarView(@NonNull Context context) {
        super(context);
        initView();
    }

    public final void initView() {
        //加载布局文件
        View inflate = LayoutInflater.from(getContext()).inflate(2131558484, this, true);
        container = inflate.findViewById(R.id.title_container);
        titleView = inflate.findViewById(R.id.title);
        leftView = inflate.findViewById(R.id.left);
        statusBarView = inflate.findViewById(R.id.status_bar_view);
        rightText = inflate.findViewById(R.id.right_text);
        rightImage = inflate.findViewById(R.id.right);
        rightImage2 = inflate.findViewById(R.id.right2);
    }

    public View getLeftImage() {
        return leftView;
    }

    public ImageView getRightImage() {
        return rightImage;
    }

    public ImageView getRightImage2() {
        return rightImage2;
    }

    public TextView getRightText() {
        return rightText;
    }

    public void setOnBackClickListener(OnClickListener listener){
        leftView.setOnClickListener(listener);
    }

    public void setRightImage(int resId) {
        // The image is forced VISIBLE on every call; resId must name a drawable or getDrawable
        // throws.
        rightImage.setImageDrawable(getContext().getDrawable(resId));
        rightImage.setVisibility(VISIBLE);
    }
    public void setRightimage2(int resId) {
        rightImage2.setImageDrawable(getContext().getDrawable(resId));
        rightImage2.setVisibility(VISIBLE);
    }

    public void setStatusBarColor(@ColorInt int color){
        statusBarView.setBgColor(color);

    }
    public void setTitle(String title){
        titleView.setText(title);

    }
}
