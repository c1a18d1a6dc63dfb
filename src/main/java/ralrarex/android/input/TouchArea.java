package ralrarex.android.input;

import ralrarex.android.app.Form;
import ralrarex.android.touch.TouchOptions;
import ralrarex.android.ui.Asset;

/**
 * One area registered while a form paints, in layout coordinates (translation applied).
 */
public final class TouchArea {
    public int kind;
    public int id;
    public int x;
    public int y;
    public int w;
    public int h;
    public TouchOptions options;
    /** The form that registered it. */
    public Form owner;
    /** Arrow areas: the animation and frame drawn. */
    public Asset anim;
    public int frame;

    public TouchArea(Form owner, int kind, int x, int y, int w, int h, int id, TouchOptions options) {
        this.owner = owner;
        this.kind = kind;
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
        this.id = id;
        this.options = options;
    }

    /** Hit test with the options' margins added around the box. */
    public boolean contains(int px, int py) {
        int l = 0, r = 0, t = 0, b = 0;
        if (options != null) {
            l = options.left;
            r = options.right;
            t = options.top;
            b = options.bottom;
        }
        return px >= x - l && py >= y - t && px < x + w + r && py < y + h + b;
    }
}
