/*
 * Shows one board's skin and lets the user pick a second board to compare against it pixel by
 * pixel, enabling an author action when the two match closely. onCreate loads the board named by
 * KEY_BOARD_ID, fills the info views and keeps its full image in targetBitmap. Tapping ivImage
 * opens OriginalChoiceListActivity, and the chosen board comes back through onActivityResult,
 * which loads and shows its image and, when the sizes agree, runs checkMatchSkin on a worker
 * thread. Each path ends in setMatchRate, which stores the rate in match, closes the progress
 * dialog and calls updateAuthor, which enables tvAuthor only at 95% or more. The comparison can
 * only run once targetBitmap has loaded.
 */
package tc.wo.mbseo.minecraftskin;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import tc.wo.mbseo.minecraftskin.bases.BaseAdActivity;
import tc.wo.mbseo.minecraftskin.models.AuthorModel;
import tc.wo.mbseo.minecraftskin.models.DownloadBoardModel;
import tc.wo.mbseo.minecraftskin.models.MSModelManager;
import tc.wo.mbseo.minecraftskin.models.datas.DownloadBoardDetailData;
import tc.wo.mbseo.dordalio.models.HttpModel;

public class OriginalActivity extends BaseAdActivity {

    /**
     * The same key is used for the incoming intent extra, the result returned by the choice list
     * and the saved instance state.
     */
    public static String KEY_BOARD_ID = DownloadDetailActivity.KEY_BOARD_ID;

    /**
     * Stays -1 when the launching intent carries no KEY_BOARD_ID extra.
     */
    private int board_idx = -1;

