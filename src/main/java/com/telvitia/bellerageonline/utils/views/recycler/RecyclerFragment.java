/*
 * Shows a vertical list inside a swipe-to-refresh layout and lets callers show or hide the list
 * and its loaders. Callers set the adapter on the instance, and optionally the FAB and a
 * first-visible-position listener; newInstance puts a SwipeListener in the arguments.
 * onViewCreated wires the list only when no parent fragment is required or one is present. It adds
 * a scroll listener that reports the first visible position, hides the FAB while scrolling down,
 * and shows the bottom loader at the list end while loading is flagged. Without a SwipeListener,
 * pull-to-refresh is disabled.
 */
package com.telvitia.bellerageonline.utils.views.recycler;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.databinding.FragmentRecyclerBinding;
import com.telvitia.bellerageonline.utils.CustomDividerItemDecorator;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class RecyclerFragment extends Fragment implements IRecyclerView {

    /**
     * Argument key under which newInstance stores the SwipeListener and onViewCreated reads it
     * back.
     */
    private static final String REFRESH_LISTENER = "REFRESH_LISTENER";
    private FragmentRecyclerBinding viewBinding;
    private IRecyclerAdapter adapter;
    /**
     * Set through setIsLoadingData; the bottom loader is shown at the list end only while this is
     * true.
     */
    private boolean isLoadingData = false;
    /**
     * Defaults to true, so the list is wired only under a parent fragment unless
     * setHasParentFragment(false) is called before the view is created.
     */
    private boolean hasParentFragment = true;
    /**
     * Last reported first visible position. Starting at -1 makes the first real position count as
     * a change, while an empty list, reported as RecyclerView.NO_POSITION (-1), triggers nothing.
     */
    private int currentFirstVisibleItem = -1;
    private FloatingActionButton fab;
    private IFirstVisibleItemPositionListener firstVisibleItemPositionListener;
    /**
     * Filled from the arguments in onViewCreated; stays null if none was passed, which disables
     * refresh.
     */
    SwipeListener listener = null;
    public RecyclerFragment() {
    }

    /**
     * Returns this for chaining. It must be called before onViewCreated, which casts the adapter
     * to RecyclerView.Adapter and attaches it.
     */
    public RecyclerFragment setAdapter(IRecyclerAdapter adapter) {
        this.adapter = adapter;
        return this;
    }


    public void setHasParentFragment(boolean has) {
        this.hasParentFragment = has;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        viewBinding = FragmentRecyclerBinding.inflate(inflater, container, false);
        return viewBinding.getRoot();
    }

    /**
     * The listener goes into the arguments Bundle as a Parcelable, so it comes back with the
     * arguments if the fragment is recreated.
     */
    public static RecyclerFragment newInstance(SwipeListener listener) {
        Bundle args = new Bundle();
        args.putParcelable(REFRESH_LISTENER, listener);
        RecyclerFragment fragment = new RecyclerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Takes the listener only if it is present and is a SwipeListener; otherwise listener
        // stays null.
        if (getArguments() != null && getArguments().getParcelable(REFRESH_LISTENER) != null &&
                getArguments().getParcelable(REFRESH_LISTENER) instanceof SwipeListener) {
            listener = getArguments().getParcelable(REFRESH_LISTENER);
        }

        // With the default hasParentFragment of true, a fragment hosted directly by an activity
        // skips all list setup, including attaching the adapter.
        if (!hasParentFragment || getParentFragment() != null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext());
            viewBinding.contentRecycler.setLayoutManager(linearLayoutManager);
            viewBinding.contentRecycler.setHasFixedSize(false);
            viewBinding.contentRecycler.setItemAnimator(null);

            Drawable drawable = ContextCompat.getDrawable(requireContext(), R.drawable.divider_bottom_grey);
            // The divider is added only if the drawable resolves.
            if (drawable != null) {
                CustomDividerItemDecorator dividerItemDecoration = new CustomDividerItemDecorator(drawable, 0, 0);
                viewBinding.contentRecycler.addItemDecoration(dividerItemDecoration);
            }
            // The adapter must be a RecyclerView.Adapter subclass, or this cast throws
            // ClassCastException.
            viewBinding.contentRecycler.setAdapter((RecyclerView.Adapter) adapter);
            viewBinding.contentRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Reports only when the position differs from the last one reported, so many
                    // scroll events at the same position give one callback.
                    if (firstVisibleItemPositionListener != null) {
                        int position = linearLayoutManager.findFirstVisibleItemPosition();
                        if (position != currentFirstVisibleItem) {
                            firstVisibleItemPositionListener.onPositionChanged(position);
                            currentFirstVisibleItem = position;
                        }
                    }
                    if (fab != null) {
                        // dy is positive while scrolling down, which hides the FAB; upward
                        // scrolling or a dy of 0 shows it.
                        if (dy <= 0) {
                            fab.show();
                        } else {
                            fab.hide();
                        }
                    }
                    if (adapter.getItemCount() > 0) {
                        // Offset plus extent equals range only at the very end. For example, with
                        // a range of 2000 and an extent of 800, this matches only at offset 1200.
                        if (viewBinding.contentRecycler.computeVerticalScrollOffset() + viewBinding.contentRecycler.computeVerticalScrollExtent() == viewBinding.contentRecycler.computeVerticalScrollRange()) {
                            // Nothing here hides the loader again; that is left to
                            // hideBottomLoader.
                            if (isLoadingData) {
                                showBottomLoader();
                            }
                        }
                    }
                }
            });
        }

        // Without a listener, pull-to-refresh is turned off and any running refresh indicator is
        // cleared.
        if(listener != null) {
            viewBinding.swipeRefreshLayout.setOnRefreshListener(listener);
        }
        else {
            viewBinding.swipeRefreshLayout.setEnabled(false);
            viewBinding.swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Valid only after onCreateView has set the binding.
     */
    public SwipeRefreshLayout getRefreshLayout() {
        return viewBinding.swipeRefreshLayout;
    }

    @Override
    public void onDestroy() {
        adapter = null;
        super.onDestroy();
    }

    @Override
    public void showContentRecycler() {
        viewBinding.contentRecycler.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideContentRecycler() {
        // INVISIBLE keeps the list's layout space, unlike the GONE used by the loaders.
        viewBinding.contentRecycler.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showCenterLoader() {
        viewBinding.centerLoader.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideCenterLoader() {
        viewBinding.centerLoader.setVisibility(View.GONE);
    }

    @Override
    public void showBottomLoader() {
        // Checked because onScrolled can call this on every scroll event at the list end.
        if (viewBinding.bottomLoader.getVisibility() != View.VISIBLE) {
            viewBinding.bottomLoader.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideBottomLoader() {
        if (viewBinding.bottomLoader.getVisibility() == View.VISIBLE) {
            viewBinding.bottomLoader.setVisibility(View.GONE);
        }
    }

    @Override
    public void setIsLoadingData(boolean value) {
        isLoadingData = value;
    }

    /**
     * Read on each scroll event, so it can be set at any time; null leaves the FAB untouched.
     */
    public void setFAB(FloatingActionButton fab) {
        this.fab = fab;
    }

    /**
     * Also read on each scroll event; with null, no positions are reported.
     */
    public void setFirstVisibleItemPositionListener(IFirstVisibleItemPositionListener listener) {
        this.firstVisibleItemPositionListener = listener;
    }
}
