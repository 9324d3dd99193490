/*
 * A row view built from XML attributes. It has an optional image icon, an optional font icon, a
 * title, a summary, a subtitle, a right arrow and a divider, all inflated from a layout into this
 * LinearLayout. The two attribute constructors run init, which reads the custom attributes into
 * fields, inflates the row layout and then calls bindViews, which applies those fields to the
 * child views. The fields must therefore be set before bindViews runs. The getters and setters
 * expose the child views.
 */
package cn.com.beltalor.beltalor.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cn.com.beltalor.beltalor.R;

import app.util.ResourceUtils;

/**
 * 个人中心的 功能对应的View
 */

public class PersonCenterRowView extends LinearLayout {

    /**
     * Context given to init, used as the inflater source.
     */
    public Context context;

    public ImageView rowIconImgIv;
    public TextView rowTitleTv;
    public TextView rowSummaryTv;
    public TextView rowSubTitleTv;
    public IconTextView rightTv;
    public View rowDividerView;
    public ImageView rowIconFontTv;
    public LinearLayout rowContainer;

    /**
     * Read with default true, so the arrow shows unless the attribute sets it false.
     */
    public boolean showRightArrow;

    /**
     * -1 means not set: getResourceId returns it when the attribute is absent, and bindViews then
     * hides the matching view.
     */
    public int iconFontResId;
    public int iconImgResId;

    /**
     * Used only as a zero/non-zero switch for the divider's visibility. The pixel size itself is
     * not applied here.
     */
    public int dividerHeight;

    public String title;
    public String summary;
    public String subTitle;



    /**
     * Color resource id, or -1, in which case bindViews uses a fixed default color resource.
     */
    public int backgroundColorRes;


    /**
     * Does not call init, so nothing is inflated and every child view field stays null.
     */
    public PersonCenterRowView(Context context) {
        super(context);
    }

    public PersonCenterRowView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PersonCenterRowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }


    public final void init(Context context, AttributeSet attrs) {
        this.context = context;

        //自定义属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PersonCenterRowView);
        // The indexes 0 to 7 are positions in the PersonCenterRowView styleable array, so they
        // must follow its attribute order.
        if (typedArray != null) {
            dividerHeight = typedArray.getDimensionPixelOffset(1, 0);
            title = typedArray.getString(7);
            subTitle = typedArray.getString(5);
            summary = typedArray.getString(6);
            iconFontResId = typedArray.getResourceId(2, -1);
            iconImgResId = typedArray.getResourceId(3, -1);
            showRightArrow = typedArray.getBoolean(4, true);
            backgroundColorRes = typedArray.getResourceId(0, -1);
            // After recycle the array must not be read again, so every field is copied out first.
            typedArray.recycle();
        }
        // With attachToRoot true, the children are added to this layout and the returned view is
        // this layout, so bindViews searches this view's children.
        View rootView = LayoutInflater.from(this.context).inflate(2131558944,
                this, true);

        bindViews(rootView);
    }

    public final void bindViews(View view) {

        rowIconImgIv = view.findViewById(R.id.pc_row_icon_image_iv);
        rowTitleTv = view.findViewById(R.id.pc_row_title_tv);
        rowSubTitleTv = view.findViewById(R.id.pc_row_sub_title_tv);
        rowSummaryTv = view.findViewById(R.id.pc_row_summary_tv);
        rowDividerView = view.findViewById(R.id.pc_row_divider_view);
        rowContainer = view.findViewById(R.id.pc_row_container);

        //外层背景色(编辑模式不使用)
        if (!isInEditMode()) {
            if (backgroundColorRes != -1) {
                // A custom color wins; otherwise a fixed default color resource applies.
                rowContainer.setBackgroundColor(ResourceUtils.getColor(backgroundColorRes));
            } else {
                rowContainer.setBackgroundColor(ContextCompat.getColor(this.getContext(), 2131100572));
            }
        }

        //图标字体
        rowIconFontTv = view.findViewById(R.id.pc_row_icon_font_tv);
        if (iconFontResId != -1) {
            rowIconFontTv.setVisibility(VISIBLE);
            // The font icon is shown through an ImageView, so iconFontResId is loaded as an image
            // resource.
            rowIconFontTv.setImageResource(iconFontResId);
        }else {
            rowIconFontTv.setVisibility(GONE);
        }

        //右侧箭头(编辑模式不使用)
        if (!isInEditMode()) {
            // In edit mode rightTv is never looked up and stays null, so getRightTv returns null
            // there.
            rightTv = view.findViewById(R.id.pc_row_right_arrow_tv);
            if (!showRightArrow) {
                rightTv.setVisibility(GONE);
            }else {
                rightTv.setVisibility(VISIBLE);
            }

        }

        //图片
        if (iconImgResId != -1) {
            rowIconImgIv.setVisibility(VISIBLE);
            // Set as the background rather than the image source, so the drawable is stretched to
            // the view's bounds.
            rowIconImgIv.setBackgroundResource(iconImgResId);
        }else {
            rowIconImgIv.setVisibility(GONE);
        }



        //标题
        rowTitleTv.setText(title);

        //分割线
        if (dividerHeight == 0) {
            // INVISIBLE rather than GONE keeps the divider's space in the layout.
            rowDividerView.setVisibility(View.INVISIBLE);
        } else {
            rowDividerView.setVisibility(View.VISIBLE);
        }

        //简介
        if (!TextUtils.isEmpty(summary)){
            // A null or empty summary leaves the layout's own text in place instead of clearing
            // it.
            rowSummaryTv.setText(summary);
        }

        //副标题
        if (!TextUtils.isEmpty(subTitle)){
            // As with the summary, an empty subtitle leaves the layout's text unchanged.
            rowSubTitleTv.setText(subTitle);
        }

    }


    public IconTextView getRightTv() {
        return rightTv;
    }

    public View getRowDividerView() {
        return rowDividerView;
    }

    public ImageView getRowIconFontTv() {
        return rowIconFontTv;
    }

    public ImageView getRowIconImgIv() {
        return rowIconImgIv;
    }

    public TextView getRowSubTitleTv() {
        return rowSubTitleTv;
    }

    public TextView getRowSummaryTv() {
        return rowSummaryTv;
    }

    public TextView getRowTitleTv() {
        return rowTitleTv;
    }

    /**
     * The setters only swap the stored reference. The old view stays in the layout, and bindViews
     * does not run again.
     */
    public void setRightTv(IconTextView rightTv) {
        this.rightTv = rightTv;
    }

    public void setRowDividerView(View rowDividerView) {
        this.rowDividerView = rowDividerView;
    }

    public void setRowIconFontTv(ImageView rowIconFontTv) {
        this.rowIconFontTv = rowIconFontTv;
    }

    public void setRowIconImgIv(ImageView rowIconImgIv) {
        this.rowIconImgIv = rowIconImgIv;
    }

    public void setRowTitleTv(TextView rowTitleTv) {
        this.rowTitleTv = rowTitleTv;
    }


}
