/*
 * Runs the main skin-editing screen on top of CanvasActivity: toolbar image buttons open files,
 * views, reset, save and undo, while floating buttons pick drawing modes, zoom, shadow and the
 * draw colour. A bottom panel holding a part-template fragment slides open or closed. Opening it
 * sets MODE_NONE and shrinks the tool menus; closing it sets MODE_DRAW and restores them, and each
 * swaps faFragment's click listener so the button toggles. Images come from the gallery, the
 * download list or bundled asset files, are accepted only at 64x32 or 64x64, and are written out
 * through ImageUtil.saveImage. Back presses are counted in shared preferences to choose between a
 * finish confirmation and a rating dialog.
 */
package tc.wo.mbseo.minecraftskin;

import android.animation.Animator;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.chiralcode.colorpicker.ColorPickerDialog;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import tc.wo.mbseo.minecraftskin.bases.BaseAdActivity;
import tc.wo.mbseo.minecraftskin.fragments.ColorPickerDialogFragment;
import tc.wo.mbseo.minecraftskin.fragments.TempleteFragment;
import tc.wo.mbseo.minecraftskin.fragments.TempletePartFragment;
import tc.wo.mbseo.minecraftskin.models.FileDownloadModel;
import tc.wo.mbseo.dordalio.animations.ResizeAnimation;
import tc.wo.mbseo.dordalio.utils.ImageUtil;

public class MainUIActivity extends CanvasActivity implements TempletePartFragment.OnDrawListener {

    /**
     * Request codes that onActivityResult uses to tell a gallery pick apart from a return from
     * DownloadListActivity.
     */
    public static final int REQUEST_CODE_GALLERY = 100;
    public static final int REQUEST_CODE_DOWNLOAD = 101;

    /**
     * The preference file name and the key under which the total number of back presses is stored
     * across launches.
     */
    private final String KEY_PREFERENCES_BACK_COUNT = "back";
    private final String KEY_PREFERENCES = "pref";

    private ImageView
            ivDownload,
            ivRotation,
            ivCameraType,
            ivNewPage,
            ivOpen,
            ivSave,
            ivRollback
    ;

    private LinearLayout
            llFragment;

    private FloatingActionButton
            faBrush,
            faRemover,
            faSpoid,
            faSelect,
            faFill,
            faShadow,
            faLight,
            faDark,
            faZoomIn,
            faZoomOut,
            faMove,
            faFix,
            faEye,
            faFragment
    ;

    private FloatingActionMenu
        famDraw,
        famShadow,
        famMove
    ;

    /**
     * Path of the last saved file. showDownloadCompleteToast shows it once and then empties it, so
     * an empty string means nothing is waiting to be announced.
     */
    private String file_download_message = "";
    /**
     * Current draw colour, kept here so the colour picker can open on it.
     */
    private int drawColor = 0;

    /**
     * Non-null only while a finish dialog created by onBackPressed is in use; both of its buttons
     * set it back to null.
     */
    private AlertDialog finishDialog = null;

    /**
     * Callback that saveBitmapToPng calls after a successful write, passing the saved path.
     */
    abstract interface OnSaveBitmapListener {
        public void saveBitmapComplete(String filename);
    }

    /**
     * Every view must be looked up and given its listener before init runs, because init calls
     * hideFragment, which animates llFragment and sets listeners on faFragment.
     */
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ivDownload  = (ImageView)findViewById(R.id.ivDownload);
        ivRotation  = (ImageView)findViewById(R.id.ivRotation);
        ivCameraType  = (ImageView)findViewById(R.id.ivCameraType);
        ivNewPage  = (ImageView)findViewById(R.id.ivNewPage);
        ivOpen  = (ImageView)findViewById(R.id.ivOpen);
        ivSave  = (ImageView)findViewById(R.id.ivSave);
        ivRollback  = (ImageView)findViewById(R.id.ivRollback);
        llFragment = (LinearLayout)findViewById(R.id.llFragment);

