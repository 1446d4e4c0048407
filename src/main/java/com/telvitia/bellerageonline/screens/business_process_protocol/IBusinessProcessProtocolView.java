/*
 * View contract for the protocol screen: the base activity interface plus access to the list's
 * adapter.
 */
package com.telvitia.bellerageonline.screens.business_process_protocol;

import androidx.recyclerview.widget.RecyclerView;

import com.telvitia.bellerageonline.screens.IBaseActivityNew;

public interface IBusinessProcessProtocolView extends IBaseActivityNew {
    RecyclerView.Adapter getAdapter();
}
