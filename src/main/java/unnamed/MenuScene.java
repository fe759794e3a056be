/*
 * Runs the main menu as a small state machine in which phase picks the panel and cursor picks the
 * row inside it. Phase 0 is the main list. Phase 1 holds the sound-and-music toggle, the ranking
 * and a way back. Phase 2 holds three difficulty rows and a way back. load builds the sprites and
 * their Mover behaviours, update advances the animations and reacts to the action key and vertical
 * moves, and render draws the sprites, the row marker and the blinking prompt. A panel change
 * takes several frames and is coordinated through pendingMove, busy, soundDone and musicDone.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/** Main menu screen with play, info, sound, and music toggles. */
public final class MenuScene extends GameScene2 {

    public Game game;
    /**
     * startX and startY give buttonPlay's starting position before its intro behaviour runs.
     */
    public int startX;
    public int startY;
    public int menuX;
    public int menuY;
    public int footerY;
    public int iconX;
    public int iconY;
    public int elapsed;
    /**
     * Drives the prompt blink: update adds dt to it, and render resets it to 0 once it passes 2000
     * ms.
     */
    public int idleTime;
    public Sprite buttonPlay;
    public Sprite buttonInfo;
    public Sprite buttonSound;
    public Sprite buttonMusic;
    public Sprite buttonExit;
    /**
     * Used as the row marker: update moves it to the cursor's row every frame, and render draws it
     * only when no transition is running.
     */
    public Sprite titleBanner;
    /**
     * Both are rebuilt on each panel change. slideFrom is set on the sprite that was showing, and
     * slideTo is handed later, in update, to the next panel's sprite.
     */
    public Mover slideFrom;
    public Mover slideTo;
    /**
     * 0 is the main list, 1 the panel opened from main row 2, and 2 the panel opened from main row
     * 0; the marker spacing and the cursor limit depend on it.
     */
    public int phase;
    /**
     * Row index; down moves stop at 4, 2 and 3 in phases 0, 1 and 2.
     */
    public int cursor;
    /**
     * Set by the first action press; from then until the next load it hides the prompt and lets
     * buttonInfo animate.
     */
    public boolean tapped;
    /**
     * True while a panel change runs; it blocks up and down moves, every action on row 0 and the
     * main panel's row 2.
     */
    public boolean busy;
    /**
     * Set when a transition starts; update consumes it to hand slideTo to the next sprite.
     */
    public boolean pendingMove;
    public boolean buttonsActive;
    /**
     * soundDone and musicDone record that the sound or music sprite has received slideTo; phase 0
     * uses them to clear busy and to slide buttonPlay back in.
     */
    public boolean soundDone;
    public boolean musicDone;

    @Override
    public final void load() {
        game = (Game) GameContext.game;
        // The 20 equals the number of pump() calls in this method; keep the two equal when adding
        // or removing steps.
        GameContext.game.startLoading(20);
        GameContext.game.pump();
        idleTime = 0;
        elapsed = 0;
        GameContext.game.pump();
        game.textFont.setColorRgb(255, 255, 255);
        GameContext.game.pump();
        musicDone = false;
        soundDone = false;
        GameContext.game.pump();
        phase = 0;
        cursor = 0;
        GameContext.game.pump();
        startX = 115;
        menuX = 115;
        menuY = 130;
        // One pixel below the bottom edge, so buttonPlay starts off screen.
        startY = GameContext.screenHeight + 1;
        GameContext.game.pump();
        iconX = 172;
        iconY = 140;
        GameContext.game.pump();
        // Puts the prompt a font height plus 10 px above the bottom; with a 12 px font on a 320 px
        // tall screen it starts at y 298.
        footerY = GameContext.screenHeight - (game.textFont.getHeight() + 10);
        buttonsActive = true;
        GameContext.game.pump();
        pendingMove = false;
        busy = false;
        tapped = false;
        // setImage switches GameScene2 to paint mode 2, in which paintState draws this image
        // centred on the screen.
        setImage(GraphicsUtil.loadImage("11"));
        GameContext.game.pump();
        buttonInfo = new Sprite("11");
        GameContext.game.pump();
        buttonPlay = new Sprite("17");
        buttonInfo.setPosition(0, 0);
        GameContext.game.pump();
        buttonPlay.setPosition(startX, startY);
        GameContext.game.pump();
        buttonSound = new Sprite("19");
        GameContext.game.pump();
        // Parked at x = screenWidth, just past the right edge, until a panel change repositions
        // it.
        buttonSound.setPosition(GameContext.screenWidth, menuY);
        GameContext.game.pump();
        buttonExit = new Sprite("18");
        GameContext.game.pump();
        buttonMusic = new Sprite("7");
        GameContext.game.pump();
        buttonMusic.setPosition(GameContext.screenWidth, menuY);
        Mover infoFrom = new Mover(0, GameContext.screenHeight, 120);
        GameContext.game.pump();
        Mover playTo = new Mover(menuX, menuY, 120);
        GameContext.game.pump();
        // These are the intro behaviours; update runs buttonPlay's only after buttonInfo reports
        // visible.
        buttonInfo.setBehaviour(infoFrom);
        buttonPlay.setBehaviour(playTo);
        GameContext.game.pump();
        titleBanner = new Sprite("24");
        // Menu music starts on load only when the music setting is on; unload stops it again.
        if (Settings.musicOn) {
            game.loader.play(Settings.soundHandles[0]);
        }
        GameContext.game.pump();
    }

