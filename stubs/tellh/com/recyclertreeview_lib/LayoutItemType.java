// Stands in for tellh.com.recyclertreeview_lib.LayoutItemType (the RecyclerTreeView library),
// which no registry serves: content of a tree node, naming the layout its row is drawn with.
package tellh.com.recyclertreeview_lib;

public interface LayoutItemType {
    /**
     * The layout of this content's row; TreeViewAdapter picks the binder with the same layout.
     */
    int getLayoutId();
}
