package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Shown when the lives run out: the player spells a name, and a score that beats the sixth of the
 * board of the mode played enters that board in order. The records are saved and the menu follows.
 */
public final class NameEntryScreen extends GameScene2 {

    public static final int NAME_LENGTH = 3;

    public Game game;
    public FramedBox box;

    @Override
    public final void load() {
        // The cast requires the running MIDlet to be a Game.
        game = (Game) GameContext.game;
        setBgColor(GraphicsUtil.COLOR_BLACK);
        box = new FramedBox(font, font, NAME_LENGTH, 1);
        // Centred across the screen, with its top at half the screen height.
        box.setPosition((GameContext.screenWidth - box.width) / 2, GameContext.screenHeight / 2);
    }

    @Override
    public final void unload() {
        box = null;
        game = null;
    }

    @Override
    public final void update(int dt) {
        if (GameContext.game.moveY != 0) {
            // UP gives the next letter, DOWN the one before.
            box.changeLetter(-GameContext.game.moveY);
            // Cleared so a held key steps only once; the next press sets it again.
            GameContext.game.moveY = 0;
        }
        if (GameContext.game.moveX != 0) {
            box.moveCursor(GameContext.game.moveX);
            GameContext.game.moveX = 0;
        }
        if (GameContext.game.actionPressed) {
            GameContext.game.actionPressed = false;
            MenuState records = game.menuState;
            // Any difficulty other than 0 and 1 uses board 2.
            switch (Settings.difficulty) {
                case 0:
                    enter(records.names0, records.scores0, box.getText(), Settings.score);
                    break;
                case 1:
                    enter(records.names1, records.scores1, box.getText(), Settings.score);
                    break;
                default:
                    enter(records.names2, records.scores2, box.getText(), Settings.score);
                    break;
            }
            // Saved whether or not the score entered the board.
            records.save();
            GameContext.game.replaceScene(new MenuScene());
        }
    }

    /**
     * Puts name and score into the six-place board, best first, when the score beats the sixth;
     * the places below move down one. Returns whether it entered.
     */
    public static boolean enter(String[] names, int[] scores, String name, int score) {
        // Only indexes 0 to 5 are touched, so the music flag in scores0[6] stays. A score equal to
        // the sixth does not enter.
        if (score <= scores[5]) {
            return false;
        }
        int i = 5;
        // Shifts from the bottom up, so the sixth place drops off and no entry is overwritten
        // before it is copied. A tie goes below the equal score: 90, 80, 80, 70, 60, 50 with 80
        // gives 90, 80, 80, 80, 70, 60.
        while (i > 0 && scores[i - 1] < score) {
            names[i] = names[i - 1];
            scores[i] = scores[i - 1];
            i--;
        }
        names[i] = name;
        scores[i] = score;
        return true;
    }

    @Override
    public final void render(Graphics g) {
        font.setColor(GraphicsUtil.COLOR_WHITE);
        font.drawCentered(g, "" + Settings.score, GraphicsUtil.scaleY(300));
        box.draw(g);
        font.drawCentered(g, "Press 5 or ENTER", GraphicsUtil.scaleY(850));
    }
}
