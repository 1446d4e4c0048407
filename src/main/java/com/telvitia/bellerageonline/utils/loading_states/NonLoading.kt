/*
 * Loading state object meaning no load is currently in progress.
 */
package com.telvitia.bellerageonline.utils.loading_states

object NonLoading : LoadingState
