/*
 * Empty edoc filter type, usable wherever an IFilters is expected.
 */
package com.telvitia.bellerageonline.data.api.models.main.edocs;

import com.telvitia.bellerageonline.data.api.models.utils.common.IFilters;

public class EdocsFilter implements IFilters {

}
