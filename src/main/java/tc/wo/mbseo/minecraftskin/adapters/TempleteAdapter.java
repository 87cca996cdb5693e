package tc.wo.mbseo.minecraftskin.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * Lists the camera type names, one plain text row each.
 */
public class TempleteAdapter extends ArrayAdapter<String> {

    public TempleteAdapter(Context context, String[] objects) {
        super(context, android.R.layout.simple_list_item_1, objects);
    }
}
