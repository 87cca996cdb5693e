/*
 * Dialog card for posting a skin to the download board. The user picks an image from the gallery,
 * which is accepted only at 64x32 or 64x64. The image is shown on a pixel preview that can be
 * turned through six views. The write button becomes active only when the title is not blank and a
 * skin is loaded, and the card closes if the login check fails. Writing needs the terms box
 * ticked; it uploads the full image plus a two-view thumbnail, keeps the returned detail data and
 * closes the card on success.
 */
package tc.wo.mbseo.minecraftskin.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import tc.wo.mbseo.minecraftskin.BoardPixelScreen;
import tc.wo.mbseo.minecraftskin.R;
import tc.wo.mbseo.minecraftskin.cameras.BasePixelCamera;
import tc.wo.mbseo.minecraftskin.fragments.bases.BaseDialogFragment;
import tc.wo.mbseo.minecraftskin.models.DownloadBoardModel;
import tc.wo.mbseo.minecraftskin.models.MSModelManager;
import tc.wo.mbseo.minecraftskin.models.UserModel;
import tc.wo.mbseo.minecraftskin.models.datas.DownloadBoardDetailData;
import tc.wo.mbseo.minecraftskin.models.datas.UserData;
import tc.wo.mbseo.dordalio.models.HttpModel;
import tc.wo.mbseo.dordalio.utils.ImageUtil;

public class BoardInsertFragmentCard extends BaseDialogFragment {

    private TextView tvNickname = null;
    private EditText etContent = null, etTitle = null;
    private ImageView ivBack = null;
    private ImageView ivPrev = null, ivNext = null, ivWrite = null;
    private BoardPixelScreen bsScreen = null;
    /**
     * Index into the six preview directions of the view-change listener; it wraps around at both
     * ends.
     */
    private int dest = 0;
    private TextView tvTerms = null;
    private CheckBox cbTerms = null;
    /**
     * The full image and the thumbnail are held in fields across the upload so the success
     * callback can recycle them.
     */
    private Bitmap realBitmap;
    private Bitmap thumBitmap;

