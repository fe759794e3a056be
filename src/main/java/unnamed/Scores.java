package unnamed;

/**
 * One line of wrapped text, with the offset that centres it in the wrap width.
 */
public final class Scores {

    public String text;
    /**
     * Negative when the line is wider than the wrap width, as a single long word can be.
     */
    public int x;

    public Scores(String text, int x) {
        this.text = text;
        this.x = x;
    }
}
