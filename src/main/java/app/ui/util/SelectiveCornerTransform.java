package app.ui.util;

import android.content.res.Resources;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

public class SelectiveCornerTransform extends com.bumptech.glide.load.resource.bitmap.BitmapTransformation {

    public static float cornerRadius;
    public boolean topLeft = false;
    public boolean topRight = false;
    public boolean bottomLeft = false;
    public boolean bottomRight = false;

    /**
     * The radius is in dp and converted with the system density. Corners passed as false get
     * radius 0.
     */
    public SelectiveCornerTransform(int radius,boolean tLeft,boolean tRight,boolean bLeft,boolean bRight) {
        this.cornerRadius = radius * Resources.getSystem().getDisplayMetrics().density;
        this.topLeft = tLeft;
        this.topRight = tRight;
        this.bottomLeft = bLeft;
        this.bottomRight = bRight;
    }

    @Override
    public Bitmap transform(@NonNull com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Corners go clockwise from top-left, so bottomRight comes before bottomLeft, unlike the
        // constructor order.
        return TransformationUtils.roundedCorners(pool, toTransform, topLeft? cornerRadius:0, topRight?cornerRadius:0,
                bottomRight?cornerRadius:0, bottomLeft?cornerRadius:0);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) { }

}
