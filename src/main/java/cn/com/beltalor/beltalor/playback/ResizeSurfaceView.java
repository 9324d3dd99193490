/*
 * Sizes a SurfaceView to keep the video's aspect ratio. It reads the video dimensions from the
 * shared MediaPlayerEventListener instance on every measure pass. The constructor sets the surface
 * holder to a transparent pixel format.
 */
package cn.com.beltalor.beltalor.playback;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.SurfaceView;

import app.media.MediaPlayerEventListener;

public class ResizeSurfaceView extends SurfaceView {

    public ResizeSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().setFormat(PixelFormat.TRANSPARENT);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // If either dimension is zero or less, the size falls back to getDefaultSize for both
        // axes.
        int mVideoWidth = MediaPlayerEventListener.getInstance().videoWidth;
        int mVideoHeight = MediaPlayerEventListener.getInstance().videoHeight;
        int width = getDefaultSize(mVideoWidth, widthMeasureSpec);
        int height = getDefaultSize(mVideoHeight, heightMeasureSpec);
        if (mVideoWidth > 0 && mVideoHeight > 0) {
            int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
            width = MeasureSpec.getSize(widthMeasureSpec);
            int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
            height = MeasureSpec.getSize(heightMeasureSpec);
            int widthSize = width;
            int heightSize = height;
            if (widthSpecMode == MeasureSpec.EXACTLY && heightSpecMode == MeasureSpec.EXACTLY) {
                // Both sizes are fixed, so the axis that would break the ratio is shrunk,
                // comparing cross products instead of dividing. A 1920x1080 video in a 1000x1000
                // box gives 1920*1000 > 1000*1080, so height becomes 1000*1080/1920 = 562 with
                // integer division, and width stays 1000.
                if (mVideoWidth * heightSize < widthSize * mVideoHeight) {
                    width = heightSize * mVideoWidth / mVideoHeight;
                } else if (mVideoWidth * heightSize > widthSize * mVideoHeight) {
                    height = widthSize * mVideoHeight / mVideoWidth;
                }
            } else if (widthSpecMode == MeasureSpec.EXACTLY) {
                // Only the width is fixed, so the height is derived from it. If an AT_MOST limit
                // is exceeded, the height is clipped without changing the width.
                height = widthSize * mVideoHeight / mVideoWidth;
                if (heightSpecMode == MeasureSpec.AT_MOST && height > heightSize) {
                    height = heightSize;
                }
            } else if (heightSpecMode == MeasureSpec.EXACTLY) {
                width = heightSize * mVideoWidth / mVideoHeight;
                if (widthSpecMode == MeasureSpec.AT_MOST && width > widthSize) {
                    width = widthSize;
                }
            } else {
                // Neither axis is fixed, so measuring starts at the native size. It is scaled down
                // to fit the height limit, then the width limit. A 1920x1080 video with AT_MOST
                // 800x600 first becomes 1066x600, then 800x450.
                width = mVideoWidth;
                height = mVideoHeight;
                if (heightSpecMode == MeasureSpec.AT_MOST && height > heightSize) {
                    height = heightSize;
                    width = heightSize * mVideoWidth / mVideoHeight;
                }
                if (widthSpecMode == MeasureSpec.AT_MOST && width > widthSize) {
                    width = widthSize;
                    height = widthSize * mVideoHeight / mVideoWidth;
                }
            }
        }
        setMeasuredDimension(width, height);
    }
}
