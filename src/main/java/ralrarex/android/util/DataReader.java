package ralrarex.android.util;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/** A data stream over a resource; closing it never throws. */
public class DataReader extends DataInputStream {

    public DataReader(InputStream in) {
        super(in);
    }

    @Override
    public void close() {
        try {
            super.close();
        } catch (IOException ignored) {
        }
    }
}
