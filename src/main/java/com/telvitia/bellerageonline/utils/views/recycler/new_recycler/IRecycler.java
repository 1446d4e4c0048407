/*
 * View operations: setup from settings, scrolling helpers and a check for reaching the bottom.
 */
package com.telvitia.bellerageonline.utils.views.recycler.new_recycler;

public interface IRecycler {
    void init(RecyclerSettings settings);
    void scrollToBottom();
    void scrollToItem(int i);
    boolean canScrollDown();
}
