package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import f.e.a.g_2;
import f.e.a.h_2;
import f.e.a.l.i_2;

public class ImageRequestBuilder<TranscodeType> extends g_2<TranscodeType> implements Cloneable {
    public ImageRequestBuilder(@NonNull f.e.a.c_2 glide, @NonNull h_2 requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> asBitmapRequest() {
        return (ImageRequestBuilder) super.d();
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> asDrawableRequest() {
        return (ImageRequestBuilder) super.e();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> G() {
        return (ImageRequestBuilder) super.G();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> H() {
        return (ImageRequestBuilder) super.H();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> I() {
        return (ImageRequestBuilder) super.I();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> c(@DrawableRes int resourceId) {
        return (ImageRequestBuilder) super.c(resourceId);
    }

    @Override
    @CheckResult
    public ImageRequestBuilder<TranscodeType> clone() {
        return (ImageRequestBuilder) super.clone();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> b(boolean diskCacheable) {
        return (ImageRequestBuilder) super.b(diskCacheable);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> c() {
        return (ImageRequestBuilder) super.c();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> b(@Nullable Drawable placeholderDrawable) {
        return (ImageRequestBuilder) super.b(placeholderDrawable);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> c(@Nullable Drawable fallbackDrawable) {
        return (ImageRequestBuilder) super.c(fallbackDrawable);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> b() {
        return (ImageRequestBuilder) super.b();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> b(@Nullable f.e.a.p.d_2<TranscodeType> targetListener) {
        return (ImageRequestBuilder) super.b(targetListener);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> a(@FloatRange(from = 0.0D, to = 1.0D) float sizeMultiplier) {
        return (ImageRequestBuilder) super.a(sizeMultiplier);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> a(@NonNull f.e.a.l.k.h_2 strategy) {
        return (ImageRequestBuilder) super.a(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> a(@NonNull Priority priority) {
        return (ImageRequestBuilder) super.a(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> a(@Nullable Drawable drawable) {
        return (ImageRequestBuilder) super.a(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> a(@DrawableRes int resourceId) {
        return (ImageRequestBuilder) super.a(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> a(boolean skipMemoryCache) {
        return (ImageRequestBuilder) super.a(skipMemoryCache);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> a(int overrideWidth, int overrideHeight) {
        return (ImageRequestBuilder) super.a(overrideWidth, overrideHeight);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> a(@NonNull f.e.a.l.c_2 signature) {
        return (ImageRequestBuilder) super.a(signature);
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> ImageRequestBuilder<TranscodeType> a(@NonNull f.e.a.l.e_2<Y> option, @NonNull Y value) {
        return (ImageRequestBuilder) super.a(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> a(@NonNull Class<?> decodeClass) {
        return (ImageRequestBuilder) super.a(decodeClass);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> a(@NonNull DownsampleStrategy downsampleStrategy) {
        return (ImageRequestBuilder) super.a(downsampleStrategy);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> a(@NonNull i_2<Bitmap> transformation) {
        return (ImageRequestBuilder) super.a(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> a(@NonNull i_2<Bitmap>... transformations) {
        return (ImageRequestBuilder) super.a(transformations);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> a(@NonNull f.e.a.p.a<?> options) {
        return (ImageRequestBuilder) super.a(options);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> a(@Nullable f.e.a.p.d_2<TranscodeType> targetListener) {
        super.a(targetListener);
        return this;
    }

    @NonNull
    public ImageRequestBuilder<TranscodeType> applyFrom(@Nullable g_2<TranscodeType> transitionOptions) {
        super.a(transitionOptions);
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> a(@Nullable Object model) {
        super.a(model);
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> a(@DrawableRes @Nullable @RawRes Integer model) {
        return (ImageRequestBuilder) super.a(model);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> a(@Nullable String model) {
        super.a(model);
        return this;
    }
}
