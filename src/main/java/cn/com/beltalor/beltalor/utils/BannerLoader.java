/*
 * Feeds the banner library: each item's path is loaded through GlideUtils into a rounded,
 * center-cropped RoundImageViewP. Loading and dp conversion use the context stored by the
 * constructor, not the context passed in on each call.
 */
package cn.com.beltalor.beltalor.utils;

import android.content.Context;
import android.widget.ImageView;

import com.pelnevo.common.ui.RoundImageViewP;
import com.youth.banner.loader.ImageLoader;

import app.util.GlideUtils;

import app.util.DisplayUtils;

import cn.com.beltalor.beltalor.R;

/**
 *
 * @ClassName: BannerLoader
 */
public class BannerLoader extends ImageLoader {
    public Context mContext;

    public BannerLoader(Context mContext){
        this.mContext=mContext;
    }

    @Override

    public void displayImage(Context context, Object path, ImageView imageView) {
        GlideUtils.loadImage(mContext,path,R.drawable.banner_error,imageView);
    }

    @Override
    public ImageView createImageView(Context context) {
        RoundImageViewP roundImageViewP = new RoundImageViewP(context);
        roundImageViewP.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Both corner values are given in dp and converted to pixels, so they keep their physical
        // size on any screen density.
        roundImageViewP.setCornerSize(DisplayUtils.dpToPx(mContext,10.0F), DisplayUtils.dpToPx(mContext,8.0F));
        return roundImageViewP;


    }
}
