package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import jbase.core.GameBase;

/**
 * Base class for a single screen (scene) in the game loop.
 * <p>
 * Each subclass implements a specific screen (menu, gameplay, score, etc.).
 */
public abstract class GameScene2 extends GameContext {

    public int bgColor;
    public Image image;
    public CharFont font = null;
    public boolean confirmed;
    public boolean ready;
    public GameScene2 nextScene;
    private int state;
    public boolean waiting = false;
    public long startTime;

    public GameScene2() {
        this.confirmed = false;
        this.ready = false;
        this.nextScene = null;
        this.state = 0;
        this.font = GameContext.game.defaultFont;
    }

    /** Allocate resources (images, data). */
    public abstract void load() throws Exception;

    /** Free resources. */
    public abstract void unload() throws Exception;

    /**
     * Frame update.
     *
     * @param dt elapsed time in milliseconds since last update
     */
    public abstract void update(int dt) throws Exception;

    /** Render the current frame. */
    public abstract void render(Graphics g) throws Exception;

    /**
     * Detects a completed tap: returns true once a press has been
     * followed by a release.
     */
    public final boolean consumeTap() {
        // A tap counts only when a press is seen first and a release comes after it; a release
        // with no press before it is ignored.
        if (waiting) {
            if (GameContext.game.tapDown) {
                // A second press while waiting ends the wait: the pause's '*' returns to the game.
                waiting = false;
                GameContext.game.tapDown = false;
            }
            if (GameContext.game.tapUp) {
                GameContext.game.tapUp = false;
                return true;
            }
        } else if (GameContext.game.tapDown) {
            waiting = true;
            GameContext.game.tapDown = false;
        }
        return false;
    }

    /** Drop the scene image, so nothing is painted in its place, and clear the confirmed flag. */
    public final void clearImage() {
        state = 0;
        image = null;
        confirmed = false;
    }

    /** Switch paint mode to solid background color. */
    public final void setBgColor(int color) {
        state = 1;
        bgColor = color;
    }

    /** Switch paint mode to a centered background image. */
    public final void setImage(Image image) {
        state = 2;
        this.image = image;
    }

    /** Render the standard loading progress UI. */
    public void drawLoading(Graphics g) {
        clipToScreen(g);
        g.setColor(GraphicsUtil.COLOR_BLACK);
        g.fillRect(0, 0, screenWidth, screenHeight);

        int barW = GraphicsUtil.scaleX(800);
        int barH = GraphicsUtil.scaleY(80);
        int bx = (screenWidth - barW) >> 1;
        int by = (screenHeight - barH) >> 1;
        // Integer percentage, e.g. 3 of 8 units gives 37; it throws ArithmeticException if
        // totalUnits is 0.
        int pct = 100 * GameContext.game.loadedUnits / GameContext.game.totalUnits;

        GameContext.game.drawProgressBar(g, bx, by, barW, barH,
                GameContext.game.loadedUnits, GameContext.game.totalUnits,
                GraphicsUtil.COLOR_BLACK, GraphicsUtil.COLOR_WHITE,
                GraphicsUtil.COLOR_GRAY, GraphicsUtil.COLOR_DARK_GRAY);

        int textH = font.getHeight();
        font.setColor(GraphicsUtil.COLOR_WHITE);
        // The label goes textH + 2 pixels above the bar and the percentage 2 pixels below it.
        font.drawCentered(g, "Carregando...", by - textH - 2);
        font.drawCentered(g, pct + "%", by + barH + 2);

        if (GameContext.game.showLoadingText) {
            String text = GameBase.getLoadingText(GameContext.game.loadingKey);
            // The optional text takes a second line under the percentage, one font height plus 4
            // pixels below the bar.
            font.drawCentered(g, text, by + barH + textH + 4);
        }
    }

    private static void clipToScreen(Graphics g) {
        g.setClip(0, 0, GameContext.game.screenWidth, GameContext.game.screenHeight);
    }

    /** Apply the scene's current paint state to the graphics context. */
    public final void paintState(Graphics g) {
        // State 0, the value set in the constructor, paints nothing, so the scene draws its own
        // background.
        int x, y;
        switch (state) {
            case 1:
                clipToScreen(g);
                g.setColor(bgColor);
                g.fillRect(0, 0, screenWidth, screenHeight);
                break;
            case 2:
                clipToScreen(g);
                // Centred with integer division; images larger than the screen get negative
                // offsets.
                x = (GameContext.screenWidth - image.getWidth()) / 2;
                y = (GameContext.screenHeight - image.getHeight()) / 2;
                // Anchor 20 is TOP | LEFT.
                g.drawImage(image, x, y, 20);
                break;
        }
    }

}