        faBrush      = (FloatingActionButton)findViewById(R.id.faBrush);
        faRemover    = (FloatingActionButton)findViewById(R.id.faRemover);
        faSpoid      = (FloatingActionButton)findViewById(R.id.faSpoid);
        faSelect     = (FloatingActionButton)findViewById(R.id.faSelect);
        faFill       = (FloatingActionButton)findViewById(R.id.faFill);
        faShadow     = (FloatingActionButton)findViewById(R.id.faShadow);
        faLight      = (FloatingActionButton)findViewById(R.id.faLight);
        faDark       = (FloatingActionButton)findViewById(R.id.faDark);
        faMove       = (FloatingActionButton)findViewById(R.id.faMove);
        faZoomIn     = (FloatingActionButton)findViewById(R.id.faZoomIn);
        faZoomOut    = (FloatingActionButton)findViewById(R.id.faZoomOut);
        faFix        = (FloatingActionButton)findViewById(R.id.faFix);
        faEye        = (FloatingActionButton)findViewById(R.id.faEye);

        famDraw     = (FloatingActionMenu)findViewById(R.id.famDraw);
        famShadow   = (FloatingActionMenu)findViewById(R.id.famShadow);
        famMove     = (FloatingActionMenu)findViewById(R.id.famMove);
        faFragment  = (FloatingActionButton)findViewById(R.id.faFragment);

        ivDownload.setOnClickListener(onMenuClickListener);
        ivNewPage.setOnClickListener(onMenuClickListener);
        ivRotation.setOnClickListener(onMenuClickListener);
        ivCameraType.setOnClickListener(onMenuClickListener);
        ivOpen.setOnClickListener(onMenuClickListener);
        ivSave.setOnClickListener(onMenuClickListener);
        ivRollback.setOnClickListener(onMenuClickListener);

        faBrush.setOnClickListener(onDrawClickListener);
        faRemover.setOnClickListener(onDrawClickListener);
        faSpoid.setOnClickListener(onDrawClickListener);
        faSelect.setOnClickListener(onDrawClickListener);
        faFill.setOnClickListener(onDrawClickListener);
        faShadow.setOnClickListener(onDrawClickListener);
        faSpoid.setOnClickListener(onDrawClickListener);
        faLight.setOnClickListener(onDrawClickListener);
        faDark.setOnClickListener(onDrawClickListener);
        faMove.setOnClickListener(onDrawClickListener);
        faZoomIn.setOnClickListener(onDrawClickListener);
        faZoomOut.setOnClickListener(onDrawClickListener);
        faFix.setOnClickListener(onDrawClickListener);
        faEye.setOnClickListener(onDrawClickListener);

        // Hands the saved state to the superclass after the views exist and before init switches
        // the screen into draw mode.
        onCreated(savedInstanceState);

