/*
 * Builds, for one skin bitmap, a lookup grid of pixel models and hands it to BasePixelCamera
 * through its inherited setters. The grid has one row per body-part key and one column per view
 * direction. The constructor first sets the starting selection to the whole-character row seen
 * from the front. It then allocates a 13-by-7 CharModel array and fills it with 91 models, all
 * built from the same bitmap, in one fixed order. The head, body, right arm, right leg and hat
 * rows use classes from the chars packages. The whole-character, left arm, left leg, jacket,
 * sleeve and pant rows use classes from the newchars packages.
 */
package tc.wo.mbseo.minecraftskin.cameras;

import android.graphics.Bitmap;

import tc.wo.mbseo.minecraftskin.models.pixels.CharModel;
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
import tc.wo.mbseo.minecraftskin.models.pixels.newchars.all.BackNewCharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.newchars.all.BottomNewCharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.newchars.all.FrontNewCharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.newchars.all.LeftNewCharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.newchars.all.RightNewCharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.newchars.all.SpreadNewCharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.newchars.all.TopNewCharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.newchars.arms.LeftArmBackNewCharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.newchars.arms.LeftArmBottomNewCharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.newchars.arms.LeftArmFrontNewCharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.newchars.arms.LeftArmLeftNewCharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.newchars.arms.LeftArmRightNewCharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.newchars.arms.LeftArmSpreadNewCharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.newchars.arms.LeftArmTopNewCharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.newchars.jackets.JacketBackNewCharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.newchars.jackets.JacketBottomNewCharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.newchars.jackets.JacketFrontNewCharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.newchars.jackets.JacketLeftNewCharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.newchars.jackets.JacketRightNewCharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.newchars.jackets.JacketSpreadNewCharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.newchars.jackets.JacketTopNewCharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.newchars.legs.LeftLegBackNewCharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.newchars.legs.LeftLegBottomNewCharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.newchars.legs.LeftLegFrontNewCharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.newchars.legs.LeftLegLeftNewCharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.newchars.legs.LeftLegRightNewCharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.newchars.legs.LeftLegSpreadNewCharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.newchars.legs.LeftLegTopNewCharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.newchars.pants.LeftPantBackNewCharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.newchars.pants.LeftPantBottomNewCharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.newchars.pants.LeftPantFrontNewCharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.newchars.pants.LeftPantLeftNewCharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.newchars.pants.LeftPantRightNewCharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.newchars.pants.LeftPantSpreadNewCharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.newchars.pants.LeftPantTopNewCharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.newchars.pants.PantBackNewCharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.newchars.pants.PantBottomNewCharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.newchars.pants.PantFrontNewCharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.newchars.pants.PantLeftNewCharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.newchars.pants.PantRightNewCharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.newchars.pants.PantSpreadNewCharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.newchars.pants.PantTopNewCharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.newchars.sleeves.LeftSleeveBackNewCharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.newchars.sleeves.LeftSleeveBottomNewCharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.newchars.sleeves.LeftSleeveFrontNewCharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.newchars.sleeves.LeftSleeveLeftNewCharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.newchars.sleeves.LeftSleeveRightNewCharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.newchars.sleeves.LeftSleeveSpreadNewCharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.newchars.sleeves.LeftSleeveTopNewCharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.newchars.sleeves.SleeveBackNewCharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.newchars.sleeves.SleeveBottomNewCharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.newchars.sleeves.SleeveFrontNewCharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.newchars.sleeves.SleeveLeftNewCharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.newchars.sleeves.SleeveRightNewCharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.newchars.sleeves.SleeveSpreadNewCharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.newchars.sleeves.SleeveTopNewCharModel;

/**
 * Declares no methods of its own; everything it sets up goes through BasePixelCamera's setters,
 * and all 91 models are created eagerly inside the constructor. To change which model serves a
 * part and direction, edit the matching call in that part's block below.
 */
public class PixelNewCamera extends BasePixelCamera {

