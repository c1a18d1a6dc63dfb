package ralrarex.android.ui;

import java.util.ArrayList;

/**
 * 折り返して表示する文章
 */
public class TextBox {
    private static final int LINE_HEIGHT = 16;

    private float width;
    private float height;
    private int color;
    private String text = "";
    private String[] lines = new String[0];

    public TextBox() {
    }

    public void setSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public void clear() {
        text = "";
        lines = new String[0];
    }

    public void setColor(int rgb) {
        color = rgb;
    }

    public void setText(String value) {
        text = value == null ? "" : value;
    }

    /** Breaks the text into lines that fit the width. */
    public void pack() {
        lines = wrap(text, width, new Font(Graphics.DEFAULT_TEXT_SIZE));
    }

    /** Draws as many packed lines as the height holds, the first one's top at y. */
    public void draw(Graphics g, float x, float y) {
        g.setColor(color);
        for (int i = 0; i < lines.length && (i + 1) * LINE_HEIGHT <= height; i++) {
            g.drawString(lines[i], x, y + i * LINE_HEIGHT);
        }
    }

    /** Draws a dialog's message, wrapped and centred in the dialog frame. */
    public static void drawMessage(Graphics g, String text, int rgb) {
        String[] message = wrap(text == null ? "" : text, 180.0F, g.getFont());
        g.setColor(rgb);
        for (int i = 0; i < message.length; i++) {
            g.drawString(message[i], 120.0F, 96 + i * LINE_HEIGHT, 2);
        }
    }

    // splits at line breaks, then wherever the next character would pass the width
    private static String[] wrap(String text, float width, Font font) {
        ArrayList<String> result = new ArrayList<String>();
        String[] paragraphs = ralrarex.android.util.StringUtil.split(text, "\n", true);
        for (int p = 0; p < paragraphs.length; p++) {
            String rest = paragraphs[p];
            while (rest.length() > 0) {
                int end = 1;
                while (end < rest.length() && font.stringWidth(rest.substring(0, end + 1)) <= width) {
                    end++;
                }
                result.add(rest.substring(0, end));
                rest = rest.substring(end);
            }
            if (paragraphs[p].length() == 0 && p < paragraphs.length - 1) {
                result.add("");
            }
        }
        return result.toArray(new String[result.size()]);
    }
}
