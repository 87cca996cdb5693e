/*
 * Builds an 8 by 12 image from the skin's 8 by 12 region at 32,20. The region is placed at 0,0, so
 * it fills the canvas exactly.
 */
package tc.wo.mbseo.minecraftskin.models.pixels.chars.bodys;

import android.graphics.Bitmap;

import tc.wo.mbseo.minecraftskin.models.pixels.CharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.DrawPixelsModel;

public class BodyBackCharModel extends CharModel {

    public BodyBackCharModel(Bitmap skin) {
        super(skin, 8, 12);

        setParts(new DrawPixelsModel[]{
                new DrawPixelsModel(skin, 32, 20, 8, 12, 0, 0),
        });
    }
}
