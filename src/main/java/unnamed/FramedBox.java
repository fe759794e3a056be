package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A {@link CharInputField} drawn inside a frame.
 * <p>
 * Its bounds grow by a 3-pixel border on each side; the frame is filled
 * black and outlined in white around the wrapped content.
 */
public final class FramedBox extends CharInputField {

    /**
     * Both dimensions grow by 6 so a 3-pixel border fits on every side of the wrapped content.
     */
    public FramedBox(CharFont charFont, CharFont cursorFont,
                     int maxWidth, int maxHeight) {
        super(charFont, cursorFont, maxWidth, maxHeight);
        this.height += 6;
        this.width += 6;
    }

    @Override
    public final void drawAt(Graphics g, int locX, int locY) {
        int x = locX + anchorX;
        int y = locY + anchorY;

        g.setColor(GraphicsUtil.COLOR_BLACK);
        g.fillRect(x, y, width, height);

        g.setColor(GraphicsUtil.COLOR_WHITE);
        g.drawRect(x, y, width, height);

        // Shifting the origin by 3 keeps the content inside the border added in the constructor.
        super.drawAt(g, locX + 3, locY + 3);
    }
}
