package ralrarex.android.io;

import java.io.ByteArrayOutputStream;

/** A growing byte buffer that can hand out a part of what was written. */
public class ByteOutput extends ByteArrayOutputStream {

    public ByteOutput() {
        super();
    }

    /** Copies length bytes starting at offset of the written data. */
    public synchronized byte[] toByteArray(int offset, int length) {
        if (offset < 0 || length < 0 || offset + length > count) {
            throw new IndexOutOfBoundsException("offset " + offset + ", length " + length + ", size " + count);
        }
        byte[] part = new byte[length];
        System.arraycopy(buf, offset, part, 0, length);
        return part;
    }
}
