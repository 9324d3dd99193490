/*
 * Narrows Glide's RequestBuilder so every chained call keeps the ImageRequestBuilder type and the
 * generic TranscodeType, the type the finished load delivers. Most methods delegate to the
 * superclass and cast the result, which holds because Glide returns this builder or a copy of the
 * same class; addListener, applyFrom and the String and Object loads return this instead. Builders
 * come from ImageRequestManager.as, and a typical chain sets options, sets a model with load, then
 * starts the load with Glide's into.
 */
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

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Transformation;

public class ImageRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    /**
     * ImageRequestManager.as calls this; the transcode class fixes what the finished request
     * delivers, so Bitmap.class yields bitmaps.
     */
    public ImageRequestBuilder(@NonNull com.bumptech.glide.Glide glide, @NonNull RequestManager requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> asBitmapRequest() {
        // Turns off hardware bitmap configs for this request so decoded bitmaps stay in ordinary
        // memory where their pixels can be read; the delivered type stays TranscodeType.
        return (ImageRequestBuilder) super.disallowHardwareConfig();
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> asDrawableRequest() {
        // Stops animated resources such as GIFs from playing, so the result is a still image; the
        // delivered type stays TranscodeType.
        return (ImageRequestBuilder) super.dontAnimate();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> optionalCenterCrop() {
        // The optional variant skips resource types Glide cannot center-crop instead of failing on
        // them.
        return (ImageRequestBuilder) super.optionalCenterCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> optionalCenterInside() {
        return (ImageRequestBuilder) super.optionalCenterInside();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> optionalFitCenter() {
        return (ImageRequestBuilder) super.optionalFitCenter();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> placeholder(@DrawableRes int resourceId) {
        return (ImageRequestBuilder) super.placeholder(resourceId);
    }

    @Override
    @CheckResult
    public ImageRequestBuilder<TranscodeType> clone() {
        // Copies the builder with its options and model, so one base configuration can start
        // several loads without one changing another.
        return (ImageRequestBuilder) super.clone();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> useAnimationPool(boolean diskCacheable) {
        return (ImageRequestBuilder) super.useAnimationPool(diskCacheable);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> circleCrop() {
        return (ImageRequestBuilder) super.circleCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> placeholder(@Nullable Drawable placeholderDrawable) {
        return (ImageRequestBuilder) super.placeholder(placeholderDrawable);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> fallback(@Nullable Drawable fallbackDrawable) {
        // Shown when the model given to load is null; without it Glide uses the error drawable,
        // then the placeholder.
        return (ImageRequestBuilder) super.fallback(fallbackDrawable);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> centerCrop() {
        return (ImageRequestBuilder) super.centerCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> listener(@Nullable com.bumptech.glide.request.RequestListener<TranscodeType> targetListener) {
        // Replaces every listener added before with this one; addListener appends instead.
        return (ImageRequestBuilder) super.listener(targetListener);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> sizeMultiplier(@FloatRange(from = 0.0D, to = 1.0D) float sizeMultiplier) {
        // Scales the loaded size by the factor; a 400x400 target with 0.25 decodes at about
        // 100x100, and only values from 0 to 1 are accepted.
        return (ImageRequestBuilder) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> diskCacheStrategy(@NonNull com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
        return (ImageRequestBuilder) super.diskCacheStrategy(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> priority(@NonNull Priority priority) {
        return (ImageRequestBuilder) super.priority(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> error(@Nullable Drawable drawable) {
        return (ImageRequestBuilder) super.error(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> error(@DrawableRes int resourceId) {
        return (ImageRequestBuilder) super.error(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
        return (ImageRequestBuilder) super.skipMemoryCache(skipMemoryCache);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> override(int overrideWidth, int overrideHeight) {
        // Loads at exactly these pixel dimensions, so override(120, 80) ignores the target view's
        // own size.
        return (ImageRequestBuilder) super.override(overrideWidth, overrideHeight);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> signature(@NonNull com.bumptech.glide.load.Key signature) {
        return (ImageRequestBuilder) super.signature(signature);
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> ImageRequestBuilder<TranscodeType> set(@NonNull com.bumptech.glide.load.Option<Y> option, @NonNull Y value) {
        return (ImageRequestBuilder) super.set(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> decode(@NonNull Class<?> decodeClass) {
        return (ImageRequestBuilder) super.decode(decodeClass);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> downsample(@NonNull DownsampleStrategy downsampleStrategy) {
        return (ImageRequestBuilder) super.downsample(downsampleStrategy);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
        return (ImageRequestBuilder) super.transform(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> transform(@NonNull Transformation<Bitmap>... transformations) {
        return (ImageRequestBuilder) super.transform(transformations);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> apply(@NonNull com.bumptech.glide.request.BaseRequestOptions<?> options) {
        // Copies the settings made on the other options into this builder, replacing matching
        // settings already here.
        return (ImageRequestBuilder) super.apply(options);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> addListener(@Nullable com.bumptech.glide.request.RequestListener<TranscodeType> targetListener) {
        // Adds the listener to those already set and returns this builder so the chain keeps the
        // subclass type without a cast.
        super.addListener(targetListener);
        return this;
    }

    @NonNull
    public ImageRequestBuilder<TranscodeType> applyFrom(@Nullable RequestBuilder<TranscodeType> transitionOptions) {
        // Sets a second request that is started only if this one fails; passing null removes any
        // such request.
        super.error(transitionOptions);
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> load(@Nullable Object model) {
        // Returns this builder itself so the chain keeps the subclass type; the same holds for the
        // String load below.
        super.load(model);
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> load(@DrawableRes @Nullable @RawRes Integer model) {
        // Unlike the other loads, this one returns the superclass result cast back to the
        // subclass.
        return (ImageRequestBuilder) super.load(model);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> load(@Nullable String model) {
        super.load(model);
        return this;
    }
}
