package com.telvitia.bellerageonline.data.api.models.utils.common;

/**
 * Marker interface for filters.
 */
public interface IFilters {
}
