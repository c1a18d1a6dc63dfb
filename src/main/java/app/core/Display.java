package app.core;

import game.overlay.Pane;
import game.overlay.PaneManager;
import ralrarex.android.ui.Controller;
import ralrarex.android.ui.IApplication;

/**
 * Size of the main pane the forms paint in, in layout units.
 */
public final class Display {
    private Display() {
    }

    public static int getWidth() {
        Pane pane = PaneManager.getInstance().getPane();
        return pane != null ? pane.getWidth() : IApplication.getInstance().getScreenWidth();
    }

    public static int getHeight() {
        Pane pane = PaneManager.getInstance().getPane();
        return pane != null ? pane.getHeight() : IApplication.getInstance().getScreenHeight();
    }

    /** Left inset of the 240-wide layout in the pane. */
    public static int getMarginX() {
        return (getWidth() - 240) / 2;
    }

    /** True when touch areas of this kind can be used: touch input is on. */
    public static boolean isEnabled(int kind) {
        return Controller.getInstance().isTouchEnabled();
    }
}
