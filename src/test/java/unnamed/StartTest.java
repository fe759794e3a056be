/*
 * Starts the MIDlet in the emulator and follows it from the splash images into the menu. It checks
 * that a key skips only the first image and that the loading bar is full once the menu loads. It
 * also checks that five reveals the menu, that the cursor moves with up and down, and that the
 * emulator recorded no errors.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class StartTest {

    @Test
    public void splashThenMenuWhoseHighlightMoves() throws Exception {
        Game game = Emulator.start();
        SplashScreen splash = (SplashScreen) game.scene;
        assertEquals(0, splash.index);
        Emulator.press(Canvas.KEY_NUM1);
        Emulator.waitFor(() -> splash.index == 1);
        // The second image shows its own time: the key that skipped the first is spent.
        Thread.sleep(500);
        assertSame(splash, game.scene);

        Emulator.waitFor(() -> game.scene instanceof MenuScene);
        // The menu's load moved the loading bar to its end.
        assertEquals(20, game.totalUnits);
        assertEquals(20, game.loadedUnits);
        MenuScene menu = (MenuScene) game.scene;
        // The play button stays hidden until a key is pressed on the menu's cover.
        assertFalse(menu.buttonPlay.visible);

        Emulator.press(Canvas.KEY_NUM5);
        Emulator.menuReady();
        assertEquals(0, menu.cursor);
        Emulator.press(Emulator.down(), Emulator.down());
        assertEquals(2, menu.cursor);
        Emulator.press(Emulator.up());
        assertEquals(1, menu.cursor);
        assertTrue(Emulator.errors.toString(), Emulator.errors.size() == 0);
    }
}
