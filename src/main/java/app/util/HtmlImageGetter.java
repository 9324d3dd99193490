package app.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SizeReadyCallback;

import java.lang.ref.WeakReference;

/**
 * Supplies images for Html.fromHtml. Each request returns a placeholder at once and fills it in
 * when the bitmap arrives.
 */
public class HtmlImageGetter implements Html.ImageGetter {
    /**
     * Held weakly so pending loads do not keep the TextView alive.
     */
    public WeakReference<TextView> textView;
    //缩放比例
    public float scale = 1f;
    /**
     * flag if the width of the image to be fit, if true, the image will always change the width to fit the device, if false,
     * the image will show the original size without scaled
     */
    public boolean fitWidth;
    public ImageRequestListener listener;

    public interface ImageRequestListener {
        void onImageRequest(String url);
    }

    /**
     * create a ImageGetter for Html text
     *
     * @param view given HtmlTextView
     */
    public HtmlImageGetter(TextView view) {
        // Scale stays 1, and images wider than the view are still shrunk to its width.
        this(view, false, false, null);
    }

    /**
     * create a ImageGetter for Html text
     *
     * @param view           given HtmlTextView
     * @param fitWidth       if the image will fit the device width
     * @param listener       the load image listener
     * @param scaleToDensity flag if the width of the image to be scaled according to density, if true,
     *                       the image will scaled according to device's density, if false, will show
     *                       original size factory: display density
     */
    public HtmlImageGetter(TextView view, boolean fitWidth, boolean scaleToDensity, @Nullable ImageRequestListener listener) {
        textView = new WeakReference<TextView>(view);
        this.fitWidth = fitWidth;
        this.listener = listener;
        if (scaleToDensity) {
            // With scaleToDensity, sizes are multiplied by density: at 2.0 a 100 px wide image
            // becomes 200.
            scale = textView.get().getResources().getDisplayMetrics().density;
        }
    }

    public class UrlDrawable extends BitmapDrawable implements com.bumptech.glide.request.target.Target<Bitmap> {

        public Drawable drawable;

        public UrlDrawable() {
            // The 1x1 bitmap only satisfies the superclass. draw() paints nothing until an inner
            // drawable is set.
            super(textView.get().getResources(), Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        }

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }

        public final void updateDrawable(Drawable drawable) {
            if (drawable != null) {
                this.drawable = drawable;
                // Example: a 400x300 image at scale 2 is 800x600, and in a 540-wide TextView it
                // becomes 540x405. A TextView not yet measured has width 0, so the image gets zero
                // size.
                int drawableWidth = (int) (drawable.getIntrinsicWidth() * scale);
                int drawableHeight = (int) (drawable.getIntrinsicHeight() * scale);
                int tvMeasuredWidth = textView.get().getMeasuredWidth();
                if (drawableWidth > tvMeasuredWidth || fitWidth) {
                    int newDrawableHeight = drawableHeight * tvMeasuredWidth / drawableWidth;
                    drawable.setBounds(0, 0, tvMeasuredWidth, newDrawableHeight);
                    setBounds(0, 0, tvMeasuredWidth, newDrawableHeight);
                } else {
                    drawable.setBounds(0, 0, drawableWidth, drawableHeight);
                    setBounds(0, 0, drawableWidth, drawableHeight);
                }
                // Setting the same text again makes the TextView lay out with the new bounds.
                textView.get().setText(textView.get().getText());
            }
        }

        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
            if(errorDrawable != null){
                updateDrawable(errorDrawable);
            }

        }

        @Override
        public void onLoadStarted(@Nullable Drawable placeholder) {
            if(placeholder != null){
                updateDrawable(placeholder);
            }
        }

        @Override
        public void onLoadCleared(@Nullable Drawable loadingDrawable) {
            if(loadingDrawable != null){
                updateDrawable(loadingDrawable);
            }
        }

        @Override
        public void removeCallback(@NonNull SizeReadyCallback cb) {
        }

        @Override
        public void getSize(@NonNull SizeReadyCallback cb) {
            cb.onSizeReady(Integer.MIN_VALUE, Integer.MIN_VALUE);
        }

        @Override
        public void onDestroy() {
        }

        @Override
        public void onStop() {
        }

        @Nullable
        @Override
        public com.bumptech.glide.request.Request getRequest() {
            return null;
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onResourceReady(@NonNull Bitmap resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
            // The bitmap is wrapped with the TextView's resources, then sized as above.
            updateDrawable(new BitmapDrawable(textView.get().getResources(), resource));
        }

        @Override
        public void setRequest(@Nullable com.bumptech.glide.request.Request request) {

        }
    }

    @Override
    public Drawable getDrawable(String source) {
        // The listener hears of every source before loading starts.
        if (listener != null) {
            listener.onImageRequest(source);
        }
        UrlDrawable urlDrawable = new UrlDrawable();
        // The load is posted to the TextView's message queue, so it starts only after the current
        // call has returned the placeholder.
        textView.get().post(() -> Glide.with(textView.get().getContext())
                .asBitmap()
                .load(source)
                .into(urlDrawable));
        return urlDrawable;
    }
}
