/*
 * Supplies the paging setup for the business process list: the list configuration, the executor
 * for paged work and the factory that builds the per-mode load callbacks.
 */
package com.telvitia.bellerageonline.screens.business_processes.paged;

import androidx.paging.PagedList;

import com.telvitia.bellerageonline.data.api.models.business_process.BusinessProcess;
import com.telvitia.bellerageonline.utils.paging_lib_new.ICallbacksFactory;
import com.telvitia.bellerageonline.utils.paging_lib_new.IPagedFactory;
import com.telvitia.bellerageonline.utils.paging_library.PagedExecutor;

import java.util.concurrent.Executor;

/**
 * Implementation of the factory of the paged lists for the business processes presenter
 */
public class BusinessProcessesPagedFactory implements IPagedFactory<BusinessProcess> {
    @Override
    public PagedList.Config getListConfig(int prefetchDistance, int portionSize) {
        // Placeholders are off, so the list holds only loaded items; with prefetchDistance 10 and
        // portionSize 20, pages of 20 are loaded and the next is requested once the view is within
        // 10 items of the loaded end.
        return new PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setPrefetchDistance(prefetchDistance)
                .setPageSize(portionSize)
                .build();
    }

    @Override
    public Executor getPagedExecutor() {
        return new PagedExecutor();
    }

    @Override
    public ICallbacksFactory<BusinessProcess> getCallbacksFactory() {
        return new BusinessProcessCallbacksFactory();
    }
}
