package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Bitmap font: the image holds the characters 32 to 127 in 16 columns and 6 rows of equal cells.
 */
public final class TextFont extends CharFont {

    public Image image;
    public int cellWidth;
    public int cellHeight;

    public TextFont(String name) {
        image = GraphicsUtil.loadImage(name);
        // Any remainder of the width is ignored: a sheet 128 px wide gives 8 px cells.
        cellWidth = image.getWidth() / 16;
        cellHeight = image.getHeight() / 6;
    }

    @Override
    public final int charWidth(char ch) {
        return cellWidth;
    }

    @Override
    public final int getHeight() {
        return cellHeight;
    }

    /**
     * Clips to the cell and shifts the sheet so that only the character's cell shows; characters
     * outside the sheet leave an empty cell.
     */
    @Override
    public final void drawChar(Graphics g, char ch, int x, int y) {
        // 'A' (65) gives index 33, which is column 1 of row 2.
        int index = ch - 32;
        if (index < 0 || index >= 96) {
            return;
        }
        // Saved and restored so the caller's clip is unchanged.
        int clipX = g.getClipX();
        int clipY = g.getClipY();
        int clipW = g.getClipWidth();
        int clipH = g.getClipHeight();
        // Within the clip already set, so a text drawn in a viewport stays inside it.
        g.clipRect(x, y, cellWidth, cellHeight);
        // Anchor 20 is TOP | LEFT.
        g.drawImage(image, x - index % 16 * cellWidth, y - index / 16 * cellHeight, 20);
        g.setClip(clipX, clipY, clipW, clipH);
    }
}
