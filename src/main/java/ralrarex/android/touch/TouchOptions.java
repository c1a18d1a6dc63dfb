/*
 * Holds the options of one touch area, made by a create factory and then adjusted by chained
 * setters that each return the same object. Each factory sets only its own fields; the rest stay
 * zero or null.
 */
package ralrarex.android.touch;

/**
 * Options of a touch area: margins around the hit box, a linked tag, scroll-bar values, slider geometry.
 */
public final class TouchOptions {
    /**
     * Only create(int) sets this; it is zero otherwise.
     */
    public int flags;
    /** Scroll bar: {count, visible[, linked]}. */
    public int[] values;
    /** Slider: absolute x, y and width. */
    public int x;
    public int y;
    public int width;
    /**
     * margins() stores these in its argument order: left, right, top, bottom.
     */
    public int left;
    public int right;
    public int top;
    public int bottom;
    public int link;
    public int mode;

    /**
     * Private, so every instance comes from a create factory.
     */
    private TouchOptions() {
    }

    public static TouchOptions create() {
        return new TouchOptions();
    }

    public static TouchOptions create(int flags) {
        TouchOptions options = new TouchOptions();
        options.flags = flags;
        return options;
    }

    public static TouchOptions create(int[] scroll) {
        TouchOptions options = new TouchOptions();
        options.values = scroll;
        return options;
    }

    public static TouchOptions create(int x, int y, int width) {
        TouchOptions options = new TouchOptions();
        options.x = x;
        options.y = y;
        options.width = width;
        return options;
    }

    public TouchOptions margins(int left, int right, int top, int bottom) {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
        return this;
    }

    /**
     * For example, link(5) stores 5 and returns this, so calls can be chained.
     */
    public TouchOptions link(int tag) {
        this.link = tag;
        return this;
    }

    public TouchOptions mode(int mode) {
        this.mode = mode;
        return this;
    }
}
