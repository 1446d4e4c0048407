/*
 * Sealed root of the loading states, so when expressions over it can be exhaustive.
 */
package com.telvitia.bellerageonline.utils.loading_states

sealed interface LoadingState
