/*
 * Base toolbar built on the search-layout binding, supplying the back button, title and end-button
 * container so every base feature works.
 */
package com.telvitia.bellerageonline.utils.views.toolbar.concrete_toolbars;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.telvitia.bellerageonline.databinding.ToolbarWithSearchBinding;

public class StandardToolbar extends Toolbar {

    public StandardToolbar(Context context) {
        super(context);
    }

    public StandardToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView() {
        // Called from the Toolbar constructor.
        ToolbarWithSearchBinding viewBinding = ToolbarWithSearchBinding.inflate(LayoutInflater.from(getContext()), this);
        backIB = viewBinding.backIb;
        titleTV = viewBinding.titleTv;
        // Setting the container enables drawButtons; if it were left null, end buttons would be
        // skipped.
        endToolbarMenuLL = viewBinding.endToolbarMenuLl;
    }
}