    @Override
    public final void unload() {
        // Playback is stopped before the sprites are disposed and their references cleared.
        game.loader.stop();
        buttonPlay.dispose();
        buttonInfo.dispose();
        buttonSound.dispose();
        buttonMusic.dispose();
        buttonExit.dispose();
        titleBanner.dispose();
        slideTo = null;
        slideFrom = null;
        buttonExit = null;
        buttonMusic = null;
        buttonSound = null;
        buttonInfo = null;
        buttonPlay = null;
        titleBanner = null;
        System.gc();
    }

    @Override
    public final void update(int dt) throws Exception {
        elapsed += dt;
        idleTime += dt;
        // Places the marker on the current row with a spacing of 33, 65 or 45 px per phase; for
        // example, phase 0 row 4 lands at y 146 + 4 × 33 = 278.
        switch (phase) {
            case 0:
                titleBanner.setPosition(114, 146 + cursor * 33);
                break;
            case 1:
                titleBanner.setPosition(115, 145 + cursor * 65);
                break;
            case 2:
                titleBanner.setPosition(114, 145 + cursor * 45);
                break;
        }
        if (tapped) buttonInfo.updateFrame(dt);
        if (! buttonsActive) buttonInfo.updateFrame(dt);
        // While buttonsActive is set, buttonPlay animates only once buttonInfo is visible, so the
        // two intro sprites run one after the other.
        if (buttonsActive) { if (buttonInfo.visible) buttonPlay.updateFrame(dt); }
        else buttonPlay.updateFrame(dt);
        titleBanner.updateFrame(dt);
        // Once buttonPlay is visible, phase 0 keeps both side sprites animating and clears busy
        // when one of them is visible with its flag set. In phases 1 and 2, the first frame after
        // a transition hands slideTo to the sound or music sprite and sets its flag.
        if (buttonPlay.visible) {
            switch (phase) {
                case 0:
                    buttonSound.updateFrame(dt);
                    buttonMusic.updateFrame(dt);
                    if (buttonSound.visible && phase == 0 && soundDone) busy = false;
                    if (buttonMusic.visible && phase == 0 && musicDone) busy = false;
                    break;
                case 1:
                    buttonSound.updateFrame(dt);
                    if (pendingMove) {
                        pendingMove = false;
                        buttonSound.setBehaviour(slideTo);
                        soundDone = true;
                    }
                    break;
                case 2:
                    buttonMusic.updateFrame(dt);
                    if (pendingMove) {
                        pendingMove = false;
                        buttonMusic.setBehaviour(slideTo);
                        musicDone = true;
                    }
                    break;
            }
        }
        // In phase 0, buttonPlay keeps animating and gets slideTo once soundDone and pendingMove
        // are both set; in phase 1, busy clears as soon as buttonPlay is visible.
        if (buttonSound.visible) {
            switch (phase) {
                case 0:
                    buttonPlay.updateFrame(dt);
                    if (pendingMove && soundDone) {
                        soundDone = false;
                        pendingMove = false;
                        buttonPlay.setBehaviour(slideTo);
                    }
                    break;
                case 1:
                    if (buttonPlay.visible) busy = false;
                    break;
            }
        }
        // Does the same as the block above for the music sprite, phase 2 and musicDone.
        if (buttonMusic.visible) {
            switch (phase) {
                case 0:
                    buttonPlay.updateFrame(dt);
                    if (pendingMove && musicDone) {
                        musicDone = false;
                        pendingMove = false;
                        buttonPlay.setBehaviour(slideTo);
                    }
                    break;
                case 2:
                    if (buttonPlay.visible) busy = false;
                    break;
            }
        }
        // Clearing actionPressed here makes one press act once.
        if (GameContext.game.actionPressed) {
            GameContext.game.actionPressed = false;
            tapped = true;
            switch (cursor) {
                case 0:
                    if (buttonInfo.visible && buttonPlay.visible && !busy) {
                        switch (phase) {
                            case 0:
                                // Main row 0 opens phase 2: buttonPlay gets slideFrom, the music
                                // sprite waits at the bottom edge, and pendingMove lets the next
                                // update hand slideTo to the music sprite.
                                slideFrom = new Mover(menuX, GameContext.screenHeight, 150);
                                slideTo = new Mover(menuX, menuY, 150);
                                buttonPlay.setPosition(menuX, menuY);
                                buttonMusic.setPosition(menuX, GameContext.screenHeight);
                                GameContext.game.actionPressed = false;
                                buttonPlay.setBehaviour(slideFrom);
                                pendingMove = true;
                                busy = true;
                                phase = 2;
                                cursor = 0;
                                break;
                            case 1:
                                // Row 0 of phase 1 flips soundOn and musicOn together. The music
                                // branch also stops or restarts playback and writes 0 or 1 to
                                // menuState.scores0[6], an index outside the ranking's six rows (0
                                // to 5).
                                if (Settings.soundOn) { Settings.soundOn = false; }
                                else { Settings.soundOn = true; }
                                if (Settings.musicOn) {
                                    game.loader.stop();
                                    Settings.musicOn = false;
                                    int[] scores = game.menuState.scores0;
                                    scores[6] = 0;
                                } else {
                                    game.loader.play(Settings.soundHandles[0]);
                                    Settings.musicOn = true;
                                    int[] scores = game.menuState.scores0;
                                    scores[6] = 1;
                                }
                                break;
                            case 2:
                                // difficulty 0, 1 and 2 stand for the three modes selected from
                                // phase 2 rows 0 to 2.
                                Settings.difficulty = 0;
                                GameContext.game.replaceScene(new GameScene());
                                break;
                        }
                    }
                    break;
                case 1:
                    switch (phase) {
                        case 0:
                            if (buttonInfo.visible && buttonPlay.visible) {
                                // The reader gets this menu as returnScene, so it leaves through
                                // replaceScene(this) rather than popScene.
                                TextScroller info = new TextScroller(
                                    GraphicsUtil.readText("1"),
                                    game.textFont, this);
                                info.setBgColor(GraphicsUtil.COLOR_BLACK);
                                GameContext.game.pushScene(info);
                            }
                            break;
                        case 1:
                            // RankingScene pops itself on the action key, which brings this menu
                            // back.
                            GameContext.game.pushScene(new RankingScene());
                            break;
                        case 2:
                            Settings.difficulty = 1;
                            GameContext.game.replaceScene(new GameScene());
                            break;
                    }
                    break;
                case 2:
                    if (buttonPlay.visible) {
                        switch (phase) {
                            case 0:
                                if (!busy) {
                                    // Main row 2 opens phase 1 the same way row 0 opens phase 2,
                                    // but with the sound sprite waiting at the bottom.
                                    slideFrom = new Mover(menuX, GameContext.screenHeight, 150);
                                    slideTo = new Mover(menuX, menuY, 150);
                                    buttonPlay.setPosition(menuX, menuY);
                                    buttonSound.setPosition(menuX, GameContext.screenHeight);
                                    GameContext.game.actionPressed = false;
                                    buttonPlay.setBehaviour(slideFrom);
                                    pendingMove = true;
                                    busy = true;
                                    phase = 1;
                                    cursor = 0;
                                }
                                break;
                            case 1:
                                // Row 2 of phase 1 returns to phase 0: the sound sprite gets
                                // slideFrom, and the play and music sprites stay hidden until the
                                // phase 0 checks in update slide buttonPlay back in.
                                slideFrom = new Mover(menuX, GameContext.screenHeight, 150);
                                slideTo = new Mover(menuX, menuY, 150);
                                buttonSound.setPosition(menuX, menuY);
                                buttonPlay.setPosition(menuX, GameContext.screenHeight);
                                GameContext.game.actionPressed = false;
                                buttonSound.setBehaviour(slideFrom);
                                buttonMusic.visible = false;
                                buttonPlay.visible = false;
                                pendingMove = true;
                                busy = true;
                                phase = 0;
                                break;
                            case 2:
                                Settings.difficulty = 2;
                                GameContext.game.replaceScene(new GameScene());
                                break;
                        }
                    }
                    break;
                case 3:
                    switch (phase) {
                        case 0:
                            if (buttonInfo.visible && buttonPlay.visible) {
                                TextScroller credits = new TextScroller(
                                    GraphicsUtil.readText("13"),
                                    game.textFont, this);
                                credits.setBgColor(GraphicsUtil.COLOR_BLACK);
                                GameContext.game.pushScene(credits);
                            }
                            break;
                        case 2:
                            // Row 3 of phase 2 returns to phase 0 like row 2 of phase 1 does, with
                            // the music sprite leaving and the cursor reset to row 0.
                            slideFrom = new Mover(menuX, GameContext.screenHeight, 150);
                            slideTo = new Mover(menuX, menuY, 150);
                            buttonMusic.setPosition(menuX, menuY);
                            buttonPlay.setPosition(menuX, GameContext.screenHeight);
                            GameContext.game.actionPressed = false;
                            buttonMusic.setBehaviour(slideFrom);
                            pendingMove = true;
                            busy = true;
                            buttonPlay.visible = false;
                            buttonSound.visible = false;
                            phase = 0;
                            cursor = 0;
                            break;
                    }
                    break;
                case 4:
                    // Exit works only from the main panel and saves menuState before calling
                    // exitApp.
                    if (phase == 0) {
                        game.menuState.save();
                        GameContext.game.exitApp();
                    }
                    break;
                default:
                    break;
            }
        }
        // Keyboard navigation
        if (GameContext.game.moveY == -1 && cursor > 0
                && buttonInfo.visible && buttonPlay.visible && !busy) {
            cursor--;
            GameContext.game.moveY = 0;
        }
        // A down move has a per-phase limit of rows 0 to 4, 0 to 2 or 0 to 3; at the limit moveY
        // is still zeroed but the cursor stays where it is.
        if (GameContext.game.moveY == 1 && buttonInfo.visible
                && buttonPlay.visible && !busy) {
            GameContext.game.moveY = 0;
            switch (phase) {
                case 0: if (cursor < 4) cursor++; break;
                case 1: if (cursor < 2) cursor++; break;
                case 2: if (cursor < 3) cursor++; break;
                default: break;
            }
        }
    }

