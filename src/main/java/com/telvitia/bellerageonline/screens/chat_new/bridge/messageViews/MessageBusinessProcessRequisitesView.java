/*
 * Shows a business process's requisites as a vertical list of key/value rows on a tinted
 * background, and rebuilds the list on every bind. onBind sets visibility, click handling and
 * styling, clears old rows and then calls fillList, which inflates one row layout per requisite. A
 * null or empty list hides the view and adds no rows.
 */
package com.telvitia.bellerageonline.screens.chat_new.bridge.messageViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.models.chat.BusinessProcessRequisite;
import com.telvitia.bellerageonline.utils.DimensionsUtils;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class MessageBusinessProcessRequisitesView extends LinearLayout {

  public MessageBusinessProcessRequisitesView(Context context) {
    super(context);
  }

  public MessageBusinessProcessRequisitesView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public MessageBusinessProcessRequisitesView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * Each row is inflated with this view as parent but attachToRoot false, so it gets layout params
   * from this LinearLayout and is then added explicitly. A null list adds nothing. The value text
   * comes from getParsedValue, which needs a Context.
   */
  private void fillList(List<BusinessProcessRequisite> bpRequisites) {
    if (bpRequisites != null) {
      for (BusinessProcessRequisite bpRequisite : bpRequisites) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_bp_requisite, this, false);
        TextView requisiteKeyTv = view.findViewById(R.id.requisite_key_tv);
        TextView requisiteValTv = view.findViewById(R.id.requisite_val_tv);
        requisiteKeyTv.setText(bpRequisite.getName());
        requisiteValTv.setText(bpRequisite.getParsedValue(getContext()));
        addView(view);
        // the last row gets extra vertical padding
        if (bpRequisites.indexOf(bpRequisite) == bpRequisites.size() - 1) {
          View container = view.findViewById(R.id.container);
          // Sets 4dp on top and bottom. Left and right are set to 0, which replaces any horizontal
          // padding the row layout gives the container.
          container.setPadding(
            0,
            (int) DimensionsUtils.convertDpToPx(getContext(), 4f),
            0,
            (int) DimensionsUtils.convertDpToPx(getContext(), 4f)
          );
        }
      }
    }
  }

  public void onBind(List<BusinessProcessRequisite> bpRequisites, Function0<Unit> bpRequisitesClickHandler) {
    setVisibility(bpRequisites == null || bpRequisites.size() <= 0 ? GONE : VISIBLE);
    // The handler covers the whole requisites block rather than single rows.
    setOnClickListener(v -> bpRequisitesClickHandler.invoke());
    setBackgroundColor(getResources().getColor(R.color.bp_requisites_bg));
    setOrientation(VERTICAL);
    // Clearing before fillList keeps a repeated bind from stacking the previous requisites above
    // the new ones.
    removeAllViews();
    fillList(bpRequisites);
  }
}
