package com.telvitia.bellerageonline.utils.loadCallback

/**
 * Carries the load error, which may be null, handed to the onFailure callback.
 */
class FailureResult<T>(val error: Throwable?) : LoadCallbackResult<T>
