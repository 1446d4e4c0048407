/*
 * Collapses and restores view groups through their layout height, and measures a view's vertical
 * offset inside a NestedScrollView. Showing sets WRAP_CONTENT only when the height is 0, so a
 * group with any other height is left as is.
 */
package com.telvitia.bellerageonline.utils;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

public class ViewGroupUtils {
    public static void hideViewGroup(ViewGroup v) {
        ViewGroup.LayoutParams params = v.getLayoutParams();
        params.height = 0;
        v.setLayoutParams(params);
    }

    public static void showViewGroup(ViewGroup v) {
        ViewGroup.LayoutParams params = v.getLayoutParams();
        if (params.height == 0) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            v.setLayoutParams(params);
        }
    }

    /**
     * Adds getTop of the view and of each ancestor below the container, giving its offset within
     * the container's content. If a step throws, e.g. when the container is not an ancestor, the
     * trace is printed and that step returns 0. The tops already gathered below it are still
     * summed.
     */
    public static int getAbsoluteTopByContainer(View view, NestedScrollView containerView) {
        try {
            int top = view.getTop();
            return !containerView.equals(view.getParent()) ? top + getAbsoluteTopByContainer((View) view.getParent(), containerView) : top;
        } catch (Exception ex){
            ex.printStackTrace();
        }
        return 0;
    }
}
