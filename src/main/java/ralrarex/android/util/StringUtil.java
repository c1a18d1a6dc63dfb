package ralrarex.android.util;

import java.util.ArrayList;

/**
 * 文字列の処理
 */
public final class StringUtil {
    private StringUtil() {
    }

    /** Replaces <0>, <1>, ... in the template with the tab-separated arguments. */
    public static String format(String template, String args) {
        String[] values = split(args, "\t", true);
        String result = template;
        for (int i = 0; i < values.length; i++) {
            result = replace(result, "<" + i + ">", values[i]);
        }
        return result;
    }

    /** Puts pad characters in front until the text is width long. */
    public static String padLeft(String text, int width, char pad) {
        StringBuilder result = new StringBuilder();
        for (int i = text.length(); i < width; i++) {
            result.append(pad);
        }
        return result.append(text).toString();
    }

    public static String replace(String text, String from, String to) {
        return text.replace(from, to);
    }

    /** Splits at every sep; keepEmpty keeps the empty pieces ("" gives one empty piece). */
    public static String[] split(String text, String sep, boolean keepEmpty) {
        ArrayList<String> pieces = new ArrayList<String>();
        int start = 0;
        while (true) {
            int end = text.indexOf(sep, start);
            String piece = end < 0 ? text.substring(start) : text.substring(start, end);
            if (keepEmpty || piece.length() > 0) {
                pieces.add(piece);
            }
            if (end < 0) {
                break;
            }
            start = end + sep.length();
        }
        return pieces.toArray(new String[pieces.size()]);
    }
}
