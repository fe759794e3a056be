/*
 * Implements CharFont with the platform's small plain system font, drawing and measuring whole
 * strings through Font so that centred text matches what is drawn.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/** Wraps a system Font for rendering. */
public final class SystemFont extends CharFont {

    public Font font = null;

    public SystemFont() {
        // The font is fetched once here and reused by every draw and measure call.
        font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        setColor(GraphicsUtil.COLOR_WHITE);
    }

    @Override
    public final int charWidth(char c) {
        return font.charWidth(c);
    }

    @Override
    public final void drawChar(Graphics g, char ch, int x, int y) {
        g.setFont(font);
        g.setColor(color);
        // Anchor 20 is Graphics.TOP | LEFT, so (x, y) is the glyph's top-left corner.
        g.drawChar(ch, x, y, 20);
    }

    /**
     * One native call replaces the per-character loop; stringWidth below uses Font.stringWidth to
     * match.
     */
    @Override
    public final void drawString(Graphics g, String text, int x, int y) {
        g.setFont(font);
        g.setColor(color);
        g.drawString(text, x, y, 20);
    }

    @Override
    public final int getHeight() {
        return font.getHeight();
    }

    @Override
    public final int stringWidth(String text) {
        return font.stringWidth(text);
    }
}
