/*
 * Onboarding pager for release notes. Pages arrive as a parcelable list extra and fill a ViewPager
 * with linked dot tabs, and the bottom button switches from next to start on the last page. Skip
 * and start both finish with RESULT_OK.
 */
package com.telvitia.bellerageonline.screens.release_screen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.telvitia.bellerageonline.databinding.ActivityReleaseBinding;
import com.telvitia.bellerageonline.utils.DimensionsUtils;

import java.util.List;

public class ReleaseActivity extends AppCompatActivity {


    public static final String PAGES_KEY = "PAGES_KEY";

    private static final int TAB_DOTS_MARGIN_IN_DP = 4;

    private ActivityReleaseBinding viewBinding;

    private ReleasePagesAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewBinding = ActivityReleaseBinding.inflate(getLayoutInflater());

        setContentView(viewBinding.getRoot());

        viewBinding.skipBtn.setOnClickListener(view -> startApp());
        viewBinding.startBtn.setOnClickListener(view -> startApp());
        viewBinding.nextBtn.setOnClickListener(view -> nextPage());

        viewBinding.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // This is the last valid index: with three pages it is 2, so start shows and next
                // hides only on index 2.
                int pagesCount = pagerAdapter.getCount() - 1; // minus 1 because the index starts from 0

                int currentItem = viewBinding.pager.getCurrentItem();

                viewBinding.startBtn.setVisibility(pagesCount == currentItem ? View.VISIBLE : View.INVISIBLE);
                viewBinding.nextBtn.setVisibility(pagesCount == currentItem ? View.INVISIBLE : View.VISIBLE);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // The adapter must exist before initializePages fills it, and the tabs must be linked to
        // the pager before their margins are set.
        initializePager();

        initializePages();
    }

    private void initializePager() {
        pagerAdapter = new ReleasePagesAdapter(getSupportFragmentManager());

        viewBinding.pager.setAdapter(pagerAdapter);
        viewBinding.tabDots.setupWithViewPager(viewBinding.pager);
    }

    private void initializePages() {
        Intent intent = getIntent();

        // Null when the extra is absent; the list goes to the adapter unchanged.
        List<ReleasePageObject> releasePages = intent.getParcelableArrayListExtra(PAGES_KEY);

        setupReleasePages(releasePages);
    }

    public void setupReleasePages(List<ReleasePageObject> pages) {
        pagerAdapter.setupReleasePages(pages);

        initializeTabsMargin();
    }

    /**
     * Runs after the adapter has its pages, so the dot tabs exist. Each tab gets 4 dp, converted
     * to pixels, on both sides, which leaves 8 dp between neighbouring dots.
     */
    private void initializeTabsMargin() {
        // in this case, we know that the child at index 0 is ViewGroup and contains our tabs
        ViewGroup slidingTabStrip = (ViewGroup) viewBinding.tabDots.getChildAt(0);

        // setting custom margin between tabs
        for (int i = 0, count = slidingTabStrip.getChildCount(); i < count; i++) {
            View tab = slidingTabStrip.getChildAt(i);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tab.getLayoutParams();
            layoutParams.leftMargin = (int) DimensionsUtils.convertDpToPx(this, TAB_DOTS_MARGIN_IN_DP);
            layoutParams.rightMargin = (int) DimensionsUtils.convertDpToPx(this, TAB_DOTS_MARGIN_IN_DP);
        }
    }

    void startApp() {
        // Skip and start share this exit, so the caller cannot tell whether the pages were read.
        setResult(RESULT_OK);
        finish();
    }

    void nextPage() {
        int pagesCount = pagerAdapter.getCount() - 1; // minus 1 because the index starts from 0

        int currentItem = viewBinding.pager.getCurrentItem();

        // Guards the last page: with three pages, next does nothing on index 2.
        if (currentItem < pagesCount) {
            viewBinding.pager.setCurrentItem(currentItem + 1, true);
        }
    }
}
