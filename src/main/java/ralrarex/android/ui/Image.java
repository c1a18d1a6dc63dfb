package ralrarex.android.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

/**
 * 画像: シートから読んだ画像、または描画できるオフスクリーン画像
 */
public class Image {
    private final int width;
    private final int height;
    private Bitmap bitmap;
    // encoded image (PNG) from a sheet; decoded on first use, so unused images cost no pixels
    private byte[] encoded;

    /** A blank image to draw into (getGraphics). */
    public Image(int width, int height) {
        this.width = width;
        this.height = height;
        bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
    }

    Image(byte[] encoded, int width, int height) {
        this.width = width;
        this.height = height;
        this.encoded = encoded;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public Graphics getGraphics() {
        return new Graphics(new Canvas(getBitmap()));
    }

    /** The pixels; null once disposed. */
    public synchronized Bitmap getBitmap() {
        if (bitmap == null && encoded != null) {
            bitmap = BitmapFactory.decodeByteArray(encoded, 0, encoded.length);
            encoded = null;
        }
        return bitmap;
    }

    public synchronized void dispose() {
        if (bitmap != null) {
            bitmap.recycle();
        }
        bitmap = null;
        encoded = null;
    }
}
