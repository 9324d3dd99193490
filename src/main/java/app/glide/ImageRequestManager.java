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

import f.e.a.h_2;
import f.e.a.m.l_2;

public class ImageRequestManager extends h_2 {

    public ImageRequestManager(@NonNull f.e.a.c_2 glide, @NonNull f.e.a.m.h_2 treeNode, @NonNull l_2 lifecycle, @NonNull Context context) {
        super(glide, treeNode, lifecycle, context);
    }

    @Override
    public void b(@NonNull f.e.a.p.e_2 requestOptions) {
        if (requestOptions instanceof ImageOptions) {
            super.b(requestOptions);
        } else {
            super.b(new ImageOptions().a(requestOptions));
        }
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<Bitmap> d() {
        return (ImageRequestBuilder<Bitmap>) super.d();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<Drawable> e() {
        return (ImageRequestBuilder<Drawable>) super.e();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<GifDrawable> f() {

        return (ImageRequestBuilder<GifDrawable>) super.f();
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<Drawable> asDrawableWith(@Nullable Drawable model) {
        return (ImageRequestBuilder<Drawable>) super.d(model);
    }

    @Override
    @CheckResult
    @NonNull
    public <ResourceType> ImageRequestBuilder<ResourceType> a(@NonNull Class<ResourceType> resourceClass) {
        return new ImageRequestBuilder<>(a, this, resourceClass, b);
    }

    @Override
    @NonNull
    public synchronized ImageRequestManager a(@NonNull f.e.a.p.e_2 requestOptions) {
        super.a(requestOptions);
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<Drawable> a(@Nullable Object model) {
        return (ImageRequestBuilder<Drawable>) super.a(model);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<Drawable> a(@Nullable String model) {
        return (ImageRequestBuilder<Drawable>) super.a(model);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<Drawable> a(@DrawableRes @Nullable @RawRes Integer model) {
        return (ImageRequestBuilder<Drawable>) super.a(model);
    }
}
