/*
 * Loading state object used while the main content is being loaded.
 */
package com.telvitia.bellerageonline.utils.loading_states

object LoadingContent: LoadingState
