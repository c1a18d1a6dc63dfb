package ralrarex.android.input;

/**
 * A touch on a registered area, in layout coordinates.
 */
public final class TouchEvent {
    public static final int DOWN = 0;
    public static final int UP = 1;
    public static final int CANCEL = 2;
    public static final int CLICK = 5;
    public static final int DRAG = 8;

    public TouchArea area;
    public int x;
    public int y;
    /** 0 down, 1 up, 2 cancelled (up outside the area), 5 click, 8 drag. */
    public int type;
    public float dx;
    public float dy;

    public TouchEvent(TouchArea area, int type, int x, int y, float dx, float dy) {
        this.area = area;
        this.type = type;
        this.x = x;
        this.y = y;
        this.dx = dx;
        this.dy = dy;
    }
}
