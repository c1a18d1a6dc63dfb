package ralrarex.android.app;

import java.io.IOException;

import ralrarex.android.input.TouchEvent;
import ralrarex.android.ui.Graphics;

/**
 * Base class of every form (screen or popup) on the form host's stack.
 */
public class Form {
    private final int type;
    private String primaryLabel = "";
    private String secondaryLabel = "";
    /** Set by the host: init() has run since the form was last shown. */
    boolean initialized;

    protected Form(int type) {
        this.type = type;
    }

    /** 0 boot/debug, 1 title, 2 game, 3 save, 4 prompt. */
    public int getType() {
        return type;
    }

    /** Called on the loop thread before the first update or paint after the form was shown. */
    public boolean init() throws IOException {
        return true;
    }

    /** Called once per frame while the form is on top; false when it changed the stack. */
    public boolean update() throws IOException, InterruptedException {
        return true;
    }

    /** The host paints the form only when this is true. */
    public boolean isReady() {
        return true;
    }

    /** Called when the form leaves the stack. */
    public boolean dispose() {
        return true;
    }

    public void onPaint(Graphics g) {
    }

    /** The value a touch control with this tag shows. */
    public int getSetting(int tag, int arg) {
        return 0;
    }

    /** A touch control with this tag was set to value. */
    public void setSetting(int tag, int value) {
    }

    /** Soft-key captions shown while this form is on top. */
    public void setLabels(String left, String right) {
        primaryLabel = left != null ? left : "";
        secondaryLabel = right != null ? right : "";
    }

    public String getPrimaryLabel() {
        return primaryLabel;
    }

    public String getSecondaryLabel() {
        return secondaryLabel;
    }

    /** A touch on one of this form's areas; true lets the default handling run. */
    public boolean onTouch(TouchEvent event) {
        return true;
    }

    /** Removes this form from the stack. */
    public boolean close() {
        FormHost host = FormHost.getActive();
        if (host != null) host.removeScreen(this);
        return false;
    }

    /** Pushes child right above this form. */
    public boolean openForm(Form child) {
        FormHost host = FormHost.getActive();
        if (host == null) return false;
        return host.push(this, child);
    }

    /** Shows message in a message form over this one. */
    public void showError(String message) {
        FormHost host = FormHost.getActive();
        if (host != null) host.showMessage(message);
    }
}
