/*
 * Unfolds six arm regions of the skin into one 16 by 16 image, side strips below and square pieces
 * above.
 */
package tc.wo.mbseo.minecraftskin.models.pixels.chars.arms;

import android.graphics.Bitmap;

import tc.wo.mbseo.minecraftskin.models.pixels.CharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.DrawPixelsModel;

public class ArmSpreadCharModel extends CharModel {

    public ArmSpreadCharModel(Bitmap skin) {
        super(skin, 16, 16);

        // The four 4 by 12 strips from x 40, 44, 48 and 52 fill columns 0 to 16 from row 4 down,
        // since 4 times 4 is 16. This leaves rows 0 to 4 for the 4 by 4 squares from 44,16 and
        // 48,16, which sit over columns 4 and 8.
        setParts(new DrawPixelsModel[]{
                new DrawPixelsModel(skin, 40, 20, 4, 12, 0, 4),
                new DrawPixelsModel(skin, 44, 20, 4, 12, 4, 4),
                new DrawPixelsModel(skin, 48, 20, 4, 12, 8, 4),
                new DrawPixelsModel(skin, 52, 20, 4, 12, 12, 4),
                new DrawPixelsModel(skin, 44, 16, 4, 4, 4, 0),
                new DrawPixelsModel(skin, 48, 16, 4, 4, 8, 0),
        });
    }
}
