/*
 * Shows a title line and a wrapped body that scrolls up through a clipped viewport below it. load
 * wraps the text and sizes the content, update moves scrollOffset by speed times dt and decides
 * when the text is done, and render places each line from that offset. With a nonzero idle speed
 * the text scrolls by itself and finishes once it has passed the top; with an idle speed of 0,
 * input scrolls it between clamped limits.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class TextScroller extends GameScene2 {

    // Scroll offset is fixed-point with 10 fractional bits.
    public int lineGap = 0;
    public LineSet lines;
    public int lineHeight;
    public String text;
    public String title;
    public boolean fitsScreen = false;
    public int speedIdle;
    public int speedUp;
    public int speedDown;
    public int contentHeight;
    public CharFont textFont = null;
    public int viewX;
    public int viewY;
    public int viewWidth;
    public int viewHeight;
    public int textColor;
    public GameScene2 returnScene;
    public int scrollOffset;
    public int scrollState = -1;
    public boolean finished = false;
    public int speed;

    public TextScroller(String text, CharFont font, GameScene2 returnScene) {
        this(text, font);
        this.returnScene = returnScene;
    }

    /**
     * The viewport starts one line down, leaving row 0 for the title, and fills the rest of the
     * screen.
     */
    private TextScroller(String text, CharFont font) {
        this.textFont = font;
        this.viewX = 0;
        this.lineHeight = font.getHeight();
        this.viewY = this.lineHeight;
        this.viewWidth = GameContext.screenWidth;
        this.viewHeight = GameContext.screenHeight - this.viewY;
        this.speedIdle = 25;
        this.speedUp = 45;
        this.speedDown = 10;
        this.text = text;
    }

    public void load() {
        scrollOffset = 0;
        scrollState = 0;
        finished = false;
        LineSet[] allLines = TextWrapper.wrap(text, '\n', '^',
                textFont, viewWidth);
        // Only the first line of the first wrapped set is used, as the title; the second set is
        // the body.
        title = allLines[0].lines[0].text;
        lines = allLines[1];
        contentHeight = (lineHeight + lineGap) * lines.count;
        if (contentHeight < viewHeight) {
            fitsScreen = true;
            // Centres short text: with viewHeight 300 and contentHeight 100, scrollOffset becomes
            // −(200 << 10) / 2 = −102400, which render turns into dy = viewY + 100.
            scrollOffset = -(viewHeight - contentHeight << 10) / 2;
        }
        // Adding one viewport lets auto-scroll run until the last line has left the top, after
        // starting one viewport lower.
        contentHeight += viewHeight;
    }

    public void unload() {
        lines = null;
    }

    public void render(Graphics g) {
        if (!finished) {
            int dx = viewX;
            int dy = viewY - (scrollOffset >> 10);
            if (speedIdle != 0 && !fitsScreen) {
                // In auto-scroll mode a text longer than the view starts one viewport height lower,
                // so it enters from the bottom; a shorter one stays centred.
                dy += viewHeight;
            }

            g.setColor(textColor);

            textFont.drawCentered(g, title, 0);

            GameContext.game.drawRegion(g, viewX, viewY, viewWidth, viewHeight);
            Scores[] lineData = lines.lines;
            int lineCount = lines.count;

            for (int i = 0; i < lineCount; ++i) {
                // Lines outside 1 < dy < screenHeight are skipped; the rest are still clipped to
                // the viewport.
                if (dy < GameContext.screenHeight && dy > 1) {
                    textFont.drawString(g, lineData[i].text, lineData[i].x + dx, dy);
                }
                dy += textFont.getHeight() + lineGap;
            }

            GameContext.game.resetClip(g);
        } else {
            textFont.drawCentered(g, "Pressione uma tecla", GameContext.screenHeight >> 1);
        }
    }

    /**
     * Set the viewport used to clip scrolling text.
     */
    public final void setViewport(int viewX, int viewY,
            int width, int height) {
        this.viewX = viewX;
        this.viewY = viewY;
        this.viewWidth = width;
        this.viewHeight = height;
    }

    /**
     * Set scroll speeds for each input direction.
     */
    public final void setSpeeds(int downSpeed, int idleSpeed, int upSpeed) {
        // The arguments arrive as down, idle, up, which differs from the field order.
        this.speedIdle = idleSpeed;
        this.speedUp = upSpeed;
        this.speedDown = downSpeed;
    }

    public void update(int dt) {
        if (!finished) {
            boolean didAct = false;
            // Text that fits the screen ignores input; speed stays 0, so it stays centred.
            if (!fitsScreen) {
                if (GameContext.game.moveY == -1) {
                    speed = speedUp;
                    didAct = true;
                }
                if (GameContext.game.moveY == 1) {
                    speed = speedDown;
                    didAct = true;
                }
                if (GameContext.game.moveY == 0) {
                    speed = speedIdle;
                    didAct = true;
                }
                if (GameContext.game.moveX != 0) {
                    speed = 0;
                    didAct = true;
                }
            }
            // The offset is in 1/1024 px: speed 25 over a 40 ms frame adds 1000, just under one
            // pixel.
            scrollOffset += speed * dt;

            int scrollPos;
            if ((scrollPos = scrollOffset >> 10)
                    > contentHeight&&speedIdle != 0) {
                finished = true;
            }

            // In manual mode the offset is clamped to −1 at the start and to maxScroll + 1 pixels
            // at the end. Here maxScroll = contentHeight − 2 × viewHeight, which is the body
            // height minus one viewport. scrollState records 0, 2 or 1 for top, bottom or in
            // between.
            if (speedIdle == 0 && didAct) {
                int maxScroll = contentHeight - (viewHeight << 1);
                if (scrollOffset < 0) {
                    scrollOffset = -1;
                    scrollState = 0;
                } else if (scrollPos > maxScroll) {
                    scrollState = 2;
                    scrollOffset = maxScroll + 1 << 10;
                } else {
                    scrollState = 1;
                }
            }
        }

        // && binds tighter than ||, so the action key leaves at any time, while other keys leave
        // only after finished; returnScene is used in preference to popScene.
        if (finished && GameContext.game.anyKeyPressed()
                || GameContext.game.actionPressed) {
            GameContext.game.actionPressed = false;
            if (returnScene != null) {
                GameContext.game.replaceScene(returnScene);
            } else if (nextScene != null) {
                GameContext.game.popScene();
            }
        }
    }
}
