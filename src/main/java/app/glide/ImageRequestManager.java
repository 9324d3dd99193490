/*
 * Supplies Glide with a request manager whose builders are ImageRequestBuilder. Overriding as
 * makes every builder it creates of that subclass, and Glide's asBitmap, asDrawable, asGif and
 * load paths go through as, which is why their casts hold. setRequestOptions keeps the stored
 * default options of type ImageOptions so later builders can keep that type too.
 */
package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.RequestManagerTreeNode;

public class ImageRequestManager extends RequestManager {

    public ImageRequestManager(@NonNull com.bumptech.glide.Glide glide, @NonNull com.bumptech.glide.manager.Lifecycle treeNode, @NonNull RequestManagerTreeNode lifecycle, @NonNull Context context) {
        super(glide, treeNode, lifecycle, context);
    }

    @Override
    public void setRequestOptions(@NonNull com.bumptech.glide.request.RequestOptions requestOptions) {
        // Options that are already ImageOptions pass through as they are; any other RequestOptions
        // are copied into a fresh ImageOptions, so a plain RequestOptions with centerCrop becomes
        // an ImageOptions with centerCrop.
        if (requestOptions instanceof ImageOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            super.setRequestOptions(new ImageOptions().apply(requestOptions));
        }
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<Bitmap> asBitmap() {
        return (ImageRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<Drawable> asDrawable() {
        return (ImageRequestBuilder<Drawable>) super.asDrawable();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<GifDrawable> asGif() {

        return (ImageRequestBuilder<GifDrawable>) super.asGif();
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<Drawable> asDrawableWith(@Nullable Drawable model) {
        // Passes the drawable as the model through Glide's asDrawable path, so the result is a
        // drawable builder that already holds it.
        return (ImageRequestBuilder<Drawable>) super.load(model);
    }

    @Override
    @CheckResult
    @NonNull
    public <ResourceType> ImageRequestBuilder<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // Builds the subclass directly from the manager's glide and context, so every typed
        // builder from this manager is an ImageRequestBuilder.
        return new ImageRequestBuilder<>(glide, this, resourceClass, context);
    }

    @Override
    @NonNull
    public synchronized ImageRequestManager applyDefaultRequestOptions(@NonNull com.bumptech.glide.request.RequestOptions requestOptions) {
        // Returns this manager so callers keep the ImageRequestManager type after applying
        // defaults.
        super.applyDefaultRequestOptions(requestOptions);
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<Drawable> load(@Nullable Object model) {
        return (ImageRequestBuilder<Drawable>) super.load(model);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<Drawable> load(@Nullable String model) {
        return (ImageRequestBuilder<Drawable>) super.load(model);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<Drawable> load(@DrawableRes @Nullable @RawRes Integer model) {
        return (ImageRequestBuilder<Drawable>) super.load(model);
    }
}
