/*
 * Test helpers that find views in a tree, lay views out at a fixed 1080 px wide size and act on
 * them the way a user would. Each finder searches depth-first: the given view first, then each
 * child in index order. It returns the first match, or null when there is none. Views have zero
 * sizes until they are laid out, so seen, uncovered and tap only give useful answers after layOut,
 * frame or laidOut has run on the tree.
 */
package com.telvitia.bellerageonline.testing;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** Finding what a screen shows: its list and the texts in a view. */
public final class Views {

    private Views() {
    }

    /**
     * A hidden list is not returned, but the search still goes into its children, because
     * RecyclerView is a ViewGroup. So a shown list nested inside a hidden one can still be found.
     */
    public static RecyclerView firstList(View view) {
        if (view instanceof RecyclerView && view.isShown()) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = firstList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The first list below the view, shown or not. */
    public static RecyclerView findRecycler(View view) {
        // Visibility is not checked here, unlike firstList, so a gone list is returned as well.
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findRecycler(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Lays the view out on a phone-sized screen. */
    public static void layOut(View view) {
        // The width is exactly 1080 px, while the height may be up to 1920 px, so content that
        // wraps keeps its own measured height. The layout call that follows still gives the view
        // the full 1080 x 1920 box.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, 1920);
    }

    /** A frame that lays the whole window out again on the 1080 x 1920 px screen, each view in it measured anew. */
    public static void frame(View window) {
        // Marking every view first makes measure and layout redo the whole tree. Without it, a
        // view whose specs did not change could keep the sizes cached from an earlier pass.
        forceLayout(window);
        // The height is EXACTLY here, unlike in layOut, so the window fills the whole screen.
        window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 1080, 1920);
    }

    /**
     * forceLayout only flags the view it is called on, so the call is repeated for every
     * descendant.
     */
    private static void forceLayout(View view) {
        view.forceLayout();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) forceLayout(((ViewGroup) view).getChildAt(i));
        }
    }

    /** The list laid out with its rows bound. */
    public static RecyclerView laidOut(RecyclerView list) {
        // A 4000 px tall box gives room for more rows than one screen height holds, so a test can
        // read rows further down without scrolling.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** Whether the view shows on the laid-out screen: shown, with a width and a height. */
    public static boolean seen(View view) {
        // isShown also needs every ancestor to be visible. A view that has not been laid out has a
        // width and height of 0, so it counts as not seen.
        return view != null && view.isShown() && view.getWidth() > 0 && view.getHeight() > 0;
    }

    /** Whether no shown view drawn after it (a later child of a parent it is in) lies over its centre. */
    public static boolean uncovered(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        // The centre is in screen coordinates, with integer halves: a view at (100, 200) sized 80
        // x 40 gives (140, 220).
        int x = at[0] + view.getWidth() / 2, y = at[1] + view.getHeight() / 2;
        // Walks up from the view to the root. At each level, only the siblings after the branch
        // holding the view are drawn later in the default order, so only they can cover it.
        // Elevation and custom drawing order are not taken into account.
        for (View child = view; child.getParent() instanceof ViewGroup; child = (View) child.getParent()) {
            ViewGroup parent = (ViewGroup) child.getParent();
            for (int i = parent.indexOfChild(child) + 1; i < parent.getChildCount(); i++) {
                View above = parent.getChildAt(i);
                // The array at is reused for each sibling's position; x and y were already taken
                // from it.
                above.getLocationOnScreen(at);
                // Only the centre point is tested, with the right and bottom edges excluded, so a
                // sibling that overlaps only part of the view does not count as covering it.
                if (above.isShown() && x >= at[0] && x < at[0] + above.getWidth() && y >= at[1] && y < at[1] + above.getHeight()) return false;
            }
        }
        return true;
    }

    /**
     * A finger's tap on the view, or on the nearest view holding it that takes clicks, at the given part of its width
     * (0.5 its centre) and half its height, given to the window's root as the screen gives a touch.
     */
    public static void tap(View view, float across) {
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // These are window coordinates because the events go to the root view. For example, across
        // 0.25 on a 400 px wide view at x 40 gives x 140.
        float x = at[0] + view.getWidth() * across, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event is stamped 50 ms after the down event, with no real wait. Because the
        // events go through the root, a view lying over this point receives the touch instead of
        // the target.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Collects the text of every visible TextView, the given view included, in depth-first order,
     * keeping duplicates. Only each view's own visibility is checked, so text inside an invisible
     * parent is still collected, unlike in withText.
     */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /** The first shown text view below the view whose text is the given one; null if none. */
    public static TextView withText(View view, String text) {
        // The match is exact and case-sensitive, and it is made on the text's string form, so
        // spans and styling are ignored.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The first view below the view of the given class, shown or not. */
    public static <V extends View> V first(View view, Class<V> type) {
        // The given view itself is tested first, and subclasses of the type match too.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the text shown below the view (or the clickable view holding it); false if none shows it. */
    public static boolean clickText(View view, String text) {
        // Visibility is not checked here, so a hidden text view with the same text can also be
        // clicked.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            View target = view;
            while (!target.isClickable() && target.getParent() instanceof View) target = (View) target.getParent();
            // performClick calls the listener directly, without touch events, so a view covering
            // the text does not stop the click. If no ancestor is clickable, the root ends the
            // climb and is clicked. A false result lets the search go on to the later siblings.
            return target.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
