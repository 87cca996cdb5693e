/*
 * Lays out all six faces of the left pant box on a 16 by 16 canvas. Each source is shifted by 0,
 * -48, so the right, front, left and back sides fill a row at y 4, and the top and bottom sit
 * above the front and left faces.
 */
package tc.wo.mbseo.minecraftskin.models.pixels.newchars.pants;

import android.graphics.Bitmap;

import tc.wo.mbseo.minecraftskin.models.pixels.CharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.DrawPixelsModel;

public class LeftPantSpreadNewCharModel extends CharModel {

    public LeftPantSpreadNewCharModel(Bitmap bitmap) {
        super(bitmap, 16, 16);

        DrawPixelsModel[] parts = new DrawPixelsModel[6];
        // 16 by 16: the left pant box texture at x 0, y 48 moved to the canvas origin.
        parts[0] = new DrawPixelsModel(bitmap, 0, 52, 4, 12, 0, 4);
        // The right face in parts[0] is copied without the trailing 1 that mirrors it in the
        // single right view.
        parts[1] = new DrawPixelsModel(bitmap, 4, 52, 4, 12, 4, 4);
        parts[2] = new DrawPixelsModel(bitmap, 8, 52, 4, 12, 8, 4);
        parts[3] = new DrawPixelsModel(bitmap, 12, 52, 4, 12, 12, 4);
        // The 4 by 4 top and bottom go in the 4-row strip above the 12-tall sides, leaving the
        // corners empty.
        parts[4] = new DrawPixelsModel(bitmap, 4, 48, 4, 4, 4, 0);
        parts[5] = new DrawPixelsModel(bitmap, 8, 48, 4, 4, 8, 0);
        setParts(parts);
    }
}
