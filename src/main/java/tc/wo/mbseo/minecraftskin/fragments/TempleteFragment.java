package tc.wo.mbseo.minecraftskin.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import tc.wo.mbseo.minecraftskin.BoardPixelScreen;
import tc.wo.mbseo.minecraftskin.R;
import tc.wo.mbseo.minecraftskin.adapters.TempleteAdapter;

/**
 * A simple {@link Fragment} subclass.
 */
public class TempleteFragment extends Fragment implements AdapterView.OnItemClickListener {
    /**
     * The same keys are used for the arguments and the saved state, so either source restores both
     * fields.
     */
    public static final String KEY_IMAGE_TYPE = "keyImageType";
    public static final String KEY_CAMERA_DESC = "keyCameraDesc";
    private ListView lvTemplete;
    /**
     * Stays IMAGE_TYPE_NO_IMAGE until onActivityCreated reads the arguments or the saved state.
     */
    protected int imageType = BoardPixelScreen.IMAGE_TYPE_NO_IMAGE;
    private int cameraViewDest = -1;

    public TempleteFragment() {
    }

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
        // Inflate the layout for this fragment
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_templete, container, false);
        lvTemplete = view.findViewById(R.id.lvTemplete);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // A first creation reads the arguments, which must be set. After recreation the saved
        // state wins. A missing key reads as 0 from Bundle.getInt.
        if (savedInstanceState == null) {
            imageType = getArguments().getInt(KEY_IMAGE_TYPE);
            cameraViewDest = getArguments().getInt(KEY_CAMERA_DESC);
        } else {
            imageType = savedInstanceState.getInt(KEY_IMAGE_TYPE);
            cameraViewDest = savedInstanceState.getInt(KEY_CAMERA_DESC);
        }
        // Fields are set before super and initialize, so createAdapter, which subclasses override,
        // already sees them.
        super.onActivityCreated(savedInstanceState);
        initialize();
    }

    private void initialize() {
        lvTemplete.setAdapter(createAdapter());
        lvTemplete.setOnItemClickListener(this);
    }

    protected ListAdapter createAdapter() {
        // A 64x64 image type picks camera_type_new. Every other value, including
        // IMAGE_TYPE_NO_IMAGE, picks camera_type.
        int arrayResource = imageType == BoardPixelScreen.IMAGE_TYPE_64_64 ? R.array.camera_type_new : R.array.camera_type;
        String[] typeString = getResources().getStringArray(arrayResource);
        TempleteAdapter templeteAdapter = new TempleteAdapter(getActivity(), typeString);
        return templeteAdapter;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putInt(KEY_IMAGE_TYPE, imageType);
        outState.putInt(KEY_CAMERA_DESC, cameraViewDest);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked row position becomes the part list's camera type. Image type and destination
        // carry over unchanged.
        TempletePartFragment templeteFragment = new TempletePartFragment();
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putInt(TempletePartFragment.KEY_IMAGE_TYPE, imageType);
        bundle.putInt(TempletePartFragment.KEY_CAMERA_TYPE, position);
        bundle.putInt(TempletePartFragment.KEY_CAMERA_DESC, cameraViewDest);
        templeteFragment.setArguments(bundle);
        transaction.replace(R.id.llFragment, templeteFragment);
        // The back stack entry lets the part list's back button pop back to this list.
        transaction.addToBackStack(null);
        // commitAllowingStateLoss lets the replace run even after state was saved, but the
        // transaction is lost if the activity is then restored.
        transaction.commitAllowingStateLoss();
    }

    protected int getImageType() {
        return imageType;
    }

    protected int getCameraViewDest() {
        return cameraViewDest;
    }
}
