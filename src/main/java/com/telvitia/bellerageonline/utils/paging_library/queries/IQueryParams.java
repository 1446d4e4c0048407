/*
 * Empty marker type; queries cast it to their own concrete parameter class.
 */
package com.telvitia.bellerageonline.utils.paging_library.queries;

public interface IQueryParams {
}
