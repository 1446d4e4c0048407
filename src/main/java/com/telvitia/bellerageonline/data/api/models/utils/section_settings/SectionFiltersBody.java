/*
 * Mutable bundle of a preset's name, id, sort properties, flags and filter map, built with setters
 * that each return this for chaining. Its fields mirror Settings, with Flags added. filters has
 * the same HashMap<String, Object> shape that SectionFilters.checkSettings compares against saved
 * presets.
 */
package com.telvitia.bellerageonline.data.api.models.utils.section_settings;

import com.telvitia.bellerageonline.data.api.models.utils.common.SortProps;

import java.util.HashMap;

public class SectionFiltersBody {
    private String name;
    private String id;
    private SortProps sortProps;
    private Flags flags;
    /**
     * Filter values keyed by field; setFilters stores the caller's map reference as given.
     */
    private HashMap<String, Object> filters;

    public SectionFiltersBody setFilters(HashMap<String, Object> filters) {
        this.filters = filters;
        return this;
    }

    public SectionFiltersBody setId(String id) {
        this.id = id;
        return this;
    }

    public SectionFiltersBody setName(String name) {
        this.name = name;
        return this;
    }

    public SectionFiltersBody setSortProps(SortProps sortProps) {
        this.sortProps = sortProps;
        return this;
    }

    public SectionFiltersBody setFlags(Flags flags) {
        this.flags = flags;
        return this;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public SortProps getSortProps() {
        return sortProps;
    }

    public HashMap<String, Object> getFilters() {
        return filters;
    }

    public Flags getFlags() {
        return flags;
    }
}
