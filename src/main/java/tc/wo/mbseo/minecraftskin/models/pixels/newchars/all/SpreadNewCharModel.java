/*
 * Builds a CharModel the size of the bitmap and covers it with 72 parts, each drawing a region
 * back at the coordinates it is read from. The parts come in twelve runs of six. Each run has four
 * side-by-side pieces and two pieces in the row above, starting over the second and third of them.
 * The runs cover 8 by 8 blocks in rows 0 to 16 and strips with their tops in rows 16 to 64.
 */
package tc.wo.mbseo.minecraftskin.models.pixels.newchars.all;

import android.graphics.Bitmap;

import tc.wo.mbseo.minecraftskin.models.pixels.CharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.DrawPixelsModel;

public class SpreadNewCharModel extends CharModel {

    public SpreadNewCharModel(Bitmap bitmap) {
        // The size comes from the bitmap itself, so a null bitmap throws NullPointerException
        // here, before any part is built.
        super(bitmap, bitmap.getWidth(), bitmap.getHeight());

        // All 72 slots from 0 to 71 are filled, so none is left null. The first six use the same
        // arguments as HeadSpreadCharModel's six, in a different order.
        DrawPixelsModel[] parts = new DrawPixelsModel[72];
        parts[0] = new DrawPixelsModel(bitmap, 8, 0, 8, 8, 8, 0);
        parts[1] = new DrawPixelsModel(bitmap, 16, 0, 8, 8, 16, 0);
        parts[2] = new DrawPixelsModel(bitmap, 0, 8, 8, 8, 0, 8);
        parts[3] = new DrawPixelsModel(bitmap, 8, 8, 8, 8, 8, 8);
        parts[4] = new DrawPixelsModel(bitmap, 16, 8, 8, 8, 16, 8);
        parts[5] = new DrawPixelsModel(bitmap, 24, 8, 8, 8, 24, 8);
        // Run 6 to 11 reads the same regions as LegSpreadCharModel, but here they keep their
        // places. The strips stay at y 20 and the 4 by 4 tops at y 16, not shifted up by 16.
        parts[6] = new DrawPixelsModel(bitmap, 0, 20, 4, 12, 0, 20);
        parts[7] = new DrawPixelsModel(bitmap, 4, 20, 4, 12, 4, 20);
        parts[8] = new DrawPixelsModel(bitmap, 8, 20, 4, 12, 8, 20);
        parts[9] = new DrawPixelsModel(bitmap, 12, 20, 4, 12, 12, 20);
        parts[10] = new DrawPixelsModel(bitmap, 4, 16, 4, 4, 4, 16);
        parts[11] = new DrawPixelsModel(bitmap, 8, 16, 4, 4, 8, 16);
        // Run 12 to 17 mixes widths 4, 8, 4 and 8 from x 16, so it ends at 32 + 8 = 40, where the
        // next run begins. Its two tops are 8 by 4.
        parts[12] = new DrawPixelsModel(bitmap, 16, 20, 4, 12, 16, 20);
        parts[13] = new DrawPixelsModel(bitmap, 20, 20, 8, 12, 20, 20);
        parts[14] = new DrawPixelsModel(bitmap, 28, 20, 4, 12, 28, 20);
        parts[15] = new DrawPixelsModel(bitmap, 32, 20, 8, 12, 32, 20);
        parts[16] = new DrawPixelsModel(bitmap, 20, 16, 8, 4, 20, 16);
        parts[17] = new DrawPixelsModel(bitmap, 28, 16, 8, 4, 28, 16);
        parts[18] = new DrawPixelsModel(bitmap, 40, 20, 4, 12, 40, 20);
        parts[19] = new DrawPixelsModel(bitmap, 44, 20, 4, 12, 44, 20);
        parts[20] = new DrawPixelsModel(bitmap, 48, 20, 4, 12, 48, 20);
        parts[21] = new DrawPixelsModel(bitmap, 52, 20, 4, 12, 52, 20);
        parts[22] = new DrawPixelsModel(bitmap, 44, 16, 4, 4, 44, 16);
        parts[23] = new DrawPixelsModel(bitmap, 48, 16, 4, 4, 48, 16);
        // Run 24 to 29 repeats the layout of the first run 32 columns to the right, with its tops
        // at x 40 and 48.
        parts[24] = new DrawPixelsModel(bitmap, 40, 0, 8, 8, 40, 0);
        parts[25] = new DrawPixelsModel(bitmap, 32, 8, 8, 8, 32, 8);
        parts[26] = new DrawPixelsModel(bitmap, 40, 8, 8, 8, 40, 8);
        parts[27] = new DrawPixelsModel(bitmap, 48, 8, 8, 8, 48, 8);
        parts[28] = new DrawPixelsModel(bitmap, 56, 8, 8, 8, 56, 8);
        parts[29] = new DrawPixelsModel(bitmap, 48, 0, 8, 8, 48, 0);
        // Runs 30 to 47 repeat runs 6 to 23 sixteen rows lower, with strips at y 36 and tops at y
        // 32.
        parts[30] = new DrawPixelsModel(bitmap, 0, 36, 4, 12, 0, 36);
        parts[31] = new DrawPixelsModel(bitmap, 4, 36, 4, 12, 4, 36);
        parts[32] = new DrawPixelsModel(bitmap, 8, 36, 4, 12, 8, 36);
        parts[33] = new DrawPixelsModel(bitmap, 12, 36, 4, 12, 12, 36);
        parts[34] = new DrawPixelsModel(bitmap, 4, 32, 4, 4, 4, 32);
        parts[35] = new DrawPixelsModel(bitmap, 8, 32, 4, 4, 8, 32);
        parts[36] = new DrawPixelsModel(bitmap, 16, 36, 4, 12, 16, 36);
        parts[37] = new DrawPixelsModel(bitmap, 20, 36, 8, 12, 20, 36);
        parts[38] = new DrawPixelsModel(bitmap, 28, 36, 4, 12, 28, 36);
        parts[39] = new DrawPixelsModel(bitmap, 32, 36, 8, 12, 32, 36);
        parts[40] = new DrawPixelsModel(bitmap, 20, 32, 8, 4, 20, 32);
        parts[41] = new DrawPixelsModel(bitmap, 28, 32, 8, 4, 28, 32);
        parts[42] = new DrawPixelsModel(bitmap, 40, 36, 4, 12, 40, 36);
        parts[43] = new DrawPixelsModel(bitmap, 44, 36, 4, 12, 44, 36);
        parts[44] = new DrawPixelsModel(bitmap, 48, 36, 4, 12, 48, 36);
        parts[45] = new DrawPixelsModel(bitmap, 52, 36, 4, 12, 52, 36);
        parts[46] = new DrawPixelsModel(bitmap, 44, 32, 4, 4, 44, 32);
        parts[47] = new DrawPixelsModel(bitmap, 48, 32, 4, 4, 48, 32);
        // Runs 48 to 71 are four sets of 4 by 12 strips at y 52, starting at x 0, 16, 32 and 48.
        // Each set has 4 by 4 tops at y 48 over its second and third strips.
        parts[48] = new DrawPixelsModel(bitmap, 0, 52, 4, 12, 0, 52);
        parts[49] = new DrawPixelsModel(bitmap, 4, 52, 4, 12, 4, 52);
        parts[50] = new DrawPixelsModel(bitmap, 8, 52, 4, 12, 8, 52);
        parts[51] = new DrawPixelsModel(bitmap, 12, 52, 4, 12, 12, 52);
        parts[52] = new DrawPixelsModel(bitmap, 4, 48, 4, 4, 4, 48);
        parts[53] = new DrawPixelsModel(bitmap, 8, 48, 4, 4, 8, 48);
        parts[54] = new DrawPixelsModel(bitmap, 16, 52, 4, 12, 16, 52);
        parts[55] = new DrawPixelsModel(bitmap, 20, 52, 4, 12, 20, 52);
        parts[56] = new DrawPixelsModel(bitmap, 24, 52, 4, 12, 24, 52);
        parts[57] = new DrawPixelsModel(bitmap, 28, 52, 4, 12, 28, 52);
        parts[58] = new DrawPixelsModel(bitmap, 20, 48, 4, 4, 20, 48);
        parts[59] = new DrawPixelsModel(bitmap, 24, 48, 4, 4, 24, 48);
        parts[60] = new DrawPixelsModel(bitmap, 32, 52, 4, 12, 32, 52);
        parts[61] = new DrawPixelsModel(bitmap, 36, 52, 4, 12, 36, 52);
        parts[62] = new DrawPixelsModel(bitmap, 40, 52, 4, 12, 40, 52);
        parts[63] = new DrawPixelsModel(bitmap, 44, 52, 4, 12, 44, 52);
        parts[64] = new DrawPixelsModel(bitmap, 36, 48, 4, 4, 36, 48);
        parts[65] = new DrawPixelsModel(bitmap, 40, 48, 4, 4, 40, 48);
        parts[66] = new DrawPixelsModel(bitmap, 48, 52, 4, 12, 48, 52);
        parts[67] = new DrawPixelsModel(bitmap, 52, 52, 4, 12, 52, 52);
        // The farthest regions reach 60 + 4 = 64 across and 52 + 12 = 64 down, so every part lies
        // inside the bitmap only if it is at least 64 by 64.
        parts[68] = new DrawPixelsModel(bitmap, 56, 52, 4, 12, 56, 52);
        parts[69] = new DrawPixelsModel(bitmap, 60, 52, 4, 12, 60, 52);
        parts[70] = new DrawPixelsModel(bitmap, 52, 48, 4, 4, 52, 48);
        parts[71] = new DrawPixelsModel(bitmap, 56, 48, 4, 4, 56, 48);
        setParts(parts);
    }
}
