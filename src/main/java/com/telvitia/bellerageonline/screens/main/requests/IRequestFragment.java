package com.telvitia.bellerageonline.screens.main.requests;

import com.telvitia.bellerageonline.screens.main.IMainContract;

/**
 * Requests module
 */
public interface IRequestFragment extends IMainContract.FragmentWithSort {
}