    private DownloadDetailActivity.DownloadInfoViewParser downloadInfoViewParser;
    private ImageView ivImage;
    private LinearLayout llInfo;
    private TextView tvMatch;
    /**
     * Reference image of this board, set asynchronously by Glide in onCreate; while it is still
     * null, a chosen image scores 0 and tvAddImage is shown.
     */
    private Bitmap targetBitmap = null;
    private ProgressDialog progressDialog = null;
    private TextView tvAuthor;
    /**
     * Last match rate from 0 to 1, read by updateAuthor; it starts at 0, so the author button
     * starts disabled.
     */
    private float match = 0f;
    /**
     * idx of the board most recently chosen and loaded, sent together with board_idx by the author
     * button; -1 means nothing chosen yet.
     */
    private int subscribe_board_idx = -1;
    private DownloadBoardDetailData downloadBoardDetailData = null;
    private ImageView ivThum;
    private TextView tvImageformat;
    private TextView tvAddImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_original);

        // On first start the id comes from the intent; after recreation it comes from the bundle
        // written in onSaveInstanceState.
        if(savedInstanceState == null){
            board_idx = getIntent().getIntExtra(KEY_BOARD_ID, -1);
        } else {
            board_idx = savedInstanceState.getInt(KEY_BOARD_ID);
        }

        downloadInfoViewParser = new DownloadDetailActivity.DownloadInfoViewParser(findViewById(R.id.llArtist));
        downloadInfoViewParser.tvTitle.setSingleLine();

        ivThum = findViewById(R.id.ivThum);
        tvImageformat = findViewById(R.id.tvImageformat);

        llInfo = findViewById(R.id.llInfo);

        ivImage = findViewById(R.id.ivImage);
        tvMatch = findViewById(R.id.tvMatch);

        tvAuthor = findViewById(R.id.tvAuthor);
        tvAddImage = findViewById(R.id.tvAddImage);

        // Kept hidden until the board detail arrives, so the info views are never shown empty.
        llInfo.setVisibility(View.INVISIBLE);

        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The current board's thumbnail and idx are forwarded to the choice list when the detail
        // has already loaded; before that the list opens without them.
        ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(OriginalActivity.this, OriginalChoiceListActivity.class);
                if(downloadBoardDetailData != null) {
                    intent.putExtra(OriginalChoiceListActivity.KEY_THUMBNAIL_URL, downloadBoardDetailData.char_thum);
                    intent.putExtra(OriginalChoiceListActivity.KEY_FIRST_IDX, downloadBoardDetailData.idx);
                }
                startActivityForResult(intent, 0);
            }
        });

        // The detail request is asynchronous, so the views below are filled later, inside
        // onSuccess.
        getModel().selectBoard(this, board_idx, new HttpModel.OnHTTPListener() {
            @Override
            public void onSuccess(Object response) {
                downloadBoardDetailData = (DownloadBoardDetailData) response;

                if(downloadBoardDetailData != null) {
                    // Skips view updates and image loads once the activity is finishing.
                    if(!isFinishing()) {
                        llInfo.setVisibility(View.VISIBLE);

                        downloadInfoViewParser.applyData(downloadBoardDetailData);

                        Glide.with(OriginalActivity.this)
                                .load(downloadBoardDetailData.char_thum)
                                .into(ivThum);

                        // Loaded as a Bitmap into a custom target rather than a view, so it can be
                        // kept as the comparison reference.
                        Glide.with(OriginalActivity.this)
                                .asBitmap()
                                .load(downloadBoardDetailData.char_img)
                                .into(new CustomTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        targetBitmap = resource;
                                    }

                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder) {

                                    }
                                });

                        tvImageformat.setText(downloadBoardDetailData.toImageFormetStr(OriginalActivity.this));
                    }
                }
            }

            @Override
            public void onFail(int code, Object exception) {

            }
        });

        // match is still 0 here, so this puts tvAuthor into its disabled colour with no click
        // listener.
        updateAuthor();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result starts a comparison; backing out of the choice list leaves the
        // previous rate on screen.
        if(resultCode == RESULT_OK){
            int boardIdx = data.getIntExtra(KEY_BOARD_ID, -1);

            tvMatch.setText("-");

            // -1 means the result carried no board id.
            if(boardIdx > -1){

                if(boardIdx == board_idx){
                    // 같은 이미지...
                    Toast.makeText(this, R.string.same_image, Toast.LENGTH_SHORT).show();
                } else {
                    // Any earlier dialog is closed first so that only one is held in
                    // progressDialog. setMatchRate, onFail or an empty detail closes this one.
                    dismissProgressDialog();
                    progressDialog = ProgressDialog.show(OriginalActivity.this, "", getString(R.string.progress_msg));

                    // 새로 선택한 이미지 처리
                    getModel().selectBoard(this, boardIdx, new HttpModel.OnHTTPListener() {
                        @Override
                        public void onSuccess(Object response) {
                            DownloadBoardDetailData downloadBoardDetailData = (DownloadBoardDetailData) response;
                            if(downloadBoardDetailData != null) {

                                // Recorded as soon as the detail arrives, before its image has
                                // loaded.
                                subscribe_board_idx = downloadBoardDetailData.idx;

                                Glide.with(OriginalActivity.this)
                                        .asBitmap()
                                        .load(downloadBoardDetailData.char_img)
                                        .into(new CustomTarget<Bitmap>() {
                                            @Override
                                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                                                // Stays null when there is no resource, which clears
                                                // ivImage.
                                                BitmapDrawable bitmapDrawable = null;

                                                if(resource != null) {
                                                    bitmapDrawable = new BitmapDrawable(getResources(), resource);
                                                    // With anti-aliasing and filtering off, the small
                                                    // skin image scales up with sharp pixels instead of
                                                    // blurred ones.
                                                    bitmapDrawable.setAntiAlias(false);
                                                    bitmapDrawable.setDither(true);
                                                    bitmapDrawable.setFilterBitmap(false);
                                                }

                                                ivImage.setImageDrawable(bitmapDrawable);

                                                // Three cases: no reference image gives 0 and shows
                                                // tvAddImage; equal width and height runs the pixel
                                                // comparison; any other size, for example 64x64
                                                // against 64x32, shows a toast and gives 0.
                                                if(resource == null || targetBitmap == null){
                                                    tvAddImage.setVisibility(View.VISIBLE);
                                                    setMatchRate(0f);
                                                } else if(resource.getWidth() == targetBitmap.getWidth() && resource.getHeight() == targetBitmap.getHeight()){
                                                    tvAddImage.setVisibility(View.INVISIBLE);
                                                    checkMatchSkin(resource);
                                                } else {
                                                    tvAddImage.setVisibility(View.INVISIBLE);
                                                    Toast.makeText(OriginalActivity.this, R.string.diff_size_msg, Toast.LENGTH_SHORT).show();
                                                    setMatchRate(0f);
                                                }
                                            }

                                            @Override
                                            public void onLoadCleared(@Nullable Drawable placeholder) {
                                                // Every outcome of this load ends in setMatchRate,
                                                // which is what closes the progress dialog.
                                                setMatchRate(0f);
                                            }

                                            @Override
                                            public void onLoadFailed(@Nullable Drawable placeholder) {
                                                super.onLoadFailed(placeholder);
                                                setMatchRate(0f);
                                            }
                                        });
                            } else {
                                // No such board any more: nothing to compare.
                                dismissProgressDialog();
                            }
                        }

                        @Override
                        public void onFail(int code, Object exception) {
                            dismissProgressDialog();
                        }
                    });
                }
            }
        }
    }

    /**
     * Does nothing when no dialog is held; clearing the field stops a second dismiss of the same
     * dialog.
     */
    private void dismissProgressDialog(){
        if(progressDialog != null){
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Called from Glide callbacks and from checkMatchSkin's worker thread, so the field is set at
     * once while the view work is posted to the UI thread. The percentage is truncated: 0.967
     * becomes (int) 96.7 = 96.
     */
    private void setMatchRate(float matchRate){
        this.match = matchRate;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
                tvMatch.setText(String.format(getString(R.string.match_rate), (int) (matchRate * 100f)));

                updateAuthor();
            }
        });
    }

    /**
     * Always resets to the plain background with no listener first, so a later rate below 0.95
     * disables a button that an earlier rate enabled. For example, 0.95 enables it and 0.949 does
     * not.
     */
    private void updateAuthor(){

        tvAuthor.setBackground(new ColorDrawable(ContextCompat.getColor(OriginalActivity.this, R.color.no_backgournd)));
        tvAuthor.setOnClickListener(null);
        if(match >= 0.95f){
            tvAuthor.setBackground(new ColorDrawable(ContextCompat.getColor(OriginalActivity.this, R.color.colorPrimary)));
            tvAuthor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click does nothing until a board has been chosen and loaded.
                    if(subscribe_board_idx > -1) {
                        AuthorModel.getInstance().write(OriginalActivity.this, board_idx, subscribe_board_idx, new HttpModel.OnHTTPListener() {
                            @Override
                            public void onSuccess(Object item) {
                                // On success the caller gets RESULT_OK with an empty intent and
                                // this screen closes.
                                setResult(RESULT_OK, new Intent());
                                finish();
                            }

                            @Override
                            public void onFail(int code, Object exception) {
                                Toast.makeText(OriginalActivity.this, R.string.no_server_msg, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Compares two bitmaps of equal size on a new thread and reports the share of matching pixels
     * through setMatchRate. Pixels that are fully transparent in both images are skipped and not
     * counted. Any other pixel matches when the summed absolute RGB difference is below 5, with
     * alpha ignored: a difference of (2,1,1) sums to 4 and matches, while (2,2,1) sums to 5 and
     * does not. For example, 3000 matches out of 3100 counted pixels gives about 0.967.
     */
    private void checkMatchSkin(Bitmap imageSkin){

        if(targetBitmap == null) return;
        if(imageSkin == null) return;

        new Thread(new Runnable() {
            @Override
            public void run() {
                int match_count = 0;
                int total_count = 0;

                // Both images are read at the target's coordinates, which relies on the caller's
                // width and height check.
                for(int x = 0; x < targetBitmap.getWidth(); x++){
                    for(int y = 0; y < targetBitmap.getHeight(); y++){
                        int targetPixel = targetBitmap.getPixel(x, y);
                        int skinPixel = imageSkin.getPixel(x, y);

                        // Color.TRANSPARENT is 0, so only pixels whose four channels are all zero
                        // are skipped.
                        if(targetPixel == Color.TRANSPARENT && skinPixel == Color.TRANSPARENT){
                            continue;
                        }

                        int r = Math.abs(Color.red(targetPixel) - Color.red(skinPixel));
                        int g = Math.abs(Color.green(targetPixel) - Color.green(skinPixel));
                        int b = Math.abs(Color.blue(targetPixel) - Color.blue(skinPixel));

                        if(r + g + b < 5){
                            match_count++;
                        } else {
                            // Logs the channel differences of every pixel that does not match.
                            Log.i("##", "mbs_test_match_test" + r + " , " + g + " , " + b);
                        }

                        total_count++;
                    }
                }

                // The float cast makes the division fractional instead of integer.
                setMatchRate(match_count / (float) total_count);
            }
        }).start();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the board id is saved; the loaded detail, bitmaps and match rate are fetched or
        // computed again.
        outState.putInt(KEY_BOARD_ID, board_idx);
    }

    /**
     * Looks the model up by name in MSModelManager on every call and casts it.
     */
    public DownloadBoardModel getModel(){
        DownloadBoardModel model = (DownloadBoardModel) MSModelManager.get("DownloadBoardModel");
        return model;
    }
}
