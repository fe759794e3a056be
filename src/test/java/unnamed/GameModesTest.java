/*
 * Tests the play scene in MicroEmulator's headless device. The first test reaches a game through
 * the real menu and keys and checks the pause and the '#' exit. The other tests park the game loop
 * on an idle scene, then call load and update on their own GameScene, setting the game's input
 * fields by hand. The static game and Settings carry over from one test to the next.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

/**
 * Name order runs the a_ test first, while the loop still shows the menu; later tests give the
 * loop the idle scene.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameModesTest {

    static Game game;

    @BeforeClass
    public static void startToMenu() throws Exception {
        game = Emulator.start();
        Emulator.openMenu();
    }

    /** Runs the first: the later tests give the loop an idle scene and drive GameScene themselves. */
    @Test
    public void a_modeChosenInTheMenuPlaysAndOnlyHashInThePauseLeaves() throws Exception {
        // Row 0 of the first panel, then row 2 of the panel that follows; the asserts below expect
        // this to give difficulty 2.
        Emulator.choose(0);
        Emulator.choose(2);
        Emulator.waitFor(() -> game.scene instanceof GameScene);
        GameScene play = (GameScene) game.scene;
        assertEquals(2, Settings.difficulty);
        assertEquals(20, play.levelGoal);
        assertEquals(5, play.remaining);

        // A '#' outside the pause is ignored: the next '*' pauses, and the game stays paused.
        Emulator.press(Canvas.KEY_POUND, Canvas.KEY_STAR);
        Emulator.waitFor(() -> play.waiting);
        // About ten 50 ms turns, so a '#' that had been taken would have shown by the assert.
        Thread.sleep(500);
        assertTrue(play.waiting);
        assertSame(play, game.scene);
        // The window hands a later '#' of the run to keyRepeated.
        MIDletBridge.getMIDletAccess().getDisplayAccess().keyRepeated(Canvas.KEY_POUND);
        Emulator.waitFor(() -> game.scene instanceof MenuScene);
    }

    /**
     * The loop no longer updates this scene, so only the test's update calls move it; difficulty 0
     * replaces the 2 left by the a_ test.
     */
    static GameScene loadedScene() throws Exception {
        Emulator.idleLoop();
        Settings.difficulty = 0;
        GameScene play = new GameScene();
        play.load();
        return play;
    }

    /**
     * The tests tie the hole to the number key one above it and read the kind through kindStates;
     * the rabbit escapes once 3000 ms of updates pass.
     */
    static TimedEffect rabbit(GameScene play, int hole, int kind) {
        TimedEffect rabbit = new TimedEffect(hole, play.grassA, 3000, 1, kind);
        play.rabbits.addElement(rabbit);
        return rabbit;
    }

    @Test
    public void b_keyOfTheHoleCatchesTheRabbitThere() throws Exception {
        GameScene play = loadedScene();
        rabbit(play, 2, 7);
        rabbit(play, 4, 8);
        // Key 3 matches hole 2: the kind-7 rabbit is caught for 15 points and its kind goes to 5,
        // while the rabbit at hole 4 stays.
        game.numberKeys[3] = true;
        play.update(50);
        game.numberKeys[3] = false;
        assertEquals(15, Settings.score);
        assertEquals(5, play.kindStates[7]);
        assertEquals(1, play.kindStates[8]);
        assertEquals(1, play.rabbits.size());
        assertEquals(1, play.effects.size());
        assertEquals(2, ((TimedEffect) play.effects.elementAt(0)).slot);
        assertEquals(5, play.remaining);
    }

    @Test
    public void b_foxHitAndRabbitEscapeCostALifeEach() throws Exception {
        GameScene play = loadedScene();
        play.foxes.addElement(new TimedEffect(0, play.grassC, 3000, 1, 1));
        game.numberKeys[1] = true;
        play.update(50);
        game.numberKeys[1] = false;
        assertEquals(0, play.foxes.size());
        assertEquals(4, play.remaining);
        assertEquals(0, Settings.score);

        TimedEffect rabbit = rabbit(play, 5, 0);
        // 2900 ms keeps the rabbit; the next 100 ms reach 3000, it escapes and a life goes.
        play.update(2900);
        assertEquals(4, play.remaining);
        play.update(100);
        assertFalse(play.rabbits.contains(rabbit));
        assertEquals(3, play.remaining);

        // Both in one frame with one life left end the game. What the last turn spawned goes.
        play.rabbits.removeAllElements();
        play.foxes.removeAllElements();
        play.remaining = 1;
        play.foxes.addElement(new TimedEffect(0, play.grassC, 3000, 1, 1));
        rabbit(play, 5, 0);
        game.numberKeys[1] = true;
        play.update(3000);
        game.numberKeys[1] = false;
        assertEquals(-1, play.remaining);
        Emulator.waitFor(() -> game.scene instanceof NameEntryScreen);
        // The loop moved on to the name entry, so the next loadedScene must install the idle scene
        // again.
        Emulator.idle = false;
    }

    @Test
    public void b_levelEndsWhenEveryKindIsCaught() throws Exception {
        GameScene play = loadedScene();
        for (int i = 0; i < play.levelGoal - 1; i++) {
            play.kindStates[i] = 5;
        }
        // Every kind but the last is marked caught (5) before this turn.
        play.update(play.timeLimit + 1);
        // One kind is left, so a new rabbit or fox may come, but the level goes on.
        assertEquals(0, play.levelNumber);

        play.kindStates[play.levelGoal - 1] = 5;
        play.update(play.timeLimit + 1);
        assertEquals(1, play.levelNumber);
        assertEquals(2900, play.timeLimit);
        assertEquals(play.levelGoal, play.tickCounter);
        assertEquals(0, play.rabbits.size() + play.foxes.size());
        for (int i = 0; i < play.levelGoal; i++) {
            assertEquals(1, play.kindStates[i]);
        }
    }

    @Test
    public void b_pauseByStarOrZeroHoldsTheGameUntilStar() throws Exception {
        GameScene play = loadedScene();
        TimedEffect rabbit = rabbit(play, 3, 0);
        game.numberKeys[0] = true;
        play.update(50);
        play.update(50);
        assertTrue(play.waiting);
        // While waiting, 5000 ms leaves the rabbit's elapsed at 50, so only one of the two earlier
        // turns reached it.
        play.update(5000);
        assertEquals(50, rabbit.elapsed);
        assertEquals(5, play.remaining);

        // tapDown, as '*' sets, resumes, and this turn counts: 50 becomes 100.
        game.tapDown = true;
        play.update(50);
        assertFalse(play.waiting);
        assertEquals(100, rabbit.elapsed);

        game.tapDown = true;
        play.update(50);
        assertTrue(play.waiting);
    }
}
