package ralrarex.android.ui;

/**
 * アニメーション: コマごとに画像の切り出し (ピース) を並べたもの
 *
 * A piece is {flags, image index (-1 for none), sx, sy, w, h, dx, dy}.
 */
public class Asset {
    private final SpriteSheet sheet;
    private final int[][][] frames;
    private int current;

    Asset(SpriteSheet sheet, int[][][] frames) {
        this.sheet = sheet;
        this.frames = frames;
    }

    public SpriteSheet getSheet() {
        return sheet;
    }

    /** The pieces of a frame. */
    public int[][] getPieces(int frame) {
        return frames[frame];
    }

    public int[] getFrame(int frame, int piece) {
        return frames[frame][piece];
    }

    public int getCount() {
        return frames.length;
    }

    public void draw(Graphics g, float x, float y, Image[] images, int frame) {
        int[][] pieces = frames[frame];
        for (int i = 0; i < pieces.length; i++) {
            int[] piece = pieces[i];
            if (piece[1] >= 0 && piece[1] < images.length && images[piece[1]] != null) {
                g.drawRegion(images[piece[1]], x + piece[6], y + piece[7], piece[2], piece[3], piece[4], piece[5]);
            }
        }
    }

    /** Draws the current frame. */
    public void draw(Graphics g, float x, float y, Image[] images) {
        draw(g, x, y, images, current);
    }

    /** Moves to the next frame, back to the first after the last. */
    public void advance() {
        if (frames.length > 0) {
            current = (current + 1) % frames.length;
        }
    }
}
