package com.telvitia.bellerageonline.utils.paging_lib_new;

/**
 * Marker interface that is used in {@link ICallbacksFactory#getCallback(ICallbackParams)} function as a param.
 * */
public interface ICallbackParams {
}
