/*
 * Forwards each tag chip click to the business processes screen, passing the clicked chip item
 * unchanged to its onTagClicked method.
 */
package com.telvitia.bellerageonline.screens.business_processes.adapter;

import com.telvitia.bellerageonline.screens.business_processes.BusinessProcessesActivity;
import com.telvitia.bellerageonline.utils.views.fields.chipField.IChipItemClickListener;

/**
 * Implementation of the call back interface for the chip item click
 */
public class BusinessProcessesChipItemCallback implements IChipItemClickListener {

    private final BusinessProcessesActivity context;

    public BusinessProcessesChipItemCallback(BusinessProcessesActivity context) {
        this.context = context;
    }

    /**
     * The item is typed as Object, so the screen must handle whatever chip items the tag field
     * delivers.
     */
    @Override
    public void onClick(Object item) {
        context.onTagClicked(item);
    }
}
