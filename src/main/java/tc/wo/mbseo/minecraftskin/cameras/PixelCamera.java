/*
 * Builds, from a single skin Bitmap, the full table of CharModel views that the inherited camera
 * logic chooses between. The constructor fills a 6 by 7 grid in the base class, where the first
 * index is a type key (the whole character or one part) and the second a direction key. The base
 * class keeps the current viewpoint as two ints, getCharModel returns the matching cell (resetting
 * out-of-range keys to 0), and recycle walks every cell. The grid must be allocated before any
 * cell is stored.
 */
package tc.wo.mbseo.minecraftskin.cameras;

import android.graphics.Bitmap;

import tc.wo.mbseo.minecraftskin.models.pixels.CharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.chars.all.BackCharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.chars.all.BottomCharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.chars.all.FrontCharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.chars.all.LeftCharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.chars.all.RightCharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.chars.all.SpreadCharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.chars.all.TopCharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.chars.arms.ArmBackCharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.chars.arms.ArmBottomCharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.chars.arms.ArmFrontCharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.chars.arms.ArmLeftCharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.chars.arms.ArmRightCharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.chars.arms.ArmSpreadCharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.chars.arms.ArmTopCharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.chars.bodys.BodyBackCharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.chars.bodys.BodyBottomCharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.chars.bodys.BodyFrontCharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.chars.bodys.BodyLeftCharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.chars.bodys.BodyRightCharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.chars.bodys.BodySpreadCharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.chars.bodys.BodyTopCharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.chars.hat.HatBackCharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.chars.hat.HatBottomCharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.chars.hat.HatFrontCharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.chars.hat.HatLeftCharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.chars.hat.HatRightCharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.chars.hat.HatSpreadCharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.chars.hat.HatTopCharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.chars.heads.HeadBackCharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.chars.heads.HeadBottomCharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.chars.heads.HeadFrontCharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.chars.heads.HeadLeftCharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.chars.heads.HeadRightCharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.chars.heads.HeadSpreadCharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.chars.heads.HeadTopCharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.chars.legs.LegBackCharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.chars.legs.LegBottomCharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.chars.legs.LegFrontCharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.chars.legs.LegLeftCharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.chars.legs.LegRightCharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.chars.legs.LegSpreadCharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.chars.legs.LegTopCharModel;

/**
 * Adds only type keys and a populating constructor. Selection, lookup, coordinate mapping and
 * recycling all come from BasePixelCamera.
 */
public class PixelCamera extends BasePixelCamera {
	
	/**
	 * These direction keys hide the base class constants of the same names with the same values.
	 * They must stay equal, because getCharModel in the base class falls back to its own
	 * DEST_KEY_FRONT. Values 0 to 6 match the second dimension of 7 allocated below.
	 */
	public static final int DEST_KEY_FRONT = 0;
	public static final int DEST_KEY_RIGHT = 1;
	public static final int DEST_KEY_LEFT = 2;
	public static final int DEST_KEY_BACK = 3;
	public static final int DEST_KEY_TOP = 4;
	public static final int DEST_KEY_BOTTOM = 5;
	public static final int DEST_KEY_SPREAD = 6;
	
	/**
	 * Type keys 0 to 5 index the first dimension of the grid, which is allocated with size 6.
	 * Adding a key means growing that dimension too, or getCharModel will silently reset the type
	 * to 0.
	 */
	public static final int TYPE_KEY_ALL = 0;
	public static final int TYPE_KEY_HEAD_ACCESSORY = 1;
	public static final int TYPE_KEY_HEAD = 2;
	public static final int TYPE_KEY_BODY = 3;
	public static final int TYPE_KEY_ARM = 4;
	public static final int TYPE_KEY_LEG = 5;
	
