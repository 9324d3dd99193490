/*
 * Glide transformation that rounds only the chosen corners of a bitmap with one radius, given in
 * dp and scaled by display density.
 */
package app.ui.util;

import android.content.res.Resources;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

public class SelectiveCornerTransform extends com.bumptech.glide.load.resource.bitmap.BitmapTransformation {

    public static float cornerRadius;
    private final float radius;
    public boolean topLeft = false;
    public boolean topRight = false;
    public boolean bottomLeft = false;
    public boolean bottomRight = false;

    public SelectiveCornerTransform(int radius,boolean tLeft,boolean tRight,boolean bLeft,boolean bRight) {
        this.radius = radius * Resources.getSystem().getDisplayMetrics().density;
        // Shared static overwritten by every constructor, so it holds the last instance's radius.
        this.cornerRadius = this.radius;
        this.topLeft = tLeft;
        this.topRight = tRight;
        this.bottomLeft = bLeft;
        this.bottomRight = bRight;
    }

    @Override
    public Bitmap transform(@NonNull com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Unselected corners get radius 0 and stay square, and the arguments follow Glide's order
        // top-left, top-right, bottom-right, bottom-left. A radius of 6 at density 2.0 with only
        // the top flags set gives 12, 12, 0, 0.
        return TransformationUtils.roundedCorners(pool, toTransform, topLeft? this.radius:0, topRight?this.radius:0,
                bottomRight?this.radius:0, bottomLeft?this.radius:0);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) { }

}
