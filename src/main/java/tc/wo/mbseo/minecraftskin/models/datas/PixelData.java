/*
 * Holds an ARGB pixel array with its width and height; the constructor keeps the array reference
 * as passed.
 */
package tc.wo.mbseo.minecraftskin.models.datas;

public class PixelData {
    public int[] pixels;
    public int width, height;

    public PixelData(int[] pixels, int width, int height) {
        this.pixels = pixels;
        this.width = width;
        this.height = height;
    }
}
