/*
 * Builds an 8 by 4 image from the skin's 8 by 4 region at 20,16. The region is placed at 0,0, so
 * it fills the canvas exactly.
 */
package tc.wo.mbseo.minecraftskin.models.pixels.chars.bodys;

import android.graphics.Bitmap;

import tc.wo.mbseo.minecraftskin.models.pixels.CharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.DrawPixelsModel;

public class BodyTopCharModel extends CharModel {

    public BodyTopCharModel(Bitmap skin) {
        super(skin, 8, 4);

        setParts(new DrawPixelsModel[]{
                new DrawPixelsModel(skin, 20, 16, 8, 4, 0, 0),
        });
    }
}
