/*
 * Builds the fixed list of six request types, taking each display name from a resource array by
 * position and pairing it with the id that getNameForTypeId recognises.
 */
package com.telvitia.bellerageonline.utils.views.states;

import android.content.Context;

import com.telvitia.bellerageonline.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RequestTypeState {
  private final List<RequestType> requestTypes;

  public RequestTypeState(Context context) {
    final String[] types = context.getResources().getStringArray(R.array.request_types);

    // The resource array must list names in this order and hold at least six entries.
    final RequestType document = new RequestType(types[0], "document");
    final RequestType payment = new RequestType(types[1], "payment");
    final RequestType sale = new RequestType(types[2], "sale");
    final RequestType reconciliation = new RequestType(types[3], "reconciliation");
    final RequestType payrollHra = new RequestType(types[4], "payrollhra");
    final RequestType other = new RequestType(types[5], "other");

    List<RequestType> typeList = Arrays.asList(
      document,
        payment,
        sale,
        reconciliation,
        payrollHra,
        other
    );
    // Copied into an ArrayList so the returned list can grow or shrink, which the fixed-size
    // Arrays.asList view cannot; callers get this same list.
    requestTypes = new ArrayList<>(typeList);
  }

  public List<RequestType> getRequestTypes() {
    return requestTypes;
  }
}
