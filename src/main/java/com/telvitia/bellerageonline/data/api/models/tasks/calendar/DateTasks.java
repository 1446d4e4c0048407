/*
 * Day number and task type names for one calendar entry. The class has no setters and only an
 * empty constructor, so its fields stay null unless set reflectively.
 */
package com.telvitia.bellerageonline.data.api.models.tasks.calendar;

import java.util.ArrayList;

public class DateTasks {

    private Integer day;
    private ArrayList<String> types;

    public DateTasks() {
    }

    public Integer getDay() {
        return day;
    }

    public ArrayList<String> getTypes() {
        return types;
    }
    
}
