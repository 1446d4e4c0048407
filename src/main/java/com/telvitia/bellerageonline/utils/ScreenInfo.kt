package com.telvitia.bellerageonline.utils

/**
 * Usable window size in pixels and the Configuration orientation it was measured in.
 */
data class ScreenInfo(
    val width: Int,
    val height: Int,
    val orientation: Int
)
