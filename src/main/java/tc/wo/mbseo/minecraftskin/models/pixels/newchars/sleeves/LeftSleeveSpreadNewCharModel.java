/*
 * Lays the left sleeve box's six faces flat on a 16 by 16 canvas in the pant spread's layout:
 * sides in a row at y 4, top and bottom above at y 0.
 */
package tc.wo.mbseo.minecraftskin.models.pixels.newchars.sleeves;

import android.graphics.Bitmap;

import tc.wo.mbseo.minecraftskin.models.pixels.CharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.DrawPixelsModel;

public class LeftSleeveSpreadNewCharModel extends CharModel {

    public LeftSleeveSpreadNewCharModel(Bitmap skin) {
        // 16 by 16: the left sleeve box texture at x 48, y 48 moved to the canvas origin.
        super(skin, 16, 16);

        // Each part keeps its place inside the box, so x 52, y 48 lands at x 4, y 0.
        setParts(new DrawPixelsModel[]{
                new DrawPixelsModel(skin, 48, 52, 4, 12, 0, 4),
                new DrawPixelsModel(skin, 52, 52, 4, 12, 4, 4),
                new DrawPixelsModel(skin, 56, 52, 4, 12, 8, 4),
                new DrawPixelsModel(skin, 60, 52, 4, 12, 12, 4),
                new DrawPixelsModel(skin, 52, 48, 4, 4, 4, 0),
                new DrawPixelsModel(skin, 56, 48, 4, 4, 8, 0),
        });
    }
}
