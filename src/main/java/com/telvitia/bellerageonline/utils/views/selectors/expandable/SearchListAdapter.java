/*
 * RecyclerView adapter for the flat search list of the selector. It inflates one layout for every
 * row and builds each row holder by reflection from the given holder class. Each item is bound
 * with the current search query and the group-selection flag. setSearchData swaps the list and the
 * query together but does not notify the adapter, so the caller must do that.
 */
package com.telvitia.bellerageonline.utils.views.selectors.expandable;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

public class SearchListAdapter extends RecyclerView.Adapter<ExpandableSelectorViewHolder>{
    private List<? extends IExpandableSelectorItem> itemsList;
    private final Context context;
    private final Class<? extends ExpandableSelectorViewHolder> holderClass;
    private final int layoutId;
    private final IExpandableSelectorItemCallback callback;
    /**
     * Starts as an empty string, not null. Holders such as AssignToViewHolder treat any non-null
     * query as search mode, so rows bound before the first search already use search-mode layout.
     */
    private String searchQuery = "";
    private boolean selectableGroups = false;

    SearchListAdapter(List<? extends IExpandableSelectorItem> itemsList,
                      Context context, Class<? extends ExpandableSelectorViewHolder> holderClass,
                      int layoutId, IExpandableSelectorItemCallback callback){
        this.itemsList = itemsList;
        this.context = context;
        this.callback = callback;
        this.holderClass = holderClass;
        this.layoutId = layoutId;
    }

    @NonNull
    @Override
    public ExpandableSelectorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        try {
            // getConstructor finds only public constructors, so the holder class needs a public
            // constructor taking exactly (Context, View, IExpandableSelectorItemCallback).
            return holderClass.getConstructor(Context.class, View.class, IExpandableSelectorItemCallback.class)
                    .newInstance(context, view, callback);
        } catch (IllegalAccessException | InvocationTargetException | InstantiationException | NoSuchMethodException e) {
            e.printStackTrace();
            // On any reflection failure the row gets a holder whose bind does nothing, so it shows
            // the inflated layout unfilled.
            return new ExpandableSelectorViewHolder(context, view, callback) {
                @Override
                public void bind(IExpandableSelectorItem expandableSelectorItem, String searchQuery, boolean isTreeView) {}
            };
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ExpandableSelectorViewHolder holder, int position) {
        // The selectableGroups flag reaches the holder as its isTreeView argument.
        holder.bind(itemsList.get(position), searchQuery, selectableGroups);
    }

    @Override
    public int getItemCount() {
        return itemsList.size();
    }

    void setSearchData(List<? extends IExpandableSelectorItem> itemsList, String searchQuery){
        this.itemsList = itemsList;
        this.searchQuery = searchQuery;
    }

    List<? extends IExpandableSelectorItem> getItemsList() {
        return itemsList;
    }

    void setSelectableGroups(boolean selectableGroups) {
        this.selectableGroups = selectableGroups;
    }
}
