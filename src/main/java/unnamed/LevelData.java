package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * An atlas image with its frame table. The data resource holds, for DataInputStream: rows and
 * columns (bytes), the frame height (short), then for each frame, row by row, its atlasX,
 * drawOffsetX and width (shorts).
 */
public final class LevelData {

    public Image image;
    public int rows;
    public int columns;
    public int frameHeight;
    /** {atlasX, drawOffsetX, width} per frame. */
    public int[][] frameTable;

    public LevelData(String imageName, String dataName) {
        image = GraphicsUtil.loadImage(imageName);
        DataInputStream in = new DataInputStream(getClass().getResourceAsStream("/" + dataName));
        try {
            // readByte is signed, so counts above 127 come out negative.
            rows = in.readByte();
            columns = in.readByte();
            frameHeight = in.readShort();
            // One entry per frame, in rows: the frame at row r and column c is at r * columns + c.
            frameTable = new int[rows * columns][3];
            for (int i = 0; i < frameTable.length; i++) {
                for (int j = 0; j < 3; j++) {
                    // Shorts are signed: values from -32768 to 32767.
                    frameTable[i][j] = in.readShort();
                }
            }
            in.close();
        } catch (IOException ex) {
            throw new RuntimeException("frame table " + dataName + ": " + ex);
        }
    }
}
