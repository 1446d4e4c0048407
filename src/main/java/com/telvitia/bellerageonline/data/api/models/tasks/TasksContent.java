/*
 * One page of task results: the items plus the length and portion counts, sort settings and filter
 * fields that accompany them. Only the item list has a setter, which swaps in a new list reference
 * in place of the old one.
 */
package com.telvitia.bellerageonline.data.api.models.tasks;

import com.telvitia.bellerageonline.data.api.models.utils.common.FilterField;
import com.telvitia.bellerageonline.data.api.models.utils.common.SortProps;

import java.util.ArrayList;

public class TasksContent {

    private ArrayList<TaskItem> content;
    private Integer length;
    private Integer portion;
    private SortProps sortProps;
    private ArrayList<FilterField> filterFields;

    public ArrayList<TaskItem> getContent() {
        return content;
    }
    public Integer getLength() {
        return length;
    }
    public Integer getPortion() {
        return portion;
    }
    public SortProps getSortProps() {
        return sortProps;
    }
    public ArrayList<FilterField> getFilterFields() {
        return filterFields;
    }

    public void setContent(ArrayList<TaskItem> newContent) {
        content = newContent;
    }
}
