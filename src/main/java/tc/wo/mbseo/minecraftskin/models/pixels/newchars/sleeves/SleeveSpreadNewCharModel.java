/*
 * Lays the right sleeve box's six faces flat on a 16 by 16 canvas in the same layout as the pant
 * and left sleeve spreads.
 */
package tc.wo.mbseo.minecraftskin.models.pixels.newchars.sleeves;

import android.graphics.Bitmap;

import tc.wo.mbseo.minecraftskin.models.pixels.CharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.DrawPixelsModel;

public class SleeveSpreadNewCharModel extends CharModel {

    public SleeveSpreadNewCharModel(Bitmap skin) {
        // 16 by 16: the right sleeve box texture at x 40, y 32 moved to the canvas origin.
        super(skin, 16, 16);

        // The top face at x 44, y 32 lands at x 4, y 0, and no part mirrors, unlike the right
        // view.
        setParts(new DrawPixelsModel[]{
                new DrawPixelsModel(skin, 40, 36, 4, 12, 0, 4),
                new DrawPixelsModel(skin, 44, 36, 4, 12, 4, 4),
                new DrawPixelsModel(skin, 48, 36, 4, 12, 8, 4),
                new DrawPixelsModel(skin, 52, 36, 4, 12, 12, 4),
                new DrawPixelsModel(skin, 44, 32, 4, 4, 4, 0),
                new DrawPixelsModel(skin, 48, 32, 4, 4, 8, 0),
        });
    }
}
