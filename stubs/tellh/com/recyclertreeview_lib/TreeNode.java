// Stands in for tellh.com.recyclertreeview_lib.TreeNode (the RecyclerTreeView library), which no
// registry serves: one node of the tree TreeViewAdapter shows, holding its content and children.
package tellh.com.recyclertreeview_lib;

import java.util.ArrayList;
import java.util.List;

public class TreeNode<T extends LayoutItemType> {
    private final T content;
    private final List<TreeNode> children = new ArrayList<>();
    private TreeNode parent;
    private boolean expand = false;

    public TreeNode(T content) {
        this.content = content;
    }

    /**
     * Returns nothing in this stub, whereas the library's addChild returns the node it was called
     * on, so calls can be chained.
     */
    public void addChild(TreeNode node) {
        node.parent = this;
        children.add(node);
    }

    public T getContent() {
        return content;
    }

    public boolean isLeaf() {
        return children.isEmpty();
    }

    public boolean isExpand() {
        return expand;
    }

    void setExpand(boolean expand) {
        this.expand = expand;
    }

    List<TreeNode> getChildren() {
        return children;
    }

    /**
     * 0 for a root node, one more for each step down.
     */
    int getLevel() {
        return parent == null ? 0 : parent.getLevel() + 1;
    }
}
