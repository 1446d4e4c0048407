/*
 * Marker type with no methods; implementing it adds no obligations.
 */
package com.telvitia.bellerageonline.screens.main.requests;

public interface IRequestRecyclerAdapter {

}
