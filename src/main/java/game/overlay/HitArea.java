package game.overlay;

import java.util.ArrayDeque;
import java.util.ArrayList;

import android.view.MotionEvent;

import ralrarex.android.app.Form;
import ralrarex.android.input.TouchArea;
import ralrarex.android.input.TouchEvent;
import ralrarex.android.touch.TouchOptions;
import ralrarex.android.ui.Asset;
import ralrarex.android.ui.Controller;
import ralrarex.android.ui.Graphics;

/**
 * Registry of the touch areas a form registers while it paints. Touches are hit-tested against the top form's
 * areas of the last painted frame and turned into the form's onTouch(TouchEvent), setSetting(tag, value) and key
 * presses.
 */
public final class HitArea {
    private static final HitArea instance = new HitArea();

    /** Whole-screen area: kind 4, a tap is the confirm key. */
    private static final int KIND_SCREEN = 4;
    private static final int KIND_SETTING = 6;
    private static final int KIND_SCROLL = 12;
    private static final int KIND_SCROLL_WIDE = 14;
    private static final int KIND_MAP = 17;
    private static final int KIND_ARROW = 18;
    private static final int KIND_SLIDER = 19;
    private static final int KEY_TAGS = 0x10000;
    /** Slider values run 0..SLIDER_MAX (the volume levels). */
    private static final int SLIDER_MAX = 5;

    // loop thread: the frame being painted
    private static final ArrayList<TouchArea> painting = new ArrayList<>();
    private static volatile TouchArea[] painted = new TouchArea[0];
    private static Form owner;
    private static TouchOptions style;

    // touches queued by the view: {action, x, y}
    private static final ArrayDeque<int[]> touches = new ArrayDeque<>();
    private static TouchArea downArea;
    private static Form downForm;
    private static int lastX;
    private static int lastY;

    private HitArea() {
    }

    public static HitArea getInstance() {
        return instance;
    }

    /** Drops the areas registered so far in this frame. */
    public void flush() {
        painting.clear();
    }

    public static void addArea(Graphics g, int kind, int x, int y, int w, int h, int tag) {
        addArea(g, kind, x, y, w, h, tag, null);
    }

    public static void addArea(Graphics g, int kind, int x, int y, int w, int h, int tag, TouchOptions options) {
        painting.add(new TouchArea(owner, kind, x + g.getTranslateX(), y + g.getTranslateY(), w, h, tag,
                options != null ? options : style));
    }

    /** Draws frame of anim at x, y and registers it as an arrow (kind 18) whose id is keyBit. */
    public static void addArrow(Graphics g, int x, int y, Asset anim, int frame, int keyBit) {
        addArrow(g, KIND_ARROW, x, y, anim, frame, keyBit, null);
    }

    public static void addArrow(Graphics g, int kind, int x, int y, Asset anim, int frame, int keyBit, TouchOptions options) {
        if (anim == null) return;
        anim.draw(g, x, y, anim.getSheet().images, frame);
        int left = 0, top = 0, right = 0, bottom = 0;
        int[][] pieces = anim.getPieces(frame);
        if (pieces != null && pieces.length > 0) {
            left = Integer.MAX_VALUE;
            top = Integer.MAX_VALUE;
            right = Integer.MIN_VALUE;
            bottom = Integer.MIN_VALUE;
            for (int[] piece : pieces) {
                left = Math.min(left, piece[6]);
                top = Math.min(top, piece[7]);
                right = Math.max(right, piece[6] + piece[4]);
                bottom = Math.max(bottom, piece[7] + piece[5]);
            }
        }
        TouchArea area = new TouchArea(owner, kind, x + left + g.getTranslateX(), y + top + g.getTranslateY(),
                right - left, bottom - top, keyBit, options != null ? options : style);
        area.anim = anim;
        area.frame = frame;
        painting.add(area);
    }

    /** The whole screen acts as one button: a tap is the confirm key. */
    public static void addWholeScreenArea() {
        painting.add(new TouchArea(owner, KIND_SCREEN, -1000, -1000, 2000, 2000, 0, null));
    }

    /** Options for the following areas registered without options (until the form has painted). */
    public static void pushStyle(TouchOptions options) {
        style = options;
    }

    // ---- engine side ----

    /** The form that is about to paint (the host calls it). */
    public static void setOwner(Form form) {
        owner = form;
        style = null;
    }

    public static void beginFrame() {
        painting.clear();
        owner = null;
        style = null;
    }

    public static void endFrame() {
        painted = painting.toArray(new TouchArea[0]);
        painting.clear();
        owner = null;
        style = null;
    }

    /** The area of this kind and tag in the last painted frame, or null. */
    public static TouchArea findArea(int kind, int tag) {
        TouchArea[] areas = painted;
        for (int i = areas.length - 1; i >= 0; i--) {
            if (areas[i].kind == kind && areas[i].id == tag) return areas[i];
        }
        return null;
    }

    /** A MotionEvent action at x, y in layout coordinates (the view calls it on the UI thread). */
    public static void queueTouch(int action, int x, int y) {
        if (!Controller.getInstance().isTouchEnabled()) return;
        synchronized (touches) {
            touches.add(new int[] {action, x, y});
        }
    }

