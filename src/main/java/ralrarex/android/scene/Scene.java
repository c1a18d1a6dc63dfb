package ralrarex.android.scene;

import game.overlay.Pane;
import ralrarex.android.ui.Graphics;
import ralrarex.android.util.ItemList;

/**
 * What GameView shows: a list of panes, laid out by update() and drawn by draw() each frame.
 */
public class Scene {
    /** The panes (game.overlay.Pane), drawn in order. */
    public final ItemList panes = new ItemList();

    protected Scene() {
    }

    /** Lays the panes out; called once per frame before drawing. */
    public void update() {
    }

    /** Draws every pane; the main pane paints the forms. */
    public void draw(Graphics g) {
        for (int i = 0; i < panes.size; i++) {
            ((Pane) panes.items[i]).draw(g);
        }
    }

    /** Drawn after the forms. The panes have no foreground of their own in this build. */
    public void drawForeground(Graphics g) {
    }
}