	//픽셀 카메라
	public PixelCamera(final Bitmap bitmap){
		// The base fields already start at 0 and DEST_KEY_FRONT, so these calls only state the
		// initial view. They are safe before the grid exists because they store plain ints.
		setPointOfViewType(TYPE_KEY_ALL);
		setPointOfViewDest(DEST_KEY_FRONT);
		// Must run before any setCharSetData call, since charSet_ is null until here and indexing
		// it would throw a NullPointerException. Row count 6 and column count 7 must cover the
		// largest type and direction keys.
		setCharSet(new CharModel[6][7]);
		//전체
		setCharSetData(TYPE_KEY_ALL,DEST_KEY_FRONT,new FrontCharModel(bitmap));
		// Each row gets one model per direction, seven in all, so every one of the 42 cells is
		// filled and getCharModel never returns null for a valid key pair. The same Bitmap
		// reference is handed to every model.
		setCharSetData(TYPE_KEY_ALL,DEST_KEY_RIGHT,new RightCharModel(bitmap));
		setCharSetData(TYPE_KEY_ALL,DEST_KEY_LEFT,new LeftCharModel(bitmap));
		setCharSetData(TYPE_KEY_ALL,DEST_KEY_BACK,new BackCharModel(bitmap));
		setCharSetData(TYPE_KEY_ALL,DEST_KEY_TOP,new TopCharModel(bitmap));
		setCharSetData(TYPE_KEY_ALL,DEST_KEY_BOTTOM,new BottomCharModel(bitmap));
		setCharSetData(TYPE_KEY_ALL,DEST_KEY_SPREAD,new SpreadCharModel(bitmap));
		//추가아이템
		setCharSetData(TYPE_KEY_HEAD_ACCESSORY,DEST_KEY_FRONT,new HatFrontCharModel(bitmap));
		// Row 1 holds the head accessory layer in every direction, including the spread view at
		// column 6.
		setCharSetData(TYPE_KEY_HEAD_ACCESSORY,DEST_KEY_RIGHT,new HatRightCharModel(bitmap));
		setCharSetData(TYPE_KEY_HEAD_ACCESSORY,DEST_KEY_LEFT,new HatLeftCharModel(bitmap));
		setCharSetData(TYPE_KEY_HEAD_ACCESSORY,DEST_KEY_BACK,new HatBackCharModel(bitmap));
		setCharSetData(TYPE_KEY_HEAD_ACCESSORY,DEST_KEY_TOP,new HatTopCharModel(bitmap));
		setCharSetData(TYPE_KEY_HEAD_ACCESSORY,DEST_KEY_BOTTOM,new HatBottomCharModel(bitmap));
		setCharSetData(TYPE_KEY_HEAD_ACCESSORY,DEST_KEY_SPREAD,new HatSpreadCharModel(bitmap));
		//머리
		setCharSetData(TYPE_KEY_HEAD,DEST_KEY_FRONT,new HeadFrontCharModel(bitmap));
		// Row 2 holds the head alone, indexed by the same direction keys as the whole-character
		// row.
		setCharSetData(TYPE_KEY_HEAD,DEST_KEY_RIGHT,new HeadRightCharModel(bitmap));
		setCharSetData(TYPE_KEY_HEAD,DEST_KEY_LEFT,new HeadLeftCharModel(bitmap));
		setCharSetData(TYPE_KEY_HEAD,DEST_KEY_BACK,new HeadBackCharModel(bitmap));
		setCharSetData(TYPE_KEY_HEAD,DEST_KEY_TOP,new HeadTopCharModel(bitmap));
		setCharSetData(TYPE_KEY_HEAD,DEST_KEY_BOTTOM,new HeadBottomCharModel(bitmap));
		setCharSetData(TYPE_KEY_HEAD,DEST_KEY_SPREAD,new HeadSpreadCharModel(bitmap));
		//몸
		setCharSetData(TYPE_KEY_BODY,DEST_KEY_FRONT,new BodyFrontCharModel(bitmap));
		// Row 3 holds the body part models, so selecting TYPE_KEY_BODY with DEST_KEY_BACK returns
		// the BodyBackCharModel stored here.
		setCharSetData(TYPE_KEY_BODY,DEST_KEY_RIGHT,new BodyRightCharModel(bitmap));
		setCharSetData(TYPE_KEY_BODY,DEST_KEY_LEFT,new BodyLeftCharModel(bitmap));
		setCharSetData(TYPE_KEY_BODY,DEST_KEY_BACK,new BodyBackCharModel(bitmap));
		setCharSetData(TYPE_KEY_BODY,DEST_KEY_TOP,new BodyTopCharModel(bitmap));
		setCharSetData(TYPE_KEY_BODY,DEST_KEY_BOTTOM,new BodyBottomCharModel(bitmap));
		setCharSetData(TYPE_KEY_BODY,DEST_KEY_SPREAD,new BodySpreadCharModel(bitmap));
		//팔
		setCharSetData(TYPE_KEY_ARM,DEST_KEY_FRONT,new ArmFrontCharModel(bitmap));
		// Row 4 holds the arm models, in the same direction order as the other rows.
		setCharSetData(TYPE_KEY_ARM,DEST_KEY_RIGHT,new ArmRightCharModel(bitmap));
		setCharSetData(TYPE_KEY_ARM,DEST_KEY_LEFT,new ArmLeftCharModel(bitmap));
		setCharSetData(TYPE_KEY_ARM,DEST_KEY_BACK,new ArmBackCharModel(bitmap));
		setCharSetData(TYPE_KEY_ARM,DEST_KEY_TOP,new ArmTopCharModel(bitmap));
		setCharSetData(TYPE_KEY_ARM,DEST_KEY_BOTTOM,new ArmBottomCharModel(bitmap));
		setCharSetData(TYPE_KEY_ARM,DEST_KEY_SPREAD,new ArmSpreadCharModel(bitmap));
		//다리
		setCharSetData(TYPE_KEY_LEG,DEST_KEY_FRONT,new LegFrontCharModel(bitmap));
		// Row 5 is the last row of the 6 allocated. A further type key would need a larger first
		// dimension before a row like this could be stored.
		setCharSetData(TYPE_KEY_LEG,DEST_KEY_RIGHT,new LegRightCharModel(bitmap));
		setCharSetData(TYPE_KEY_LEG,DEST_KEY_LEFT,new LegLeftCharModel(bitmap));
		setCharSetData(TYPE_KEY_LEG,DEST_KEY_BACK,new LegBackCharModel(bitmap));
		setCharSetData(TYPE_KEY_LEG,DEST_KEY_TOP,new LegTopCharModel(bitmap));
		setCharSetData(TYPE_KEY_LEG,DEST_KEY_BOTTOM,new LegBottomCharModel(bitmap));
		// The last fill call. After it, recycle in the base class finds no null cell and recycles
		// all 42 models.
		setCharSetData(TYPE_KEY_LEG,DEST_KEY_SPREAD,new LegSpreadCharModel(bitmap));
	}

	
}
