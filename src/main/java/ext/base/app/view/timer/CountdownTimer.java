package ext.base.app.view.timer;

import android.view.View;

/**
 * Shows a view for a fixed time. start(hide) makes the target visible; with hide set, the target
 * is hidden again once the time has passed. cancel() drops a pending hide.
 */
public class CountdownTimer {

    private final View target;
    private final long durationMillis;
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            target.setVisibility(View.GONE);
        }
    };

    public CountdownTimer(View target, long durationMillis) {
        this.target = target;
        this.durationMillis = durationMillis;
    }

    public void start(boolean hide) {
        cancel();
        target.setVisibility(View.VISIBLE);
        if (hide) {
            target.postDelayed(hideRunnable, durationMillis);
        }
    }

    public void cancel() {
        target.removeCallbacks(hideRunnable);
    }
}
