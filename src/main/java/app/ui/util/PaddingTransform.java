/*
 * Glide transformation that rounds a bitmap's corners with separate radii, given in dp and
 * converted to pixels.
 */
package app.ui.util;

import android.content.res.Resources;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

public class PaddingTransform extends com.bumptech.glide.load.resource.bitmap.BitmapTransformation {
    public float left;
    public float top;
    public float bottom;
    public float right;

    public PaddingTransform(int left,int top,int bottom,int right) {
        // Each value is scaled by the system display density, so 8 at density 2.0 becomes a 16 px
        // radius.
        this.left = left * Resources.getSystem().getDisplayMetrics().density;
        this.top = top * Resources.getSystem().getDisplayMetrics().density;
        this.bottom = bottom * Resources.getSystem().getDisplayMetrics().density;
        this.right = right * Resources.getSystem().getDisplayMetrics().density;
    }

    @Override
    public Bitmap transform(@NonNull com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Glide's roundedCorners takes radii as top-left, top-right, bottom-right, bottom-left, so
        // left, top, right and bottom here set those corners in that order.
        return TransformationUtils.roundedCorners(pool, toTransform, left,top,right,bottom);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) { }

}
