/*
 * Holds one request type as a display name, an id and an optional selection flag, and maps known
 * ids to their name string resources.
 */
package com.telvitia.bellerageonline.utils.views.states;

import com.telvitia.bellerageonline.R;

import java.util.Objects;

public class RequestType {
  private String name;
  private String id;
  private Boolean selected;

  /**
   * Unknown ids fall through to the other-type string, so "foo" returns the same as "other"; a
   * null id throws NullPointerException from the String switch.
   */
  public static int getNameForTypeId(String id) {
    switch (id) {
      case "document":
        return R.string.document_type;
      case "payment":
        return R.string.payment_type;
      case "sale":
        return R.string.sale_type;
      case "reconciliation":
        return R.string.reconciliation_type;
      case "payrollhra":
        return R.string.payroll_hra_type;
      case "other":
      default:
        return R.string.other_type;
    }
  }

  public RequestType(String name, String id) {
    this.name = name;
    this.id = id;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public Boolean getSelected() {
    return selected;
  }

  public void setSelected(Boolean selected) {
    this.selected = selected;
  }

  /**
   * Equality and the hash include the selected flag, so two types with the same name and id differ
   * once one is selected, and a stored type's hash changes when it is toggled.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    RequestType that = (RequestType) o;
    return Objects.equals(name, that.name) && Objects.equals(id, that.id) && Objects.equals(selected, that.selected);
  }

  @Override
  public int hashCode() {
    return Objects.hash(name, id, selected);
  }
}