    /**
     * Set from the server's reply after a successful upload; it stays null until then, or if the
     * reply is of another type.
     */
    public DownloadBoardDetailData downloadBoardDetailData = null;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_board_insert, null);

        tvNickname = view.findViewById(R.id.tvNickname);
        etContent = view.findViewById(R.id.etContent);
        etTitle = view.findViewById(R.id.etTitle);
        ivBack = view.findViewById(R.id.ivBack);

        bsScreen = view.findViewById(R.id.bsScreen);
        bsScreen.setMode(BoardPixelScreen.MODE_NONE);

        ivPrev = view.findViewById(R.id.ivPrev);
        ivNext = view.findViewById(R.id.ivNext);
        ivWrite = view.findViewById(R.id.ivWrite);
        cbTerms = view.findViewById(R.id.cbTerms);
        tvTerms = view.findViewById(R.id.tvTerms);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setView(view);

        // init must run after every view has been found, because it attaches listeners to them.
        init();

        return builder.create();
    }

    private void init()
    {
        ivPrev.setOnClickListener(onViewChangeListener);
        ivNext.setOnClickListener(onViewChangeListener);
        // Tapping the preview opens the gallery picker, and the chosen image comes back through
        // onActivityResult.
        bsScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showGallery();
            }
        });
        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Re-evaluates the write button on every title edit so the button follows whether
                // the title is blank.
                checkWrite();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Shows the logged-in user's nickname; if the login check fails, the card closes.
        getUserModel().checkLogin(getActivity(), new HttpModel.OnHTTPListener() {
            @Override
            public void onSuccess(Object data) {
                UserData userData = (UserData) data;
                tvNickname.setText(userData.nickname);
            }

            @Override
            public void onFail(int from, Object msg) {
                dismiss();
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        tvTerms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://studio.example/mobileappterms.html"));
                startActivity(i);
            }
        });
    }

    /**
     * Shared by the Prev and Next arrows, whose view id decides the direction of the step.
     */
    private View.OnClickListener onViewChangeListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // the six points of view of the skin preview
            int[] destIntArr = {BasePixelCamera.DEST_KEY_FRONT, BasePixelCamera.DEST_KEY_RIGHT, BasePixelCamera.DEST_KEY_LEFT,
                    BasePixelCamera.DEST_KEY_BACK, BasePixelCamera.DEST_KEY_TOP, BasePixelCamera.DEST_KEY_BOTTOM};

            // Turning is ignored until a skin has been loaded into the preview.
            if (bsScreen.getRealImage()==null)
                return;

            switch (view.getId()) {
                case R.id.ivPrev:
                    --dest;
                    break;

                case R.id.ivNext:
                    ++dest;
                    break;
            }

            // Wraps around: Prev at index 0 moves to 5, the last entry, and Next at 5 moves back
            // to 0, the first.
            if (dest < 0)
                dest = destIntArr.length - 1;
            else if (dest >= destIntArr.length)
                dest = 0;

            bsScreen.setPointOfViewDest(destIntArr[dest]);
        }
    };

    private void showGallery()
    {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType(MediaStore.Images.Media.CONTENT_TYPE);
        intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // onActivityResult does not check request code 0, so any OK result is treated as a picked
        // image.
        startActivityForResult(intent, 0);
    }

    public void setImagePath(String path) {
        Bitmap bm = ImageUtil.decodeFile(path);

        // only 64x32 and 64x64 skins are accepted
        if (bm==null || !((bm.getWidth()==64 && bm.getHeight()==32) || (bm.getWidth()==64 && bm.getHeight()==64))) {
            // An image that is missing or of the wrong size leaves the current preview and the
            // write state unchanged.
            Toast.makeText(getActivity(), R.string.no_image_format_msg, Toast.LENGTH_SHORT).show();
            return;
        }

        if (bsScreen!=null)
            bsScreen.setBitmapChar(bm);

        // Re-checks the write button, since a skin is now loaded.
        checkWrite();
    }

    private Bitmap makeThumbnail() {
        // Takes the two character images named front and back and joins them side by side with a
        // one-pixel gap. The height comes from the front image; e.g. two 16-wide images give a
        // 33-wide thumbnail.
        Bitmap bmFront = bsScreen.createCharBitmapData(0, 0, 1);
        Bitmap bmBack = bsScreen.createCharBitmapData(0, 3, 1);

        Bitmap thumbnail = Bitmap.createBitmap(bmFront.getWidth()+bmBack.getWidth()+1, bmFront.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas c = new Canvas(thumbnail);

        c.drawBitmap(bmFront, 0, 0, null);
        c.drawBitmap(bmBack, bmFront.getWidth()+1, 0, null);

        // Both source images are recycled once they are drawn, so neither may be used after this
        // point.
        bmFront.recycle();
        bmBack.recycle();

        return thumbnail;
    }

    protected UserModel getUserModel() { return (UserModel) MSModelManager.get("UserModel"); }

    protected DownloadBoardModel getDownloadBoardModel() { return (DownloadBoardModel) MSModelManager.get("DownloadBoardModel"); }

    private void write() {
        if (checkWrite()) {
            final ProgressDialog progress = ProgressDialog.show(getActivity(), "", getActivity().getString(R.string.progress_msg));

            progress.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    // Cancelling the spinner also closes the card.
                    dismiss();
                }
            });

            progress.setCancelable(true);

            // Both bitmaps are taken just before the upload and stored in fields, so the callback
            // can free them.
            realBitmap = bsScreen.getRealImage();

            thumBitmap = makeThumbnail();

            // Concatenating with an empty string turns the title's Editable into a String.
            getDownloadBoardModel().insertBoard(getActivity(), "" + etTitle.getText(), null, realBitmap, thumBitmap, bsScreen.getImageType(), new HttpModel.OnHTTPListener() {
                @Override
                public void onSuccess(Object data) {
                    if (realBitmap!=null) {
                        realBitmap.recycle();
                        realBitmap = null;
                    }

                    if (data instanceof DownloadBoardDetailData) {
                        downloadBoardDetailData = (DownloadBoardDetailData) data;
                    }

                    // thumBitmap was set by makeThumbnail just before the upload started, so it is
                    // recycled without a null check.
                    thumBitmap.recycle();
                    thumBitmap = null;

                    // onUpdate is called after downloadBoardDetailData is set; then the card and
                    // the spinner close.
                    onUpdate();
                    dismiss();
                    progress.dismiss();
                }

                @Override
                public void onFail(int from, Object msg) {
                    // On failure the bitmaps are kept and the dialog stays open, so the user can
                    // try again. The spinner's context still stands if the card was cancelled.
                    Toast.makeText(progress.getContext(), R.string.no_server_msg, Toast.LENGTH_SHORT).show();
                    progress.dismiss();
                }
            });
        }
    }

    private View.OnClickListener onWriteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The terms box is checked only on tap and not in checkWrite, so an active write
            // button can still be refused here.
            if (cbTerms.isChecked()) {
                write();
            }
            else {
                Toast.makeText(getContext(), getString(R.string.not_msg_terms), Toast.LENGTH_SHORT).show();
            }

        }
    };

    private boolean checkWrite() {
        String str = etTitle.getText().toString().trim();

        boolean isWrite = false;
        // Starts from the disabled state and enables the button only when both conditions hold, so
        // the icon and the listener always match the returned value.
        ivWrite.setImageResource(R.mipmap.icon_write_none);
        ivWrite.setOnClickListener(null);

        // A title of only spaces counts as empty because it was trimmed.
        if (!"".equals(str) && bsScreen.getRealImage()!=null) {
            isWrite = true;
            ivWrite.setImageResource(R.mipmap.icon_write_chk);
            ivWrite.setOnClickListener(onWriteClickListener);
        }

        return isWrite;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled; a cancelled pick leaves the card as it was.
        switch (resultCode) {
            case Activity.RESULT_OK:
                String path = null;

                if (data!=null && data.getData()!=null)
                {
                    Uri imageUri = data.getData();

                    if (imageUri!=null) {
                        // content: URIs are resolved to a file path through the media store's DATA
                        // column, and any other scheme uses the URI's own path.
                        if (ContentResolver.SCHEME_CONTENT.equals(imageUri.getScheme())) {
                            Cursor cursor = getContext().getContentResolver().query(imageUri, new String[]{android.provider.MediaStore.Images.ImageColumns.DATA}, null, null, null);
                            // No row leaves no path, which setImagePath refuses.
                            if (cursor != null) {
                                if (cursor.moveToFirst()) {
                                    path = cursor.getString(0);
                                }
                                cursor.close();
                            }
                        } else {
                            path = imageUri.getPath();
                        }
                    }

                    setImagePath(path);

                }
                break;
        }
    }
}
