package game.overlay;

import ralrarex.android.util.ItemList;

/**
 * The running effects drawn over the panes.
 */
public final class LayerManager {
    private static final LayerManager instance = new LayerManager();

    /** The Effects, oldest first. */
    public final ItemList entries = new ItemList();

    private LayerManager() {
    }

    public static LayerManager getInstance() {
        return instance;
    }

    /** The pane changed size: its running effects no longer fit and are dropped. */
    public void invalidate(Pane pane) {
        for (int i = entries.size - 1; i >= 0; i--) {
            if (((Effect) entries.items[i]).ownerPane == pane) entries.removeAt(i);
        }
    }
}
