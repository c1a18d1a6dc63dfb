package game.overlay;

/**
 * Holds the pane the forms paint in (set by every form when it starts).
 */
public final class PaneManager {
    private static final PaneManager instance = new PaneManager();

    private volatile Pane pane;

    private PaneManager() {
    }

    public static PaneManager getInstance() {
        return instance;
    }

    public void setPane(Pane pane) {
        this.pane = pane;
    }

    public Pane getPane() {
        return pane;
    }
}
