package tc.wo.mbseo.minecraftskin.fragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import tc.wo.mbseo.minecraftskin.BoardPixelScreen;
import tc.wo.mbseo.minecraftskin.CanvasActivity;
import tc.wo.mbseo.minecraftskin.Config;
import tc.wo.mbseo.minecraftskin.R;
import tc.wo.mbseo.minecraftskin.adapters.TempletePartAdapter;
import tc.wo.mbseo.minecraftskin.cameras.PixelCamera;
import tc.wo.mbseo.minecraftskin.cameras.PixelNewCamera;
import tc.wo.mbseo.minecraftskin.models.datas.TempleteData;
import tc.wo.mbseo.minecraftskin.models.pixels.CharModel;

/**
 * A simple {@link androidx.fragment.app.Fragment} subclass.
 */
public class TempletePartFragment extends TempleteFragment implements CanvasActivity.OnCameraViewChangeListener {
    /**
     * Camera view type chosen in the parent list. It is kept under this key in both the arguments
     * and the saved state.
     */
    public static final String KEY_CAMERA_TYPE = "keyCameraType";
    private TempletePartAdapter templetePartAdapter = null;
    private OnDrawListener onDrawListener = null;
    private int cameraViewType = -1;

    private ImageView ivBack;
    private CanvasActivity canvasActivity;

