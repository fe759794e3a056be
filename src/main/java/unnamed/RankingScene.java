/*
 * Shows one of three six-entry score tables at a time, chosen by selected from menuState's
 * names0/scores0, names1/scores1 or names2/scores2. load prepares the background, the title sprite
 * and a four-frame BoardSprite. update lets left and right step between the tables and pops the
 * scene on the action key. render clips one third of the title sprite, then draws the two side
 * markers and the six name and score lines.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/** Ranking screen with three per-level score boards. */
public final class RankingScene extends GameScene2 {

    public Game game;
    public boolean popupOpen;
    public boolean helpOpen;
    public Sprite title;
    public SpriteAnimation board;
    public ScrollingBand popup;
    public ScrollingBand help;
    public int footerY;
    public int titleY;
    /**
     * Table index from 0 to 2; it also selects which third of the title sprite shows.
     */
    public int selected;

    @Override
    public final void load() {
        game = (Game) GameContext.game;
        // The 15 equals the number of pump() calls in load; keep the two equal when steps change.
        GameContext.game.startLoading(15);
        helpOpen = false;
        popupOpen = false;
        GameContext.game.pump();
        footerY = GraphicsUtil.scaleY(920);
        GameContext.game.pump();
        titleY = GraphicsUtil.scaleY(30);
        GameContext.game.pump();
        setImage(GraphicsUtil.loadImage("10"));
        GameContext.game.pump();
        GameContext.game.pump();
        title = new Sprite("21");
        selected = 0;
        GameContext.game.pump();
        // This purple holds only during setup; load() ends with the font back to white before
        // rendering.
        game.textFont.setColorRgb(104, 44, 145);
        GameContext.game.pump();
        GameContext.game.pump();
        LevelData ranking = new LevelData("23", "22");
        GameContext.game.pump();
        // The four frames are added in this order, and render picks them by index: the left slot
        // uses frame 2 on the first table and frame 0 otherwise, while the right slot uses frame 3
        // on the last table and frame 1 otherwise.
        board = new BoardSprite(ranking);
        GameContext.game.pump();
        board.clearFrames();
        GameContext.game.pump();
        board.addFrame(0, 1);
        board.addFrame(0, 0);
        GameContext.game.pump();
        board.addFrame(1, 1);
        board.addFrame(1, 0);
        GameContext.game.pump();
        game.textFont.setColor(GraphicsUtil.COLOR_WHITE);
        GameContext.game.pump();
        GameContext.game.pump();
    }

    @Override
    public final void unload() {
        // Leaves the shared textFont set to (255, 0, 128) after this scene is unloaded.
        game.textFont.setColorRgb(255, 0, 128);
        popupOpen = false;
        helpOpen = false;
        popup = null;
        help = null;
        board.dispose();
        title.dispose();
        game = null;
        title = null;
        board = null;
        System.gc();
    }

    @Override
    public final void update(int dt) throws Exception {
        // Advances the board animation, although render overwrites currentFrame before each draw.
        board.onUpdate(dt);
        // Left and right are ignored while popupOpen or helpOpen is set; moveX is zeroed only when
        // a step is taken, so a move at either end of the range is left in place.
        if (GameContext.game.moveX == 1 && selected < 2
            && !popupOpen && !helpOpen) {
            selected++;
            GameContext.game.moveX = 0;
        }
        if (GameContext.game.moveX == -1 && selected > 0
            && !popupOpen && !helpOpen) {
            selected--;
            GameContext.game.moveX = 0;
        }
        // The action key pops this scene whatever table is shown.
        if (GameContext.game.actionPressed) {
            GameContext.game.actionPressed = false;
            GameContext.game.popScene();
        }
    }

    @Override
    public final void render(Graphics g) throws Exception {
        // The column header is drawn for every table.
        game.textFont.drawCentered(g, "NAME     POINTS", GraphicsUtil.scaleY(200));

        if (!popupOpen && !helpOpen) {
            game.textFont.drawCentered(g, "Press 5 or ENTER", footerY - 20);
        }

        switch (selected) {
            case 0:
                // The title is clipped to a band one third of its height, and drawing it
                // title.height / 3 × selected higher brings the chosen third into that band. With
                // a 90 px title and selected 2, the sprite is drawn 60 px up, so its rows 60 to 89
                // show.
                GameContext.game.drawRegion(g,
                    (GameContext.screenWidth - title.width) / 2, titleY + 3,
                    title.width, title.height / 3);
                title.drawAt(g,
                    (GameContext.screenWidth - title.width) / 2,
                    titleY - title.height / 3 * selected + 3);
                GameContext.game.resetClip(g);
                board.currentFrame = 2;
                board.drawAt(g, 0, 10);
                board.currentFrame = 1;
                board.drawAt(g, 220, 10);
                // Draws six "name: score" rows, the first at scaleY(380) − 17 and each next one 80
                // scaled units lower.
                for (int i = 0; i < 6; i++) {
                    game.textFont.drawCentered(g,
                        game.menuState.names0[i] + ": " + game.menuState.scores0[i],
                        GraphicsUtil.scaleY(380 + i * 80) - 17);
                }
                break;
            case 1:
                GameContext.game.drawRegion(g,
                    (GameContext.screenWidth - title.width) / 2, titleY + 3,
                    title.width, title.height / 3);
                title.drawAt(g,
                    (GameContext.screenWidth - title.width) / 2,
                    titleY - title.height / 3 * selected + 3);
                GameContext.game.resetClip(g);
                board.currentFrame = 0;
                board.drawAt(g, 0, 10);
                board.currentFrame = 1;
                board.drawAt(g, 220, 10);
                for (int i = 0; i < 6; i++) {
                    game.textFont.drawCentered(g,
                        game.menuState.names1[i] + ": " + game.menuState.scores1[i],
                        GraphicsUtil.scaleY(380 + i * 80) - 17);
                }
                break;
            case 2:
                GameContext.game.drawRegion(g,
                    (GameContext.screenWidth - title.width) / 2, titleY + 3,
                    title.width, title.height / 3);
                title.drawAt(g,
                    (GameContext.screenWidth - title.width) / 2,
                    titleY - title.height / 3 * selected + 3);
                GameContext.game.resetClip(g);
                board.currentFrame = 0;
                board.drawAt(g, 0, 10);
                board.currentFrame = 3;
                board.drawAt(g, 220, 10);
                for (int i = 0; i < 6; i++) {
                    game.textFont.drawCentered(g,
                        game.menuState.names2[i] + ": " + game.menuState.scores2[i],
                        GraphicsUtil.scaleY(380 + i * 80) - 17);
                }
                break;
        }

        if (helpOpen) {
            help.draw(g);
        }
        if (popupOpen) {
            popup.draw(g);
        }
    }

    @Override
    public final void drawLoading(Graphics gr) {
        game.splash.draw(gr);
        game.drawLoadingScreen(gr);
        // A separate font draws this footer, so the colour changes on textFont do not affect
        // it.
        game.scoreFont.drawCentered(gr, "www.gamestudio.example", GraphicsUtil.scaleY(890));
    }
}
