package tc.wo.mbseo.minecraftskin.fragments.bases;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.devspark.progressfragment.ProgressFragment;

import tc.wo.mbseo.minecraftskin.R;

public abstract class BaseFragment extends ProgressFragment {
    private LinearLayout progress_container;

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
        // The ProgressFragment view must contain progress_container, or setLayoutParams below
        // fails on null.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        progress_container = view.findViewById(R.id.progress_container);
        // FrameLayout params suit a FrameLayout parent. The container spans the width, wraps its
        // height and sits to the right.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.RIGHT;
        // The margin is in raw pixels, so the visual gap changes with screen density.
        params.topMargin = 100;
        progress_container.setLayoutParams(params);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Adds nothing to the default behaviour.
        super.onActivityCreated(savedInstanceState);
    }
}
