package ralrarex.android.util;

import java.util.Locale;

/**
 * 表示言語
 */
public final class LocaleText {
    private LocaleText() {
    }

    /** True when the device language is Japanese, the game's own language. */
    public static boolean isDefaultLanguage() {
        return Locale.JAPANESE.getLanguage().equals(Locale.getDefault().getLanguage());
    }

    /** The text for the device language; this build has one text, so it is returned as given. */
    public static String translate(String text) {
        return text;
    }
}