    /**
     * Each value is the row that holds this part's models in the grid built by the constructor.
     */
    public static final int TYPE_KEY_ALL = 0;
    /**
     * Rows 1 to 6 hold the body parts. Arms and legs get one row per side, so a right-side key and
     * a left-side key never share a row.
     */
    public static final int TYPE_KEY_HEAD = 1;
    public static final int TYPE_KEY_BODY = 2;
    /**
     * Row 3 is filled with the Arm* classes from chars.arms, which carry no side prefix.
     */
    public static final int TYPE_KEY_RIGHT_ARM = 3;
    /**
     * Row 4 is filled with the LeftArm*NewCharModel classes from newchars.arms.
     */
    public static final int TYPE_KEY_LEFT_ARM = 4;
    public static final int TYPE_KEY_RIGHT_LEG = 5;
    public static final int TYPE_KEY_LEFT_LEG = 6;
    /**
     * Each key from 7 to 12 equals the key of the part it is named after plus 6. For example,
     * TYPE_KEY_HAT 7 is TYPE_KEY_HEAD 1 plus 6, TYPE_KEY_JACKET 8 is TYPE_KEY_BODY 2 plus 6, and
     * TYPE_KEY_LEFT_PANT 12 is TYPE_KEY_LEFT_LEG 6 plus 6.
     */
    public static final int TYPE_KEY_HAT = 7;
    public static final int TYPE_KEY_JACKET = 8;
    /**
     * Row 9 holds the Sleeve* classes without a side prefix, and row 10 holds the LeftSleeve*
     * classes.
     */
    public static final int TYPE_KEY_RIGHT_SLEEVE= 9;
    public static final int TYPE_KEY_LEFT_SLEEVE = 10;
    public static final int TYPE_KEY_RIGHT_PANT = 11;
    /**
     * The highest key, 12, is why the grid allocated in the constructor has 13 rows. A new part
     * key of 13 would need that first dimension raised to 14, plus a new block of seven
     * setCharSetData calls.
     */
    public static final int TYPE_KEY_LEFT_PANT = 12;


