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
        int left = 0, right = 0, top = 0, bottom = 0;
        if (options != null) {
            left = options.left;
            right = options.right;
            top = options.top;
            bottom = options.bottom;
        }
        return px >= x - left && py >= y - top && px < x + w + right && py < y + h + bottom;
    }
}
