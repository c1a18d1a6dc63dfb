/*
 * Measures text widths with an anti-aliased paint of a fixed size.
 */
package ralrarex.android.ui;

import android.graphics.Paint;

/**
 * 文字の幅を測る
 */
public class Font {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    Font(float size) {
        paint.setTextSize(size);
    }

    public int stringWidth(String text) {
        // Rounds up, so 10.2 pixels gives 11; null text gives 0.
        return text == null ? 0 : (int) Math.ceil(paint.measureText(text));
    }
}
