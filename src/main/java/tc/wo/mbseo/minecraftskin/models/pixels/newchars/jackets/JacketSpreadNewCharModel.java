/*
 * Lays out all six jacket faces on a 24 by 16 canvas. Each source is shifted by -16, -32: the 4,
 * 8, 4 and 8 wide sides fill a row at y 4, and the top and bottom sit above the two 8-wide faces.
 */
package tc.wo.mbseo.minecraftskin.models.pixels.newchars.jackets;

import android.graphics.Bitmap;

import tc.wo.mbseo.minecraftskin.models.pixels.CharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.DrawPixelsModel;

public class JacketSpreadNewCharModel extends CharModel {

    public JacketSpreadNewCharModel(Bitmap skin) {
        // 24 by 16: the jacket box texture at x 16, y 32 moved to the canvas origin.
        super(skin, 24, 16);

        // With 4 + 8 + 4 + 8 = 24, the sides fill the canvas width, and 4 + 12 rows fill its
        // height.
        setParts(new DrawPixelsModel[]{
                new DrawPixelsModel(skin, 16, 36, 4, 12, 0, 4),
                new DrawPixelsModel(skin, 20, 36, 8, 12, 4, 4),
                new DrawPixelsModel(skin, 28, 36, 4, 12, 12, 4),
                new DrawPixelsModel(skin, 32, 36, 8, 12, 16, 4),
                new DrawPixelsModel(skin, 20, 32, 8, 4, 4, 0),
                new DrawPixelsModel(skin, 28, 32, 8, 4, 12, 0),
        });
    }
}
