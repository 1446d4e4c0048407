/*
 * Callback through which the presenter tells the screen that the server is available again.
 */
package com.telvitia.bellerageonline.screens.updating_server;

interface IUpdatingView {
    void onServerUpdatingEnded();
}
