/*
 * Dialog for choosing a new profile thumbnail: it shows the logged-in user's current thumbnail,
 * takes a camera picture or a gallery pick, previews it and uploads it on confirm. onCreateDialog
 * builds the view and starts a login check. Success of that check fills user_idx and loads the
 * existing thumbnail through Glide. Picker results arrive in onActivityResult, which decodes them
 * into saveThum. The four ripple buttons all report to onComplete, which dispatches by view id. On
 * confirm, saveThum is uploaded as a JPEG stream for user_idx, or the dialog simply closes if no
 * new image was chosen.
 */
package tc.wo.mbseo.minecraftskin.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import tc.wo.mbseo.RippleTestView;
import tc.wo.mbseo.minecraftskin.Config;
import tc.wo.mbseo.minecraftskin.R;
import tc.wo.mbseo.minecraftskin.components.ThumnailCircleImageView;
import tc.wo.mbseo.minecraftskin.fragments.bases.BaseDialogFragment;
import tc.wo.mbseo.minecraftskin.models.MSModelManager;
import tc.wo.mbseo.minecraftskin.models.UserModel;
import tc.wo.mbseo.minecraftskin.models.datas.UserData;
import tc.wo.mbseo.dordalio.models.HttpModel;
import tc.wo.mbseo.dordalio.utils.ImageUtil;
import tc.wo.mbseo.dordalio.utils.VersionUtil;

public class ImageInertDialogFragment extends BaseDialogFragment implements RippleTestView.OnRippleCompleteListener {
    /**
     * Request codes that tag the camera and gallery intents; onActivityResult does not compare
     * them and handles both results the same way.
     */
    public static int REQ_CODE_PICK_CAMERA = 100;
    public static int REQ_CODE_PICK_PICTURE = 101;

    private ThumnailCircleImageView ivUserThum;
    private LinearLayout llBg;