    /**
     * Called to have the fragment instantiate its user interface view.
     * This is optional, and non-graphical fragments can return null (which
     * is the default implementation).  This will be called between
     * {@link #onCreate(Bundle)} and {@link #onActivityCreated(Bundle)}.
     * <p>
     * <p>If you return a View from here, you will later be called in
     * {@link #onDestroyView} when the view is being released.
     *
     * @param inflater           The LayoutInflater object that can be used to inflate
     *                           any views in the fragment,
     * @param container          If non-null, this is the parent view that the fragment's
     *                           UI should be attached to.  The fragment should not add the view itself,
     *                           but this can be used to generate the LayoutParams of the view.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     *                           from a previous saved state as given here.
     * @return Return the View for the fragment's UI, or null.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the parent's layout. ivBack is used without a check in onActivityCreated, so the
        // layout must contain it.
        ViewGroup view = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);
        if (view != null) {
            ivBack = view.findViewById(R.id.ivBack);
        }
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // cameraViewType must be set before super.onActivityCreated, which builds the adapter
        // through createAdapter.
        if (savedInstanceState == null) {
            cameraViewType = getArguments().getInt(KEY_CAMERA_TYPE);
        } else {
            cameraViewType = savedInstanceState.getInt(KEY_CAMERA_TYPE);
        }
        super.onActivityCreated(savedInstanceState);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pops the transaction TempleteFragment.onItemClick added, returning to the type
                // list.
                getFragmentManager().popBackStack();
            }
        });
    }

    @Override
    protected ListAdapter createAdapter() {
        // The destination from the arguments or saved state is replaced by the activity's current
        // value when hosted by CanvasActivity.
        int pointDest = getCameraViewDest();
        if (canvasActivity != null) {
            pointDest = canvasActivity.getPointOfViewDest();
        }
        templetePartAdapter = new TempletePartAdapter(getActivity(), createData(), getImageType(), cameraViewType, pointDest);
        return templetePartAdapter;
    }

    /**
     * Lists files directly inside the save folder on external storage and keeps those whose
     * dimensions match the current image type. A missing or unreadable folder makes listFiles
     * return null, giving an empty array.
     */
    private TempleteData[] createData() {
        File directory;
        List<TempleteData> tList = new ArrayList<>();
        String strSDPath = Environment.getExternalStorageDirectory().toString();
        directory = new File(strSDPath + "/" + Config.SAVE_FOLDER);

        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                TempleteData templeteData = convertTempleteData(file);
                if (getImageType() == templeteData.imageType) {
                    tList.add(templeteData);
                }
            }
        }

        // Order follows listFiles and is not sorted.
        return tList.toArray(new TempleteData[tList.size()]);
    }

    protected TempleteData convertTempleteData(File file) {
        TempleteData templeteData = new TempleteData();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the bounds are decoded, so no pixel memory is allocated while scanning the folder.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        templeteData.name = file.getName();
        templeteData.path = file.getAbsolutePath();
        templeteData.imageType = BoardPixelScreen.IMAGE_TYPE_NO_IMAGE;
        // 64x32 is the old skin format, 64x64 the new one
        if (options.outWidth == 64) {
            // Any other size, including 128x128 or a non-image, stays IMAGE_TYPE_NO_IMAGE and never
            // matches.
            if (options.outHeight == 32) {
                templeteData.imageType = BoardPixelScreen.IMAGE_TYPE_64_32;
            } else if (options.outHeight == 64) {
                templeteData.imageType = BoardPixelScreen.IMAGE_TYPE_64_64;
            }
        }
        return templeteData;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putInt(KEY_CAMERA_TYPE, cameraViewType);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Either listener stays null if the activity does not implement it. With no draw listener,
        // item clicks do nothing.
        if (getActivity() instanceof OnDrawListener) {
            onDrawListener = (OnDrawListener) getActivity();
        }
        if (getActivity() instanceof CanvasActivity) {
            canvasActivity = (CanvasActivity) getActivity();
            // Registers for camera changes so the rows follow the activity's view settings.
            canvasActivity.setOnCameraViewChangeListener(this);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        onDrawListener = null;
        // The activity stops calling back a part list that is gone.
        if (canvasActivity != null) {
            canvasActivity.setOnCameraViewChangeListener(null);
            canvasActivity = null;
        }
    }

    /**
     * Pushes this fragment's cameraViewType and the activity's current destination into the
     * adapter, then redraws the rows. This only happens when hosted by CanvasActivity.
     */
    protected void checkCamera() {
        if (canvasActivity != null) {
            templetePartAdapter.setCameraViewType(cameraViewType);
            templetePartAdapter.setCameraViewDest(canvasActivity.getPointOfViewDest());
            templetePartAdapter.notifyDataSetChanged();
        }
    }

    /**
     * <p>Callback method to be invoked when an item in this AdapterView has
     * been clicked.</p>
     * <p>
     * Implementers can call getItemAtPosition(position) if they need
     * to access the data associated with the selected item.</p>
     *
     * @param parent   The AdapterView where the click happened.
     * @param view     The view within the AdapterView that was clicked (this
     *                 will be a view provided by the adapter)
     * @param position The position of the view in the adapter.
     * @param id       The row id of the item that was clicked.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (onDrawListener != null) {
            String path = templetePartAdapter.getItem(position).path;
            // Full decode on click. A null result, such as a file removed since listing, draws
            // nothing.
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            if (bitmap != null) {
                // A 64x64 image type uses PixelNewCamera. Every other value uses PixelCamera.
                CharModel charModel = imageType != BoardPixelScreen.IMAGE_TYPE_64_64 ? new PixelCamera(bitmap).getCharPixelData(cameraViewType, PixelCamera.DEST_KEY_SPREAD) : new PixelNewCamera(bitmap).getCharPixelData(cameraViewType, PixelNewCamera.DEST_KEY_SPREAD);
                onDrawListener.drawPart(charModel);
            }
        }
    }


    @Override
    public void onChangeCameraType(int cameraViewType) {
        // The passed type is not stored. checkCamera reapplies the field value.
        checkCamera();
    }

    @Override
    public void onChangeCameraDest(int cameraViewDest) {
        checkCamera();
    }

    /**
     * Implemented by the host activity to receive the chosen part. Only the CharModel overload is
     * called here.
     */
    public interface OnDrawListener {
        void drawPart(Bitmap bitmap);

        void drawPart(CharModel charModel);
    }
}