    @Override
    public final void render(Graphics g) throws Exception {
        buttonPlay.draw(g);
        buttonSound.draw(g);
        buttonMusic.draw(g);
        if (buttonsActive) buttonInfo.draw(g);
        // The prompt shows until the first action press and blinks on a 2 s cycle: visible while
        // idleTime is below 1000 ms, hidden from 1000 to 2000 ms, then the counter restarts.
        if (!tapped) {
            if (idleTime < 1000) {
                // Fills a 320 × 13 strip behind the text in the Graphics object's current colour.
                g.fillRect(0, footerY, 320, 13);
                game.textFont.drawCentered(g, "Press 5 or ENTER", footerY);
            } else if (idleTime > 2000) {
                idleTime = 0;
            }
        }
        // The marker is hidden during transitions and until buttonPlay is visible.
        if (buttonPlay.visible && ! busy) titleBanner.draw(g);
        // The icon sprite and its clip shift with the music setting. When on, the sprite sits at
        // (172, 140) with a 20 × 22 clip and shows its columns 0 to 19; when off, it sits at x 152
        // with a 28 px clip from x 171 and shows columns 19 to 46.
        if (Settings.musicOn) {
            buttonExit.setPosition(iconX, iconY);
            GameContext.game.drawRegion(g, iconX, iconY, 20, 22);
        } else {
            buttonExit.setPosition(iconX - 20, iconY);
            GameContext.game.drawRegion(g, iconX - 1, iconY, 28, 22);
        }
        // The icon is drawn only in phase 1 once no transition is running; resetClip then removes
        // the icon clip.
        if (phase == 1 && ! busy) buttonExit.draw(g);
        GameContext.game.resetClip(g);
    }

    /**
     * Replaces GameScene2's bar-and-percent display with the game's splash, its loading screen and
     * a footer line in scoreFont.
     */
    @Override
    public final void drawLoading(Graphics gr) {
        game.splash.draw(gr);
        game.drawLoadingScreen(gr);
        game.scoreFont.drawCentered(gr, "www.gamestudio.example", GraphicsUtil.scaleY(890));
    }
}