        init();
    }
    protected void init(){

        // Checks permissions first, then closes the panel; hideFragment also sets MODE_DRAW, so
        // the screen starts with the brush selected.
        checkPermission();
        hideFragment();
    }

    @Override
    public void onModeChage(int mode) {
        // Every tool button is first reset to the unselected colour so that at most one stays
        // highlighted. A mode with no button, such as the MODE_NONE from showFragment, leaves
        // every button unselected.
        floatingActionButtonColor(faBrush,ContextCompat.getColor(getBaseContext(),R.color.noneSelect));
        floatingActionButtonColor(faSpoid,ContextCompat.getColor(getBaseContext(),R.color.noneSelect));
        floatingActionButtonColor(faRemover,ContextCompat.getColor(getBaseContext(),R.color.noneSelect));
        floatingActionButtonColor(faFill,ContextCompat.getColor(getBaseContext(),R.color.noneSelect));
        floatingActionButtonColor(faLight,ContextCompat.getColor(getBaseContext(),R.color.noneSelect));
        floatingActionButtonColor(faDark,ContextCompat.getColor(getBaseContext(),R.color.noneSelect));
        floatingActionButtonColor(faMove,ContextCompat.getColor(getBaseContext(),R.color.noneSelect));

        // Only the button that matches the new mode is then painted in the primary colour, so
        // exactly one tool looks selected.
        switch (mode) {
            case BoardPixelScreen.MODE_SPOID :
                floatingActionButtonColor(faSpoid,ContextCompat.getColor(getBaseContext(),R.color.colorPrimary));
                break;
            case BoardPixelScreen.MODE_DRAW :
                floatingActionButtonColor(faBrush,ContextCompat.getColor(getBaseContext(),R.color.colorPrimary));
                break;
            case BoardPixelScreen.MODE_REMOVER :
                floatingActionButtonColor(faRemover,ContextCompat.getColor(getBaseContext(),R.color.colorPrimary));
                break;
            case BoardPixelScreen.MODE_FILL :
                floatingActionButtonColor(faFill,ContextCompat.getColor(getBaseContext(),R.color.colorPrimary));
                break;
            case BoardPixelScreen.MODE_LIGHT :
                floatingActionButtonColor(faLight,ContextCompat.getColor(getBaseContext(),R.color.colorPrimary));
                break;
            case BoardPixelScreen.MODE_DARK :
                floatingActionButtonColor(faDark,ContextCompat.getColor(getBaseContext(),R.color.colorPrimary));
                break;

            case BoardPixelScreen.MODE_MOVE :
                floatingActionButtonColor(faMove,ContextCompat.getColor(getBaseContext(),R.color.colorPrimary));
                break;
        }
    }

    @Override
    public void spoid(int color) {
        // A colour sampled in spoid mode goes through the same path as a colour chosen in the
        // picker, so the swatch and drawColor stay in step.
        changeDrawColor(color);
    }

    /**
     * Normal and pressed colours are set to the same value, so the button looks the same while it
     * is held.
     */
    protected void floatingActionButtonColor(FloatingActionButton button,int color){
        button.setColorNormal(color);
        button.setColorPressed(color);
    }

    /**
     * Stores the colour for the next picker, paints it on the faSelect swatch and then passes it
     * to the canvas superclass, which does the actual drawing with it.
     */
    protected void changeDrawColor(int color){
        drawColor = color;
        faSelect.setColorNormal(color);
        faSelect.setColorPressed(color);
        super.changeDrawColor(color);
    }

    /**
     * Tool buttons map to drawing modes through setMode; faSelect, faShadow, the zoom buttons,
     * faFix and faEye run one-off actions instead of changing the mode.
     */
    private View.OnClickListener onDrawClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            switch (id){
                case R.id.faBrush :
                    setMode(BoardPixelScreen.MODE_DRAW);
                    break;
                case R.id.faRemover :
                    setMode(BoardPixelScreen.MODE_REMOVER);
                    break;
                case R.id.faSpoid :
                    setMode(BoardPixelScreen.MODE_SPOID);
                    break;
                case R.id.faSelect :
                    showColorPickerDialog();
                    break;
                case R.id.faFill :
                    setMode(BoardPixelScreen.MODE_FILL);
                    break;
                case R.id.faShadow :
                    applyShadow();
                    break;
                case R.id.faLight :
                    setMode(BoardPixelScreen.MODE_LIGHT);
                    break;
                case R.id.faDark :
                    setMode(BoardPixelScreen.MODE_DARK);
                    break;
                case R.id.faMove :
                    setMode(BoardPixelScreen.MODE_MOVE);
                    break;
                case R.id.faZoomIn :
                    zoomIn();
                    break;
                case R.id.faZoomOut :
                    zoomOut();
                    break;
                case R.id.faFix :
                    screenFixChar();
                    break;
                case R.id.faEye :
                    // faEye toggles the three tool menus and the panel button together, and drops
                    // its own alpha to 0.5 while they are hidden, so the user can still find it to
                    // bring them back.
                    bBtnShown = ! bBtnShown;
                    int visibility = View.VISIBLE;
                    faEye.setAlpha(1.0f);
                    if( ! bBtnShown ){
                        faEye.setAlpha(0.5f);
                        visibility = View.GONE;
                    }
                    famDraw.setVisibility(visibility);
                    famShadow.setVisibility(visibility);
                    famMove.setVisibility(visibility);
                    faFragment.setVisibility(visibility);
                    break;
            }
        }
    };

    /**
     * Runs on the UI thread so it can be called from any thread. The dialog fragment receives the
     * current drawColor under the "color" key, and a chosen colour returns through
     * changeDrawColor.
     */
    public void showColorPickerDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 컬러피커
                ColorPickerDialogFragment colorPickerDialog = new ColorPickerDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("color", drawColor);
                colorPickerDialog.setArguments(bundle);

                colorPickerDialog.setOnColorSelectedListener(new ColorPickerDialog.OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int color) {
                        changeDrawColor(color);
                    }
                });
                colorPickerDialog.show(getSupportFragmentManager(), "");
            }
        });
    }

    /**
     * True while the tool menus are visible; only the faEye case changes it.
     */
    private boolean bBtnShown = true;
    /**
     * Toolbar actions. The download, open, new and save actions each close the panel first, either
     * directly or through the dialog they open.
     */
    private View.OnClickListener onMenuClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            switch (id) {
                case R.id.ivDownload 	:
                    hideFragment();
                    // 다운 로드
                    Intent intent = new Intent(getBaseContext(),DownloadListActivity.class);
                    // Started for a result so that returning from the list reaches the
                    // REQUEST_CODE_DOWNLOAD case of onActivityResult.
                    startActivityForResult(intent,REQUEST_CODE_DOWNLOAD);
                    break;
                case R.id.ivRotation 	:
                    showCameraRotationDialog();
                    break;
                case R.id.ivCameraType 	:
                    showCameraTypenDialog();
                    break;
                case R.id.ivNewPage 	:
                    // new
                    showResetDialog();
                    break;
                case R.id.ivOpen 		:
                    // 갤러리 보기
                    showGallery();
                    break;
                case R.id.ivSave 		:
                    // 저장
                    showSaveDialog();
                    break;
                case R.id.ivRollback :
                    // 되돌리기
                    historyRollback();
                    break;
            }
        }
    };

    /**
     * The list opens with the current view direction checked. Item clicks have no listener; on OK
     * the checked position is read from the dialog's list view and passed to setPointOfViewDest.
     */
    private void showCameraRotationDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setSingleChoiceItems(R.array.camera_rotation,getCameraViewDest(),null)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int selected = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
                        setPointOfViewDest(selected);
                    }
                })
                .setNegativeButton(R.string.cancel,null);
        builder.show();
    }

    private void showCameraTypenDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // A 64x64 skin offers a different list of view types from every other type.
        int array = (getImageType() == BoardPixelScreen.IMAGE_TYPE_64_64) ? R.array.camera_type_new : R.array.camera_type;

        // The current view type is used directly as the initially checked position, and on OK the
        // checked position becomes the new view type.
        builder.setSingleChoiceItems(array,getCameraViewType(),null)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int selected = ((AlertDialog)dialog).getListView().getCheckedItemPosition();
                        setPointOfViewType(selected);
                    }
                })
                .setNegativeButton(R.string.cancel,null);
        builder.show();
    }


    /**
     * Starting a new page takes two confirmations: this yes-or-no message, then the choice of skin
     * size in showResetTypeDialog.
     */
    protected void showResetDialog(){
        hideFragment();
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.reset_msg)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showResetTypeDialog();
                    }
                })
                .setNegativeButton(R.string.cancel, null);
        builder.show();
    }

    protected void showResetTypeDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The current image type is used directly as the initially checked position. On OK,
        // position 0 loads the 64x32 asset and position 1 the 64x64 asset. Any other position
        // skips setBitmap, but reset() still runs.
        builder.setSingleChoiceItems(R.array.reset_type, getImageType(), null)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int selected = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
                        switch (selected){
                            case 0 :
                                setBitmap(getAssetImageFile(Config.PATH_SKIN_IMAGE));
                                break;
                            case 1 :
                                setBitmap(getAssetImageFile(Config.PATH_SKIN_64_IMAGE));
                                break;
                        }
                        reset();
                    }
                })
                .setNegativeButton(R.string.cancel, null);
        builder.show();
    }

    @Override
    protected void setBitmap(Bitmap bitmap){
        super.setBitmap(bitmap);
    }

    /**
     * The panel opens on the list of part types for the current image type and direction.
     */
    protected void onShowFragment(){
        TempleteFragment templeteFragment = new TempleteFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TempleteFragment.KEY_IMAGE_TYPE, getImageType());
        bundle.putInt(TempleteFragment.KEY_CAMERA_DESC, getCameraViewDest());
        templeteFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.llFragment, templeteFragment).commitAllowingStateLoss();
    }

    /**
     * Grows the panel to half the height of the content view, hides the guide and clears the tool
     * highlight. It shrinks the three tool menus and makes faFragment close the panel on its next
     * click.
     */
    protected void showFragment(){
        setShownGuide(false);
        llFragment.clearAnimation();
        // clearAnimation cancels any resize still running, so a fast double tap starts from the
        // current height and does not finish the old target.
        llFragment.startAnimation(makeResizeAnimation(findViewById(android.R.id.content).getHeight() / 2));
        // MODE_NONE clears all tool highlights while the panel is open.
        setMode(BoardPixelScreen.MODE_NONE);
        onShowFragment();
        hideScaleAnimationAdd(famDraw);
        hideScaleAnimationAdd(famMove);
        hideScaleAnimationAdd(famShadow);
        faFragment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideFragment();
            }
        });
        faFragment.setImageResource(R.mipmap.icon_bottom);

    }

    protected void onHideFragment(){}

    /**
     * Reverses showFragment. The guide reappears only when the 500 ms shrink ends, not straight
     * away, while the draw mode, the menus and the faFragment toggle change at once.
     */
    protected void hideFragment(){
        llFragment.clearAnimation();
        llFragment.startAnimation(makeResizeAnimation(0, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setShownGuide(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        }));
        setMode(BoardPixelScreen.MODE_DRAW);
        onHideFragment();
        showScaleAnimationAdd(famDraw);
        showScaleAnimationAdd(famMove);
        showScaleAnimationAdd(famShadow);
        faFragment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFragment();
            }
        });
        faFragment.setImageResource(R.mipmap.icon_up);
    }

    private ResizeAnimation makeResizeAnimation(int nHeight){
        return makeResizeAnimation(nHeight,null);
    }

    /**
     * Animates only the panel's height toward nHeight over 500 ms while its width stays
     * MATCH_PARENT. A null listener, as the one-argument overload passes, means no end callback.
     */
    private ResizeAnimation makeResizeAnimation(int nHeight,Animation.AnimationListener listener ){
        ResizeAnimation animation = new ResizeAnimation(llFragment,ViewGroup.LayoutParams.MATCH_PARENT,nHeight);
        animation.setDuration(500);
        animation.setAnimationListener(listener);
        return animation;
    }

    /**
     * Makes the view visible and scales it back to full size over 100 ms, undoing
     * hideScaleAnimationAdd.
     */
    private void showScaleAnimationAdd(View v){
        v.setVisibility(View.VISIBLE);
        v.clearAnimation();
        v.animate().scaleX(1.0f).scaleY(1.0f).setDuration(100).start();
    }

    /**
     * Shrinks the view to zero scale over 100 ms instead of changing its visibility, so it takes
     * up no visible space but keeps its layout.
     */
    private void hideScaleAnimationAdd(View v){
        v.clearAnimation();
        v.animate().scaleX(0.0f).scaleY(0.0f).setDuration(100).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The view stays VISIBLE at zero scale, so showScaleAnimationAdd only has to scale
                // it back to 1.
                v.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        }).start();
    }

    /**
     * Runs screenFixChar, the same step as the faFix button, once the bottom banner ad has loaded.
     */
    @Override
    protected void onBottomAdLoaded() {
        super.onBottomAdLoaded();
        screenFixChar();
    }

    /**
     * Asks any image picker for an image from external media; the chosen item comes back in the
     * REQUEST_CODE_GALLERY case of onActivityResult.
     */
    private void showGallery(){
        hideFragment();
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType(MediaStore.Images.Media.CONTENT_TYPE);
        intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, REQUEST_CODE_GALLERY);
    }

    private void showSaveDialog(){
        hideFragment();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.save_msg)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Saves the unscaled image that getRealImage returns. The file name is the
                        // current time in milliseconds, so a save never reuses the name of a save
                        // from an earlier millisecond.
                        saveBitmapToPng(getRealImage(),Config.SAVE_FOLDER,System.currentTimeMillis()+"",new OnSaveBitmapListener(){
                            @Override
                            public void saveBitmapComplete(String filename) {
                                // The path is stored before the toast is called, because
                                // showDownloadCompleteToast reads it from this field.
                                file_download_message = filename;
                                showDownloadCompleteToast();

                                showRandomInterstitial(new BaseAdActivity.OnAdCompleteListener() {
                                    @Override
                                    public void onAdComplete() {

                                    }
                                });

                            }
                        });
                    }
                })
                .setNegativeButton(R.string.cancel,null);
        builder.show();
    }

    @Override
    protected void onNetworkFail() {
        showDownloadCompleteToast();
    }

    /**
     * Shows the save message at most once: it is skipped while the field is empty and empties the
     * field after showing. For example, a save followed by a network failure gives one toast, not
     * two.
     */
    private void showDownloadCompleteToast(){
        if(!"".equals(file_download_message)){
            Toast.makeText(getBaseContext(), getString(R.string.save_complete_msg) + "\n" + file_download_message, Toast.LENGTH_LONG).show();
            file_download_message = "";
        }
    }

    /**
     * Writes the bitmap to path/filename through ImageUtil. For example, path "skins" with
     * filename "1700" reports "skins/1700" to the listener. Any exception is caught here and never
     * reaches the caller.
     */
    public void saveBitmapToPng(final Bitmap bitmap, final String path, final String filename, final OnSaveBitmapListener listener) {
        try {
            ImageUtil.saveImage(this,bitmap,path,filename);
            // The listener is called only after saveImage returns normally. It receives path + "/"
            // + filename exactly as passed in. A failed save says so in a toast.
            if( listener != null ) listener.saveBitmapComplete(path+"/"+filename);

        } catch (Exception e) {
            // 에러
            Toast.makeText(this, R.string.save_fail_msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Loads the image behind a content URI string and checks a copy of it through
     * setCharacterImage. Nothing happens when the path is null or no bitmap can be read.
     */
    protected void setImagePath(String strPath){
        Bitmap one_bmp = null;
        if( strPath != null && strPath != "" ) {
            // 선택 이미지
            one_bmp = ImageUtil.getBitmapInMediaStore(this,Uri.parse(strPath));
        }
        if( one_bmp != null ){
            setCharacterImage(ImageUtil.copyBitmap(one_bmp));
        }
    }

    /**
     * A null bitmap asks the user to try again. Otherwise only 64x32 and 64x64 images are passed
     * to setBitmap; for example, a 128x128 image is rejected with a format message and the canvas
     * is left as it was.
     */
    protected void setCharacterImage(Bitmap one_bmp){
        if(one_bmp == null){
            Toast.makeText(this,R.string.re_start_msg,Toast.LENGTH_SHORT).show();
        } else {
            if( ( one_bmp.getWidth() == 64 && one_bmp.getHeight() == 32 ) ||
                    ( one_bmp.getWidth() == 64 && one_bmp.getHeight() == 64) ){
                setBitmap(one_bmp);
            }else{
                Toast.makeText(this,R.string.no_image_format_msg,Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case REQUEST_CODE_GALLERY 	:
                // A cancelled pick does nothing. On success, content URIs are resolved to a file
                // path through the media store's DATA column, and any other scheme uses the URI
                // path directly.
                if (resultCode == RESULT_OK) {
                    String strPath = null;
                    Bitmap one_bmp = null;

                    Uri one_uri = data.getData();
                    if (one_uri != null) {
                        if("content".equals(one_uri.getScheme())) {
                            Cursor cursor = getContentResolver().query(one_uri, new String[] {MediaStore.Images.ImageColumns.DATA}, null, null, null);
                            if(cursor != null) {
                                // An empty result leaves no path.
                                if(cursor.moveToFirst()) {
                                    strPath = cursor.getString(0);
                                }
                                cursor.close();
                            }
                        } else {
                            strPath = one_uri.getPath();
                        }
                    }
                    // The image is decoded from the file path, not from the URI, so the path found
                    // above is what decides which file is read.
                    one_bmp =  BitmapFactory.decodeFile(strPath);
                    // 이미지 세팅
                    setCharacterImage(one_bmp);
                }
            break;
            case REQUEST_CODE_DOWNLOAD :
                // The result code is not checked here. A download is offered only if the shared
                // download model still holds a non-empty path.
                String lastPath = FileDownloadModel.getInstance().getLastDownloadFilePath();
                if(lastPath != null && ! "".equals(lastPath)){
                    showDialog(getString(R.string.apply_download_skin_msg), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Reads the path again when the button is tapped, then clears it to
                            // null so the same download is not offered the next time this screen
                            // returns from the list.
                            setImagePath(FileDownloadModel.getInstance().getLastDownloadFilePath());
                            FileDownloadModel.getInstance().setLastDownloadFilePath(null);
                        }
                    });
                }
                break;
        }
    }

    public void setPointOfViewType(int type){
        super.setPointOfViewType(type);
    }

    public void setPointOfViewDest(int dest){
        super.setPointOfViewDest(dest);
    }

    /**
     * The dialog cannot be cancelled, so it only closes through a button. Both buttons reset
     * finishDialog so that the next back press starts over; only OK also finishes the activity.
     */
    private AlertDialog createFinishDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.finish_msg);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finishDialog = null;
                finish();
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finishDialog = null;
            }
        });
        return builder.create();
    }

    private void applyShadow(){
        String shadowPath = "";
        // Only the 64x32 and 64x64 image types have a shadow image. For any other type shadowPath
        // stays empty and nothing is applied.
        switch (getImageType()){
            case BoardPixelScreen.IMAGE_TYPE_64_32:
                shadowPath = Config.PATH_SHADOW_IMAGE;
                break;

            case BoardPixelScreen.IMAGE_TYPE_64_64:
                shadowPath = Config.PATH_SHADOW_64_IMAGE;
                break;
        }

        // The empty string marks the case where no shadow image matched the image type, so
        // setShadow is called only for a known asset.
        if( ! "".equals(shadowPath) ){
            setShadow(getAssetImageFile(shadowPath));
        }
    }

    @Override
    public void onBackPressed() {

        // Each back press adds one to the stored count before it is checked. Because the count
        // only grows, the rating dialog appears on exactly one press, the tenth counted across all
        // launches; for example, after six presses in one session and three in another, the next
        // press shows it. On every other press a finish dialog is shown, or, if one is already in
        // use, it is dismissed and the activity ends.
        if( finishDialog == null ){
            backCountPlus();
            // On the tenth back press, ask for a rating instead of the finish dialog
            if( getBackCount() == 10 ){
                showDialogAppraisal(new BaseAdActivity.OnAdCompleteListener() {
                    @Override
                    public void onAdComplete() {
                        finish();
                    }
                });
            }else{
                finishDialog = createFinishDialog();
                finishDialog.show();
            }
        } else {
            backCountPlus();
            finishDialog.dismiss();
            finish();
        }
    }

    /**
     * Returns the stored back-press count, or 0 if it has never been written.
     */
    private int getBackCount(){
        SharedPreferences pref = getSharedPreferences(KEY_PREFERENCES,MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        return pref.getInt(KEY_PREFERENCES_BACK_COUNT, 0);
    }

    /**
     * Reads, adds one and writes in a single step; commit writes before returning, so the
     * getBackCount call that follows in onBackPressed sees the new value.
     */
    private void backCountPlus(){
        SharedPreferences pref = getSharedPreferences(KEY_PREFERENCES,MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(KEY_PREFERENCES_BACK_COUNT,pref.getInt(KEY_PREFERENCES_BACK_COUNT,0) + 1);
        editor.commit();
    }
}
