/*
 * Dispatches a load result by its runtime type: success values go to onSuccess, and failure errors
 * go to onFailure.
 */
package com.telvitia.bellerageonline.utils.loadCallback

class LoadResultHandler<T>(val result: LoadCallbackResult<T>) {

    fun handle(onSuccess: (T) -> Unit, onFailure: (Throwable?) -> Unit) {
        when (result) {
            is SuccessResult -> onSuccess(result.value)
            is FailureResult -> onFailure(result.error)
        }
    }
}
