/*
 * Read-only pair of a FilterField list and SortProps describing filtering and sorting. These are
 * the same types that BusinessProcessesContentBody and BusinessProcessAction use.
 */
package com.telvitia.bellerageonline.data.api.models.business_process;

import com.telvitia.bellerageonline.data.api.models.utils.common.FilterField;
import com.telvitia.bellerageonline.data.api.models.utils.common.SortProps;

import java.util.List;

public class BusinessProcessesSectionFilters {

    private List<FilterField> filterFields;
    private SortProps sortProps;

    public List<FilterField> getFilterFields() {
        return filterFields;
    }

    public SortProps getSortProps() {
        return sortProps;
    }
}