    /**
     * Constructor of class
     *
     * @param bitmap Minecraft skin image
     */
    public PixelNewCamera(Bitmap bitmap) {
        // The selection starts at row TYPE_KEY_ALL and column DEST_KEY_FRONT, which is the cell
        // that receives FrontNewCharModel in the first block below.
        setPointOfViewType(TYPE_KEY_ALL);
        // The direction is set with a DEST_KEY constant inherited from BasePixelCamera. The same
        // seven DEST_KEY constants name the columns filled in every block below.
        setPointOfViewDest(DEST_KEY_FRONT);
        // The 13 rows match keys 0 through 12 above, and the 7 columns match the seven DEST_KEY
        // directions each block fills. The array is created here, before the first setCharSetData
        // call that stores into it. Thirteen blocks of seven calls give 13 × 7 = 91 models.
        setCharSet(new CharModel[13][7]);

        // TYPE_KEY_ALL
        setCharSetData(TYPE_KEY_ALL, DEST_KEY_FRONT, new FrontNewCharModel(bitmap));
        // Whole-character views come from newchars.all, with one class per direction. Every model
        // here and in the later blocks receives the same bitmap reference that was passed to the
        // constructor.
        setCharSetData(TYPE_KEY_ALL, DEST_KEY_RIGHT, new RightNewCharModel(bitmap));
        setCharSetData(TYPE_KEY_ALL, DEST_KEY_LEFT, new LeftNewCharModel(bitmap));
        setCharSetData(TYPE_KEY_ALL, DEST_KEY_BACK, new BackNewCharModel(bitmap));
        setCharSetData(TYPE_KEY_ALL, DEST_KEY_TOP, new TopNewCharModel(bitmap));
        setCharSetData(TYPE_KEY_ALL, DEST_KEY_BOTTOM, new BottomNewCharModel(bitmap));
        setCharSetData(TYPE_KEY_ALL, DEST_KEY_SPREAD, new SpreadNewCharModel(bitmap));

        // TYPE_KEY_HEAD
        setCharSetData(TYPE_KEY_HEAD, DEST_KEY_FRONT, new HeadFrontCharModel(bitmap));
        // Head views use the chars.heads classes, and the same Head* naming repeats for all seven
        // directions.
        setCharSetData(TYPE_KEY_HEAD, DEST_KEY_RIGHT, new HeadRightCharModel(bitmap));
        setCharSetData(TYPE_KEY_HEAD, DEST_KEY_LEFT, new HeadLeftCharModel(bitmap));
        setCharSetData(TYPE_KEY_HEAD, DEST_KEY_BACK, new HeadBackCharModel(bitmap));
        setCharSetData(TYPE_KEY_HEAD, DEST_KEY_TOP, new HeadTopCharModel(bitmap));
        setCharSetData(TYPE_KEY_HEAD, DEST_KEY_BOTTOM, new HeadBottomCharModel(bitmap));
        setCharSetData(TYPE_KEY_HEAD, DEST_KEY_SPREAD, new HeadSpreadCharModel(bitmap));

        // TYPE_KEY_BODY
        setCharSetData(TYPE_KEY_BODY, DEST_KEY_FRONT, new BodyFrontCharModel(bitmap));
        // Body views use the chars.bodys classes. This is the row whose key plus 6 gives the
        // jacket row.
        setCharSetData(TYPE_KEY_BODY, DEST_KEY_RIGHT, new BodyRightCharModel(bitmap));
        setCharSetData(TYPE_KEY_BODY, DEST_KEY_LEFT, new BodyLeftCharModel(bitmap));
        setCharSetData(TYPE_KEY_BODY, DEST_KEY_BACK, new BodyBackCharModel(bitmap));
        setCharSetData(TYPE_KEY_BODY, DEST_KEY_TOP, new BodyTopCharModel(bitmap));
        setCharSetData(TYPE_KEY_BODY, DEST_KEY_BOTTOM, new BodyBottomCharModel(bitmap));
        setCharSetData(TYPE_KEY_BODY, DEST_KEY_SPREAD, new BodySpreadCharModel(bitmap));

        // TYPE_KEY_RIGHT_ARM
        setCharSetData(TYPE_KEY_RIGHT_ARM, DEST_KEY_FRONT, new ArmFrontCharModel(bitmap));
        // The right arm row takes the unprefixed Arm* classes from chars.arms. The left arm row
        // below draws instead on LeftArm*NewCharModel from newchars.arms, so the two arm rows come
        // from different packages.
        setCharSetData(TYPE_KEY_RIGHT_ARM, DEST_KEY_RIGHT, new ArmRightCharModel(bitmap));
        setCharSetData(TYPE_KEY_RIGHT_ARM, DEST_KEY_LEFT, new ArmLeftCharModel(bitmap));
        setCharSetData(TYPE_KEY_RIGHT_ARM, DEST_KEY_BACK, new ArmBackCharModel(bitmap));
        setCharSetData(TYPE_KEY_RIGHT_ARM, DEST_KEY_TOP, new ArmTopCharModel(bitmap));
        setCharSetData(TYPE_KEY_RIGHT_ARM, DEST_KEY_BOTTOM, new ArmBottomCharModel(bitmap));
        setCharSetData(TYPE_KEY_RIGHT_ARM, DEST_KEY_SPREAD, new ArmSpreadCharModel(bitmap));

        // TYPE_KEY_LEFT_ARM
        setCharSetData(TYPE_KEY_LEFT_ARM, DEST_KEY_FRONT, new LeftArmFrontNewCharModel(bitmap));
        // Every class in this row carries the LeftArm prefix and the NewCharModel suffix. The
        // direction word sits between them: Front, Right, Left, Back, Top, Bottom, Spread.
        setCharSetData(TYPE_KEY_LEFT_ARM, DEST_KEY_RIGHT, new LeftArmRightNewCharModel(bitmap));
        setCharSetData(TYPE_KEY_LEFT_ARM, DEST_KEY_LEFT, new LeftArmLeftNewCharModel(bitmap));
        setCharSetData(TYPE_KEY_LEFT_ARM, DEST_KEY_BACK, new LeftArmBackNewCharModel(bitmap));
        setCharSetData(TYPE_KEY_LEFT_ARM, DEST_KEY_TOP, new LeftArmTopNewCharModel(bitmap));
        setCharSetData(TYPE_KEY_LEFT_ARM, DEST_KEY_BOTTOM, new LeftArmBottomNewCharModel(bitmap));
        setCharSetData(TYPE_KEY_LEFT_ARM, DEST_KEY_SPREAD, new LeftArmSpreadNewCharModel(bitmap));

        // TYPE_KEY_RIGHT_LEG
        setCharSetData(TYPE_KEY_RIGHT_LEG, DEST_KEY_FRONT, new LegFrontCharModel(bitmap));
        // The right leg row uses the unprefixed Leg* classes from chars.legs, mirroring how the
        // right arm row uses chars.arms.
        setCharSetData(TYPE_KEY_RIGHT_LEG, DEST_KEY_RIGHT, new LegRightCharModel(bitmap));
        setCharSetData(TYPE_KEY_RIGHT_LEG, DEST_KEY_LEFT, new LegLeftCharModel(bitmap));
        setCharSetData(TYPE_KEY_RIGHT_LEG, DEST_KEY_BACK, new LegBackCharModel(bitmap));
        setCharSetData(TYPE_KEY_RIGHT_LEG, DEST_KEY_TOP, new LegTopCharModel(bitmap));
        setCharSetData(TYPE_KEY_RIGHT_LEG, DEST_KEY_BOTTOM, new LegBottomCharModel(bitmap));
        setCharSetData(TYPE_KEY_RIGHT_LEG, DEST_KEY_SPREAD, new LegSpreadCharModel(bitmap));

        // TYPE_KEY_LEFT_LEG
        setCharSetData(TYPE_KEY_LEFT_LEG, DEST_KEY_FRONT, new LeftLegFrontNewCharModel(bitmap));
        // Left leg views come from newchars.legs. This row's key 6 plus 6 gives the left pant row
        // 12.
        setCharSetData(TYPE_KEY_LEFT_LEG, DEST_KEY_RIGHT, new LeftLegRightNewCharModel(bitmap));
        setCharSetData(TYPE_KEY_LEFT_LEG, DEST_KEY_LEFT, new LeftLegLeftNewCharModel(bitmap));
        setCharSetData(TYPE_KEY_LEFT_LEG, DEST_KEY_BACK, new LeftLegBackNewCharModel(bitmap));
        setCharSetData(TYPE_KEY_LEFT_LEG, DEST_KEY_TOP, new LeftLegTopNewCharModel(bitmap));
        setCharSetData(TYPE_KEY_LEFT_LEG, DEST_KEY_BOTTOM, new LeftLegBottomNewCharModel(bitmap));
        setCharSetData(TYPE_KEY_LEFT_LEG, DEST_KEY_SPREAD, new LeftLegSpreadNewCharModel(bitmap));

        // TYPE_KEY_HAT
        setCharSetData(TYPE_KEY_HAT, DEST_KEY_FRONT, new HatFrontCharModel(bitmap));
        // Hat views use the chars.hat classes. Among rows 7 to 12, this is the only row filled
        // from a chars package rather than a newchars one.
        setCharSetData(TYPE_KEY_HAT, DEST_KEY_RIGHT, new HatRightCharModel(bitmap));
        setCharSetData(TYPE_KEY_HAT, DEST_KEY_LEFT, new HatLeftCharModel(bitmap));
        setCharSetData(TYPE_KEY_HAT, DEST_KEY_BACK, new HatBackCharModel(bitmap));
        setCharSetData(TYPE_KEY_HAT, DEST_KEY_TOP, new HatTopCharModel(bitmap));
        setCharSetData(TYPE_KEY_HAT, DEST_KEY_BOTTOM, new HatBottomCharModel(bitmap));
        setCharSetData(TYPE_KEY_HAT, DEST_KEY_SPREAD, new HatSpreadCharModel(bitmap));

        // TYPE_KEY_JACKET
        setCharSetData(TYPE_KEY_JACKET, DEST_KEY_FRONT, new JacketFrontNewCharModel(bitmap));
        // Jacket views come from newchars.jackets. The jacket row is key 8, paired numerically
        // with the body row 2.
        setCharSetData(TYPE_KEY_JACKET, DEST_KEY_RIGHT, new JacketRightNewCharModel(bitmap));
        setCharSetData(TYPE_KEY_JACKET, DEST_KEY_LEFT, new JacketLeftNewCharModel(bitmap));
        setCharSetData(TYPE_KEY_JACKET, DEST_KEY_BACK, new JacketBackNewCharModel(bitmap));
        setCharSetData(TYPE_KEY_JACKET, DEST_KEY_TOP, new JacketTopNewCharModel(bitmap));
        setCharSetData(TYPE_KEY_JACKET, DEST_KEY_BOTTOM, new JacketBottomNewCharModel(bitmap));
        setCharSetData(TYPE_KEY_JACKET, DEST_KEY_SPREAD, new JacketSpreadNewCharModel(bitmap));

        // TYPE_KEY_RIGHT_SLEEVE
        setCharSetData(TYPE_KEY_RIGHT_SLEEVE, DEST_KEY_FRONT, new SleeveFrontNewCharModel(bitmap));
        // The right sleeve row uses the Sleeve* classes, with no side prefix, from
        // newchars.sleeves. The LeftSleeve* classes from the same package go to row 10.
        setCharSetData(TYPE_KEY_RIGHT_SLEEVE, DEST_KEY_RIGHT, new SleeveRightNewCharModel(bitmap));
        setCharSetData(TYPE_KEY_RIGHT_SLEEVE, DEST_KEY_LEFT, new SleeveLeftNewCharModel(bitmap));
        setCharSetData(TYPE_KEY_RIGHT_SLEEVE, DEST_KEY_BACK, new SleeveBackNewCharModel(bitmap));
        setCharSetData(TYPE_KEY_RIGHT_SLEEVE, DEST_KEY_TOP, new SleeveTopNewCharModel(bitmap));
        setCharSetData(TYPE_KEY_RIGHT_SLEEVE, DEST_KEY_BOTTOM, new SleeveBottomNewCharModel(bitmap));
        setCharSetData(TYPE_KEY_RIGHT_SLEEVE, DEST_KEY_SPREAD, new SleeveSpreadNewCharModel(bitmap));

        // TYPE_KEY_LEFT_SLEEVE
        setCharSetData(TYPE_KEY_LEFT_SLEEVE, DEST_KEY_FRONT, new LeftSleeveFrontNewCharModel(bitmap));
        // Selecting row 10 with DEST_KEY_SPREAD reaches the LeftSleeveSpreadNewCharModel built in
        // this block. Selecting row 10 with DEST_KEY_FRONT reaches LeftSleeveFrontNewCharModel.
        setCharSetData(TYPE_KEY_LEFT_SLEEVE, DEST_KEY_RIGHT, new LeftSleeveRightNewCharModel(bitmap));
        setCharSetData(TYPE_KEY_LEFT_SLEEVE, DEST_KEY_LEFT, new LeftSleeveLeftNewCharModel(bitmap));
        setCharSetData(TYPE_KEY_LEFT_SLEEVE, DEST_KEY_BACK, new LeftSleeveBackNewCharModel(bitmap));
        setCharSetData(TYPE_KEY_LEFT_SLEEVE, DEST_KEY_TOP, new LeftSleeveTopNewCharModel(bitmap));
        setCharSetData(TYPE_KEY_LEFT_SLEEVE, DEST_KEY_BOTTOM, new LeftSleeveBottomNewCharModel(bitmap));
        setCharSetData(TYPE_KEY_LEFT_SLEEVE, DEST_KEY_SPREAD, new LeftSleeveSpreadNewCharModel(bitmap));

        // TYPE_KEY_RIGHT_PANT
        setCharSetData(TYPE_KEY_RIGHT_PANT, DEST_KEY_FRONT, new PantFrontNewCharModel(bitmap));
        // The right pant row uses the Pant* classes from newchars.pants. The LeftPant* classes for
        // row 12 come from that same package.
        setCharSetData(TYPE_KEY_RIGHT_PANT, DEST_KEY_RIGHT, new PantRightNewCharModel(bitmap));
        setCharSetData(TYPE_KEY_RIGHT_PANT, DEST_KEY_LEFT, new PantLeftNewCharModel(bitmap));
        setCharSetData(TYPE_KEY_RIGHT_PANT, DEST_KEY_BACK, new PantBackNewCharModel(bitmap));
        setCharSetData(TYPE_KEY_RIGHT_PANT, DEST_KEY_TOP, new PantTopNewCharModel(bitmap));
        setCharSetData(TYPE_KEY_RIGHT_PANT, DEST_KEY_BOTTOM, new PantBottomNewCharModel(bitmap));
        setCharSetData(TYPE_KEY_RIGHT_PANT, DEST_KEY_SPREAD, new PantSpreadNewCharModel(bitmap));

        // TYPE_KEY_LEFT_PANT
        setCharSetData(TYPE_KEY_LEFT_PANT, DEST_KEY_FRONT, new LeftPantFrontNewCharModel(bitmap));
        // This is the last row, key 12, filled from the LeftPant* classes of newchars.pants.
        setCharSetData(TYPE_KEY_LEFT_PANT, DEST_KEY_RIGHT, new LeftPantRightNewCharModel(bitmap));
        setCharSetData(TYPE_KEY_LEFT_PANT, DEST_KEY_LEFT, new LeftPantLeftNewCharModel(bitmap));
        setCharSetData(TYPE_KEY_LEFT_PANT, DEST_KEY_BACK, new LeftPantBackNewCharModel(bitmap));
        setCharSetData(TYPE_KEY_LEFT_PANT, DEST_KEY_TOP, new LeftPantTopNewCharModel(bitmap));
        setCharSetData(TYPE_KEY_LEFT_PANT, DEST_KEY_BOTTOM, new LeftPantBottomNewCharModel(bitmap));
        // This is the final assignment. By now each of the 13 rows has received one model for each
        // of the seven directions, always in the order front, right, left, back, top, bottom,
        // spread.
        setCharSetData(TYPE_KEY_LEFT_PANT, DEST_KEY_SPREAD, new LeftPantSpreadNewCharModel(bitmap));
    }
}
