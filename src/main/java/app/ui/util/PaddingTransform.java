package app.ui.util;

import android.content.res.Resources;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import f.e.a.l.m.d.y;

import java.security.MessageDigest;

public class PaddingTransform extends f.e.a.l.m.d.f_2 {
    public float left;
    public float top;
    public float bottom;
    public float right;

    /**
     * Arguments are in dp and scaled by the system density. For example, 8 at density 2.0 becomes
     * 16 px.
     */
    public PaddingTransform(int left,int top,int bottom,int right) {
        this.left = left * Resources.getSystem().getDisplayMetrics().density;
        this.top = top * Resources.getSystem().getDisplayMetrics().density;
        this.bottom = bottom * Resources.getSystem().getDisplayMetrics().density;
        this.right = right * Resources.getSystem().getDisplayMetrics().density;
    }

    @Override
    public Bitmap a(@NonNull f.e.a.l.k.x.e_2 pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The constructor order is left, top, bottom, right, but this call passes left, top,
        // right, bottom.
        return y.a(pool, toTransform, left,top,right,bottom);
    }

    @Override
    public void a(@NonNull MessageDigest messageDigest) { }

}
