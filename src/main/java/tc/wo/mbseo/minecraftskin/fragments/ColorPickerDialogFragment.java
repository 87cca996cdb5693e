/*
 * Dialog for choosing a colour with a colour picker and a six-digit hex field that follow each
 * other. The start colour comes from the arguments, or from saved state after the dialog is
 * recreated, and it is applied once the activity is created. Touching the picker rewrites the
 * field, and typing six hex digits moves the picker. OK hands the picker's colour to the listener
 * set through setOnColorSelectedListener, and Cancel does nothing.
 */
package tc.wo.mbseo.minecraftskin.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.chiralcode.colorpicker.ColorPicker;
import com.chiralcode.colorpicker.ColorPickerDialog;

import tc.wo.mbseo.minecraftskin.R;

public class ColorPickerDialogFragment extends DialogFragment {

    public static final String KEY_COLOR = "color";

    /**
     * May stay null, in which case OK simply closes the dialog.
     */
    private ColorPickerDialog.OnColorSelectedListener onColorSelectedListener = null;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private ColorPicker colorPicker = null;
    private EditText etColor = null;

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_fragment_color_picker, null);

        colorPicker = view.findViewById(R.id.colorPicker);
        etColor = view.findViewById(R.id.etColor);

        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setView(view)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (onColorSelectedListener!=null)
                            onColorSelectedListener.onColorSelected(colorPicker.getColor());
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create();

        return dialog;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Saved state takes precedence over the arguments, so a recreated dialog keeps the colour
        // the user had reached instead of the start colour.
        int color;

        if (savedInstanceState==null)
            color = getArguments().getInt(KEY_COLOR);
        else
            color = savedInstanceState.getInt(KEY_COLOR);

        // Returns false so the picker's own touch handling still runs after the field is updated.
        colorPicker.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                updateColor(colorPicker.getColor());

                return false;
            }
        });

        etColor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                try {
                    // Only a complete six-digit entry is applied; shorter input is ignored, and
                    // non-hex text is dropped by the catch. E.g. FF8000 parses to 16744448.
                    if (charSequence.toString().length()==6) {
                        setColor(hexToInt(charSequence.toString()));
                        colorPicker.invalidate();
                    }
                }
                catch (java.lang.NumberFormatException e) {}

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Runs after both listeners are attached, so the field is filled from the start colour.
        setColor(color);

    }

    public void setColor(int color) {
        colorPicker.setColor(color);
        updateColor(color);
    }

    private void updateColor(int color) {
        String str = intToHex(color);

        // The comparison ends the round trip: setText fires the watcher, which calls setColor and
        // then comes back here with text that already matches.
        if (!etColor.getText().toString().equals(str))
            etColor.setText(str);
    }

    private int hexToInt(String color)
    {
        int value = Integer.parseInt(color, 16);
        return value;
    }

    private String intToHex(int value)
    {
        // Masks off the alpha byte and pads to six upper-case digits; e.g. 0xFF00FF00 becomes
        // 00FF00.
        String color = String.format("%06X", (0xFFFFFF & value));
        return color;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Saves the picker's current colour under the same key as the arguments, which
        // onActivityCreated reads back.
        outState.putInt(KEY_COLOR, colorPicker.getColor());
        super.onSaveInstanceState(outState);
    }

    public void setOnColorSelectedListener(ColorPickerDialog.OnColorSelectedListener onColorSelectedListener) {
        this.onColorSelectedListener = onColorSelectedListener;
    }
}
