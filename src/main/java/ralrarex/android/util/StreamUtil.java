package ralrarex.android.util;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Reading and writing byte blocks on streams. */
public final class StreamUtil {

    private StreamUtil() {
    }

    /**
     * Writes data to out. With withLength the block starts with its length as a 4-byte big-endian int
     * (-1 for null), so that readBytes can read it back.
     */
    public static void writeBytes(OutputStream out, byte[] data, boolean withLength) throws IOException {
        if (withLength) {
            int length = data == null ? -1 : data.length;
            out.write(length >>> 24 & 255);
            out.write(length >>> 16 & 255);
            out.write(length >>> 8 & 255);
            out.write(length & 255);
        }
        if (data != null) {
            out.write(data);
        }
    }

    /** Reads one byte; throws EOFException at the end of the stream. */
    public static byte readByte(InputStream in) throws IOException {
        int value = in.read();
        if (value < 0) {
            throw new EOFException();
        }
        return (byte) value;
    }

    /** Reads a block written by writeBytes(out, data, true); null if null was written. */
    public static byte[] readBytes(InputStream in) throws IOException {
        int length = 0;
        for (int i = 0; i < 4; i++) {
            length = length << 8 | readByte(in) & 255;
        }
        if (length == -1) {
            return null;
        }
        if (length < 0) {
            throw new IOException("bad block length " + length);
        }
        byte[] data = new byte[length];
        int read = 0;
        while (read < length) {
            int n = in.read(data, read, length - read);
            if (n < 0) {
                throw new EOFException();
            }
            read += n;
        }
        return data;
    }
}
