// Stands in for com.chauthai.swipereveallayout.SwipeRevealLayout (the SwipeRevealLayout library),
// which no registry serves: a row whose main view slides sideways to show the view under it.
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * Holds two children: the first is the secondary view (the actions), laid at the end edge; the
 * second is the main view, drawn over it. Dragging the main view towards the start reveals the
 * secondary view; released past half its width, or flung, the row opens, otherwise it closes.
 */
public class SwipeRevealLayout extends FrameLayout {

    public interface SwipeListener {
        void onClosed(SwipeRevealLayout view);

        void onOpened(SwipeRevealLayout view);

        /**
         * slideOffset runs from 0 (closed) to 1 (fully open).
         */
        void onSlide(SwipeRevealLayout view, float slideOffset);
    }

    private static final int STATE_CLOSED = 0;
    private static final int STATE_OPENED = 1;

    private final ViewDragHelper dragHelper;
    private SwipeListener swipeListener;
    private boolean lockDrag = false;
    /** Offset of the main view from its rest position, 0 or negative. */
    private int mainOffset = 0;
    private int state = STATE_CLOSED;
    /** The state wanted before the first layout, applied once sizes are known. */
    private boolean pendingOpen = false;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        // Only FrameLayout reads the attributes here. The library also reads its own ones, such as
        // the drag edge and the mode, which this stub ignores: it always reveals from the end
        // edge, with the secondary view fixed in place.
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, 1f, new DragCallback());
    }

    public void setSwipeListener(SwipeListener listener) {
        this.swipeListener = listener;
    }

    public void setLockDrag(boolean lock) {
        this.lockDrag = lock;
    }

    public void open(boolean animation) {
        moveTo(true, animation);
    }

    public void close(boolean animation) {
        moveTo(false, animation);
    }

    private View getMainView() {
        return getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
    }

    private View getSecondaryView() {
        return getChildCount() > 1 ? getChildAt(0) : null;
    }

    private int getRevealWidth() {
        View secondary = getSecondaryView();
        return secondary == null ? 0 : secondary.getWidth();
    }

    private void moveTo(boolean opened, boolean animation) {
        View main = getMainView();
        if (main == null) {
            return;
        }
        if (getWidth() == 0) {
            // Not laid out yet: remember the state and apply it in onLayout.
            pendingOpen = opened;
            mainOffset = 0;
            setState(opened ? STATE_OPENED : STATE_CLOSED, false);
            return;
        }
        int target = opened ? -getRevealWidth() : 0;
        if (animation) {
            if (dragHelper.smoothSlideViewTo(main, getPaddingLeft() + target, main.getTop())) {
                ViewCompat.postInvalidateOnAnimation(this);
            } else {
                settle();
            }
        } else {
            dragHelper.abort();
            main.offsetLeftAndRight(getPaddingLeft() + target - main.getLeft());
            mainOffset = target;
            setState(opened ? STATE_OPENED : STATE_CLOSED, true);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Callers may give a child plain ViewGroup.LayoutParams (the library takes them); this
        // frame measures and lays out with its own kind.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child.getLayoutParams() instanceof LayoutParams)) child.setLayoutParams(new LayoutParams(child.getLayoutParams()));
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View secondary = getSecondaryView();
        View main = getMainView();
        int contentRight = right - left - getPaddingRight();
        if (secondary != null) {
            // The secondary view sits at the end edge whatever gravity its params ask for.
            int w = secondary.getMeasuredWidth();
            secondary.layout(contentRight - w, secondary.getTop(), contentRight, secondary.getTop() + secondary.getMeasuredHeight());
        }
        if (main != null) {
            if (pendingOpen) {
                pendingOpen = false;
                mainOffset = -getRevealWidth();
            }
            main.offsetLeftAndRight(mainOffset);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (lockDrag) {
            return super.onInterceptTouchEvent(ev);
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (lockDrag) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private void settle() {
        View main = getMainView();
        if (main == null) {
            return;
        }
        mainOffset = main.getLeft() - getPaddingLeft();
        if (mainOffset == 0) {
            setState(STATE_CLOSED, true);
        } else if (mainOffset == -getRevealWidth()) {
            setState(STATE_OPENED, true);
        }
    }

    private void setState(int newState, boolean notify) {
        boolean changed = newState != state;
        state = newState;
        if (notify && changed && swipeListener != null) {
            if (newState == STATE_OPENED) {
                swipeListener.onOpened(this);
            } else {
                swipeListener.onClosed(this);
            }
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            return !lockDrag && child == getMainView() && getRevealWidth() > 0;
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            return getRevealWidth();
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            int min = getPaddingLeft() - getRevealWidth();
            int max = getPaddingLeft();
            return Math.max(min, Math.min(max, left));
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            return child.getTop();
        }

        @Override
        public void onViewDragStateChanged(int dragState) {
            if (dragState == ViewDragHelper.STATE_DRAGGING) {
                // The list around the row must not take the gesture over once it is a swipe.
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
            } else if (dragState == ViewDragHelper.STATE_IDLE) {
                settle();
            }
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            mainOffset = left - getPaddingLeft();
            int width = getRevealWidth();
            if (swipeListener != null && width > 0) {
                swipeListener.onSlide(SwipeRevealLayout.this, Math.abs(mainOffset) / (float) width);
            }
            invalidate();
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            int width = getRevealWidth();
            boolean open;
            float minFling = dragHelper.getMinVelocity();
            if (xvel < -minFling) {
                open = true;
            } else if (xvel > minFling) {
                open = false;
            } else {
                open = -mainOffset > width / 2;
            }
            int target = getPaddingLeft() + (open ? -width : 0);
            if (dragHelper.settleCapturedViewAt(target, releasedChild.getTop())) {
                ViewCompat.postInvalidateOnAnimation(SwipeRevealLayout.this);
            } else {
                settle();
            }
        }
    }

}
