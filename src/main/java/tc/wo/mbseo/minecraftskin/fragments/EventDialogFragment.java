/*
 * Dialog with an image view that opens a link in whatever app handles ACTION_VIEW for it, and a
 * close button that dismisses it. The image and link addresses come from the fragment arguments on
 * first creation and from the saved state after that. onSaveInstanceState writes them back under
 * the same keys, so they survive recreation.
 */
package tc.wo.mbseo.minecraftskin.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import tc.wo.mbseo.minecraftskin.R;

public class EventDialogFragment extends DialogFragment {
    /**
     * Keys used both for the arguments Bundle that callers supply and for the saved state.
     */
    public static final String IMAGE_URL = "imageURL";
    public static final String URL = "url";

    private View contentView;
    private String url = "";
    private String imageURL = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(savedInstanceState==null) {
            // On first creation getArguments() must be non-null and should hold both keys.
            imageURL = getArguments().getString(IMAGE_URL);
            url = getArguments().getString(URL);
        } else {
            imageURL = savedInstanceState.getString(IMAGE_URL);
            url = savedInstanceState.getString(URL);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.dialog_event, container, false);

        ImageView ivEvent = (ImageView) contentView.findViewById(R.id.ivEvent);

        Log.i("##", "mbs_imageURL : " + imageURL + " / " + url);

        ivEvent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty url makes the tap do nothing.
                if(url!=null && !"".equals(url)) {
                    Uri webpage = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                    startActivity(intent);
                }
            }
        });

        Button btnClose = (Button) contentView.findViewById(R.id.btnClose);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same keys that onCreate reads when it is restored.
        outState.putString(IMAGE_URL, imageURL);
        outState.putString(URL, url);
    }
}
