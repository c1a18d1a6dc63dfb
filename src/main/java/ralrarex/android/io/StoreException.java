package ralrarex.android.io;

import java.io.IOException;

/** A record store failure. The detail of the last one is kept for the error report. */
public class StoreException extends IOException {

    private static String lastDetail;

    public StoreException(String message, String detail) {
        super(message);
        lastDetail = detail;
    }

    public static String getDetail() {
        return lastDetail;
    }
}
