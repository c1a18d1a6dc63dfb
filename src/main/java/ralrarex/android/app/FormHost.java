package ralrarex.android.app;

import java.util.ArrayList;
import java.util.function.Function;

import android.app.Activity;

import game.overlay.HitArea;
import ralrarex.android.scene.Scene;
import ralrarex.android.ui.Controller;
import ralrarex.android.ui.GameView;
import ralrarex.android.ui.Graphics;
import ralrarex.android.ui.IApplication;
import ralrarex.android.util.Timer;

/**
 * The form stack and the main loop. Each frame: beforeUpdate, touches, update of the top form, scene layout,
 * afterUpdate, beforeDraw, painting of every form (bottom to top) into the view's frame, afterDraw.
 */
public class FormHost implements Runnable {
    private static volatile FormHost active;

    private final ArrayList<Form> stack = new ArrayList<>();
    private Form overlay;
    private volatile boolean running;
    private boolean exiting;
    private volatile boolean stopped;
    private volatile boolean paused;
    private volatile Thread loopThread;
    private Function<String, Form> messageFactory;
    private boolean formsPainted;

    protected FormHost() {
        active = this;
    }

    /** The host whose loop runs (or the last one created). */
    public static FormHost getActive() {
        return active;
    }

    /** Starts run() on a new thread named "game-loop". */
    public synchronized Thread start() {
        stopped = false;
        Thread t = new Thread(this, "game-loop");
        loopThread = t;
        t.start();
        return t;
    }

    /** The main loop; returns after stop() or exit(). */
    @Override
    public void run() {
        active = this;
        loopThread = Thread.currentThread();
        running = true;
        try {
            while (!stopped) {
                try {
                    frame();
                } catch (Exception e) {
                    if (stopped) break;
                    e.printStackTrace();
                    // a frame that failed did not pace itself
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException ignored) {
                    }
                }
            }
        } finally {
            running = false;
            loopThread = null;
        }
    }

    private void frame() {
        Timer.updateAll();
        Controller.getInstance().update();
        beforeUpdate();
        initForms();
        Form top = getCurrentScreen();
        HitArea.dispatch(top);
        top = getCurrentScreen();
        if (top != null && top.initialized) {
            try {
                top.update();
            } catch (InterruptedException e) {
                if (stopped) return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        initForms();
        GameView view = GameView.getInstance();
        Scene scene = view != null ? view.getScene() : null;
        if (scene != null) scene.update();
        afterUpdate();
        beforeDraw();
        if (view != null) {
            Graphics g = view.beginFrame();
            HitArea.beginFrame();
            formsPainted = false;
            if (scene != null) {
                scene.draw(g);
            }
            if (!formsPainted) paintForms(g);
            if (scene != null) {
                g.reset();
                g.setTranslate(0, 0);
                scene.drawForeground(g);
            }
            Form debug = overlay;
            if (debug != null) {
                paintForm(debug, g);
            }
            HitArea.endFrame();
            view.endFrame();
        }
        afterDraw();
        if (exiting) {
            stop();
            Activity activity = IApplication.getInstance().getActivity();
            if (activity != null) activity.runOnUiThread(activity::finish);
        }
    }

    /** Runs init() of every form that has not been initialised since it was shown. */
    private void initForms() {
        for (int pass = 0; pass < 8; pass++) {
            Form pending = null;
            synchronized (this) {
                for (int i = 0; i < stack.size(); i++) {
                    if (!stack.get(i).initialized) {
                        pending = stack.get(i);
                        break;
                    }
                }
                if (pending == null && overlay != null && !overlay.initialized) pending = overlay;
            }
            if (pending == null) return;
            pending.initialized = true;
            try {
                pending.init();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** Paints every ready form of the stack, bottom to top. The main pane calls this while the scene draws. */
    public void paintForms(Graphics g) {
        formsPainted = true;
        Form[] forms;
        synchronized (this) {
            forms = stack.toArray(new Form[0]);
        }
        for (Form form : forms) {
            paintForm(form, g);
        }
    }

    private void paintForm(Form form, Graphics g) {
        if (!form.initialized || !form.isReady()) return;
        HitArea.setOwner(form);
        g.reset();
        g.setTranslate(0, 0);
        try {
            form.onPaint(g);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        HitArea.setOwner(null);
    }

    protected void beforeUpdate() {
    }

    protected void afterUpdate() {
    }

    protected void beforeDraw() {
    }

    protected void afterDraw() {
    }

    public synchronized Form getCurrentScreen() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    public synchronized int getScreenCount() {
        return stack.size();
    }

    public synchronized Form getScreen(int index) {
        return stack.get(index);
    }

    public synchronized int indexOf(Form form) {
        return stack.indexOf(form);
    }

    public void removeScreen(Form form) {
        boolean empty;
        synchronized (this) {
            if (!stack.remove(form)) return;
            empty = stack.isEmpty();
        }
        form.dispose();
        if (empty) exit();
    }

    /** Replaces the whole stack with form. */
    public void show(Form form) {
        Form[] old;
        synchronized (this) {
            old = stack.toArray(new Form[0]);
            stack.clear();
            form.initialized = false;
            stack.add(form);
            exiting = false;
        }
        for (int i = old.length - 1; i >= 0; i--) {
            old[i].dispose();
        }
    }

    /** Puts child right above parent (forms above parent are removed); parent null puts it on top. */
    public boolean push(Form parent, Form child) {
        ArrayList<Form> removed = new ArrayList<>();
        synchronized (this) {
            int index = parent != null ? stack.indexOf(parent) : -1;
            if (index >= 0) {
                while (stack.size() > index + 1) {
                    removed.add(stack.remove(stack.size() - 1));
                }
            }
            child.initialized = false;
            stack.remove(child);
            stack.add(child);
            exiting = false;
        }
        for (Form f : removed) {
            if (f != child) f.dispose();
        }
        return false;
    }

    /** Shows text in a message form on top of the stack. */
    public void showMessage(String text) {
        Function<String, Form> factory = messageFactory;
        Form message = factory != null ? factory.apply(text) : null;
        if (message != null) {
            push(null, message);
        } else {
            System.out.println(text);
        }
    }

    public void setMessageFactory(Function<String, Form> factory) {
        this.messageFactory = factory;
    }

    /** Lays the view out again (after a setting that changes it). */
    public void refresh() {
        GameView view = GameView.getInstance();
        if (view != null) view.setLayoutDirty(true);
    }

    /** Makes sure the view layout is ready before drawing. */
    public void prepare() {
        GameView view = GameView.getInstance();
        if (view != null && !view.isLayoutReady()) view.prepareLayout();
    }

    /** Stops the loop and finishes the activity at the end of this frame, unless a form is shown or pushed after it. */
    public boolean exit() {
        exiting = true;
        return false;
    }

    /** Ends run() after the current frame. */
    public void stop() {
        stopped = true;
        Thread t = loopThread;
        if (t != null && t != Thread.currentThread()) t.interrupt();
    }

    public boolean isRunning() {
        return running;
    }

    public boolean isPaused() {
        return paused;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    /** A form painted over all others and kept out of the stack (the debug overlay). */
    public void setOverlay(Form form) {
        synchronized (this) {
            if (form != null) form.initialized = false;
            overlay = form;
        }
    }
}
