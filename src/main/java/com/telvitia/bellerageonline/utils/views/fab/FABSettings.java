/*
 * Holds the listeners for a floating action button: one for the hide animation, one for the show
 * animation, and one for clicks. They are passed together as one object to IFAB.init. The fields
 * are public and also have getters and setters, and any listener that is not set stays null.
 */
package com.telvitia.bellerageonline.utils.views.fab;

import android.animation.Animator;
import android.view.View;

public class FABSettings {

    public Animator.AnimatorListener onHideAnimationListener;
    public Animator.AnimatorListener onShowAnimationListener;
    public View.OnClickListener onClickListener;

    public Animator.AnimatorListener getOnHideAnimationListener() {
        return onHideAnimationListener;
    }

    public void setOnHideAnimationListener(Animator.AnimatorListener onHideAnimationListener) {
        this.onHideAnimationListener = onHideAnimationListener;
    }

    public Animator.AnimatorListener getOnShowAnimationListener() {
        return onShowAnimationListener;
    }

    public void setOnShowAnimationListener(Animator.AnimatorListener onShowAnimationListener) {
        this.onShowAnimationListener = onShowAnimationListener;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
