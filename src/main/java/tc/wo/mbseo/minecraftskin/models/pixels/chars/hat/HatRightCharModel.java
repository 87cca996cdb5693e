/*
 * Builds an 8 by 8 image from the skin's 8 by 8 region at 48,8. The region is placed at 0,0, so it
 * fills the canvas exactly.
 */
package tc.wo.mbseo.minecraftskin.models.pixels.chars.hat;

import android.graphics.Bitmap;

import tc.wo.mbseo.minecraftskin.models.pixels.CharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.DrawPixelsModel;

public class HatRightCharModel extends CharModel {


    public HatRightCharModel(Bitmap skin) {
        super(skin, 8, 8);

        setParts(new DrawPixelsModel[]{
                new DrawPixelsModel(skin, 48, 8, 8, 8, 0, 0),
        });
    }
}
