// Stands in for tellh.com.recyclertreeview_lib.TreeViewAdapter (the RecyclerTreeView library),
// which no registry serves: a RecyclerView adapter showing a tree, whose nodes expand and
// collapse when their rows are clicked.
package tellh.com.recyclertreeview_lib;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class TreeViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnTreeNodeListener {
        /**
         * Called on a row click before the adapter acts; returning true means the click was
         * handled and the node is not expanded or collapsed.
         */
        boolean onClick(TreeNode node, RecyclerView.ViewHolder holder);

        void onToggle(boolean isExpand, RecyclerView.ViewHolder holder);
    }

    /** The rows on screen: the roots, and under each expanded node its shown descendants. */
    private final List<TreeNode> displayNodes = new ArrayList<>();
    private final List<? extends TreeViewBinder> binders;
    private OnTreeNodeListener onTreeNodeListener;
    /** Each row's own start padding, to which the level indent is added. */
    private final Map<View, Integer> basePaddings = new WeakHashMap<>();

    public TreeViewAdapter(List<TreeNode> nodes, List<? extends TreeViewBinder> binders) {
        this.binders = binders;
        if (nodes != null) {
            for (TreeNode node : nodes) {
                displayNodes.add(node);
                if (node.isExpand()) {
                    displayNodes.addAll(shownDescendants(node));
                }
            }
        }
    }

    public void setOnTreeNodeListener(OnTreeNodeListener onTreeNodeListener) {
        this.onTreeNodeListener = onTreeNodeListener;
    }

    @Override
    public int getItemViewType(int position) {
        return displayNodes.get(position).getContent().getLayoutId();
    }

    private TreeViewBinder binderFor(int layoutId) {
        for (TreeViewBinder binder : binders) {
            if (binder.getLayoutId() == layoutId) {
                return binder;
            }
        }
        // A content whose layout no binder serves is drawn by the first binder.
        return binders.get(0);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TreeViewBinder binder = binderFor(viewType);
        View view = LayoutInflater.from(parent.getContext()).inflate(binder.getLayoutId(), parent, false);
        basePaddings.put(view, ViewCompat.getPaddingStart(view));
        return binder.provideViewHolder(view);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TreeNode node = displayNodes.get(position);
        View itemView = holder.itemView;
        Integer basePadding = basePaddings.get(itemView);
        int indent = (int) (16 * itemView.getResources().getDisplayMetrics().density) * node.getLevel();
        ViewCompat.setPaddingRelative(itemView, (basePadding == null ? 0 : basePadding) + indent,
                itemView.getPaddingTop(), ViewCompat.getPaddingEnd(itemView), itemView.getPaddingBottom());

        itemView.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            TreeNode clicked = displayNodes.get(pos);
            if (onTreeNodeListener != null && onTreeNodeListener.onClick(clicked, holder)) {
                return;
            }
            if (!clicked.isLeaf()) {
                toggle(clicked, pos);
            }
        });
        binderFor(getItemViewType(position)).bindView(holder, position, node);
    }

    private void toggle(TreeNode node, int position) {
        if (node.isExpand()) {
            List<TreeNode> removed = shownDescendants(node);
            node.setExpand(false);
            displayNodes.subList(position + 1, position + 1 + removed.size()).clear();
            notifyItemRangeRemoved(position + 1, removed.size());
        } else {
            node.setExpand(true);
            List<TreeNode> added = shownDescendants(node);
            displayNodes.addAll(position + 1, added);
            notifyItemRangeInserted(position + 1, added.size());
        }
        notifyItemChanged(position);
    }

    /**
     * The descendants a node shows while expanded: its children, and theirs where expanded too.
     */
    private List<TreeNode> shownDescendants(TreeNode node) {
        List<TreeNode> result = new ArrayList<>();
        List<TreeNode> children = node.getChildren();
        for (TreeNode child : children) {
            result.add(child);
            if (child.isExpand()) {
                result.addAll(shownDescendants(child));
            }
        }
        return result;
    }

    @Override
    public int getItemCount() {
        return displayNodes.size();
    }
}
