/*
 * Immutable result that pairs an overdue flag with one DateTasks entry per day. The list is stored
 * as given, not copied, so later changes to it show through getCalendar.
 */
package com.telvitia.bellerageonline.data.api.models.tasks.calendar;

import java.util.ArrayList;

public class CalendarWidgetState {
    
    private final boolean overdue;
    private final ArrayList<DateTasks> calendar;

    public CalendarWidgetState(boolean overdue, ArrayList<DateTasks> calendar) {
        this.overdue = overdue;
        this.calendar = calendar;
    }

    public boolean isOverdue() {
        return overdue;
    }

    public ArrayList<DateTasks> getCalendar() {
        return calendar;
    }
}
