/*
 * RecyclerView subclass set up in one call from a RecyclerSettings, with scroll helpers that do
 * nothing when no adapter is attached.
 */
package com.telvitia.bellerageonline.utils.views.recycler.new_recycler;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class ConcreteRecycler extends RecyclerView implements IRecycler {
    public ConcreteRecycler(@NonNull Context context) {
        super(context);
    }

    public ConcreteRecycler(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ConcreteRecycler(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Item animations are always turned off. The scroll listener is added only when non-null, and
     * each call adds one more.
     */
    @Override
    public void init(RecyclerSettings settings) {
        setLayoutManager(settings.layoutManager);
        setAdapter(settings.adapter);
        setHasFixedSize(settings.hasFixedSize);
        setItemAnimator(null);
        if(settings.onScrollListener != null) addOnScrollListener(settings.onScrollListener);
    }

    @Override
    public void scrollToBottom() {
        Adapter adapter = getAdapter();
        if(adapter != null) {
            // With 10 items pos is 9. With one item pos is 0 and with none it is -1, so no scroll
            // happens in either case.
            int pos = adapter.getItemCount()-1;
            if(pos > 0) scrollToPosition(pos);
        }
    }

    @Override
    public void scrollToItem(int index) {
        Adapter adapter = getAdapter();
        if(adapter != null) {
            // With 5 items, index 4 scrolls and index 5 is ignored.
            if(adapter.getItemCount() - 1 >= index) {
                scrollToPosition(index);
            }
        }
    }

    @Override
    public boolean canScrollDown() {
        // False once the bottom is reached.
        return canScrollVertically(1);
    }

}
