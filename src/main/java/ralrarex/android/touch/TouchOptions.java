package ralrarex.android.touch;

/**
 * Options of a touch area: margins around the hit box, a linked tag, scroll-bar values, slider geometry.
 */
public final class TouchOptions {
    public int flags;
    /** Scroll bar: {count, visible[, linkedTag]}. */
    public int[] values;
    /** Slider: absolute x, y and width. */
    public int x;
    public int y;
    public int width;
    public int left;
    public int right;
    public int top;
    public int bottom;
    public int link;
    public int mode;

    private TouchOptions() {
    }

    public static TouchOptions create() {
        return new TouchOptions();
    }

    public static TouchOptions create(int flags) {
        TouchOptions o = new TouchOptions();
        o.flags = flags;
        return o;
    }

    public static TouchOptions create(int[] scroll) {
        TouchOptions o = new TouchOptions();
        o.values = scroll;
        return o;
    }

    public static TouchOptions create(int x, int y, int width) {
        TouchOptions o = new TouchOptions();
        o.x = x;
        o.y = y;
        o.width = width;
        return o;
    }

    public TouchOptions margins(int left, int right, int top, int bottom) {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
        return this;
    }

    public TouchOptions link(int tag) {
        this.link = tag;
        return this;
    }

    public TouchOptions mode(int mode) {
        this.mode = mode;
        return this;
    }
}
