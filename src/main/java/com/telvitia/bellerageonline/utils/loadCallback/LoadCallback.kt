/*
 * Declares the callback that receives a finished load's result wrapper.
 */
package com.telvitia.bellerageonline.utils.loadCallback

interface LoadCallback<T> {

    fun onLoad(result: LoadCallbackResult<T>)
}
