package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A row of maxWidth letters, A to Z, spelled one at a time, with a cursor under the letter that
 * changes. It is maxWidth cells wide and maxHeight text lines high, plus the cursor's line.
 */
public class CharInputField extends Sprite {

    public CharFont charFont;
    public CharFont cursorFont;
    public char[] letters;
    public int cursor;
    public int cellWidth;

    public CharInputField(CharFont charFont, CharFont cursorFont,
                          int maxWidth, int maxHeight) {
        this.charFont = charFont;
        this.cursorFont = cursorFont;
        letters = new char[maxWidth];
        for (int i = 0; i < maxWidth; i++) {
            letters[i] = 'A';
        }
        // Each cell is as wide as 'W', so every capital letter fits in a cell even with a
        // proportional font.
        cellWidth = charFont.charWidth('W');
        width = maxWidth * cellWidth;
        height = maxHeight * charFont.getHeight() + cursorFont.getHeight();
    }

    /** Steps the letter under the cursor through A to Z, wrapping at both ends. */
    public final void changeLetter(int step) {
        // Adding 26 keeps the remainder non-negative for steps from -26 upward: 'A' with step -1
        // gives (0 - 1 + 26) % 26 = 25, which is 'Z'.
        letters[cursor] = (char) ('A' + (letters[cursor] - 'A' + step + 26) % 26);
    }

    /** Moves the cursor, staying on the letters. */
    public final void moveCursor(int step) {
        // Clamps at both ends; it does not wrap.
        cursor = Math.max(0, Math.min(letters.length - 1, cursor + step));
    }

    public final String getText() {
        return new String(letters);
    }

    @Override
    public void drawAt(Graphics g, int locX, int locY) {
        int x = locX + anchorX;
        int y = locY + anchorY;
        for (int i = 0; i < letters.length; i++) {
            charFont.drawChar(g, letters[i], x + i * cellWidth, y);
        }
        // The cursor goes on the line just below the first line of text.
        cursorFont.drawChar(g, '^', x + cursor * cellWidth, y + charFont.getHeight());
    }
}
