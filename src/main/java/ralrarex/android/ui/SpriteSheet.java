package ralrarex.android.ui;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import ralrarex.android.resource.ResourceLoader;

/**
 * 画像、アニメーション、サウンドをまとめたシート
 *
 * File layout (big-endian): "SHT1"; u16 image count, per image u16 width, u16 height, u32 length
 * and that many bytes of PNG; u16 part count, per part u16 frame count, per frame u16 piece count
 * and per piece 8 shorts (see Asset); u16 sound count, per sound u32 length and that many bytes
 * of WAV.
 */
public class SpriteSheet {
    public Image[] images = new Image[0];
    public Asset[] parts = new Asset[0];
    public Sound[] sounds = new Sound[0];

    public SpriteSheet() {
    }

    /** Reads a sheet and closes the stream. */
    public void load(InputStream in) throws IOException {
        DataInputStream data = new DataInputStream(new BufferedInputStream(in));
        try {
            byte[] magic = new byte[4];
            data.readFully(magic);
            if (magic[0] != 'S' || magic[1] != 'H' || magic[2] != 'T' || magic[3] != '1') {
                throw new IOException("not a sheet");
            }
            Image[] newImages = new Image[data.readUnsignedShort()];
            for (int i = 0; i < newImages.length; i++) {
                int width = data.readUnsignedShort();
                int height = data.readUnsignedShort();
                newImages[i] = new Image(readBlock(data), width, height);
            }
            Asset[] newParts = new Asset[data.readUnsignedShort()];
            for (int i = 0; i < newParts.length; i++) {
                int[][][] frames = new int[data.readUnsignedShort()][][];
                for (int f = 0; f < frames.length; f++) {
                    frames[f] = new int[data.readUnsignedShort()][8];
                    for (int p = 0; p < frames[f].length; p++) {
                        for (int k = 0; k < 8; k++) {
                            frames[f][p][k] = data.readShort();
                        }
                    }
                }
                newParts[i] = new Asset(this, frames);
            }
            Sound[] newSounds = new Sound[data.readUnsignedShort()];
            for (int i = 0; i < newSounds.length; i++) {
                newSounds[i] = new Sound(readBlock(data));
            }
            images = newImages;
            parts = newParts;
            sounds = newSounds;
        } finally {
            data.close();
        }
    }

    /** Reads the sheet the resource loader gives for the name (the sound bank "sound"). */
    public void load(String name) throws IOException {
        load(ResourceLoader.open(name));
    }

    public void dispose() {
        for (int i = 0; i < images.length; i++) {
            if (images[i] != null) {
                images[i].dispose();
            }
        }
        for (int i = 0; i < sounds.length; i++) {
            if (sounds[i] != null) {
                sounds[i].stop();
            }
        }
        images = new Image[0];
        parts = new Asset[0];
        sounds = new Sound[0];
    }

    /** Draws one frame of a part. */
    public void draw(Graphics g, float x, float y, int part, int frame) {
        parts[part].draw(g, x, y, images, frame);
    }

    private static byte[] readBlock(DataInputStream data) throws IOException {
        byte[] block = new byte[data.readInt()];
        data.readFully(block);
        return block;
    }
}
