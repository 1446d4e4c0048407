/*
 * Success outcome that carries the loaded value for LoadResultHandler to unwrap.
 */
package com.telvitia.bellerageonline.utils.loadCallback

class SuccessResult<T>(val value: T) : LoadCallbackResult<T>
