package ralrarex.android.util;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Milliseconds since reset(). elapsed is brought up to date by the form host at the start of every frame.
 */
public final class Timer {
    private static final ArrayList<WeakReference<Timer>> timers = new ArrayList<>();

    public int elapsed;
    private long start = System.currentTimeMillis();

    public Timer() {
        synchronized (timers) {
            timers.add(new WeakReference<>(this));
        }
    }

    public void reset() {
        start = System.currentTimeMillis();
        elapsed = 0;
    }

    /** Called once per frame by the host. */
    public static void updateAll() {
        long now = System.currentTimeMillis();
        synchronized (timers) {
            for (int i = timers.size() - 1; i >= 0; i--) {
                Timer t = timers.get(i).get();
                if (t == null) {
                    timers.remove(i);
                } else {
                    t.elapsed = (int) (now - t.start);
                }
            }
        }
    }
}
