package ralrarex.android.ui;

/**
 * 文字の書式 "サイズ,dx,dy" (空欄は既定値)
 */
public class TextStyle {
    // text size in pixels, 0 for the default
    final int size;
    // offsets added to the position
    final int dx;
    final int dy;

    private TextStyle(int size, int dx, int dy) {
        this.size = size;
        this.dx = dx;
        this.dy = dy;
    }

    /** Parses "size,dx,dy", e.g. "11,,+1" or ",-4"; blank fields keep their default. */
    public static TextStyle parse(String spec) {
        int[] values = new int[3];
        String[] fields = ralrarex.android.util.StringUtil.split(spec == null ? "" : spec, ",", true);
        for (int i = 0; i < fields.length && i < values.length; i++) {
            String field = fields[i].trim();
            if (field.length() > 0) {
                values[i] = Integer.parseInt(field);
            }
        }
        return new TextStyle(values[0], values[1], values[2]);
    }
}
