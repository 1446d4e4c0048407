/*
 * Names the sections that offer sorting; SortByState picks its resource arrays per constant.
 */
package com.telvitia.bellerageonline.utils.views.states.sort;

public enum SectionsWithSort {
  requests, tasks;
}
