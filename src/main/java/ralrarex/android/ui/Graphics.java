package ralrarex.android.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * 描画先 (Canvas) に色、矩形、画像、文字を描く
 *
 * Text positions are the top of the text unless the anchor says otherwise. Anchor bits:
 * 1 left, 2 horizontal centre, 4 right; 16 top, 32 vertical centre, 64 bottom.
 */
public class Graphics {
    static final float DEFAULT_TEXT_SIZE = 12.0F;

    private final Canvas canvas;
    // the canvas state at construction; everything set here is undone down to this level
    private final int baseSaveCount;
    private final Paint shapePaint = new Paint();
    private final Paint imagePaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect source = new Rect();
    private final RectF target = new RectF();
    private Font font;
    private int color;
    private int alpha;
    private int translateX;
    private int translateY;
    // clip in the coordinates of the canvas as given, null for none
    private RectF clip;
    private Matrix matrix;

    public Graphics(Canvas canvas) {
        this.canvas = canvas;
        baseSaveCount = canvas.getSaveCount();
        shapePaint.setStrokeWidth(1.0F);
        textPaint.setTextSize(DEFAULT_TEXT_SIZE);
        color = 0xff000000;
        alpha = 255;
        applyState();
    }

    public static int rgb(int r, int g, int b) {
        return (r & 0xff) << 16 | (g & 0xff) << 8 | b & 0xff;
    }

    public void setColor(int r, int g, int b) {
        setColor(rgb(r, g, b));
    }

    public void setColor(int rgb) {
        color = 0xff000000 | rgb;
    }

    public void fillRect(float x, float y, float w, float h) {
        preparePaint(shapePaint, Paint.Style.FILL);
        canvas.drawRect(x, y, x + w, y + h, shapePaint);
    }

    /** Outline whose pixels lie on columns x and x + w and rows y and y + h. */
    public void drawRect(float x, float y, float w, float h) {
        preparePaint(shapePaint, Paint.Style.STROKE);
        canvas.drawRect(x + 0.5F, y + 0.5F, x + w + 0.5F, y + h + 0.5F, shapePaint);
    }

    public void drawLine(float x1, float y1, float x2, float y2) {
        preparePaint(shapePaint, Paint.Style.STROKE);
        canvas.drawLine(x1 + 0.5F, y1 + 0.5F, x2 + 0.5F, y2 + 0.5F, shapePaint);
    }

    /** Draws the w x h region at (sx, sy) of the image at (x, y). */
    public void drawRegion(Image image, float x, float y, int sx, int sy, int w, int h) {
        drawScaledRegion(image, x, y, w, h, sx, sy, w, h);
    }

    /** Draws the sw x sh region at (sx, sy) of the image stretched to w x h at (x, y). */
    public void drawScaledRegion(Image image, float x, float y, float w, float h, int sx, int sy, int sw, int sh) {
        Bitmap bitmap = image.getBitmap();
        if (bitmap == null || sw <= 0 || sh <= 0) {
            return;
        }
        imagePaint.setAlpha(alpha);
        source.set(sx, sy, sx + sw, sy + sh);
        target.set(x, y, x + w, y + h);
        canvas.drawBitmap(bitmap, source, target, imagePaint);
    }

    public void drawString(String text, float x, float y) {
        drawString(null, text, x, y, 0);
    }

    public void drawString(String text, float x, float y, int anchor) {
        drawString(null, text, x, y, anchor);
    }

    public void drawString(TextStyle style, String text, float x, float y) {
        drawString(style, text, x, y, 0);
    }

    public void drawString(TextStyle style, String text, float x, float y, int anchor) {
        if (text == null || text.length() == 0) {
            return;
        }
        float size = DEFAULT_TEXT_SIZE;
        if (style != null) {
            if (style.size > 0) {
                size = style.size;
            }
            x += style.dx;
            y += style.dy;
        }
        textPaint.setTextSize(size);
        preparePaint(textPaint, Paint.Style.FILL);
        if ((anchor & 2) != 0) {
            x -= textPaint.measureText(text) / 2.0F;
        } else if ((anchor & 4) != 0) {
            x -= textPaint.measureText(text);
        }
        if ((anchor & 32) != 0) {
            y -= size / 2.0F;
        } else if ((anchor & 64) != 0) {
            y -= size;
        }
        // the font's box is centred on the size x size cell below y
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float baseline = y + (size - (metrics.descent - metrics.ascent)) / 2.0F - metrics.ascent;
        canvas.drawText(text, x, baseline, textPaint);
    }

    /** The number in decimal, its right edge at x. */
    public void drawNumber(long value, float x, float y) {
        drawString(String.valueOf(value), x, y, 4);
    }

    public void setClip(float x, float y, float w, float h) {
        RectF rect = new RectF(x, y, x + w, y + h);
        Matrix transform = matrix == null ? new Matrix() : new Matrix(matrix);
        transform.preTranslate(translateX, translateY);
        transform.mapRect(rect);
        clip = rect;
        applyState();
    }

    public void resetClip() {
        clip = null;
        applyState();
    }

    /** Sets the origin (absolute, not added to the current one). */
    public void setTranslate(int x, int y) {
        translateX = x;
        translateY = y;
        applyState();
    }

    public int getTranslateX() {
        return translateX;
    }

    public int getTranslateY() {
        return translateY;
    }

    /** Mode 0 draws opaque; any other mode blends with srcAlpha (the destination keeps 255 - srcAlpha). */
    public void setBlend(int mode, int srcAlpha, int dstAlpha) {
        alpha = mode == 0 ? 255 : Math.max(0, Math.min(255, srcAlpha));
    }

    public void setBlend(int mode, int alpha) {
        setBlend(mode, alpha, 255 - alpha);
    }

    public void resetBlend() {
        setBlend(0, 255, 0);
    }

    public Font getFont() {
        if (font == null) {
            font = new Font(DEFAULT_TEXT_SIZE);
        }
        return font;
    }

    /** Black, no clip, opaque, default text; the translation and the pixels stay. */
    public void reset() {
        color = 0xff000000;
        alpha = 255;
        clip = null;
        applyState();
    }

    /** A copy of the matrix set by setMatrix; identity when none is set. */
    public Matrix getMatrix() {
        return matrix == null ? new Matrix() : new Matrix(matrix);
    }

    public void setMatrix(Matrix m) {
        matrix = m == null || m.isIdentity() ? null : new Matrix(m);
        applyState();
    }

    public boolean isFilterEnabled() {
        return imagePaint.isFilterBitmap();
    }

    public void setFilterEnabled(boolean on) {
        imagePaint.setFilterBitmap(on);
    }

    private void preparePaint(Paint paint, Paint.Style style) {
        paint.setStyle(style);
        paint.setColor(color);
        paint.setAlpha(alpha);
    }

    // rebuilds the canvas state from the base: clip, then matrix, then translation
    private void applyState() {
        canvas.restoreToCount(baseSaveCount);
        canvas.save();
        if (clip != null) {
            canvas.clipRect(clip);
        }
        if (matrix != null) {
            canvas.concat(matrix);
        }
        canvas.translate(translateX, translateY);
    }
}
