package ralrarex.android.geometry;

public final class Rect {
    private Rect() {
    }

    /** True when (px, py) lies inside the rectangle x, y, w, h. */
    public static boolean contains(int px, int py, int x, int y, int w, int h) {
        return px >= x && py >= y && px < x + w && py < y + h;
    }
}
