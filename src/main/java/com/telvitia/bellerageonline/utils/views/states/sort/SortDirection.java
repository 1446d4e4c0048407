/*
 * Immutable pair: the label and the flag are set once in the constructor, and false means
 * ascending.
 */
package com.telvitia.bellerageonline.utils.views.states.sort;

/**
 * One sort direction: the label shown in the spinner and whether it sorts descending.
 */
public class SortDirection {
  private final String name;
  private final boolean desc;

  public SortDirection(String name, boolean desc) {
    this.name = name;
    this.desc = desc;
  }

  public String getName() {
    return name;
  }

  public boolean isDesc() {
    return desc;
  }
}
