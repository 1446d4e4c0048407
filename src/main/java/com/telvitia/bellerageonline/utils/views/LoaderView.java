/*
 * Frame holding a single indeterminate ProgressBar at its centre; both constructors build the same
 * content, and the one-argument form passes null attributes for views made in code.
 */
package com.telvitia.bellerageonline.utils.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

/**
 * A spinning progress indicator centred in whatever space the view is given; the screens show and
 * hide it through its visibility while content loads.
 */
public class LoaderView extends FrameLayout {

    public LoaderView(Context context) {
        this(context, null);
    }

    public LoaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        // WRAP_CONTENT keeps the spinner at its default size however large the frame is.
        addView(progressBar, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
