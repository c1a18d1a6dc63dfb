package game.overlay;

import ralrarex.android.app.FormHost;
import ralrarex.android.input.TouchArea;
import ralrarex.android.ui.Graphics;
import ralrarex.android.ui.IApplication;
import ralrarex.android.ui.Image;
import ralrarex.android.util.DataReader;

/**
 * An area of the game view. The main pane (the one PaneManager holds) is where the forms paint.
 */
public class Pane {
    protected int x;
    protected int y;
    protected int width;
    protected int height;
    protected int scale = 100;

    protected Pane() {
        IApplication app = IApplication.getInstance();
        width = app.getScreenWidth();
        height = app.getScreenHeight();
    }

    /** No pane state is stored in this build: nothing is read. */
    public static void readState(DataReader reader) {
    }

    public static Pane create() {
        return new Pane();
    }

    public void setScale(int percent) {
        scale = percent;
    }

    public int getScalePercent() {
        return scale;
    }

    /** Width of the pane's layout in percent of 240. */
    public int getBaseWidth() {
        return 100;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getDefaultX() {
        return 0;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isLoaded() {
        return width > 0 && height > 0;
    }

    /** The main pane paints the forms. */
    public void draw(Graphics g) {
        if (PaneManager.getInstance().getPane() != this) return;
        FormHost host = FormHost.getActive();
        if (host == null) return;
        host.paintForms(g);
    }

    /**
     * Starts an effect at x, y. Kind 0 shows frame frameOrValue of the area's arrow animation; the other kinds carry
     * {x, y, frameOrValue}.
     */
    public Effect createEffect(int kind, int x, int y, int frameOrValue, TouchArea area) {
        Effect effect = new Effect();
        effect.ownerPane = this;
        effect.startTime = System.currentTimeMillis();
        effect.kind = kind;
        effect.x = x;
        effect.y = y;
        if (kind == 0) {
            if (area != null && area.anim != null) {
                int[] piece = area.anim.getFrame(frameOrValue, 0);
                if (piece != null && piece[1] >= 0) {
                    Image image = area.anim.getSheet().images[piece[1]];
                    effect.payload = new Object[] {image, new float[] {piece[4], piece[5], piece[2], piece[3], piece[4], piece[5]}};
                }
            }
        } else {
            effect.payload = new int[] {x, y, frameOrValue};
        }
        LayerManager.getInstance().entries.add(effect);
        return effect;
    }

    /** The area of this kind and tag painted in the last frame, or null. */
    public TouchArea findArea(int kind, int tag) {
        return HitArea.findArea(kind, tag);
    }
}
