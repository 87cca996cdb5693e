package tc.wo.mbseo.minecraftskin.models.pixels.newchars.jackets;

import android.graphics.Bitmap;

import tc.wo.mbseo.minecraftskin.models.pixels.CharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.DrawPixelsModel;

public class JacketFrontNewCharModel extends CharModel {

    public JacketFrontNewCharModel(Bitmap skin) {
        super(skin, 8, 12);

        // Front view: the 8 by 12 face at x 20, y 36 of the jacket box, whose texture starts at x
        // 16, y 32.
        setParts(new DrawPixelsModel[]{
                new DrawPixelsModel(skin, 20, 36, 8, 12, 0, 0),
        });
    }
}
