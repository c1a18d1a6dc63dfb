package ralrarex.android.io;

/** The folder, inside the app's files, that holds the record stores. */
public final class DataDirectory {

    private static String path = "";

    private DataDirectory() {
    }

    public static void setPath(String value) {
        path = value == null ? "" : value;
    }

    public static String getPath() {
        return path;
    }
}
