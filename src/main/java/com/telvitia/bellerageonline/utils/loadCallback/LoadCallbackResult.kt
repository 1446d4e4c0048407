/*
 * Marker type for load outcomes; implementations carry a value or an error.
 */
package com.telvitia.bellerageonline.utils.loadCallback

interface LoadCallbackResult<T>
