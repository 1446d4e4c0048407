// Stands in for tellh.com.recyclertreeview_lib.TreeViewBinder (the RecyclerTreeView library),
// which no registry serves: makes and fills the rows of one layout for TreeViewAdapter.
package tellh.com.recyclertreeview_lib;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class TreeViewBinder<VH extends RecyclerView.ViewHolder> {

    /**
     * Wraps a row inflated from getLayoutId.
     */
    public abstract VH provideViewHolder(View itemView);

    public abstract void bindView(VH holder, int position, TreeNode node);

    /**
     * The layout of the rows this binder serves; matched against LayoutItemType.getLayoutId.
     */
    public abstract int getLayoutId();

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View rootView) {
            super(rootView);
        }
    }
}
