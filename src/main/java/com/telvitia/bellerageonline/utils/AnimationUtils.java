/*
 * Animates a view's height by rewriting its layout params on every frame.
 */
package com.telvitia.bellerageonline.utils;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * View animations shared by screens.
 */
public class AnimationUtils {

    /**
     * Animates the view's layout height from its current height to the given one, in pixels,
     * over durationMs milliseconds.
     */
    public static void animateHeightTo(View view, int height, long durationMs) {
        // Starts from the measured height, so a view that is not laid out yet starts from 0.
        ValueAnimator animator = ValueAnimator.ofInt(view.getHeight(), height);
        animator.setDuration(durationMs);
        animator.addUpdateListener(animation -> {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // Each frame sets the height and requests a new layout. For example, 100 to 300 px
            // over 200 ms gives 200 at 100 ms, the default interpolator's midpoint.
            params.height = (int) animation.getAnimatedValue();
            view.setLayoutParams(params);
        });
        animator.start();
    }
}
