package game.overlay;

import ralrarex.android.util.DataReader;

/**
 * The strip under the main pane: mode 0 full, 1 squeezed, 2 hidden.
 */
public final class StatusBar extends Pane {
    public boolean visible = true;
    private int mode;

    private StatusBar() {
    }

    /** No strip state is stored in this build: nothing is read. */
    public static void readState(DataReader reader) {
    }

    public static StatusBar create() {
        return new StatusBar();
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
        visible = mode != 2;
    }
}
