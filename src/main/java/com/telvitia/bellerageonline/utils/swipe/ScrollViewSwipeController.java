/*
 * Lets a ScrollView be swiped upward and dismissed once its content has been scrolled to the
 * bottom. start() must run after the ScrollView has its single child. It adds a layout listener
 * that records the viewport and content heights, and a touch listener that moves the view through
 * translationY once the bottom is reached. On release the view either animates off upward or back
 * to zero. Only the hide animation reaches the callback, and translation is then reset to zero.
 */
package com.telvitia.bellerageonline.utils.swipe;

import android.animation.Animator;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

public class ScrollViewSwipeController implements Animator.AnimatorListener {

    /**
     * Fraction of the visible content height the view must be dragged up past to hide on release.
     * For example, with 1000 px visible, a drag beyond 600 px hides it.
     */
    private final static double SWIPE_BORDER = 0.6;
    /**
     * A release within this many milliseconds of the first move hides the view if it moved upward
     * at all.
     */
    private final static int FAST_SWIPE_MIN_TIME = 90;
    private final static int RETURN_DURATION = 500;
    private final static int HIDE_DURATION = 100;
    private final static int NEGATIVE = -1;
    private final ScrollViewSwipeControllerCallback callback;
    private ViewGroup child;
    private final ScrollView scrollView;
    private boolean isSwiping = false;

    private float startSwipeY;
    private int scrollViewHeight;
    private int currChildHeight = 0;
    private long startSwipeTime;

    public ScrollViewSwipeController(ScrollView scrollView, ScrollViewSwipeControllerCallback callback) {
        this.scrollView = scrollView;
        this.callback = callback;
    }

    public void start() {

        child = (ViewGroup) scrollView.getChildAt(0);
        child.setOnClickListener(v -> hideScrollView());

        scrollView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            scrollViewHeight = bottom - top;
            // Keeps the child 5 px taller than the viewport. The child's height is read inside
            // post so it is taken after layout has applied the new minimum.
            child.setMinimumHeight(scrollViewHeight + 5);
            child.post(() -> currChildHeight = child.getHeight());
        });
        scrollView.setVerticalScrollBarEnabled(false);
        scrollView.setOnTouchListener((v, event) -> {
            int currY = scrollView.getScrollY();
            // Swiping starts only when the viewport's bottom edge reaches the content's bottom,
            // and it continues while isSwiping so a drag stays in control. Other actions,
            // including ACTION_DOWN, return false so normal scrolling still works.
            if (scrollViewHeight + currY >= currChildHeight || isSwiping) {
                Log.i("SWIPECONTROLLER", "swiping "+currY+" "+scrollViewHeight+" "+currChildHeight);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE: {
                        return onActionMove(event);
                    }
                    case MotionEvent.ACTION_UP: {
                        return onActionUp();
                    }
                }
            }
            return false;
        });
    }

    private boolean onActionMove(MotionEvent event) {
        float y = event.getY();
        long swipeTime = System.currentTimeMillis();
        float currSwipe = scrollView.getTranslationY();
        // The first move of a gesture fixes the reference Y and start time, and later moves
        // measure from them.
        if (!isSwiping) {
            isSwiping = true;
            startSwipeY = y;
            startSwipeTime = swipeTime;
        }
        float swipeDelta = y - startSwipeY;
        float newSwipeVal = currSwipe + swipeDelta;
        // Upward movement (negative delta) is applied freely. Downward movement only pulls an
        // already lifted view back and is clamped at 0, so translation -50 with delta +80 gives 0.
        // With no lift, a downward move returns false and the ScrollView scrolls.
        if (swipeDelta < 0.0f) {
            scrollView.setTranslationY(newSwipeVal);
        } else {
            if (currSwipe < 0.0f) {
                scrollView.setTranslationY(newSwipeVal > 0.0f ? 0.0f : newSwipeVal);
            } else {
                return false;
            }
        }
        return true;
    }

    private boolean onActionUp() {
        long currTime = System.currentTimeMillis();
        long swipeTime = currTime - startSwipeTime;
        float currSwipe = scrollView.getTranslationY();
        int childScrollHeight = 0;
        // Uses the bottom of the last visible child as the content height, so hidden trailing
        // children are not counted.
        for (int i = child.getChildCount() - 1; i >= 0; --i) {
            View childView = child.getChildAt(i);
            if (childView.getVisibility() == View.VISIBLE) {
                childScrollHeight = childView.getBottom();
                break;
            }
        }
        // The threshold base is the smaller of content and viewport height. For example, content
        // 400 and viewport 1000 give a threshold of 400 * 0.6 = 240 px.
        int currScrollViewHeight = childScrollHeight > scrollViewHeight ? scrollViewHeight : childScrollHeight;
        if (NEGATIVE * currSwipe > (currScrollViewHeight * SWIPE_BORDER)
                || (swipeTime < FAST_SWIPE_MIN_TIME && currSwipe < 0)) {
            hideScrollView();
        } else {
            returnScrollView();
        }
        // Clearing these lets the next move begin a fresh gesture with a new reference point.
        startSwipeTime = 0L;
        isSwiping = false;
        return false;
    }

    private void hideScrollView() {
        // Only the hide animation sets this object as listener, and returnScrollView clears it, so
        // onAnimationEnd reacts only to hides.
        scrollView.animate().translationY(scrollViewHeight * NEGATIVE).setDuration(HIDE_DURATION).setListener(this);
    }

    private void returnScrollView() {
        scrollView.animate().translationY(0).setDuration(RETURN_DURATION).setListener(null);
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Translation is reset after the callback so the view is back in place for its next
        // showing.
        callback.onAnimationEnd();
        scrollView.setTranslationY(0.0f);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
