/*
 * Builds a 4 by 12 image from the skin's 4 by 12 region at 48,20. The region is placed at 0,0, so
 * it fills the canvas exactly.
 */
package tc.wo.mbseo.minecraftskin.models.pixels.chars.arms;

import android.graphics.Bitmap;

import tc.wo.mbseo.minecraftskin.models.pixels.CharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.DrawPixelsModel;

public class ArmLeftCharModel extends CharModel {

    public ArmLeftCharModel(Bitmap skin) {
        super(skin, 4, 12);

        setParts(new DrawPixelsModel[]{
                new DrawPixelsModel(skin, 48, 20, 4, 12, 0, 0),
        });
    }
}
