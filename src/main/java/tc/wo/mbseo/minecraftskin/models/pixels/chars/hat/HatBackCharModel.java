/*
 * Builds an 8 by 8 image from the skin's 8 by 8 region at 56,8. The region is placed at 0,0, so it
 * fills the canvas exactly.
 */
package tc.wo.mbseo.minecraftskin.models.pixels.chars.hat;

import android.graphics.Bitmap;

import tc.wo.mbseo.minecraftskin.models.pixels.CharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.DrawPixelsModel;

public class HatBackCharModel extends CharModel {

    public HatBackCharModel(Bitmap skin) {
        super(skin, 8, 8);

        setParts(new DrawPixelsModel[]{
                new DrawPixelsModel(skin, 56, 8, 8, 8, 0, 0),
        });
    }
}
