package app.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

import f.e.a.c_2;
import f.e.a.p.d_2;
import f.e.a.p.e_2;
import f.e.a.p.h.h_2;

public class GlideUtils {

    public static void loadImage(final Context context, final Object source, int placeholderId, ImageView imageView) {

        loadImage(context, source, placeholderId, imageView, null);
    }

    /**
     * placeholderId is set as the placeholder option. On a failed load, failedCallback receives
     * the original source so callers can tell requests apart. A null callback is allowed.
     */
    public static void loadImage(final Context context, final Object source, int placeholderId, ImageView imageView, final LoadFailedCallback failedCallback) {

        e_2 requestOptions = new e_2();
        requestOptions.c(placeholderId);

        try {

            // An exception thrown while building the request is swallowed, and failedCallback is
            // not called for it.
            c_2.d(context).a(requestOptions).a(source).b(new d_2<Drawable>() {

                @Override
                public boolean a(@Nullable GlideException e, Object model, h_2<Drawable> target, boolean isFirstResource) {

                    if (failedCallback != null) {
                        failedCallback.onLoadFailed(source);
                    }
                    return false;
                }

                @Override
                public boolean a(Drawable resource, Object model, h_2<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            }).a(imageView);
        } catch (Exception ignored) {

        }
    }

    /**
     * Sets no placeholder, and the listener only returns false. An exception while building the
     * request is printed and ignored.
     */
    public static void loadImage(final Context context, Object imageUrl, ImageView imageView) {
        e_2 requestOptions = new e_2();

        try {
            c_2.d(context).a(requestOptions).a(imageUrl).b(new d_2<Drawable>() {
                @Override
                public boolean a(Drawable resource, Object model, h_2<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean a(@Nullable GlideException e, Object model, h_2<Drawable> target, boolean isFirstResource) {
                    return false;
                }
            }).a(imageView);
        } catch (Exception er) {
            er.printStackTrace();
        }
    }

    public interface LoadFailedCallback {
        void onLoadFailed(Object source);
    }
}
