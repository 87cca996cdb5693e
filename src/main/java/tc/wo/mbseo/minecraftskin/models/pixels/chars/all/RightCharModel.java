/*
 * Builds the opposite side view on the same 8 by 32 layout, reusing the arm and leg regions of the
 * left view but mirrored. Grid (2, 8) now maps to source (43, 20), because x is flipped within the
 * 4-wide part.
 */
package tc.wo.mbseo.minecraftskin.models.pixels.chars.all;

import android.graphics.Bitmap;

import tc.wo.mbseo.minecraftskin.models.pixels.CharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.DrawPixelsModel;
import tc.wo.mbseo.minecraftskin.models.pixels.NonTargetPixelsModel;

public class RightCharModel extends CharModel {

	public RightCharModel(Bitmap realImage) {
		super(realImage, 8, 32);//キャラが扱う座標の最小単位。実際の座標と変換させて使う
		setParts(new DrawPixelsModel[]{
				new NonTargetPixelsModel(realImage, 48, 8, 8, 8, 0, 0),//① head over
				new DrawPixelsModel(realImage, 16, 8, 8, 8, 0, 0),//② head
				new DrawPixelsModel(realImage, 40, 20, 4, 12, 2, 8, 1),//③  左腕
				new DrawPixelsModel(realImage, 0, 20, 4, 12, 2, 20, 1),//④ 左足
		});
	}
}
