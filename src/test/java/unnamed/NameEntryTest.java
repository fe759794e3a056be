/*
 * Checks the high-score boards. The first test plays through the emulator until a lost game opens
 * the name entry. It spells a name with the direction keys, confirms with five, and reads the
 * board of its mode both in memory and from a fresh MenuState. The other tests call the static
 * NameEntryScreen.enter on plain arrays, or run one NameEntryScreen per difficulty against the
 * live MenuState after Emulator.idleLoop.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class NameEntryTest {

    /** Runs the first, on the game loop; the later tests give the loop an idle scene. */
    @Test
    public void a_lostGameEntersTheNameIntoTheSavedBoardOfItsMode() throws Exception {
        Game game = Emulator.start();
        Emulator.openMenu();
        Emulator.choose(0);
        // The second choice picks the mode whose board is names1 and scores1, and the board of
        // mode 0 must keep its default dashes.
        Emulator.choose(1);
        Emulator.waitFor(() -> game.scene instanceof GameScene);
        GameScene play = (GameScene) game.scene;
        // The score and the game's state are set directly instead of being played out, so that the
        // game ends with 45 points and opens the name entry.
        Settings.score = 45;
        play.remaining = 1;
        play.rabbits.addElement(new TimedEffect(0, play.grassA, 3000, 1, 0));

        Emulator.waitFor(() -> game.scene instanceof NameEntryScreen);
        Emulator.press(Emulator.up(), Emulator.right(), Emulator.down(), Emulator.right(), Emulator.right());
        Emulator.press(Emulator.up(), Emulator.up(), Emulator.left());
        Emulator.press(Canvas.KEY_NUM5);
        Emulator.waitFor(() -> game.scene instanceof MenuScene);

        assertEquals("BZC", game.menuState.names1[0]);
        assertEquals(45, game.menuState.scores1[0]);
        assertEquals("---", game.menuState.names0[0]);
        MenuState saved = new MenuState();
        saved.init();
        assertEquals("BZC", saved.names1[0]);
        assertEquals(45, saved.scores1[0]);
    }

    @Test
    public void b_scoreGoesInOrderAndTheLastPlaceDropsOut() {
        String[] names = {"A", "B", "C", "D", "E", "F"};
        // The seventh score sits past the six names and is never moved: 45 lands at index 2 below
        // 50, F and 10 drop out, and the final 1 stays.
        int[] scores = {60, 50, 40, 30, 20, 10, 1};
        assertTrue(NameEntryScreen.enter(names, scores, "X", 45));
        assertArrayEquals(new String[] {"A", "B", "X", "C", "D", "E"}, names);
        assertArrayEquals(new int[] {60, 50, 45, 40, 30, 20, 1}, scores);

        assertTrue(NameEntryScreen.enter(names, scores, "Y", 99));
        assertArrayEquals(new String[] {"Y", "A", "B", "X", "C", "D"}, names);
        // A tie goes below the score already there.
        assertTrue(NameEntryScreen.enter(names, scores, "Z", 50));
        assertArrayEquals(new String[] {"Y", "A", "B", "Z", "X", "C"}, names);
    }

    @Test
    public void b_scoreThatDoesNotBeatTheSixthLeavesTheBoard() {
        String[] names = {"A", "B", "C", "D", "E", "F"};
        int[] scores = {60, 50, 40, 30, 20, 10};
        // 10 only ties the sixth place, and a tie goes below the score already there, so it falls
        // off the board and enter returns false.
        assertFalse(NameEntryScreen.enter(names, scores, "X", 10));
        assertArrayEquals(new String[] {"A", "B", "C", "D", "E", "F"}, names);
        assertArrayEquals(new int[] {60, 50, 40, 30, 20, 10}, scores);
    }

    @Test
    public void b_eachModeHasItsOwnBoard() throws Exception {
        Emulator.idleLoop();
        MenuState records = Emulator.game.menuState;
        // These are clones because entries shift the board arrays in place.
        int[][] before = {records.scores0.clone(), records.scores1.clone(), records.scores2.clone()};
        for (int mode = 0; mode < 3; mode++) {
            Settings.difficulty = mode;
            Settings.score = 100 + mode;
            NameEntryScreen entry = new NameEntryScreen();
            entry.load();
            Emulator.game.actionPressed = true;
            entry.update(50);
        }
        int[][] after = {records.scores0, records.scores1, records.scores2};
        for (int mode = 0; mode < 3; mode++) {
            assertEquals(100 + mode, after[mode][0]);
            assertEquals(before[mode][0], after[mode][1]);
            assertEquals(before[mode][4], after[mode][5]);
        }
    }
}
