/*
 * Unfolds six body regions of the skin into one 24 by 16 image, side strips below and end pieces
 * above.
 */
package tc.wo.mbseo.minecraftskin.models.pixels.chars.bodys;

import android.graphics.Bitmap;

import tc.wo.mbseo.minecraftskin.models.pixels.CharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.DrawPixelsModel;

public class BodySpreadCharModel extends CharModel {

    public BodySpreadCharModel(Bitmap skin) {
        super(skin, 24, 16);

        // The strips alternate 4 and 8 wide, at columns 0, 4, 12 and 16, and span 4+8+4+8 = 24
        // columns from row 4. The two 8 by 4 pieces from 20,16 and 28,16 fill rows 0 to 4 over
        // columns 4 and 12.
        setParts(new DrawPixelsModel[]{
                new DrawPixelsModel(skin, 16, 20, 4, 12, 0, 4),
                new DrawPixelsModel(skin, 20, 20, 8, 12, 4, 4),
                new DrawPixelsModel(skin, 28, 20, 4, 12, 12, 4),
                new DrawPixelsModel(skin, 32, 20, 8, 12, 16, 4),
                new DrawPixelsModel(skin, 20, 16, 8, 4, 4, 0),
                new DrawPixelsModel(skin, 28, 16, 8, 4, 12, 0),
        });
    }
}
