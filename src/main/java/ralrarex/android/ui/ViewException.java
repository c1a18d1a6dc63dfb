package ralrarex.android.ui;

/** A view failure. The detail of the last one is kept for the error report. */
public class ViewException extends RuntimeException {

    private static String lastDetail;

    public ViewException(String message, String detail) {
        super(message);
        lastDetail = detail;
    }

    public static String getDetail() {
        return lastDetail;
    }
}
