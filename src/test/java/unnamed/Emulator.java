package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.concurrent.Callable;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;

import org.microemu.app.Headless;

/**
 * Starts the MIDlet in MicroEmulator's headless device, as the README's start does in a window,
 * and drives it with the key codes that GameView reads.
 */
final class Emulator {

    /** What the game loop printed to standard error: the exceptions that it caught. */
    static final ByteArrayOutputStream errors = new ByteArrayOutputStream();

    static Game game;
    static GameView view;

    static Game start() throws Exception {
        final PrintStream err = System.err;
        // Errors are kept for the tests and still echoed to the real error stream.
        System.setErr(new PrintStream(errors, true) {
            @Override
            public void write(byte[] b, int off, int len) {
                super.write(b, off, len);
                err.write(b, off, len);
            }
        });
        // The MIDlet runs on the system class loader, so GameContext and Settings seen here are
        // the ones the game sets.
        Headless.main(new String[] {"--usesystemclassloader", "unnamed.Game"});
        // A scene is set only after the loop's first change, and the view only after startApp has
        // made it current.
        waitFor(() -> GameContext.game != null && GameContext.game.scene != null
                && Display.getDisplay(GameContext.game).getCurrent() instanceof GameView);
        game = (Game) GameContext.game;
        view = (GameView) Display.getDisplay(game).getCurrent();
        return game;
    }

    /**
     * Volatile because the loop thread sets it and the test thread reads it.
     */
    static volatile boolean idle;

    /**
     * Gives the game loop a scene that does nothing, so that a test runs a scene itself while the
     * loop turns on.
     */
    static void idleLoop() throws Exception {
        // Once it is set, the loop already runs the idle scene.
        if (idle) {
            return;
        }
        if (game == null) {
            start();
        }
        game.replaceScene(new GameScene2() {
            @Override
            public void load() {
            }

            @Override
            public void unload() {
            }

            @Override
            public void render(Graphics g) {
            }

            @Override
            public void update(int dt) {
                idle = true;
            }
        });
        waitFor(() -> idle);
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        // Gives up after 20 seconds.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
        }
    }

    /** Presses and releases each key as a player does, holding it for a few turns. */
    static void press(int... keyCodes) throws Exception {
        for (int key : keyCodes) {
            view.keyPressed(key);
            // 120 ms is more than two 50 ms turns, so the loop sees the key held.
            Thread.sleep(120);
            view.keyReleased(key);
            Thread.sleep(120);
        }
    }

    static int up() {
        // The device's key code for the game action, as GameView maps it back.
        return view.getKeyCode(Canvas.UP);
    }

    static int down() {
        return view.getKeyCode(Canvas.DOWN);
    }

    static int left() {
        return view.getKeyCode(Canvas.LEFT);
    }

    static int right() {
        return view.getKeyCode(Canvas.RIGHT);
    }

    /** The menu, ready for the next key: its panel in place and no slide running. */
    static MenuScene menuReady() throws Exception {
        waitFor(() -> game.scene instanceof MenuScene && ((MenuScene) game.scene).buttonInfo.visible
                && ((MenuScene) game.scene).buttonPlay.visible && !((MenuScene) game.scene).busy);
        return (MenuScene) game.scene;
    }

    /** From the start to the menu's main panel. */
    static MenuScene openMenu() throws Exception {
        waitFor(() -> game.scene instanceof MenuScene);
        press(Canvas.KEY_NUM5);
        return menuReady();
    }

    /** Moves the menu's highlight to row and presses 5 there. */
    static void choose(int row) throws Exception {
        MenuScene menu = menuReady();
        while (menu.cursor > row) {
            press(up());
        }
        while (menu.cursor < row) {
            press(down());
        }
        press(Canvas.KEY_NUM5);
    }
}
