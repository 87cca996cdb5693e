/*
 * Lays out all six faces of the left leg box on a 16 by 16 canvas. Each source is shifted by -16,
 * -48, so the right, front, left and back sides fill a row at y 4, and the top and bottom sit
 * above the front and left faces.
 */
package tc.wo.mbseo.minecraftskin.models.pixels.newchars.legs;

import android.graphics.Bitmap;

import tc.wo.mbseo.minecraftskin.models.pixels.CharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.DrawPixelsModel;

public class LeftLegSpreadNewCharModel extends CharModel {

    public LeftLegSpreadNewCharModel(Bitmap bitmap) {
        super(bitmap, 16, 16);

        DrawPixelsModel[] parts = new DrawPixelsModel[6];
        // 16 by 16: the left leg box texture at x 16, y 48 moved to the canvas origin.
        parts[0] = new DrawPixelsModel(bitmap, 16, 52, 4, 12, 0, 4);
        // The right face in parts[0] is copied without the trailing 1 that mirrors it in the
        // single right view.
        parts[1] = new DrawPixelsModel(bitmap, 20, 52, 4, 12, 4, 4);
        parts[2] = new DrawPixelsModel(bitmap, 24, 52, 4, 12, 8, 4);
        parts[3] = new DrawPixelsModel(bitmap, 28, 52, 4, 12, 12, 4);
        // The 4 by 4 top and bottom go in the 4-row strip above the 12-tall sides, leaving the
        // corners empty.
        parts[4] = new DrawPixelsModel(bitmap, 20, 48, 4, 4, 4, 0);
        parts[5] = new DrawPixelsModel(bitmap, 24, 48, 4, 4, 8, 0);
        setParts(parts);
    }
}
