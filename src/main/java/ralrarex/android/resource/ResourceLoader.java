/*
 * Opens a named file from the running activity's assets, and sends a null or empty name to the
 * placeholder asset instead.
 */
package ralrarex.android.resource;

import java.io.IOException;
import java.io.InputStream;

import ralrarex.android.ui.IApplication;

/**
 * アプリのアセットからファイルを開く
 */
public final class ResourceLoader {
    // what a blank name is served: the placeholder sheet
    private static final String PLACEHOLDER = "placeholder.dat";

    private ResourceLoader() {
    }

    /**
     * The asset manager throws IOException when no asset has that name.
     */
    public static InputStream open(String name) throws IOException {
        String asset = name == null || name.length() == 0 ? PLACEHOLDER : name;
        return IApplication.getInstance().getActivity().getAssets().open(asset);
    }
}
