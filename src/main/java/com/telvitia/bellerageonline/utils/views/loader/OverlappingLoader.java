/*
 * A full-size FrameLayout overlay that inflates its loader layout into itself and paints a tinted
 * background. Callers change its caption and show or hide it through the loader interface.
 */
package com.telvitia.bellerageonline.utils.views.loader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.databinding.OverlappingLoaderBinding;

public class OverlappingLoader extends FrameLayout implements IOverlappingLoader {
    private OverlappingLoaderBinding viewBinding;

    public OverlappingLoader(@NonNull Context context) {
        super(context);
        initView();
    }

    public OverlappingLoader(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public OverlappingLoader(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Every constructor ends here, so the binding is set before setDescription can run. Inflating
     * with this as the parent attaches the layout's views directly to the overlay.
     */
    private void initView() {
        viewBinding = OverlappingLoaderBinding.inflate(LayoutInflater.from(getContext()), this);
        setBackgroundColor(getContext().getResources().getColor(R.color.overlay_color));
    }

    @Override
    public void setDescription(String description) {
        viewBinding.descriptionTv.setText(description);
    }

    @Override
    public void setVisible(boolean isVisible) {
        // GONE rather than INVISIBLE, so a hidden overlay takes no layout space.
        setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }
}
