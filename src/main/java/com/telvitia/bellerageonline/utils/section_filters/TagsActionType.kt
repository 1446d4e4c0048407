/*
 * Kinds of change to a tag list: add, set or remove.
 */
package com.telvitia.bellerageonline.utils.section_filters

enum class TagsActionType { ADD, SET, REMOVE }
