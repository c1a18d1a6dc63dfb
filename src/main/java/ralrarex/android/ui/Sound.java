/*
 * Parses a RIFF WAVE byte array once, at construction, into raw PCM and its format, then plays it
 * through a static AudioTrack built anew on each start. The track does not report its end:
 * getState compares the time since start with a duration worked out from the data length, and
 * releases the track once that time has passed.
 */
package ralrarex.android.ui;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;

/**
 * One sound of the sound bank, played through android.media.AudioTrack. The data is a WAV file
 * (RIFF, PCM 8 or 16 bit); anything else plays as silence.
 */
public class Sound {

    /**
     * Sample bytes of the first data chunk; stays null when the format is not 8 or 16 bit PCM,
     * mono or stereo, so start only marks the sound as playing.
     */
    private byte[] pcm;
    private int sampleRate;
    private int channelCount;
    private int bitsPerSample;
    private boolean enabled = true;
    private AudioTrack track;
    private long startTime;
    /**
     * Play length in milliseconds; 0 when pcm is null, so such a sound reads as finished at the
     * first getState.
     */
    private long duration;
    private int state = 0;

    public Sound(byte[] data) {
        parseWave(data);
    }

    private void parseWave(byte[] data) {
        // The 12-byte header must be present before tag reads offsets 0 to 11.
        if (data == null || data.length < 12 || !tag(data, 0, "RIFF") || !tag(data, 8, "WAVE")) {
            return;
        }
        int format = 0;
        // Each chunk is a 4-byte tag and a 4-byte little-endian size followed by the body; the
        // loop stops when fewer than 8 header bytes remain.
        for (int chunk = 12; chunk + 8 <= data.length; ) {
            int size = littleEndian(data, chunk + 4, 4);
            int body = chunk + 8;
            // A size read as negative (high bit set) or running past the array is cut to the bytes
            // left, so the copy below never overruns.
            if (size < 0 || body + size > data.length) {
                size = data.length - body;
            }
            // PCM fmt fields: format code at body+0, channels at +2, sample rate at +4, bits per
            // sample at +14.
            if (tag(data, chunk, "fmt ") && size >= 16) {
                format = littleEndian(data, body, 2);
                channelCount = littleEndian(data, body + 2, 2);
                sampleRate = littleEndian(data, body + 4, 4);
                bitsPerSample = littleEndian(data, body + 14, 2);
            } else if (tag(data, chunk, "data")) {
                // The fmt chunk must come before data; if data comes first, format is still 0 and
                // the sound stays silent.
                if (format == 1 && (bitsPerSample == 8 || bitsPerSample == 16) && (channelCount == 1 || channelCount == 2) && sampleRate > 0) {
                    pcm = new byte[size];
                    System.arraycopy(data, body, pcm, 0, size);
                    // Bytes per second is rate times channels times bytes per sample: for 22050 Hz
                    // mono 16 bit, 44100 bytes give 44100000 / 44100 = 1000 ms.
                    duration = size * 1000L / ((long) sampleRate * channelCount * (bitsPerSample / 8));
                }
                // Parsing ends at the first data chunk, accepted or not.
                return;
            }
            // Chunk bodies are padded to even length: a body of 7 bytes at 20 puts the next chunk
            // at 28.
            chunk = body + size + (size & 1);
        }
    }

    private static boolean tag(byte[] data, int offset, String name) {
        for (int i = 0; i < 4; i++) {
            if (data[offset + i] != name.charAt(i)) {
                return false;
            }
        }
        return true;
    }

    private static int littleEndian(byte[] data, int offset, int length) {
        int value = 0;
        for (int i = length - 1; i >= 0; i--) {
            // Builds from the last byte down, masking with 255 so signed bytes do not spread sign
            // bits: 44 AC 00 00 reads as 0xAC44, 44100.
            value = value << 8 | data[offset + i] & 255;
        }
        return value;
    }

    /** 2 while playing, 3 once stopped or finished, 0 if never played. */
    public synchronized int getState() {
        // Elapsed nanoseconds divided to milliseconds are compared with duration, since nothing
        // tells the sound when the track has finished.
        if (state == 2 && (System.nanoTime() - startTime) / 1000000L >= duration) {
            release();
            state = 3;
        }
        return state;
    }

    public synchronized void stop() {
        if (getState() == 2) {
            release();
            state = 3;
        }
    }

    /** 1 lets the sound play, 0 keeps it silent. */
    public synchronized void enable(int on) {
        enabled = on != 0;
    }

    /** Starts the sound at the given level (0 to 1); called by SoundPlayer. */
    synchronized void start(float level) {
        if (!enabled) {
            return;
        }
        // Releases any earlier track, so starting a sound again restarts it instead of layering
        // two tracks.
        stop();
        state = 2;
        startTime = System.nanoTime();
        // With no PCM the sound counts as playing for its duration of 0 and reads as finished at
        // once.
        if (pcm == null || pcm.length == 0) {
            return;
        }
        try {
            int encoding = bitsPerSample == 8 ? AudioFormat.ENCODING_PCM_8BIT : AudioFormat.ENCODING_PCM_16BIT;
            int mask = channelCount == 2 ? AudioFormat.CHANNEL_OUT_STEREO : AudioFormat.CHANNEL_OUT_MONO;
            track = new AudioTrack.Builder()
                    .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME)
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build())
                    .setAudioFormat(new AudioFormat.Builder().setEncoding(encoding).setSampleRate(sampleRate).setChannelMask(mask).build())
                    .setTransferMode(AudioTrack.MODE_STATIC)
                    .setBufferSizeInBytes(pcm.length)
                    .build();
            // In static mode the whole buffer must be written before play; the buffer was sized to
            // exactly pcm.length.
            track.write(pcm, 0, pcm.length);
            track.setVolume(level);
            track.play();
            // Reset after play so the time spent building the track does not shorten the reported
            // play length.
            startTime = System.nanoTime();
        } catch (RuntimeException e) {
            System.out.println("Sound: " + e);
            release();
        }
    }

    /** Changes the level of the sound while it plays; called by SoundPlayer. */
    synchronized void setLevel(float level) {
        if (track != null) {
            try {
                track.setVolume(level);
            } catch (RuntimeException ignored) {
            }
        }
    }

    private void release() {
        if (track != null) {
            try {
                // stop can throw on a track that never initialised; release still runs and track
                // is cleared so later calls do nothing.
                track.stop();
            } catch (RuntimeException ignored) {
            }
            track.release();
            track = null;
        }
    }
}
