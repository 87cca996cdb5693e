/*
 * Lays out the undersides of arms and legs as a 16 by 4 row of 4 by 4 cells. Each source region is
 * used twice, the second copy mirrored, so the row reads arm, leg, leg, arm.
 */
package tc.wo.mbseo.minecraftskin.models.pixels.chars.all;

import android.graphics.Bitmap;

import tc.wo.mbseo.minecraftskin.models.pixels.CharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.DrawPixelsModel;

public class BottomCharModel extends CharModel {

	public BottomCharModel(Bitmap realImage) {
		super(realImage, 16, 4);//キャラが扱う座標の最小単位。実際の座標と変換させて使う
		setParts(new DrawPixelsModel[]{
				new DrawPixelsModel(realImage, 48, 16, 4, 4, 0, 0),//① 腕底面
				new DrawPixelsModel(realImage, 8, 16, 4, 4, 4, 0),//② 足底面
				new DrawPixelsModel(realImage, 8, 16, 4, 4, 8, 0, 1),//③ 足底面(反転)
				new DrawPixelsModel(realImage, 48, 16, 4, 4, 12, 0, 1),//④ 腕底面(反転)

		});
	}
}