    /**
     * Path of the last picked file, reset on each successful result; it stays null for a camera
     * result that carries no URI.
     */
    protected String filePath = null;
    /**
     * Bitmap that confirm uploads; only picker results set it, never the thumbnail loaded at
     * start.
     */
    private Bitmap saveThum = null;
    /**
     * Stays -1 until the login check succeeds; thumbnailUpload sends whatever value it holds at
     * that moment.
     */
    private int user_idx = -1;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.fragment_image_insert, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);

        ivUserThum = (ThumnailCircleImageView) view.findViewById(R.id.ivUserThum);
        llBg = (LinearLayout) view.findViewById(R.id.llBg);

        RippleTestView rvCancel = view.findViewById(R.id.rvCancel);
        RippleTestView rvConfirm = view.findViewById(R.id.rvConfirm);
        RippleTestView rvCamera = view.findViewById(R.id.rvCamera);
        RippleTestView rvGallery = view.findViewById(R.id.rvGallery);

        rvConfirm.setOnRippleCompleteListener(this);
        rvCancel.setOnRippleCompleteListener(this);
        rvCamera.setOnRippleCompleteListener(this);
        rvGallery.setOnRippleCompleteListener(this);

        // Runs after ivUserThum and llBg are bound, because its callbacks write into them.
        init();

        return builder.create();
    }

    private void init() {
        // If the login check fails nothing changes: user_idx stays -1 and the thumbnail view keeps
        // its default look.
        getUserModel().checkLogin(getActivity(), new HttpModel.OnHTTPListener() {
            @Override
            public void onSuccess(Object data) {
                UserData user = (UserData) data;
                user_idx = user.idx;

                // A null or empty thumbnail address falls back to the view's no-thumbnail state.
                if(user.thum!=null && !"".equals(user.thum)) {
                    Glide.with(getContext()).asBitmap().load(user.thum).into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            setThum(resource);
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                        }
                    });
                } else {
                    ivUserThum.noUserThumbnail();
                }
            }

            @Override
            public void onFail(int code, Object data) {
            }
        });
    }

    protected void setThum(Bitmap bitmap) {
        // Null bitmaps are ignored, so a failed decode leaves the current preview on screen.
        if (bitmap != null) {
            ivUserThum.setImageBitmap(bitmap);
            setMainTitleBg(bitmap);
            // Fades the image in over 1000 ms; setFillAfter keeps it at full opacity after the
            // animation ends.
            AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
            anim.setDuration(1000);
            anim.setFillAfter(true);
            ivUserThum.startAnimation(anim);
        }
    }

    private void setMainTitleBg(Bitmap bitmap) {
        // The same bitmap, blurred by ImageUtil.fastBlur, becomes the background of llBg behind
        // the thumbnail.
        Bitmap bg = ImageUtil.fastBlur(bitmap, 1.0f, 90);
        Drawable bgDrawable = ImageUtil.bitmapToDrawable(getResources(), bg);
        VersionUtil.setBackground(llBg, bgDrawable);
    }

    private void showCamera() {
        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, REQ_CODE_PICK_CAMERA);
    }

    private void showGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType(android.provider.MediaStore.Images.Media.CONTENT_TYPE);
        intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, REQ_CODE_PICK_PICTURE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks are ignored and keep the previous saveThum.
        if (resultCode == Activity.RESULT_OK) {
            Bitmap saveBitmap = null;
            Uri currImageURI = data.getData();
            filePath = null;

            if (currImageURI != null) {
                // A content URI is resolved to a file path through its DATA column; any other
                // scheme, such as a file URI, uses the URI path directly.
                if (ContentResolver.SCHEME_CONTENT.equals(currImageURI.getScheme())) {
                    String[] proj = {MediaStore.Files.FileColumns.DATA};
                    Cursor cursor = getActivity().getContentResolver().query(currImageURI, proj, null, null, null);
                    if (cursor != null) {
                        // An empty cursor leaves filePath null, so nothing is decoded and saveThum
                        // ends up null.
                        if (cursor.moveToFirst()) {
                            filePath = cursor.getString(0);
                        }
                        cursor.close();
                    }
                } else {
                    filePath = currImageURI.getPath();
                }
                if (filePath != null) {
                    // The file is decoded by ImageUtil at Config.THUM_SIZE rather than at its full
                    // resolution.
                    saveBitmap = ImageUtil.decodeFileResize(filePath, Config.THUM_SIZE);
                }
            } else {
                // Camera result without a URI carries a small bitmap in the extras
                saveBitmap = (Bitmap) data.getExtras().get("data");
            }
            // saveThum is overwritten even when decoding returned null, so after a failed pick
            // confirm closes the dialog without uploading.
            saveThum = saveBitmap;
            setThum(saveBitmap);
        }
    }

    protected UserModel getUserModel() {
        return (UserModel) MSModelManager.get("UserModel");
    }

    @Override
    public void onComplete(RippleTestView rippleView) {
        int id = rippleView.getId();
        // The id is that of the ripple button whose animation just completed.
        switch (id) {
            case R.id.rvCancel:
                dismiss();
                break;
            case R.id.rvConfirm:
                thumbnailUpload();
                break;
            case R.id.rvCamera:
                showCamera();
                break;
            case R.id.rvGallery:
                showGallery();
                break;
        }
    }

    private void thumbnailUpload() {
        // Without a newly picked image the dialog just closes.
        if(saveThum!=null) {
            // The progress dialog stays up until one of the upload callbacks dismisses it.
            final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "", getString(R.string.progress_msg));
            getUserModel().insertThumbnail(getActivity(), user_idx, ImageUtil.bitmapToJpgInputStream(saveThum), new HttpModel.OnHTTPListener() {
                @Override
                public void onSuccess(Object data) {
                    progressDialog.dismiss();
                    // On success the dialog closes before onUpdate is called; on failure only a
                    // toast is shown and the dialog stays open.
                    dismiss();
                    onUpdate();
                }

                @Override
                public void onFail(int errorCode, Object data) {
                    progressDialog.dismiss();
                    Toast.makeText(getActivity(), getString(R.string.no_server_msg), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            dismiss();
        }
    }
}
