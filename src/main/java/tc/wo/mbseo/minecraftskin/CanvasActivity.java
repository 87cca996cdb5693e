/*
 * Wraps a BoardPixelScreen view and forwards drawing, zoom, undo, mode and camera calls to it.
 * Subclasses call onCreated once their layout holding R.id.bsScreen is set, because that is where
 * the view is looked up and given its colour, draw mode and skin bitmap. A static bitmap carries
 * the last edited image between activity instances: onDestroy stores the screen's real image and
 * the next onCreated reuses it. Camera type and destination go into the saved instance state and
 * are also reported to an optional listener when changed through the setters.
 */
package tc.wo.mbseo.minecraftskin;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import java.io.IOException;
import java.io.InputStream;

import tc.wo.mbseo.minecraftskin.bases.BaseAdActivity;
import tc.wo.mbseo.minecraftskin.models.pixels.CharModel;

public abstract class CanvasActivity extends BaseAdActivity
        implements BoardPixelScreen.OnChangeModeListener,
        BoardPixelScreen.OnSpoidListener
{
    /**
     * Stays null until setOnCameraViewChangeListener is called; the camera setters skip
     * notification while it is null.
     */
    private OnCameraViewChangeListener onCameraViewChangeListener_ = null;

    private BoardPixelScreen bsScreen;
    // Last edited skin, kept across activity instances
    private static Bitmap bitmap;
    public static final String KEY_CAMERA_VIEW_TYPE = "camera_view_type";
    public static final String KEY_CAMERA_VIEW_DEST = "camera_view_dest";


    protected void onCreated(Bundle savedInstanceState){
        bsScreen = findViewById(R.id.bsScreen);
        bsScreen.setOnChangeModeListener(this);
        bsScreen.setOnSpoidListener(this);
        changeDrawColor(ContextCompat.getColor(this, R.color.colorPrimary));

        bsScreen.setMode(BoardPixelScreen.MODE_DRAW);
        // Only when no earlier instance stored an image is the asset skin loaded, followed by the
        // reset hook; otherwise the stored image is shown without a reset.
        if(bitmap==null) {
            setBitmap(getAssetImageFile(Config.PATH_SKIN_IMAGE));
            reset();
        }
        else{
            bsScreen.setBitmapChar(bitmap);
        }
        // Restoring the camera must follow the bitmap setup, because setBitmap moves the point of
        // view back to 0,0 and would undo the restored values.
        if(savedInstanceState!=null){
            bsScreen.setPointOfView(savedInstanceState.getInt(KEY_CAMERA_VIEW_TYPE),
                    savedInstanceState.getInt(KEY_CAMERA_VIEW_DEST));
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState){
        outState.putInt(KEY_CAMERA_VIEW_DEST, bsScreen.getCameraViewDest());
        outState.putInt(KEY_CAMERA_VIEW_TYPE, bsScreen.getCameraViewType());
        super.onSaveInstanceState(outState);
    }

    protected int getCameraViewDest()
    {
        return bsScreen.getCameraViewDest();
    }
    protected int getCameraViewType()
    {
        return bsScreen.getCameraViewType();
    }

    protected int getImageType()
    {
        return bsScreen.getImageType();
    }

    protected void setBitmap(Bitmap bitmap)
    {
        bsScreen.setBitmapChar(bitmap);
        // Each new bitmap puts the camera back to type 0 and destination 0.
        bsScreen.setPointOfView(0,0);
    }

    public void setPointOfViewType(int type)
    {
        bsScreen.setPointOfViewType(type);
        if(this.onCameraViewChangeListener_!=null){
            onCameraViewChangeListener_.onChangeCameraType(type);
        }
    }

    public int getPointOfViewType()
    {
        return bsScreen.getCameraViewType();
    }
    public int getPointOfViewDest()
    {
        return bsScreen.getCameraViewDest();
    }

    public void setPointOfViewDest(int dest)
    {
        bsScreen.setPointOfViewDest(dest);
        if(this.onCameraViewChangeListener_!=null){
            onCameraViewChangeListener_.onChangeCameraDest(dest);
        }

    }

    protected void changeDrawColor(int color)
    {
        bsScreen.setDrawColor(color);
    }



    protected void setMode(int mode)
    {
        bsScreen.setMode(mode);
    }
    protected void setShownGuide(boolean shownGuide)
    {
        bsScreen.setShownGuide(shownGuide);
    }

    protected Bitmap getRealImage()
    {
        return bsScreen.getRealImage();
    }

    protected void zoomIn()
    {
        bsScreen.zoomIn();
    }

    protected void zoomOut()
    {
        bsScreen.zoomOut();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static field outlives this instance, so the next onCreated in the same process shows
        // this image instead of the asset skin.
        bitmap = bsScreen.getRealImage();
    }

    /**
     * Left empty here; onCreated calls it only after loading the asset skin.
     */
    protected void reset()
    {
    }

    protected void historyRollback()
    {
        bsScreen.historyRollback();
    }

    protected void setShadow(Bitmap shadow)
    {
        bsScreen.setShadow(shadow);
    }


    protected void screenFixChar()
    {
        // Guards calls made before onCreated has found the view.
        if(bsScreen!=null){
            bsScreen.screenFixChar();
        }
    }

    /**
     * Returns null when the asset cannot be opened, since the IOException is only printed, or when
     * BitmapFactory cannot decode the stream.
     */
    protected Bitmap getAssetImageFile(String path)
    {
        AssetManager assetManager = getResources().getAssets();

        Bitmap bitmapFromAsset = null;
        InputStream is;

        try
        {
            is = assetManager.open(path);
            bitmapFromAsset = BitmapFactory.decodeStream(is);
            is.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        return bitmapFromAsset;
    }


    public interface OnCameraViewChangeListener
    {
        void onChangeCameraType(int cameraType);
        void onChangeCameraDest(int cameraDest);
    }

    public void setOnCameraViewChangeListener(OnCameraViewChangeListener listener)
    {
        this.onCameraViewChangeListener_ = listener;
    }

    public void drawPart(Bitmap bitmap) {
        bsScreen.drawPart(bitmap);
    }

    public void drawPart(CharModel bm) {
        bsScreen.drawPart(bm);
    }

}
