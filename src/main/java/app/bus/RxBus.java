package app.bus;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * The app's event bus: events are keyed by their class. Subscribers get events on the thread that
 * posts them.
 */
public class RxBus {

    private static volatile RxBus instance;

    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    /**
     * Posts on the main thread after delayMillis.
     */
    public void postDelayed(Object event, long delayMillis) {
        mainHandler.postDelayed(() -> post(event), delayMillis);
    }

    /**
     * Only events posted after subscribing are delivered.
     */
    public <T> Observable<T> toObservable(Class<T> eventType) {
        return bus.ofType(eventType);
    }
}
