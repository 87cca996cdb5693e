/*
 * Builds a 4 by 4 image from the skin's 4 by 4 region at 44,16. The region is placed at 0,0, so it
 * fills the canvas exactly.
 */
package tc.wo.mbseo.minecraftskin.models.pixels.chars.arms;

import android.graphics.Bitmap;

import tc.wo.mbseo.minecraftskin.models.pixels.CharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.DrawPixelsModel;

public class ArmTopCharModel extends CharModel {

    public ArmTopCharModel(Bitmap skin) {
        super(skin, 4, 4);

        setParts(new DrawPixelsModel[]{
                new DrawPixelsModel(skin, 44, 16, 4, 4, 0, 0),
        });
    }
}
