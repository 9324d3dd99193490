package app.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import f.e.a.l.i_2;
import f.e.a.l.k.h_2;

public final class ImageOptions extends f.e.a.p.e_2 implements Cloneable {
    @Override
    @NonNull
    public ImageOptions F() {
        super.F();
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public ImageOptions G() {
        return (ImageOptions) super.G();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageOptions H() {
        return (ImageOptions) super.H();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageOptions I() {
        return (ImageOptions) super.I();
    }

    @Override
    @CheckResult
    public ImageOptions clone() {
        return (ImageOptions) super.clone();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageOptions b(boolean diskCacheable) {
        return (ImageOptions) super.b(diskCacheable);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageOptions c() {
        return (ImageOptions) super.c();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageOptions b(@Nullable Drawable errorDrawable) {
        return (ImageOptions) super.b(errorDrawable);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageOptions b() {
        return (ImageOptions) super.b();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageOptions a(@FloatRange(from = 0.0D, to = 1.0D) float sizeMultiplier) {
        return (ImageOptions) super.a(sizeMultiplier);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageOptions a(@NonNull h_2 diskCacheStrategy) {
        return (ImageOptions) super.a(diskCacheStrategy);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageOptions a(@NonNull Priority priority) {
        return (ImageOptions) super.a(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageOptions a(@Nullable Drawable drawable) {
        return (ImageOptions) super.a(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageOptions c(@DrawableRes int resourceId) {
        return (ImageOptions) super.c(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageOptions a(@DrawableRes int resourceId) {
        return (ImageOptions) super.a(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageOptions a(boolean skipMemoryCache) {
        return (ImageOptions) super.a(skipMemoryCache);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageOptions a(int overrideWidth, int overrideHeight) {
        return (ImageOptions) super.a(overrideWidth, overrideHeight);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageOptions a(@NonNull f.e.a.l.c_2 signature) {
        return (ImageOptions) super.a(signature);
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> ImageOptions a(@NonNull f.e.a.l.e_2<Y> option, @NonNull Y value) {
        return (ImageOptions) super.a(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageOptions a(@NonNull Class<?> decodeClass) {
        return (ImageOptions) super.a(decodeClass);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageOptions a(@NonNull DownsampleStrategy downsampleStrategy) {
        return (ImageOptions) super.a(downsampleStrategy);
    }
    
    @Override
    @CheckResult
    @NonNull
    public ImageOptions a(@NonNull i_2<Bitmap> transformation) {
        return (ImageOptions) super.a(transformation);
    }

    @Override
    @SafeVarargs
    @CheckResult
    @NonNull
    public final ImageOptions a(@NonNull i_2<Bitmap>... transformations) {
        return (ImageOptions) super.a(transformations);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageOptions a(@NonNull f.e.a.p.a<?> options) {
        return (ImageOptions) super.a(options);
    }

    @Override
    @NonNull
    public ImageOptions a() {
        return (ImageOptions) super.a();
    }
}
