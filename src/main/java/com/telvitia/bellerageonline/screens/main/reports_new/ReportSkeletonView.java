/*
 * Builds one placeholder row for the reports list in code. The row is a padded horizontal block
 * that holds a shimmering 40dp rounded grey square and a column of two shimmering grey bars,
 * followed by a 1dp divider. The constructor stacks the block and the divider vertically and gives
 * the row the parent's full width. Every size is given in dp, converted to pixels with the display
 * density, then truncated to int. The fragment inserts ten of these rows while data loads.
 */
package com.telvitia.bellerageonline.screens.main.reports_new;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.telvitia.bellerageonline.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public class ReportSkeletonView extends LinearLayout {

    public ReportSkeletonView(Context context) {
        super(context);

        // Full width and a content-based height, so the rows stack one under another in the
        // wrapper.
        LayoutParams containerParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);

        setLayoutParams(containerParams);

        setOrientation(VERTICAL);
        View skeleton = createSkeleton();
        addView(skeleton);

        View divider = createHorizontalDivider();
        addView(divider);
    }

    private View createSkeleton() {
        LinearLayout contentLl = new LinearLayout(getContext());
        contentLl.setOrientation(LinearLayout.HORIZONTAL);

        // 8dp on every side; at density 2.0 each side becomes 16px, and at density 1.5 it becomes
        // 12px.
        contentLl.setPadding(
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getContext().getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getContext().getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getContext().getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getContext().getResources().getDisplayMetrics())
        );

        View icon = createIconSkeleton();
        contentLl.addView(icon);
        View contentSkeletons = createTextSkeleton();
        contentLl.addView(contentSkeletons);

        return contentLl;
    }

    private View createHorizontalDivider() {
        FrameLayout divider = new FrameLayout(getContext());
        // The divider is 1dp high; at density 1.5 that is 1.5px, which the int cast truncates to
        // 1px.
        LayoutParams dividerParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getContext().getResources().getDisplayMetrics())
        );
        divider.setLayoutParams(dividerParams);
        divider.setBackgroundResource(R.drawable.divider_bottom_grey);
        return divider;
    }

    private View createIconSkeleton() {
        ShimmerFrameLayout iconTitleSkeleton = new ShimmerFrameLayout(getContext());
        LayoutParams containerParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        );

        iconTitleSkeleton.setLayoutParams(containerParams);
        // The shimmer starts as soon as the layout is built, so the placeholder animates from the
        // moment it is added, with no later start call.
        iconTitleSkeleton.startShimmer();

        // The 8dp right padding keeps the icon apart from the text column that follows it in the
        // row.
        iconTitleSkeleton.setPadding(
                0,
                0,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getContext().getResources().getDisplayMetrics()),
                0
        );

        View icon = createIconCard();
        iconTitleSkeleton.addView(icon);

        return iconTitleSkeleton;
    }

    private View createTextSkeleton() {
        LinearLayout contentRightSkeleton = new LinearLayout(getContext());
        // Vertical orientation puts the title bar above the subtitle bar.
        contentRightSkeleton.setOrientation(LinearLayout.VERTICAL);

        View titleSkeleton = createTitleSkeleton();
        contentRightSkeleton.addView(titleSkeleton);

        View subtitleSkeletons = createSubtitleSkeleton();
        contentRightSkeleton.addView(subtitleSkeletons);
        return contentRightSkeleton;
    }

    private View createIconCard() {
        CardView iconSkeleton = new CardView(getContext());
        iconSkeleton.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.grey));
        LayoutParams textParams = new LayoutParams(
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getContext().getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getContext().getResources().getDisplayMetrics())
        );
        iconSkeleton.setLayoutParams(textParams);
        // The square is 40 by 40 dp with an 8dp corner radius; setRadius takes the float from
        // applyDimension directly, so no truncation happens here.
        iconSkeleton.setRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getContext().getResources().getDisplayMetrics()));
        return iconSkeleton;
    }

    private View createTitleSkeleton() {
        ShimmerFrameLayout titleSkeleton = new ShimmerFrameLayout(getContext());
        LayoutParams containerParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        );

        titleSkeleton.setLayoutParams(containerParams);
        // The title bar and the subtitle bar each have their own shimmer wrapper, and each wrapper
        // is started where it is built.
        titleSkeleton.startShimmer();
        View title = createTitleLL();
        titleSkeleton.addView(title);

        return titleSkeleton;
    }

    private View createSubtitleSkeleton() {
        ShimmerFrameLayout titleSkeleton = new ShimmerFrameLayout(getContext());
        LayoutParams containerParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        );

        titleSkeleton.setLayoutParams(containerParams);
        titleSkeleton.startShimmer();

        View title = createSubtitleLL();
        titleSkeleton.addView(title);

        return titleSkeleton;
    }

    private View createTitleLL() {
        LinearLayout title = new LinearLayout(getContext());
        // A 250 by 20 dp bar stands in for the title, and the 4dp bottom margin separates it from
        // the subtitle bar below.
        LayoutParams textParams = new LayoutParams(
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 250, getContext().getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getContext().getResources().getDisplayMetrics())
        );
        textParams.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getContext().getResources().getDisplayMetrics());
        title.setLayoutParams(textParams);
        title.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.grey));

        return title;
    }

    private View createSubtitleLL() {
        LinearLayout subtitle = new LinearLayout(getContext());
        // A shorter 100 by 16 dp bar stands in for the subtitle line; it has no margin because it
        // is the last item in the column.
        LayoutParams subtitleParams = new LayoutParams(
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, getContext().getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getContext().getResources().getDisplayMetrics())
        );
        subtitle.setLayoutParams(subtitleParams);
        subtitle.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.grey));

        return subtitle;
    }
}
