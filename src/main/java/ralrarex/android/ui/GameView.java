package ralrarex.android.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import game.overlay.HitArea;
import ralrarex.android.scene.Scene;

/**
 * The Android view of the game. The loop paints each frame into an offscreen bitmap of the 240x240 layout
 * (at PIXEL_SCALE pixels per layout unit); onDraw draws the last finished frame scaled to fit and centred.
 * Key events go to the Controller, touches (in layout coordinates) to the HitArea registry.
 */
public final class GameView extends View {
    public static final int LAYOUT_WIDTH = 240;
    public static final int LAYOUT_HEIGHT = 240;
    /** Pixels of the frame bitmap per layout unit. */
    public static final int PIXEL_SCALE = 3;

    private static volatile GameView instance;

    private final Object frameLock = new Object();
    private Bitmap front;
    private Bitmap back;
    private volatile int frameCount;
    private final Paint paint = new Paint();
    private final RectF dest = new RectF();

    private volatile Scene scene;
    private volatile boolean barMeasured;
    private volatile boolean layoutDirty = true;
    private volatile boolean compact;
    private volatile float scale = 1;
    private volatile float offsetX;
    private volatile float offsetY;

    public GameView(Context context) {
        super(context);
        front = Bitmap.createBitmap(LAYOUT_WIDTH * PIXEL_SCALE, LAYOUT_HEIGHT * PIXEL_SCALE, Bitmap.Config.ARGB_8888);
        back = Bitmap.createBitmap(LAYOUT_WIDTH * PIXEL_SCALE, LAYOUT_HEIGHT * PIXEL_SCALE, Bitmap.Config.ARGB_8888);
        front.eraseColor(Color.BLACK);
        setFocusable(true);
        setFocusableInTouchMode(true);
        instance = this;
    }

    public static GameView getInstance() {
        return instance;
    }

    public void setScene(Scene scene) {
        this.scene = scene;
    }

    public Scene getScene() {
        return scene;
    }

    public boolean isBarMeasured() {
        return barMeasured;
    }

    /** Height of a status bar inside the layout: none here. */
    public int getBarHeight() {
        barMeasured = true;
        return 0;
    }

    public boolean isLayoutReady() {
        return !layoutDirty;
    }

    public void setLayoutDirty(boolean dirty) {
        layoutDirty = dirty;
    }

    /** Computes the scale and offsets that fit the layout into the view. */
    public void prepareLayout() {
        int w = getWidth();
        int h = getHeight();
        if (w <= 0 || h <= 0) {
            scale = 1;
            offsetX = 0;
            offsetY = 0;
        } else {
            float fitScale = Math.min(w / (float) LAYOUT_WIDTH, h / (float) LAYOUT_HEIGHT);
            scale = fitScale;
            offsetX = (w - LAYOUT_WIDTH * fitScale) / 2;
            offsetY = (h - LAYOUT_HEIGHT * fitScale) / 2;
        }
        layoutDirty = false;
    }

    public static int getLayoutWidth() {
        return LAYOUT_WIDTH;
    }

    public int getLayoutHeight() {
        return LAYOUT_HEIGHT;
    }

    public boolean isCompact() {
        return compact;
    }

    public void setCompact(boolean compact) {
        this.compact = compact;
    }

    /** The Graphics for the next frame (loop thread). */
    public Graphics beginFrame() {
        back.eraseColor(Color.BLACK);
        Canvas canvas = new Canvas(back);
        canvas.scale(PIXEL_SCALE, PIXEL_SCALE);
        return new Graphics(canvas);
    }

    /** Publishes the frame painted since beginFrame() and asks for a redraw. */
    public void endFrame() {
        synchronized (frameLock) {
            Bitmap done = back;
            back = front;
            front = done;
            frameCount++;
        }
        postInvalidate();
    }

    /** A copy of the last finished frame (720 x 720). */
    public Bitmap getFrame() {
        synchronized (frameLock) {
            return front.copy(Bitmap.Config.ARGB_8888, false);
        }
    }

    /** Number of frames finished so far. */
    public int getFrameCount() {
        return frameCount;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutDirty = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (layoutDirty) prepareLayout();
        Controller controller = Controller.getInstance();
        canvas.drawColor(0xFF000000 | controller.getBackground());
        dest.set(offsetX, offsetY, offsetX + LAYOUT_WIDTH * scale, offsetY + LAYOUT_HEIGHT * scale);
        paint.setFilterBitmap(controller.isFiltered());
        synchronized (frameLock) {
            canvas.drawBitmap(front, null, dest, paint);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (Controller.toBit(keyCode) == 0) return super.onKeyDown(keyCode, event);
        if (event.getRepeatCount() == 0) Controller.getInstance().keyDown(keyCode);
        return true;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (Controller.toBit(keyCode) == 0) return super.onKeyUp(keyCode, event);
        Controller.getInstance().keyUp(keyCode);
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (layoutDirty) prepareLayout();
        int x = (int) Math.floor((event.getX() - offsetX) / scale);
        int y = (int) Math.floor((event.getY() - offsetY) / scale);
        HitArea.queueTouch(event.getActionMasked(), x, y);
        return true;
    }
}
