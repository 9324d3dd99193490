/*
 * Wraps Glide loads into an ImageView behind static calls that catch exceptions from starting the
 * request, with an optional placeholder and a callback that reports failures with the original
 * source.
 */
package app.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

public class GlideUtils {

    public static void loadImage(final Context context, final Object source, int placeholderId, ImageView imageView) {

        // Passes a null callback, so failures are not reported.
        loadImage(context, source, placeholderId, imageView, null);
    }

    public static void loadImage(final Context context, final Object source, int placeholderId, ImageView imageView, final LoadFailedCallback failedCallback) {

        RequestOptions requestOptions = new RequestOptions();
        // applyDefaultRequestOptions below sets these as defaults of the RequestManager that
        // Glide.with returns for this context, so the placeholder also applies to later loads
        // through that manager.
        requestOptions.placeholder(placeholderId);

        try {

            // Exceptions thrown while starting the load, for example by Glide.with on a destroyed
            // Activity, are caught and dropped silently.
            Glide.with(context).applyDefaultRequestOptions(requestOptions).load(source).listener(new RequestListener<Drawable>() {

                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                    // Reports the source argument rather than Glide's model; returning false keeps
                    // Glide's own failure handling, such as setting an error drawable.
                    if (failedCallback != null) {
                        failedCallback.onLoadFailed(source);
                    }
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            }).into(imageView);
        } catch (Exception ignored) {

        }
    }

    public static void loadImage(final Context context, Object imageUrl, ImageView imageView) {
        RequestOptions requestOptions = new RequestOptions();

        try {
            // Both listener methods return false, so Glide handles success and failure normally;
            // exceptions while starting the load are printed instead of ignored.
            Glide.with(context).applyDefaultRequestOptions(requestOptions).load(imageUrl).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }
            }).into(imageView);
        } catch (Exception er) {
            er.printStackTrace();
        }
    }

    public interface LoadFailedCallback {
        void onLoadFailed(Object source);
    }
}
