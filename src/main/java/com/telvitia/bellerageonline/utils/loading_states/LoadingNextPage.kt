/*
 * Loading state object used while a further page is being fetched.
 */
package com.telvitia.bellerageonline.utils.loading_states

object LoadingNextPage: LoadingState
