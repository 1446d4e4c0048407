/*
 * Marker interface with no methods, used as a common type.
 */
package com.telvitia.bellerageonline.data.api.models.main;

public interface MainItemModel {
}
