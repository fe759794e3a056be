package unnamed;

import java.util.Vector;

/**
 * Splits a text into sections at sectionBreak and each section into lines at lineBreak, then wraps
 * each line at spaces so that it fits width when drawn with font.
 */
public final class TextWrapper {

    public static LineSet[] wrap(String text, char lineBreak, char sectionBreak,
                                 CharFont font, int width) {
        Vector sections = split(text, sectionBreak);
        LineSet[] result = new LineSet[sections.size()];
        for (int s = 0; s < result.length; s++) {
            Vector lines = new Vector();
            Vector given = split((String) sections.elementAt(s), lineBreak);
            for (int l = 0; l < given.size(); l++) {
                wrapLine((String) given.elementAt(l), font, width, lines);
            }
            Scores[] wrapped = new Scores[lines.size()];
            for (int i = 0; i < wrapped.length; i++) {
                String line = (String) lines.elementAt(i);
                wrapped[i] = new Scores(line, (width - font.stringWidth(line)) / 2);
            }
            result[s] = new LineSet(wrapped);
        }
        return result;
    }

    private static Vector split(String text, char mark) {
        Vector parts = new Vector();
        int start = 0;
        int end;
        // Two marks in a row give an empty part, and a trailing mark gives an empty last part. A
        // text with no mark is one part.
        while ((end = text.indexOf(mark, start)) >= 0) {
            parts.addElement(text.substring(start, end));
            start = end + 1;
        }
        parts.addElement(text.substring(start));
        return parts;
    }

    /** Adds the line to lines, broken at the last space that keeps each part within width. */
    private static void wrapLine(String line, CharFont font, int width, Vector lines) {
        while (font.stringWidth(line) > width) {
            int cut = line.lastIndexOf(' ');
            // Walks leftward through the spaces until the part before the cut fits. cut > 0 keeps
            // a leading space from making an empty first line.
            while (cut > 0 && font.stringWidth(line.substring(0, cut)) > width) {
                cut = line.lastIndexOf(' ', cut - 1);
            }
            // A single word wider than width stays whole on its own line.
            if (cut <= 0) {
                // The first word goes on its own line, and the rest is wrapped again.
                cut = line.indexOf(' ');
                if (cut < 0) {
                    // With no space left, the line stays whole even though it is too wide.
                    break;
                }
            }
            lines.addElement(line.substring(0, cut));
            // Drops only the one space at the cut; any further spaces stay at the start of the
            // next line.
            line = line.substring(cut + 1);
        }
        lines.addElement(line);
    }
}
