/*
 * Opens the ranking from the options panel and checks that left and right move the shown board
 * between 0 and 2 and stop there. Five then returns to the same MenuScene instance, on its options
 * panel, with the cursor on the ranking entry.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class RankingTest {

    @Test
    public void rankingOpensFromTheOptionsItsBoardsStopAtBothEndsAndFiveGoesBack() throws Exception {
        Game game = Emulator.start();
        MenuScene menu = Emulator.openMenu();
        Emulator.choose(2);
        Emulator.choose(1);
        Emulator.waitFor(() -> game.scene instanceof RankingScene);
        RankingScene ranking = (RankingScene) game.scene;
        assertEquals(0, ranking.selected);
        // Three rights from 0 stop at 2, so the boards do not wrap.
        Emulator.press(Emulator.right(), Emulator.right(), Emulator.right());
        assertEquals(2, ranking.selected);
        Emulator.press(Emulator.left(), Emulator.left(), Emulator.left());
        assertEquals(0, ranking.selected);

        Emulator.press(Canvas.KEY_NUM5);
        Emulator.waitFor(() -> game.scene == menu);
        assertEquals(1, menu.phase);
        assertEquals(1, menu.cursor);
        Emulator.press(Emulator.down());
        assertEquals(2, menu.cursor);
        Emulator.press(Emulator.up(), Emulator.up());
        assertEquals(0, menu.cursor);
    }
}
