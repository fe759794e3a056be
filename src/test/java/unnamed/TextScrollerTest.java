package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class TextScrollerTest {

    static Game game;

    /** Each test leaves a menu loaded anew, its cover shown, as the text's return does. */
    @BeforeClass
    public static void start() throws Exception {
        // One game serves every test, so each test must end back on a menu.
        game = Emulator.start();
    }

    @Test
    public void infoOpensOverTheMenuAndFiveGoesBack() throws Exception {
        Emulator.openMenu();
        Emulator.choose(1);
        Emulator.waitFor(() -> game.scene instanceof TextScroller);
        TextScroller info = (TextScroller) game.scene;
        assertEquals("Info", info.title);
        // Four lines, the second wrapped in three at the screen's width.
        assertEquals(6, info.lines.count);

        // The frame starts from a black background, so no earlier frame shows through.
        Image frame = Image.createImage(240, 320);
        // White first, so black at the sample point can only come from paint.
        frame.getGraphics().setColor(GraphicsUtil.COLOR_WHITE);
        frame.getGraphics().fillRect(0, 0, 240, 320);
        game.paint(frame.getGraphics());
        int[] pixel = new int[1];
        frame.getRGB(pixel, 0, 1, 5, 200, 1, 1);
        assertEquals(0, pixel[0] & 0xFFFFFF);
        // The text fits the screen, so it shows at once, centred.
        frame.getRGB(pixel, 0, 1, 120, 166, 1, 1);
        assertEquals(0xFFFFFF, pixel[0] & 0xFFFFFF);

        Emulator.press(Canvas.KEY_NUM5);
        Emulator.waitFor(() -> game.scene instanceof MenuScene);
    }

    @Test
    public void scrolledOutTextWaitsForAnyKey() throws Exception {
        MenuScene menu = Emulator.openMenu();
        // '^' ends the title, '\n' each line.
        TextScroller text = new TextScroller("T^a\nb\nc", game.textFont, menu);
        text.setSpeeds(10, 25000, 45000);
        // A view lower than the text, so that it scrolls.
        text.setViewport(0, 10, 240, 10);
        game.pushScene(text);
        Emulator.waitFor(() -> text.finished);
        // Finished, yet still shown after 300 ms: it waits for a key.
        Thread.sleep(300);
        assertSame(text, game.scene);
        Emulator.press(Canvas.KEY_NUM1);
        Emulator.waitFor(() -> game.scene instanceof MenuScene);
    }

    static String[] texts(LineSet set) {
        String[] texts = new String[set.count];
        for (int i = 0; i < set.count; i++) {
            texts[i] = set.lines[i].text;
        }
        return texts;
    }

    @Test
    public void wrapSplitsSectionsAndLines() {
        // "\n\n" leaves an empty line, and each '^' starts a new set: [T], [a, "", b], [c].
        LineSet[] sets = TextWrapper.wrap("T^a\n\nb^c", '\n', '^', game.textFont, 240);
        assertEquals(3, sets.length);
        assertEquals("[T]", java.util.Arrays.toString(texts(sets[0])));
        assertEquals("[a, , b]", java.util.Arrays.toString(texts(sets[1])));
        assertEquals("[c]", java.util.Arrays.toString(texts(sets[2])));
    }

    @Test
    public void wrapBreaksAtTheLastSpaceThatFitsAndCentres() {
        // The font's cells are 8 pixels wide, so 80 pixels hold 10 characters.
        LineSet set = TextWrapper.wrap("one two three four abcdefghijkl", '\n', '^',
                game.textFont, 80)[0];
        assertEquals("[one two, three four, abcdefghijkl]", java.util.Arrays.toString(texts(set)));
        // The longest line, "abcdefghijkl", has 12 cells.
        assertEquals(12, set.cellCount);
        // "one two" takes 7 cells, 56 pixels, so its x is (80 - 56) / 2 = 12.
        assertEquals((80 - 7 * 8) / 2, set.lines[0].x);
        assertEquals(0, set.lines[1].x);
        // With no space to break at, the 12-letter word (96 pixels) stays whole and its centred x
        // falls below zero.
        assertTrue(set.lines[2].x < 0);
    }
}
