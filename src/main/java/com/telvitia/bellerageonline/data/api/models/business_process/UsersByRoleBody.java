/*
 * Request body carrying only a task guid. Its setter returns this for chaining.
 */
package com.telvitia.bellerageonline.data.api.models.business_process;

public class UsersByRoleBody {

    private String taskGuid;

    public String getTaskGuid() {
        return taskGuid;
    }

    public UsersByRoleBody setTaskGuid(String taskGuid) {
        this.taskGuid = taskGuid;
        return this;
    }
}
