package net.kairosoft.android.school2_ja;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import app.core.DebugOverlay;
import app.core.FrameTicker;
import app.core.Prompt;
import app.game.GameManager;
import ralrarex.android.ui.GameView;
import ralrarex.android.ui.IApplication;
import ralrarex.android.ui.Sound;
import ralrarex.common.config.ServerConfig;

/**
 * The game's activity: creates the engine and the game view, and runs the forms (BootForm first) on the loop thread.
 */
public class Main extends Activity {
    private GameView view;
    private FrameTicker host;
    private Thread loopThread;

    /** An application property, as a MIDlet reads its own: the jar URL, otherwise a system property ("" when none). */
    public static String getAppProperty(String key) {
        if ("MIDlet-Jar-URL".equals(key)) {
            return ServerConfig.jarUrl != null ? ServerConfig.jarUrl : "";
        }
        return IApplication.getProperty(key);
    }

    /** Stops the sound if it is playing, so that it starts again from the beginning. */
    public static void prepareSound(Sound sound) {
        if (sound != null && sound.getState() == 2) {
            sound.stop();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        IApplication.getInstance().setActivity(this);
        view = new GameView(this);
        setContentView(view);
        view.requestFocus();
        host = FrameTicker.getInstance();
        host.setMessageFactory(text -> Prompt.create(text));
        if (ServerConfig.debug) {
            host.setOverlay(new DebugOverlay());
        }
        host.show(GameManager.getInstance().bootForm);
        loopThread = host.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (host != null) host.setPaused(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (host != null) host.setPaused(false);
    }

    @Override
    protected void onDestroy() {
        if (host != null) host.stop();
        Thread t = loopThread;
        if (t != null) {
            try {
                t.join(5000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        loopThread = null;
        super.onDestroy();
    }

    public FrameTicker getHost() {
        return host;
    }

    public Thread getLoopThread() {
        return loopThread;
    }

    public GameView getView() {
        return view;
    }
}
