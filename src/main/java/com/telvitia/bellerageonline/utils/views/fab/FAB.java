/*
 * Thin subclass of the material floating action button that wires the listeners carried by a
 * FABSettings object in one init call.
 */
package com.telvitia.bellerageonline.utils.views.fab;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Floating action button that takes its click and show/hide animation listeners from FABSettings.
 * hide() is FloatingActionButton's own animated hide.
 */
public class FAB extends FloatingActionButton implements IFAB {

    public FAB(Context context) {
        super(context);
    }

    public FAB(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(FABSettings fabSettings) {
        setOnClickListener(fabSettings.getOnClickListener());
        // Animation listeners are added, not replaced, so each init call adds another copy; the
        // click listener is replaced each time.
        if (fabSettings.getOnShowAnimationListener() != null) {
            addOnShowAnimationListener(fabSettings.getOnShowAnimationListener());
        }
        if (fabSettings.getOnHideAnimationListener() != null) {
            addOnHideAnimationListener(fabSettings.getOnHideAnimationListener());
        }
    }
}
