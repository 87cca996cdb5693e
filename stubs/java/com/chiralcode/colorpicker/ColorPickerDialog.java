// Stand-in for the chiralcode colour picker's ColorPickerDialog: here only the holder of the
// OnColorSelectedListener interface the app implements (the app has its own dialog fragment).
package com.chiralcode.colorpicker;

public final class ColorPickerDialog {
    private ColorPickerDialog() {
    }

    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }
}
