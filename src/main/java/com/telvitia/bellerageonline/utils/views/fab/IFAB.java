/*
 * A floating action button configured from FABSettings that can be hidden.
 */
package com.telvitia.bellerageonline.utils.views.fab;

public interface IFAB{
    void init(FABSettings fabSettings);
    void hide();
}
