/*
 * A failed load, carrying its error, which may be null.
 */
package com.telvitia.bellerageonline.utils.loadCallback

class FailureResult<T>(val error: Throwable?) : LoadCallbackResult<T>
