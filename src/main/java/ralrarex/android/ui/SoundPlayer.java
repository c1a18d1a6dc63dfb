package ralrarex.android.ui;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays the sound bank's sounds. Channel 0 is the music level (system int 2), channel 1 the effects
 * level (system int 3), each 0 to 255 and mutable. The boot enables only the effect sounds
 * (BootForm, GameManager.otherSoundIds) and disables the music ones, so sounds play at channel 1's level.
 */
public final class SoundPlayer {

    private static SoundPlayer instance;

    private final int[] volumes = {255, 255};
    private final boolean[] muted = new boolean[2];
    private final List<Sound> playing = new ArrayList<Sound>();

    private SoundPlayer() {
    }

    public static synchronized SoundPlayer getInstance() {
        if (instance == null) {
            instance = new SoundPlayer();
        }
        return instance;
    }

    public synchronized void setVolume(int channel, int volume) {
        volumes[channel] = Math.max(0, Math.min(255, volume));
    }

    public synchronized void setMute(int channel, boolean mute) {
        muted[channel] = mute;
    }

    /** Applies the levels set since to the sounds now playing. */
    public synchronized void apply() {
        for (int i = playing.size() - 1; i >= 0; i--) {
            Sound sound = playing.get(i);
            if (sound.getState() != 2) {
                playing.remove(i);
            } else {
                sound.setLevel(level());
            }
        }
    }

    public synchronized void play(Sound sound) {
        if (sound == null) {
            return;
        }
        sound.start(level());
        if (!playing.contains(sound)) {
            playing.add(sound);
        }
    }

    private float level() {
        return muted[1] ? 0.0F : volumes[1] / 255.0F;
    }
}
