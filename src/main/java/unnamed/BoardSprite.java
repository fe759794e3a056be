package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Sprite subclass that renders frames cut from a single atlas image.
 * <p>
 * Each frame is described by three integers in frameTable:
 * <ul>
 *   <li>[0] the frame's X position inside the atlas image</li>
 *   <li>[1] the X offset at which the frame is drawn</li>
 *   <li>[2] the width of this frame in pixels</li>
 * </ul>
 */
public final class BoardSprite extends SpriteAnimation {

    /** Frame table: {atlasX, drawOffsetX, width} per frame. */
    public int[][] frameTable;
    /** Pixel height of each frame row. */
    public int frameHeight;

    public BoardSprite(LevelData levelData) {
        this.image = levelData.image;
        this.frameTable = levelData.frameTable;
        this.rows = levelData.rows;
        this.columns = levelData.columns;
        this.frameHeight = levelData.frameHeight;
        buildFrames();
    }

    @Override
    public final void drawAt(Graphics g, int locX, int locY) {
        int x = locX + anchorX;
        int y = locY + anchorY;

        Frame f = (Frame) frames.elementAt(currentFrame);
        drawFrame(g, x, y, f.col, f.row);
    }

    private void drawFrame(Graphics g, int x, int y,
                                int column, int row) {
        // Frame index is column + row * columns. The clip covers only this frame's width, and the
        // atlas is shifted left by atlasX so the frame's pixels fall inside that clip.
        GameContext.game.drawRegion(g, x + frameTable[column + row * columns][1], y, frameTable[column + row * columns][2], frameHeight);
        g.drawImage(image, x + frameTable[column + row * columns][1]
            - frameTable[column
            + row * columns][0], y, 20);
        GameContext.game.resetClip(g);
    }
}
