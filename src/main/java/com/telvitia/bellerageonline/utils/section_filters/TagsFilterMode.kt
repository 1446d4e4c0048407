/*
 * Two modes of a tags filter: include or exclude.
 */
package com.telvitia.bellerageonline.utils.section_filters

enum class TagsFilterMode { INCLUDE, EXCLUDE }
