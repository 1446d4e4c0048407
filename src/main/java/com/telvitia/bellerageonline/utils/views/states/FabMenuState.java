/*
 * Builds the data for a request-type menu: each option string from a resource array is paired by
 * position with a fixed drawable and stored in its own map.
 */
package com.telvitia.bellerageonline.utils.views.states;

import android.content.Context;

import com.telvitia.bellerageonline.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FabMenuState {
  private final String[] options;
  /**
   * Order must follow the option array: icon i goes with option i, and there are six icons.
   */
  private final int[] icons = new int[]{
      R.drawable.ic_type_document, R.drawable.ic_type_payment, R.drawable.ic_type_sale,
      R.drawable.ic_type_reconciliation, R.drawable.ic_type_payroll, R.drawable.ic_type_other };

  public FabMenuState(Context context) {
    options = context.getResources().getStringArray(R.array.request_fab_menu_options);
  }

  public static String TEXT_KEY = "TEXT";
  public static String ICON_KEY = "ICON";

  public ArrayList<Map<String, Object>> getData() {
    ArrayList<Map<String, Object>> data = new ArrayList<>(options.length);
    Map<String, Object> m;
    for(int i=0; i < options.length; i++) {
      m = new HashMap<>();
      m.put(TEXT_KEY, options[i]);
      m.put(ICON_KEY, icons[i]);
      data.add(m);
    }
    return data;
  }

}
