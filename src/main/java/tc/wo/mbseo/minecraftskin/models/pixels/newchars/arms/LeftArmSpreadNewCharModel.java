/*
 * Lays out all six faces of the left arm box on a 16 by 16 canvas. Each source is shifted by -32,
 * -48, so the four 4-wide sides fill a row at y 4, and the top and bottom sit above the front and
 * left faces.
 */
package tc.wo.mbseo.minecraftskin.models.pixels.newchars.arms;

import android.graphics.Bitmap;

import tc.wo.mbseo.minecraftskin.models.pixels.CharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.DrawPixelsModel;

public class LeftArmSpreadNewCharModel extends CharModel {

    public LeftArmSpreadNewCharModel(Bitmap skin) {
        // 16 by 16: the left arm box texture at x 32, y 48 moved to the canvas origin.
        super(skin, 16, 16);

        // Unlike the single right view, the face at x 32 is copied here without the mirror flag.
        setParts(new DrawPixelsModel[]{
                new DrawPixelsModel(skin, 32, 52, 4, 12, 0, 4),
                new DrawPixelsModel(skin, 36, 52, 4, 12, 4, 4),
                new DrawPixelsModel(skin, 40, 52, 4, 12, 8, 4),
                new DrawPixelsModel(skin, 44, 52, 4, 12, 12, 4),
                new DrawPixelsModel(skin, 36, 48, 4, 4, 4, 0),
                new DrawPixelsModel(skin, 40, 48, 4, 4, 8, 0),
        });
    }
}
