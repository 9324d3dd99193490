/*
 * Narrows Glide's RequestOptions so chained calls keep the ImageOptions type and callers can build
 * options fluently without casting. Each override delegates to the Glide superclass and casts its
 * result back; the cast holds because Glide returns either this object or a copy of the same
 * runtime class. lock and autoClone change how later calls behave: once locked, further changes
 * fail unless auto-clone is on, in which case they act on a copy.
 */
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

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class ImageOptions extends com.bumptech.glide.request.RequestOptions implements Cloneable {
    @Override
    @NonNull
    public ImageOptions lock() {
        // Returns this object rather than Glide's generic result so the locked options can still
        // be chained as ImageOptions.
        super.lock();
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public ImageOptions optionalCenterCrop() {
        // The optional variant skips resource types Glide has no center-crop transformation for,
        // where centerCrop would fail on them.
        return (ImageOptions) super.optionalCenterCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageOptions optionalCenterInside() {
        return (ImageOptions) super.optionalCenterInside();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageOptions optionalFitCenter() {
        return (ImageOptions) super.optionalFitCenter();
    }

    @Override
    @CheckResult
    public ImageOptions clone() {
        // super.clone yields an object of the same runtime class, so the cast holds, and changing
        // the copy's settings leaves this instance as it was.
        return (ImageOptions) super.clone();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageOptions useAnimationPool(boolean diskCacheable) {
        return (ImageOptions) super.useAnimationPool(diskCacheable);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageOptions circleCrop() {
        return (ImageOptions) super.circleCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageOptions placeholder(@Nullable Drawable errorDrawable) {
        // The given drawable is shown while the load is still in progress.
        return (ImageOptions) super.placeholder(errorDrawable);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageOptions centerCrop() {
        return (ImageOptions) super.centerCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageOptions sizeMultiplier(@FloatRange(from = 0.0D, to = 1.0D) float sizeMultiplier) {
        // Scales the loaded size by the factor; a 200x100 target with 0.5 decodes at about 100x50,
        // and only values from 0 to 1 are accepted.
        return (ImageOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageOptions diskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
        return (ImageOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageOptions priority(@NonNull Priority priority) {
        return (ImageOptions) super.priority(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageOptions error(@Nullable Drawable drawable) {
        return (ImageOptions) super.error(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageOptions placeholder(@DrawableRes int resourceId) {
        return (ImageOptions) super.placeholder(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageOptions error(@DrawableRes int resourceId) {
        return (ImageOptions) super.error(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageOptions skipMemoryCache(boolean skipMemoryCache) {
        return (ImageOptions) super.skipMemoryCache(skipMemoryCache);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageOptions override(int overrideWidth, int overrideHeight) {
        // Fixes the requested size in pixels, so override(300, 200) loads at 300x200 whatever the
        // size of the view.
        return (ImageOptions) super.override(overrideWidth, overrideHeight);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageOptions signature(@NonNull com.bumptech.glide.load.Key signature) {
        return (ImageOptions) super.signature(signature);
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> ImageOptions set(@NonNull com.bumptech.glide.load.Option<Y> option, @NonNull Y value) {
        return (ImageOptions) super.set(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageOptions decode(@NonNull Class<?> decodeClass) {
        return (ImageOptions) super.decode(decodeClass);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageOptions downsample(@NonNull DownsampleStrategy downsampleStrategy) {
        return (ImageOptions) super.downsample(downsampleStrategy);
    }
    
    @Override
    @CheckResult
    @NonNull
    public ImageOptions transform(@NonNull Transformation<Bitmap> transformation) {
        return (ImageOptions) super.transform(transformation);
    }

    @Override
    @SafeVarargs
    @CheckResult
    @NonNull
    public final ImageOptions transform(@NonNull Transformation<Bitmap>... transformations) {
        // Applies the transformations in the order given; @SafeVarargs is allowed here only
        // because the method is final.
        return (ImageOptions) super.transform(transformations);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageOptions apply(@NonNull com.bumptech.glide.request.BaseRequestOptions<?> options) {
        // Copies the settings made on the other options object into this one, replacing matching
        // settings already here.
        return (ImageOptions) super.apply(options);
    }

    @Override
    @NonNull
    public ImageOptions autoClone() {
        // Locks the options and turns on auto-clone, so a later call such as centerCrop returns a
        // changed copy and leaves this shared instance untouched.
        return (ImageOptions) super.autoClone();
    }
}
