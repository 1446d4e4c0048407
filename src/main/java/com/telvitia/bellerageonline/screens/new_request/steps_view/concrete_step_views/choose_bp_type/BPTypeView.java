/*
 * Builds, entirely in code, a padded vertical row for one business process type: a title and a
 * one-line description, a chip group of its tags, and a small shimmer placeholder under them. The
 * constructor creates these children once and keeps references to them, so bind can refill the
 * same view for each item it is given. Tags appear as chips only for entries in the full tag list
 * whose guid the type selects. The placeholder shows when the type references tags but that list
 * is still empty.
 */
package com.telvitia.bellerageonline.screens.new_request.steps_view.concrete_step_views.choose_bp_type;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.models.business_process.BpType;
import com.telvitia.bellerageonline.data.api.models.newrequest.RequestTag;
import com.telvitia.bellerageonline.utils.views.chips.TagView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.chip.ChipGroup;

import java.util.List;

public class BPTypeView extends LinearLayout {

    private TextView titleTv;
    private TextView descriptionTv;
    private ChipGroup chipGroup;
    private ShimmerFrameLayout shimmerFrameLayout;

    public BPTypeView(Context context) {
        super(context);
        initializeView();
    }

    private void initializeView() {
        setOrientation(VERTICAL);
        setLayoutParams( new ViewGroup.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Density-independent values are converted to pixels with the screen's display metrics: at
        // density 2.0, 16dp becomes 32px horizontally and 8dp becomes 16px vertically.
        setPadding(
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics())
        );
        // The order of these calls sets the vertical order: text block, then chips, then
        // placeholder.
        addView(createTextLL());
        addView(createMainChipView());
        addView(createTagShimmer());
    }

    private View createTagShimmer() {
        shimmerFrameLayout = new ShimmerFrameLayout(getContext());
        // The placeholder is 80 by 24dp, the same height as the 24 passed to each TagView in
        // addTags, so it stands in for one chip.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams( (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, getResources().getDisplayMetrics()),(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        // The cast requires bg_chip to resolve to a GradientDrawable, otherwise this throws
        // ClassCastException.
        final GradientDrawable drawable = (GradientDrawable) getResources().getDrawable(R.drawable.bg_chip);
        drawable.setColor(getResources().getColor(R.color.bg_chip));
        shimmerFrameLayout.setBackground(drawable);
        shimmerFrameLayout.setLayoutParams(layoutParams);
        shimmerFrameLayout.setVisibility(GONE);
        return shimmerFrameLayout;
    }

    private View createMainChipView() {
        chipGroup = new ChipGroup(getContext());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        chipGroup.setLayoutParams(layoutParams);
        chipGroup.setChipSpacing((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics()));
        return chipGroup;
    }

    private View createTextLL() {
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        linearLayout.setOrientation(VERTICAL);
        linearLayout.addView(createTitleTv());
        linearLayout.addView(createDescriptionTv());
        linearLayout.setPadding(0, 0, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics()));
        return linearLayout;
    }

    private View createDescriptionTv() {
        descriptionTv = new TextView(getContext());
        descriptionTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        descriptionTv.setTextColor(getResources().getColor(R.color.text_grey_second));
        descriptionTv.setMaxLines(1);
        descriptionTv.setEllipsize(TextUtils.TruncateAt.END);
        return descriptionTv;
    }

    private View createTitleTv() {
        titleTv = new TextView(getContext());
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        titleTv.setTextColor(getResources().getColor(R.color.text_grey));
        titleTv.setMaxLines(1);
        titleTv.setEllipsize(TextUtils.TruncateAt.END);
        return titleTv;
    }

    /**
     * If object is not a BpType, the previous title, description and chips stay as they were and
     * only the click listener is replaced.
     */
    public void bind(Object object, OnClickListener onClickListener, List<RequestTag> allTags, String str) {
        if (object instanceof BpType) {
            BpType bpType = (BpType) object;
            // A non-empty search string goes to the app's own TextUtils, named in full because
            // android.text.TextUtils is imported, to highlight the match in the name; null or
            // empty shows the plain name.
            if (str != null && !str.isEmpty()){
                com.telvitia.bellerageonline.utils.TextUtils.setHighLightedText(titleTv, bpType.getName(), str);
            } else {
                titleTv.setText(bpType.getName());
            }
            descriptionTv.setText(bpType.getDescription());
            updateTags(bpType.getTags(), allTags);
        }
        setOnClickListener(onClickListener);
    }

    /**
     * Old chips are removed first so a rebound view does not accumulate tags. With selectedTags
     * null or empty, or allTags null, nothing is shown. With selected ["g1"] and allTags empty,
     * only the placeholder shows; a later bind with loaded tags hides it and adds chips.
     */
    private void updateTags(List<String> selectedTags, List<RequestTag> allTags) {
        removeAllTags();
        boolean shouldShowTags = selectedTags != null && selectedTags.size() > 0 && allTags != null;
        // Tags referenced but not yet loaded: show a placeholder shimmer
        boolean shouldWait = shouldShowTags && allTags.size() == 0;
        boolean shouldAddTags = shouldShowTags && allTags.size() > 0;
        shimmerFrameLayout.setVisibility(shouldWait ? VISIBLE : GONE);
        if (shouldAddTags) {
            addTags(allTags, selectedTags);
        }
    }

    /**
     * Chips follow the order of allTags, not selectedTags. Selected guids with no matching tag are
     * skipped, and tags with a null guid never match. For allTags [A:g1, B:g2] and selected [g2,
     * g3], only B is added.
     */
    private void addTags(List<RequestTag> allTags, List<String> selectedTags) {
        for (RequestTag requestTag : allTags) {
            if (requestTag.getGuid() != null && selectedTags.contains(requestTag.getGuid())){
                final TagView tagView = new TagView(getContext(), 24);
                tagView.setupText(requestTag.getName(), true);
                tagView.setupColor(requestTag.getColor());
                chipGroup.addView(tagView);
            }
        }
    }

    private void removeAllTags() {
        // Removing from the last index down keeps the indices of the children not yet removed
        // unchanged.
        for (int i = chipGroup.getChildCount() - 1; i > -1; i--){
            chipGroup.removeView(chipGroup.getChildAt(i));
        }
    }
}
