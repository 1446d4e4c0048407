/*
 * Immutable pair: both fields are set once in the constructor and have no setters, so an instance
 * can be shared freely.
 */
package com.telvitia.bellerageonline.utils.views.states.sort;

/**
 * One sort field: the label shown in the spinner and the value sent to the API.
 */
public class SortBy {
  private final String name;
  private final String value;

  public SortBy(String name, String value) {
    this.name = name;
    this.value = value;
  }

  public String getName() {
    return name;
  }

  public String getValue() {
    return value;
  }
}