    /** Delivers the queued touches to top (the host calls it once per frame). */
    public static void dispatch(Form top) {
        while (true) {
            int[] touch;
            synchronized (touches) {
                touch = touches.poll();
            }
            if (touch == null) return;
            if (top == null) continue;
            int x = touch[1];
            int y = touch[2];
            switch (touch[0]) {
                case MotionEvent.ACTION_DOWN:
                    downArea = hit(top, x, y);
                    downForm = top;
                    lastX = x;
                    lastY = y;
                    if (downArea != null) deliver(top, new TouchEvent(downArea, TouchEvent.DOWN, x, y, 0, 0));
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (downArea != null && downForm == top && (x != lastX || y != lastY)) {
                        deliver(top, new TouchEvent(downArea, TouchEvent.DRAG, x, y, x - lastX, y - lastY));
                    }
                    lastX = x;
                    lastY = y;
                    break;
                case MotionEvent.ACTION_UP:
                    if (downArea != null && downForm == top) {
                        TouchArea area = downArea;
                        boolean inside = area.contains(x, y);
                        deliver(top, new TouchEvent(area, inside ? TouchEvent.UP : TouchEvent.CANCEL, x, y, x - lastX, y - lastY));
                        if (inside) deliver(top, new TouchEvent(area, TouchEvent.CLICK, x, y, 0, 0));
                    }
                    downArea = null;
                    downForm = null;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    if (downArea != null && downForm == top) {
                        deliver(top, new TouchEvent(downArea, TouchEvent.CANCEL, x, y, 0, 0));
                    }
                    downArea = null;
                    downForm = null;
                    break;
                default:
                    break;
            }
        }
    }

    private static TouchArea hit(Form top, int x, int y) {
        TouchArea[] areas = painted;
        for (int i = areas.length - 1; i >= 0; i--) {
            if (areas[i].owner == top && areas[i].contains(x, y)) return areas[i];
        }
        return null;
    }

    private static void deliver(Form form, TouchEvent event) {
        if (form.onTouch(event)) handle(form, event);
    }

    /** The default handling of a touch on an area. */
    private static void handle(Form form, TouchEvent event) {
        TouchArea area = event.area;
        TouchOptions options = area.options;
        int tag = area.id;
        boolean press = event.type == TouchEvent.DOWN || event.type == TouchEvent.DRAG;
        switch (area.kind) {
            case KIND_MAP:
                return;
            case KIND_SCROLL:
            case KIND_SCROLL_WIDE:
                if (press) scroll(form, area, event.y);
                return;
            case KIND_SLIDER:
                if (press) slide(form, area, event.x);
                return;
            default:
                break;
        }
        if (event.type != TouchEvent.CLICK) return;
        Controller controller = Controller.getInstance();
        if (area.kind == KIND_SCREEN) {
            controller.press(Controller.CONFIRM);
            return;
        }
        if (area.kind == KIND_ARROW) {
            if (tag >= 0 && tag < 32) controller.press(1 << tag);
            return;
        }
        int link = options != null ? options.link : 0;
        boolean keyLink = link != 0 && (link & 0xFFFF0000) == KEY_TAGS;
        if (link != 0 && !keyLink) set(form, link);
        boolean confirm = false;
        if ((tag & 0xFFFF0000) == KEY_TAGS) {
            set(form, tag);
        } else {
            int value = (short) (tag & 0xFFFF);
            int was = form.getSetting(tag, 0);
            form.setSetting(tag, value);
            boolean stepper = area.kind == KIND_SETTING || (area.kind >= 20 && area.kind <= 25);
            confirm = !keyLink && !stepper && was == value;
        }
        if (keyLink) set(form, link);
        if (confirm) controller.press(Controller.CONFIRM);
    }

    /** setSetting(tag, the value in tag's low half). */
    private static void set(Form form, int tag) {
        form.setSetting(tag, (short) (tag & 0xFFFF));
    }

    /** Scroll bar: options {count, visible[, linked]}; the touched height picks the first visible row. */
    private static void scroll(Form form, TouchArea area, int y) {
        int[] values = area.options != null ? area.options.values : null;
        if (values == null || values.length < 2) return;
        int count = values[0];
        int visible = values[1];
        int max = Math.max(0, count - visible);
        int top = (y - area.y) * count / Math.max(1, area.h) - visible / 2;
        top = Math.max(0, Math.min(max, top));
        if (values.length > 2 && values[2] != 0) {
            int linked = values[2];
            int cursor = form.getSetting(linked, 0);
            int fixed = Math.max(top, Math.min(top + visible - 1, cursor));
            if (fixed != cursor) form.setSetting(linked, fixed);
        }
        if (form.getSetting(area.id, 0) != top) form.setSetting(area.id, top);
    }

    /** Slider: options x, y, width; the touched x picks a value 0..SLIDER_MAX. */
    private static void slide(Form form, TouchArea area, int x) {
        TouchOptions options = area.options;
        if (options == null || options.width <= 0) return;
        if (options.link != 0) set(form, options.link);
        int value = Math.round((x - options.x) * (float) SLIDER_MAX / options.width);
        value = Math.max(0, Math.min(SLIDER_MAX, value));
        if (form.getSetting(area.id, 0) != value) form.setSetting(area.id, value);
    }
}
