package ralrarex.android.io;

/** Holds the cipher key table. The table is empty in this build. */
public final class KeyTable {

    private static long[] keys = new long[0];

    private KeyTable() {
    }

    public static void setKeys(long[] values) {
        keys = values == null ? new long[0] : values.clone();
    }
}
