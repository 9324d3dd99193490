/*
 * A RecyclerView that can cap its own height, set by the max_height dimension from layout
 * attributes or by the public maxHeight field.
 */
package com.pelnevo.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.beltalor.beltalor.R;

public class MaxHeightRecycleView extends RecyclerView {

    public int maxHeight = 0;

    public MaxHeightRecycleView(Context context) {
        super(context);
        initAttrs(context,null);
    }

    public MaxHeightRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context,attrs);
    }

    public MaxHeightRecycleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context,attrs);
    }

    /**
     * Instances built in code pass null attrs, which leaves maxHeight at 0, meaning no cap.
     */
    public final void initAttrs(Context context, AttributeSet attrs){
        if(attrs != null){

            TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.MaxHeight);
            if(typedArray != null){
                maxHeight = typedArray.getDimensionPixelOffset(R.styleable.MaxHeight_max_height,0);
                typedArray.recycle();
            }
        }
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // Zero or negative keeps normal measuring; a changed maxHeight is used only at the next
        // measure pass.
        if(this.maxHeight <= 0){
            super.onMeasure(widthSpec, heightSpec);
        }else{
            // The parent's height spec is replaced, not combined, so maxHeight alone bounds the
            // result: with 300 px, 500 px of content measures 300 and scrolls, while 120 px
            // measures 120.
            heightSpec = MeasureSpec.makeMeasureSpec(this.maxHeight,MeasureSpec.AT_MOST);
            super.onMeasure(widthSpec, heightSpec);
        }
    }
}
