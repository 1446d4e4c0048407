/*
 * Supplies the tree adapter with view holders of a class chosen at run time, built by reflection,
 * and binds each node's item to them. The binder also holds the layout id it renders and a flag
 * that tells holders whether groups can be selected.
 */
package com.telvitia.bellerageonline.utils.views.selectors.expandable;

import android.content.Context;
import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import tellh.com.recyclertreeview_lib.TreeNode;
import tellh.com.recyclertreeview_lib.TreeViewBinder;

public class ExpandableSelectorNodeBinder
        extends TreeViewBinder<ExpandableSelectorViewHolder> {

    private final Context context;
    private final IExpandableSelectorItemCallback callback;
    private final Class<? extends ExpandableSelectorViewHolder> holderClass;
    private final int layoutId;
    /**
     * Starts false; the activity sets it from its intent after building each binder.
     */
    private boolean selectableGroups = false;

    ExpandableSelectorNodeBinder(
            Context context,
            Class<? extends ExpandableSelectorViewHolder> holderClass,
            int layoutId,
            IExpandableSelectorItemCallback callback) {
        this.context = context;
        this.callback = callback;
        this.holderClass = holderClass;
        this.layoutId = layoutId;
    }

    @Override
    public ExpandableSelectorViewHolder provideViewHolder(View itemView) {
        ExpandableSelectorViewHolder holder;
        try {
            // getConstructor finds only a public constructor taking Context, View and
            // IExpandableSelectorItemCallback. If that constructor is absent or throws, the stack
            // trace is printed and a holder with an empty bind is returned, so the row keeps its
            // inflated layout with no data.
            Constructor<? extends ExpandableSelectorViewHolder> constructor
                    = holderClass.getConstructor(Context.class, View.class, IExpandableSelectorItemCallback.class);
            holder = constructor.newInstance(context, itemView, callback);

            return holder;
        } catch (IllegalAccessException | InvocationTargetException | InstantiationException | NoSuchMethodException e) {
            e.printStackTrace();

            return new ExpandableSelectorViewHolder(context, itemView, callback) {
                @Override
                public void bind(IExpandableSelectorItem item, String subtitle, boolean selectableGroups) {

                }
            };
        }
    }

    @Override
    public void bindView(ExpandableSelectorViewHolder holder, int i, TreeNode node) {
        // Tree rows are always bound with a null subtitle.
        holder.bind(((IExpandableSelectorItem) node.getContent()), null, selectableGroups);
    }

    @Override
    public int getLayoutId() {
        return layoutId;
    }

    void setSelectableGroups(boolean selectableGroups) {
        this.selectableGroups = selectableGroups;
    }
}
