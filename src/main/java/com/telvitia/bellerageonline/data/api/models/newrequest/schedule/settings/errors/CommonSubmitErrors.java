/*
 * Holds one validation message for a schedule-settings submit behind the SubmitErrors contract,
 * where a null message means there is no error.
 */
package com.telvitia.bellerageonline.data.api.models.newrequest.schedule.settings.errors;

import com.telvitia.bellerageonline.screens.newrequest.schedule.settings.IScheduleSettingsContract;

public class CommonSubmitErrors implements IScheduleSettingsContract.SubmitErrors {

    private String createBeforeError;

    public String getCreateBeforeError() {
        return createBeforeError;
    }

    public void setCreateBeforeError(String createBeforeError) {
        this.createBeforeError = createBeforeError;
    }

    @Override
    public void clear() {
        createBeforeError = null;
    }

    @Override
    public boolean isEmpty() {
        // clear and isEmpty both treat null as the no-error marker, so a message set to an empty
        // string still makes isEmpty return false.
        return createBeforeError == null;
    }
}
