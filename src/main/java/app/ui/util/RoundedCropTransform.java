/*
 * Glide transformation that center-crops a bitmap to the requested size, then redraws it through a
 * shader with rounded corners onto a bitmap of the same size. The radius is given in dp.
 */
package app.ui.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.security.MessageDigest;

public class RoundedCropTransform extends CenterCrop {
    public static float radius;
    private final float cornerRadius;


    public RoundedCropTransform(int radius) {
        this.cornerRadius = radius * Resources.getSystem().getDisplayMetrics().density;
        // Every new instance overwrites this shared static, so the two-argument applyRoundCorners
        // uses the radius of the last one constructed.
        this.radius = this.cornerRadius;
    }

    @Override
    public Bitmap transform(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return applyRoundCorners(pool, super.transform(pool, toTransform, outWidth, outHeight), cornerRadius);
    }

    public static Bitmap applyRoundCorners(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap bm) {
        return applyRoundCorners(pool, bm, radius);
    }

    private static Bitmap applyRoundCorners(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap bm, float radius) {
        if (bm == null) return null;
        // Reuses a pooled ARGB_8888 bitmap of the same size when available, otherwise allocates
        // one.
        Bitmap results = pool.get(bm.getWidth(), bm.getHeight(), Bitmap.Config.ARGB_8888);
        if (results == null)
            results = Bitmap.createBitmap(bm.getWidth(), bm.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(results);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(bm, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF bounds = new RectF(0, 0, bm.getWidth(), bm.getHeight());
        // The rectangle matches the bitmap, so the CLAMP edges never show, and anti-aliasing
        // smooths the curves. A radius of 10 dp at density 3 draws 30 px corners.
        canvas.drawRoundRect(bounds, radius, radius, paint);
        return results;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) { }
}
