/*
 * Holds an assignee's name and guid as a mutable pair; the constructor is package-private, so only
 * code in this package can create one, while its getters and setters are public.
 */
package com.telvitia.bellerageonline.utils.filters.concrete_filter_fields;

public class EmployeeSelectValue {
    String assignedToName;
    String assignedToGuid;

    public String getAssignedToName() {
        return assignedToName;
    }

    public void setAssignedToName(String assignedToName) {
        this.assignedToName = assignedToName;
    }

    public String getAssignedToGuid() {
        return assignedToGuid;
    }

    public void setAssignedToGuid(String assignedToGuid) {
        this.assignedToGuid = assignedToGuid;
    }

    EmployeeSelectValue(String name,String guid){
        this.assignedToName = name;
        this.assignedToGuid = guid;
    }
}
