package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Abstract bitmap-font descriptor.
 * <p>
 * Subclasses must implement {@link #drawChar}, {@link #charWidth},
 * and {@link #getHeight} to provide concrete glyph rendering.
 */
public abstract class CharFont extends GameContext {

    public int color;
    public int lineLimit;

    /**
     * A lineLimit of -1 is the initial value; nothing shown here reads it.
     */
    public CharFont() {
        color = GraphicsUtil.COLOR_WHITE;
        lineLimit = -1;
    }

    /** Draw a single character at the given position. */
    public abstract void drawChar(Graphics g, char ch, int x, int y);

    /** Return the advance width of a single character. */
    public abstract int charWidth(char ch);

    /** Draw a string at (x, y), advancing by each char's width. */
    public void drawString(Graphics g, String text, int x, int y) {
        // Each glyph is placed at the running sum of the previous widths, so "ab" puts 'b' at x +
        // charWidth('a').
        int cx = x;
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            drawChar(g, ch, cx, y);
            cx += charWidth(ch);
        }
    }

    /** Return the line height in pixels. */
    public abstract int getHeight();

    /** Draw a string horizontally centered at the given y. */
    public final void drawCentered(Graphics g, String text, int y) {
        int w = stringWidth(text);
        // The result can be negative when the text is wider than the screen, which starts the text
        // off the left edge.
        int x = (GameContext.screenWidth - w) / 2;
        drawString(g, text, x, y);
    }

    public void setColor(int c) {
        color = c;
    }

    public final void setColorRgb(int r, int g, int b) {
        setColor(GraphicsUtil.rgb(r, g, b));
    }

    /** Total pixel width of a string rendered with this font. */
    public int stringWidth(String text) {
        int w = 0;
        for (int i = 0; i < text.length(); i++) {
            w += charWidth(text.charAt(i));
        }
        return w;
    }
}
