/*
 * Runs the app's frame loop as a single FormHost instance and paces it to a target frame rate. The
 * update hooks record the update time into DebugOverlay and sleep until 1000 / targetFps ms have
 * passed since the previous frame began. They also count frames to publish fps once per second,
 * run a pending controller-release sequence and call System.gc every 1200 frames. The draw hooks
 * measure the draw time the same way.
 */
package app.core;

import app.game.GameManager;

/**
 * フレーム管理
 */
public final class FrameTicker extends ralrarex.android.app.FormHost {
    private static FrameTicker instance = null;

    private int fps = 1;
    private int screenType = -1;
    private int countdown;
    private int spare = -1;


    private long startMs = System.currentTimeMillis();
    /**
     * This holds one more than the requested rate. setFrameRate adds 1 and getFrameLimit subtracts
     * it, so the default 21 reports a limit of 20.
     */
    private int targetFps = 21;

    private boolean paused;
    private long lastFrameMs;

    private long fpsWindowStart;
    private int framesThisSecond;
    /**
     * 1 releases all controller input and moves to 2. In 2, countdown is lowered by each frame's
     * elapsed time and input is released again when it runs out.
     */
    private int pendingAction;

    protected long frameStartMs;
    protected long sectionStartMs;

    public int tickCount;
    public long frameDeltaMs;
    public int gcCounter;

    public static FrameTicker getInstance() {
        if (instance == null) instance = new FrameTicker();
        return instance;
    }


    protected FrameTicker() {
    }

    public final void setFrameRate(int fps) {
        // With setFrameRate(20), targetFps becomes 21 and each frame is padded to 1000 / 21 = 47
        // ms.
        this.targetFps = fps + 1;
    }

    @Override
    public final void run() {
        super.run();
    }

    @Override
    protected final void beforeUpdate() {
        super.beforeUpdate();

        screenType = getCurrentScreen().getType();
        frameStartMs = System.currentTimeMillis();
    }

    @Override
    protected final void afterUpdate() {
        GameManager.getInstance();
        int targetRate = targetFps;
        DebugOverlay.updateTime = System.currentTimeMillis() - frameStartMs;

        getCurrentScreen();

        long elapsed = System.currentTimeMillis() - startMs;

        // 目標フレームレートまで待機
        int msec = (1000 / targetRate);
        // Sleeps the remaining time and checks again, since a sleep can end early. Pausing stops
        // the wait. If the clock goes backwards and elapsed turns negative, startMs is reset and
        // the wait ends.
        while (elapsed < msec) {
            if (paused) break;

            try {
                Thread.sleep(msec - elapsed);
            } catch (Exception e) {
            }

            elapsed = System.currentTimeMillis() - startMs;

            if (elapsed < 0) {
                startMs = System.currentTimeMillis();
                elapsed = msec;
            }
        }
        frameDeltaMs = System.currentTimeMillis() - startMs;
        startMs = System.currentTimeMillis();

        // Raising 0 to 1 keeps lastFrameMs positive.
        if (elapsed == 0) elapsed = 1;
        lastFrameMs = (int) elapsed;
        // FPS測定
        framesThisSecond++;
        // fpsWindowStart starts at 0, so the first frame publishes a count at once. After that,
        // each window of at least 1000 ms publishes its frame count, never below 1.
        if ((System.currentTimeMillis() - fpsWindowStart) >= 1000) {
            this.fps = framesThisSecond;
            if (this.fps <= 0) this.fps = 1;
            framesThisSecond = 0;
            fpsWindowStart = System.currentTimeMillis();
        }
        // 保留中のキー処理
        int eventAction = pendingAction;
        if (eventAction == 1) {
            ralrarex.android.ui.Controller.releaseAll();
            pendingAction = 2;
        } else if (eventAction == 2) {
            // For example, with countdown 100 and frames of 47 ms, it goes to 53, then 6, then
            // -41. At that third frame the input is released and the state returns to 0.
            countdown = (int) (countdown - elapsed);
            if (countdown <= 0) {
                ralrarex.android.ui.Controller.releaseAll();
                pendingAction = 0;
                countdown = 0;
            }
        }

        // カウンタ更新
        tickCount = (tickCount + 1) % Integer.MAX_VALUE;


        if (++gcCounter >= 1200) {
            gcCounter = 0;
            System.gc();
        }
        super.afterUpdate();
    }

    @Override
    protected final void beforeDraw() {
        super.beforeDraw();
        sectionStartMs = System.currentTimeMillis();
    }

    @Override
    protected final void afterDraw() {
        super.afterDraw();
        DebugOverlay.drawTime = System.currentTimeMillis() - sectionStartMs;
    }

    public final int getFps() {
        return this.fps;
    }

    public final int getFrameLimit() {
        return targetFps - 1;
    }
}
