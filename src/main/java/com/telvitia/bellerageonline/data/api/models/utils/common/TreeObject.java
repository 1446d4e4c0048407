/*
 * Recursive tree node whose children are themselves TreeObjects, each with its own expanded flag.
 * Collapsing a parent leaves its children's flags as they were.
 */
package com.telvitia.bellerageonline.data.api.models.utils.common;

import java.util.List;

/**
 * A node of a tree; children may be null for a leaf.
 */
public class TreeObject {
    private List<TreeObject> children;
    /**
     * Screen state: whether the node's children are shown. Starts collapsed.
     */
    private boolean expanded;

    public List<TreeObject> getChildren() {
        return children;
    }

    public void setChildren(List<TreeObject> children) {
        this.children = children;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
