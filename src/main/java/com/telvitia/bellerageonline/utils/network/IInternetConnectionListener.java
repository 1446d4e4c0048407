package com.telvitia.bellerageonline.utils.network;

/**
 * Listener for getting information about internet connection status
 * */
public interface IInternetConnectionListener {
    /**
     * Is called when internet connection is unavailable
     * */
    void onInternetUnavailable();
}
