/*
 * Marker for field settings; each field casts it to its own params class.
 */
package com.telvitia.bellerageonline.utils.views.fields;

public interface IFieldParams {
}
