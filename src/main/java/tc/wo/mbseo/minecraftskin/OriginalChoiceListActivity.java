/*
 * Shows a board list in OriginalDownloadBoardFragment from which the user picks the board to
 * compare. Tapping an item returns that board's idx under OriginalActivity.KEY_BOARD_ID with
 * RESULT_OK and closes the screen. The thumbnail URL and first idx received from the caller are
 * forwarded to the fragment as arguments and kept across recreation.
 */
package tc.wo.mbseo.minecraftskin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import tc.wo.mbseo.minecraftskin.adapters.DownloadListAdapter;
import tc.wo.mbseo.minecraftskin.bases.BaseAdActivity;
import tc.wo.mbseo.minecraftskin.fragments.OriginalDownloadBoardFragment;
import tc.wo.mbseo.minecraftskin.models.datas.DownloadBoardData;

public class OriginalChoiceListActivity extends BaseAdActivity {

    /**
     * Both keys name the intent extras, the saved state entries and the fragment arguments.
     */
    public static String KEY_THUMBNAIL_URL = "key_thumbnail_url";
    public static String KEY_FIRST_IDX = "key_first_idx";

    private String thumbnailUrl = "";
    private int firstIdx = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_original_choice_list);

        if(savedInstanceState == null){
            thumbnailUrl = getIntent().getStringExtra(KEY_THUMBNAIL_URL);
            firstIdx = getIntent().getIntExtra(KEY_FIRST_IDX, -1);
        } else {
            // After recreation, missing entries fall back to an empty URL and -1.
            thumbnailUrl = savedInstanceState.getString(KEY_THUMBNAIL_URL, "");
            firstIdx = savedInstanceState.getInt(KEY_FIRST_IDX, -1);
        }

        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        final OriginalDownloadBoardFragment downloadBoardFragment = new OriginalDownloadBoardFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_THUMBNAIL_URL, thumbnailUrl);
        bundle.putInt(KEY_FIRST_IDX, firstIdx);
        downloadBoardFragment.setArguments(bundle);
        // The listener is set on a field rather than passed in the arguments, so it is set again
        // on each onCreate when the fragment is rebuilt.
        downloadBoardFragment.onItemClickListener = new DownloadListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                DownloadBoardData downloadBoardData = null;
                // A missing adapter or an empty item at this position leaves downloadBoardData
                // null, and the tap is ignored.
                if(downloadBoardFragment.getAdapter() != null && downloadBoardFragment.getAdapter().getItem(position) != null){
                    downloadBoardData = (DownloadBoardData) downloadBoardFragment.getAdapter().getItem(position);
                }
                // 원본 선택
                if(downloadBoardData != null) {
                    Intent intent = new Intent();
                    intent.putExtra(OriginalActivity.KEY_BOARD_ID, downloadBoardData.idx);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }

            // File download taps have no effect on this screen.
            @Override
            public void onFileDownloadItemClick(int position) {

            }
        };

        // Begin the transaction
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Replace the contents of the container with the new fragment
        ft.replace(R.id.llContent, downloadBoardFragment);
        // Complete the changes added above
        ft.commit();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Writes the values back under the same keys that onCreate reads after recreation.
        super.onSaveInstanceState(outState);
        outState.putString(KEY_THUMBNAIL_URL, thumbnailUrl);
        outState.putInt(KEY_FIRST_IDX, firstIdx);
    }
}
