// Stand-in for GuideView's Guide: a dimming layer over an activity with a hole at the target and the components beside it; a tap closes it.
package com.binioter.guideview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A tap anywhere on the mask always removes it and no listener is told, unlike the library's
 * auto-dismiss and visibility-listener options.
 */
public class Guide {
    private final GuideBuilder builder;
    private MaskView mask;

    Guide(GuideBuilder builder) {
        this.builder = builder;
    }

    public void show(Activity activity) {
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int[] decorPos = new int[2];
        decor.getLocationInWindow(decorPos);
        RectF target = new RectF();
        if (builder.targetView != null) {
            int[] pos = new int[2];
            builder.targetView.getLocationInWindow(pos);
            target.set(pos[0] - decorPos[0], pos[1] - decorPos[1],
                    pos[0] - decorPos[0] + builder.targetView.getWidth(),
                    pos[1] - decorPos[1] + builder.targetView.getHeight());
        }
        mask = new MaskView(activity, target, builder.alpha, builder.graphStyle);
        float density = activity.getResources().getDisplayMetrics().density;
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (Component c : builder.components) {
            View view = c.getView(inflater);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int w = view.getMeasuredWidth();
            int h = view.getMeasuredHeight();
            float x;
            float y;
            switch (c.getAnchor()) {
                case Component.ANCHOR_LEFT: x = target.left - w; y = fit(c, target.top, target.bottom, h); break;
                case Component.ANCHOR_RIGHT: x = target.right; y = fit(c, target.top, target.bottom, h); break;
                case Component.ANCHOR_TOP: y = target.top - h; x = fit(c, target.left, target.right, w); break;
                case Component.ANCHOR_OVER: x = target.left; y = target.top; break;
                default: y = target.bottom; x = fit(c, target.left, target.right, w); break;
            }
            lp.leftMargin = Math.round(x + c.getXOffset() * density);
            lp.topMargin = Math.round(y + c.getYOffset() * density);
            mask.addView(view, lp);
        }
        mask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        decor.addView(mask, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private static float fit(Component c, float start, float end, int size) {
        switch (c.getFitPosition()) {
            case Component.FIT_END: return end - size;
            case Component.FIT_CENTER: return (start + end - size) / 2;
            default: return start;
        }
    }

    public void dismiss() {
        if (mask != null && mask.getParent() != null) {
            ((ViewGroup) mask.getParent()).removeView(mask);
        }
        mask = null;
    }

    private static class MaskView extends FrameLayout {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private final RectF target;
        private final int style;

        MaskView(Context context, RectF target, int alpha, int style) {
            super(context);
            this.target = target;
            this.style = style;
            paint.setColor(alpha << 24);
            path.setFillType(Path.FillType.EVEN_ODD);
            setWillNotDraw(false);
            setClickable(true);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            path.reset();
            path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            if (style == Component.CIRCLE) {
                path.addCircle(target.centerX(), target.centerY(), Math.max(target.width(), target.height()) / 2, Path.Direction.CW);
            } else {
                // ROUNDRECT is drawn as a plain rectangle, without the library's target padding or
                // corner radius.
                path.addRect(target, Path.Direction.CW);
            }
            canvas.drawPath(path, paint);
        }
    }
}
