package unnamed;

/**
 * The wrapped lines of one section of text.
 */
public final class LineSet {

    public Scores[] lines;
    public int count;
    /** Characters of the longest line. */
    public int cellCount;

    public LineSet(Scores[] lines) {
        this.lines = lines;
        count = lines.length;
        for (int i = 0; i < count; i++) {
            // Counts characters, not pixels. An empty array leaves it at 0.
            cellCount = Math.max(cellCount, lines[i].text.length());
        }
    }

    public void dispose() {
        // count goes to 0 as well, so loops bounded by count do nothing after dispose.
        lines = null;
        count = 0;
    }
}
