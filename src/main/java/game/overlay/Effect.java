package game.overlay;

/**
 * A short animation drawn over the panes (GameOverlay.draw): it fades out within 9 frames of 50 ms.
 */
public final class Effect {
    /** Every kind has faded out after this many milliseconds. */
    public static final long DURATION = 500L;

    public Pane ownerPane;
    public long startTime;
    public int kind;
    public Object payload;
    public float x;
    public float y;
    public float velocity;

    public boolean isFinished() {
        return System.currentTimeMillis() - startTime >= DURATION;
    }
}
