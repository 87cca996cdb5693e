// Stand-in for the devspark ProgressFragment library: a Fragment whose view is a spinner
// (progress_container holding the ProgressBar "progress") over a content container ("content").
// The spinner shows until setContentShown(true); setContentView puts the screen's own view into
// the content container. The view comes from stubs/res/layout/stub_progress_fragment.xml.
package com.devspark.progressfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.fragment.app.Fragment;

import tc.wo.mbseo.minecraftskin.R;

public class ProgressFragment extends Fragment {
    private View progressContainer;
    private ViewGroup contentContainer;
    private View contentView;
    private boolean contentShown;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.stub_progress_fragment, container, false);
        progressContainer = root.findViewById(R.id.progress_container);
        contentContainer = root.findViewById(R.id.content);
        contentView = null;
        contentShown = false;
        applyShown();
        return root;
    }

    @Override
    public void onDestroyView() {
        progressContainer = null;
        contentContainer = null;
        contentView = null;
        contentShown = false;
        super.onDestroyView();
    }

    /** The view last given to setContentView, or null. */
    public View getContentView() {
        return contentView;
    }

    /**
     * Puts the view into the content container, replacing what was there. Does nothing before
     * the fragment's view exists. The spinner/content state is not changed.
     */
    public void setContentView(View view) {
        if (contentContainer == null || view == null) return;
        if (view.getParent() == contentContainer) {
            contentView = view;
            return;
        }
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
        contentContainer.removeAllViews();
        contentContainer.addView(view);
        contentView = view;
    }

    /** true hides the spinner and shows the content; false shows the spinner again. */
    public void setContentShown(boolean shown) {
        contentShown = shown;
        applyShown();
    }

    private void applyShown() {
        if (progressContainer != null) {
            progressContainer.setVisibility(contentShown ? View.GONE : View.VISIBLE);
        }
        if (contentContainer != null) {
            contentContainer.setVisibility(contentShown ? View.VISIBLE : View.GONE);
        }
    }
}
