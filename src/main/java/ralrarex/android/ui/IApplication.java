package ralrarex.android.ui;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;

/**
 * The running application as the game sees it: its activity, screen and properties.
 */
public final class IApplication {
    /** The game screen in layout units: the frame GameView scales and centres. */
    public static final int SCREEN_WIDTH = 240;
    public static final int SCREEN_HEIGHT = 240;

    private static final IApplication instance = new IApplication();

    private volatile Activity activity;

    private IApplication() {
    }

    public static IApplication getInstance() {
        return instance;
    }

    /** Set by the game activity when it is created. */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public int getScreenWidth() {
        return SCREEN_WIDTH;
    }

    public int getScreenHeight() {
        return SCREEN_HEIGHT;
    }

    /** The view's width in device pixels (the display's when the view is not laid out). */
    public int getDisplayWidth() {
        GameView view = GameView.getInstance();
        if (view != null && view.getWidth() > 0) return view.getWidth();
        Activity a = activity;
        return a != null ? a.getResources().getDisplayMetrics().widthPixels : SCREEN_WIDTH;
    }

    /** The view's height in device pixels (the display's when the view is not laid out). */
    public int getDisplayHeight() {
        GameView view = GameView.getInstance();
        if (view != null && view.getHeight() > 0) return view.getHeight();
        Activity a = activity;
        return a != null ? a.getResources().getDisplayMetrics().heightPixels : SCREEN_HEIGHT;
    }

    /** -1 free, 0 portrait, 1 landscape. */
    public void setOrientation(int orientation) {
        final Activity a = activity;
        if (a == null) return;
        final int requested;
        if (orientation == 0) {
            requested = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        } else if (orientation == 1) {
            requested = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        } else {
            requested = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        }
        a.runOnUiThread(() -> a.setRequestedOrientation(requested));
    }

    /** The current orientation: 0 portrait, 1 landscape. */
    public int getOrientation() {
        Activity a = activity;
        if (a == null) return 0;
        return a.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 1 : 0;
    }

    /** "microedition.platform" / "Platform": "Android " and the release; otherwise the Java system property, or "". */
    public static String getProperty(String key) {
        if ("microedition.platform".equals(key) || "Platform".equals(key)) {
            return "Android " + Build.VERSION.RELEASE;
        }
        String value = System.getProperty(key);
        return value != null ? value : "";
    }

    /** True when the view is less than 1.5 times as long as it is wide. */
    public boolean isShortScreen() {
        int w = getDisplayWidth();
        int h = getDisplayHeight();
        int longSide = Math.max(w, h);
        int shortSide = Math.max(1, Math.min(w, h));
        return longSide * 2 < shortSide * 3;
    }

    /** The layout is never rotated here. */
    public boolean isRotated() {
        return false;
    }

    /** Scale of the layout in percent. */
    public int getDisplayScale() {
        return 100;
    }

    public String getPackageName() {
        Activity a = activity;
        return a != null ? a.getPackageName() : "";
    }
}
