/*
 * Controls for a list screen: a loading flag, plus show and hide pairs for the content, the centre
 * loader and the bottom loader.
 */
package com.telvitia.bellerageonline.utils.views.recycler;

public interface IRecyclerView {
    void setIsLoadingData(boolean isLoadingData);

    void showContentRecycler();
    void hideContentRecycler();

    void showCenterLoader();
    void hideCenterLoader();

    void showBottomLoader();
    void hideBottomLoader();
}
