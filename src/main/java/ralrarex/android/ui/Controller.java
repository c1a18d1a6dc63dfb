package ralrarex.android.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;

import ralrarex.android.app.Form;
import ralrarex.android.app.FormHost;

/**
 * Key state of the game: bits set from Android key events, from touches and from press(); read once per frame.
 * Bits: 65536 left, 131072 up, 262144 right, 524288 down, 1048576 confirm, 2097152 left soft, 4194304 back / right soft,
 * 8388608 debug; 0x800 the '#' key.
 */
public final class Controller {
    public static final int LEFT = 65536;
    public static final int UP = 131072;
    public static final int RIGHT = 262144;
    public static final int DOWN = 524288;
    public static final int CONFIRM = 1048576;
    public static final int SOFT_LEFT = 2097152;
    public static final int SOFT_RIGHT = 4194304;
    public static final int DEBUG = 8388608;
    public static final int POUND = 0x800;

    /** Frames a key is held before it repeats, then every REPEAT_EVERY frames. */
    private static final int REPEAT_DELAY = 8;
    private static final int REPEAT_EVERY = 2;

    private static final Controller instance = new Controller();

    // written by the event threads
    private int down;
    private int latched;
    private int injected;

    // the current frame's state
    private int held;
    private int pressed;
    private int repeated;
    private int previous;
    private final int[] heldFrames = new int[32];

    private boolean filtered;
    private int background;
    private volatile boolean keysEnabled;
    private volatile boolean touchEnabled;

    private Controller() {
    }

    public static Controller getInstance() {
        return instance;
    }

    /** Opens url in the browser (or the app that handles it). */
    public static void openUrl(String url) {
        if (url == null) return;
        Activity activity = IApplication.getInstance().getActivity();
        if (activity == null) return;
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        activity.runOnUiThread(() -> {
            try {
                activity.startActivity(intent);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        });
    }

    /** The game bit of an Android key code, 0 if none. */
    public static int toBit(int keyCode) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_4:
                return LEFT;
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_2:
                return UP;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_6:
                return RIGHT;
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_8:
                return DOWN;
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_5:
                return CONFIRM;
            case KeyEvent.KEYCODE_MENU:
            case KeyEvent.KEYCODE_SOFT_LEFT:
                return SOFT_LEFT;
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_SOFT_RIGHT:
                return SOFT_RIGHT;
            case KeyEvent.KEYCODE_F1:
                return DEBUG;
            case KeyEvent.KEYCODE_POUND:
                return POUND;
            default:
                return 0;
        }
    }

    /** An Android key went down (GameView). */
    public synchronized void keyDown(int keyCode) {
        int bit = toBit(keyCode);
        if (bit == 0 || !keysEnabled) return;
        down |= bit;
        latched |= bit;
    }

    /** An Android key went up (GameView). */
    public synchronized void keyUp(int keyCode) {
        down &= ~toBit(keyCode);
    }

    /** Injects a one-frame press of bits (thread-safe). */
    public synchronized void press(int bits) {
        injected |= bits;
    }

    /** Takes the events since the last frame into this frame's state; the host calls it once per frame. */
    public synchronized void update() {
        held = down | latched | injected;
        pressed = (held & ~previous) | injected | (latched & ~down);
        repeated = pressed;
        for (int i = 0; i < 32; i++) {
            int bit = 1 << i;
            if ((held & bit) != 0 && (down & bit) != 0) {
                heldFrames[i]++;
                if (heldFrames[i] > REPEAT_DELAY && (heldFrames[i] - REPEAT_DELAY) % REPEAT_EVERY == 0) {
                    repeated |= bit;
                }
            } else {
                heldFrames[i] = 0;
            }
        }
        previous = down;
        latched = 0;
        injected = 0;
    }

    public synchronized boolean isPressed(int bits) {
        return (pressed & bits) != 0;
    }

    public synchronized boolean isRepeated(int bits) {
        return (repeated & bits) != 0;
    }

    public synchronized boolean isHeld(int bits) {
        return (held & bits) != 0;
    }

    /** Raw bitmask of the keys down or pressed this frame. */
    public synchronized int getKeys() {
        return held | pressed;
    }

    /** Forgets all key state. */
    public synchronized void reset() {
        release();
        clear();
        injected = 0;
    }

    /** Forgets this frame's presses and repeats. */
    public synchronized void clear() {
        pressed = 0;
        repeated = 0;
    }

    /** Treats every held key as released. */
    public synchronized void release() {
        down = 0;
        latched = 0;
        held = 0;
        previous = 0;
        for (int i = 0; i < 32; i++) heldFrames[i] = 0;
    }

    public static void releaseAll() {
        instance.reset();
    }

    /** Display mode: bitmap filtering when the frame is scaled to the view. */
    public void setFiltered(boolean on) {
        filtered = on;
    }

    public boolean isFiltered() {
        return filtered;
    }

    /** Colour (0xRRGGBB) around the scaled frame. */
    public void setBackground(int rgb) {
        background = rgb & 0xFFFFFF;
    }

    public int getBackground() {
        return background;
    }

    public void enableKeys() {
        keysEnabled = true;
    }

    public void enableTouch() {
        touchEnabled = true;
    }

    public boolean isTouchEnabled() {
        return touchEnabled;
    }

    public GameView getView() {
        return GameView.getInstance();
    }

    /** Caption of the left soft key: the top form's first label. */
    public String getPrimaryName() {
        Form top = topForm();
        return top != null ? top.getPrimaryLabel() : "";
    }

    /** Caption of the right soft key: the top form's second label. */
    public String getSecondaryName() {
        Form top = topForm();
        return top != null ? top.getSecondaryLabel() : "";
    }

    /** Shows text in a message box (a Dialog: SaveForm, its only caller, may run before any sheet is loaded). */
    public void showText(String text) {
        Dialog box = new Dialog(0, "");
        box.setMessage(text);
        box.show();
    }

    private static Form topForm() {
        FormHost host = FormHost.getActive();
        return host != null ? host.getCurrentScreen() : null;
    }
}
