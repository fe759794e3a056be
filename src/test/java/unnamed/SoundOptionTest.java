/*
 * Checks the sound option and the saving of MenuState. The first test checks which Player
 * game.loader holds in the menu and in a game, with the option on and off. It then switches the
 * option off, exits through the menu and reloads a MenuState to see the saved flags. The
 * name-ascending order runs the second test after it; that test writes cells in all three boards,
 * saves, and reads them back through a new MenuState.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Canvas;
import javax.microedition.media.Player;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SoundOptionTest {

    /** From the menu's main panel: a game of the first mode, whose sound is checked, then back through the pause. */
    static void playThenLeave(Game game, Player sound) throws Exception {
        Emulator.choose(0);
        Emulator.choose(0);
        Emulator.waitFor(() -> game.scene instanceof GameScene);
        // This gives the game scene time to start its sound before the check.
        Thread.sleep(300);
        assertSame(sound, game.loader.playing);
        Emulator.press(Canvas.KEY_STAR, Canvas.KEY_POUND);
        Emulator.openMenu();
    }

    @Test
    public void a_optionTurnsTheSoundsOffAndOnAndIsSavedAtExitAndRestoredAtTheNextStart() throws Exception {
        Game game = Emulator.start();
        Emulator.openMenu();
        // The sounds load on the audio device's stand-in; the option is on at the first start.
        assertNotNull(Settings.soundHandles[0]);
        assertNotNull(Settings.soundHandles[1]);
        assertSame(Settings.soundHandles[0], game.loader.playing);
        playThenLeave(game, Settings.soundHandles[1]);
        assertSame(Settings.soundHandles[0], game.loader.playing);

        Emulator.choose(2);
        Emulator.choose(0);
        assertNull(game.loader.playing);
        // playThenLeave starts from the main panel, so this choice first leaves the options panel.
        Emulator.choose(2);
        playThenLeave(game, null);
        assertNull(game.loader.playing);

        Emulator.choose(2);
        Emulator.choose(0);
        assertSame(Settings.soundHandles[0], game.loader.playing);
        Emulator.choose(0);
        assertFalse(Settings.soundOn);
        assertFalse(Settings.musicOn);
        // The seventh slot of the first board is checked here and again after the reload.
        assertEquals(0, game.menuState.scores0[6]);
        Emulator.choose(2);
        Emulator.choose(4);

        // The MIDlet has ended: its loop turns no more.
        Thread.sleep(200);
        long frame = game.frameStamp;
        Thread.sleep(200);
        assertEquals(frame, game.frameStamp);

        // These are set to true first, so the asserts below pass only if init restores the saved
        // false.
        Settings.soundOn = true;
        Settings.musicOn = true;
        MenuState next = new MenuState();
        next.init();
        assertEquals(0, next.scores0[6]);
        assertFalse(Settings.soundOn);
        assertFalse(Settings.musicOn);
    }

    @Test
    public void b_savedBoardsComeBack() throws Exception {
        // init runs before the writes, so the save stores whole boards: the ones already loaded,
        // with three cells changed.
        MenuState records = new MenuState();
        records.init();
        records.names0[0] = "ABC";
        records.scores0[0] = 30;
        records.names1[5] = "DEF";
        records.scores1[5] = 15;
        records.names2[2] = "GHI";
        records.scores2[2] = 90;
        records.save();

        MenuState next = new MenuState();
        next.init();
        assertEquals("ABC", next.names0[0]);
        assertEquals(30, next.scores0[0]);
        assertEquals("DEF", next.names1[5]);
        assertEquals(15, next.scores1[5]);
        assertEquals("GHI", next.names2[2]);
        assertEquals(90, next.scores2[2]);
    }
}
