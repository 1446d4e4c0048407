/*
 * Marker for values a field reports; callers cast them to the concrete type.
 */
package com.telvitia.bellerageonline.utils.views.fields;

public interface IFieldValue {
}
