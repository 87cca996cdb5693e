/*
 * Pairs a PixelData block with the drawX and drawY values given at construction.
 */
package tc.wo.mbseo.minecraftskin.models.datas;

public class DrawPixelData extends PixelData {
    private int drawX, drawY;

    public DrawPixelData(int[] data, int width, int height, int drawX, int drawY) {
        super(data, width, height);

        this.drawX = drawX;
        this.drawY = drawY;
    }
}
