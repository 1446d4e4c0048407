package com.telvitia.bellerageonline.utils.views.item_views;

/**
 * Text and value of an item shown by SimpleTextView.
 */
public interface ISimpleTextModel {
    String getText();
    Object getValue();
}
