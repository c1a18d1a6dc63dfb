package ralrarex.android.util;

/** Holds the save-data key. The key table is empty in this build. */
public final class CryptoKey {

    private static byte[] key = new byte[0];

    private CryptoKey() {
    }

    public static void setKey(byte[] value) {
        key = value == null ? new byte[0] : value.clone();
    }
}
