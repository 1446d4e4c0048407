/*
 * Binds one electronic-document row in a RecyclerView. The row is a SwipeRevealLayout whose front
 * layout shows title, amount, currency, counterparty, status and direction, and whose swipe menu
 * holds sign, comment and remove buttons. The constructor reads the "other" document-type GUID
 * from the current EdocsFragment once, and bind uses it to decide whether type names lead the
 * title. bind sets visibility, text and clickability each time because holders are reused, and
 * every click is forwarded with the item to an IMainItemClickCallback. Items with a null doc GUID
 * render as a non-swipeable empty-message row.
 */
package com.telvitia.bellerageonline.screens.main.edocs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.models.main.edocs.EdocDocument;
import com.telvitia.bellerageonline.data.api.models.main.edocs.EdocItem;
import com.telvitia.bellerageonline.data.api.models.main.edocs.PackageModel;
import com.telvitia.bellerageonline.databinding.ItemEdocBinding;
import com.telvitia.bellerageonline.screens.main.IMainItemClickCallback;
import com.telvitia.bellerageonline.screens.main.MainActivity;
import com.telvitia.bellerageonline.utils.MotionEventUtils;
import com.chauthai.swipereveallayout.SwipeRevealLayout;

import java.util.List;

public class EdocViewHolder extends RecyclerView.ViewHolder {

  private final SwipeRevealLayout itemView;
  private final ItemEdocBinding binding;
  private final IMainItemClickCallback<PackageModel> callback;
  /**
   * Stays null unless the holder is created in a MainActivity whose current fragment is an
   * EdocsFragment. A null value never equals a type GUID, so type names are then always shown.
   */
  private String otherGuidDocType;


  public EdocViewHolder(Context context, IMainItemClickCallback<PackageModel> callback, View itemView,
      ItemEdocBinding binding) {
    super(itemView);
    this.itemView = (SwipeRevealLayout) itemView;
    this.binding = binding;
    this.callback = callback;

    // Read once at creation; holders keep this value even if the current fragment changes later.
    if (context instanceof MainActivity) {
      Fragment fragment = ((MainActivity) context).getCurrentFragment();

      if (fragment instanceof EdocsFragment) {
        otherGuidDocType = ((EdocsFragment) fragment).getDocTypeOtherGuid();
      }
    }

  }

  @SuppressLint("ClickableViewAccessibility")
  public void bind(final EdocItem edocItem, boolean isSelection, final boolean isPackage) {

    // A null doc GUID marks a placeholder row, handled by the else branch at the end.
    if (edocItem.getDocGuid() != null) {

      binding.emptyMessageTv.setVisibility(View.GONE);
      itemView.setLockDrag(false);
      // Set on every bind so the open or closed state is recorded on the item currently bound, not
      // on one bound earlier.
      itemView.setSwipeListener(new SwipeRevealLayout.SwipeListener() {
        @Override
        public void onClosed(@NonNull SwipeRevealLayout view) {
          // Swipe state lives on the item rather than the holder, so it survives recycling; the
          // front layout becomes clickable again once the menu closes.
          edocItem.setSwiped(false);
          binding.mainLayout.setClickable(true);
        }

        @Override
        public void onOpened(@NonNull SwipeRevealLayout view) {
          edocItem.setSwiped(true);
          // cancel the pending press on the main layout once the swipe menu is open
          binding.mainLayout.dispatchTouchEvent(
              MotionEventUtils.getMotionEventForView(binding.mainLayout, MotionEvent.ACTION_CANCEL)
          );
          binding.mainLayout.setClickable(false);
        }

        @Override
        public void onSlide(@NonNull SwipeRevealLayout view, float v) {

        }
      });

      // Restores the item's saved swipe state without animation; in selection mode rows always
      // show closed with a clickable front.
      if (edocItem.isSwiped() && !isSelection) {
        itemView.open(false);
        binding.mainLayout.setClickable(false);
      } else {
        itemView.close(false);
        binding.mainLayout.setClickable(true);
      }

      // The remove button shows only for package rows, and the status switch below may hide it
      // again.
      if (!isPackage) {
        binding.removeDocument.setVisibility(View.GONE);
      } else {
        binding.removeDocument.setVisibility(View.VISIBLE);
      }


      // Selection mode locks dragging so a swipe cannot open the menu while items are being
      // selected.
      if (isSelection) {
        itemView.setLockDrag(true);
      } else {
        itemView.setLockDrag(false);
      }

      final Context context = itemView.getContext();

      StringBuilder builder = new StringBuilder();

      final List<EdocDocument> list = edocItem.getDocs();

      // Only the first document's type GUID is checked: if it matches the "other" type, every type
      // name is skipped. Otherwise names are joined by the slash and space resources, e.g. "Act",
      // slash, space, "Invoice", and the number follows with no separator.
      if (list != null && list.size() > 0) {

        if(!list.get(0).getDocTypeGuid().equals(otherGuidDocType)) {
          builder.append(list.get(0).getDocType());
          if (list.size() > 1) {
            for (int i = 1; i < list.size(); i++) {
              builder.append(context.getString(R.string.slash_symbol))
                  .append(context.getString(R.string.space_symbol))
                  .append(list.get(i).getDocType());
            }
          }
        }
      }

      // The title ends with the number, a space, the "dated" resource, a space, and the date.
      builder.append(edocItem.getNumber())
          .append(context.getString(R.string.space_symbol))
          .append(context.getString(R.string.dated))
          .append(context.getString(R.string.space_symbol))
          .append(edocItem.getDate());

      if (edocItem.getDocComment() == null || edocItem.getDocComment().isEmpty()) {
        binding.commentTv.setVisibility(View.GONE);
      } else {
        binding.commentTv.setVisibility(View.VISIBLE);
      }

      // Text is replaced only for a non-null comment; a null comment is hidden above, so any text
      // left from an earlier bind stays out of sight.
      if (edocItem.getDocComment() != null) binding.commentTv.setText(edocItem.getDocComment());

      // Posted so it runs after layout, once mainLayout has its height. The swipe buttons are then
      // sized to the row height, which grows when the comment line is visible.
      binding.commentTv.post(
          () -> binding.swipeBtnsContainer.setLayoutParams(new ViewGroup.LayoutParams(
              ViewGroup.LayoutParams.WRAP_CONTENT,
              binding.mainLayout.getHeight()
          ))
      );

      binding.titleTv.setText(builder.toString());

      // An unknown or null currency code clears the currency text, so a recycled row shows no
      // previous symbol.
      if (edocItem.getCurrencyCode() != null) {
        switch (edocItem.getCurrencyCode()) {
          case EdocConstants.CURRENCY_CODE_ISO4217_USD:
            binding.currencyTv.setText(EdocConstants.CURRENCY_CODE_UNICODE_USD);
            break;
          case EdocConstants.CURRENCY_CODE_ISO4217_EUR:
            binding.currencyTv.setText(EdocConstants.CURRENCY_CODE_UNICODE_EUR);
            break;
          case EdocConstants.CURRENCY_CODE_ISO4217_UAH:
            binding.currencyTv.setText(EdocConstants.CURRENCY_CODE_UNICODE_UAH);
            break;
          case EdocConstants.CURRENCY_CODE_ISO4217_RUB:
            binding.currencyTv.setText(EdocConstants.CURRENCY_CODE_UNICODE_RUB);
            break;
          default:
            binding.currencyTv.setText("");
            break;
        }
      } else {
        binding.currencyTv.setText("");
      }

      // An empty amount shows a dash and hides the currency symbol. A null amount does not equal
      // "", so it is passed through and the currency stays visible.
      binding.sumTv.setText("".equals(edocItem.getAmount()) ? "—" : edocItem.getAmount());

      binding.currencyTv.setVisibility("".equals(edocItem.getAmount()) ? View.GONE : View.VISIBLE);
      binding.counterpartTv.setText(edocItem.getCounterparty());
      binding.statusTv.setText(edocItem.getStatus());

      // Only STATUS_NEW shows the sign button, and it leaves remove as isPackage set it; every
      // other case hides both buttons. A null status GUID changes neither the buttons nor the
      // colour, so the views keep whatever state they already had.
      if (edocItem.getStatusGuid() != null) {
        switch (edocItem.getStatusGuid()) {

          case EdocConstants.STATUS_NEW:
            binding.signDocument.setVisibility(View.VISIBLE);
            binding.statusTv.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
            break;
          case EdocConstants.STATUS_PROCESSING:
          case EdocConstants.STATUS_REQUEST_CANCELLATION:
          case EdocConstants.STATUS_SIGN_WAITING:
            binding.signDocument.setVisibility(View.GONE);
            binding.removeDocument.setVisibility(View.GONE);
            binding.statusTv.setTextColor(ContextCompat.getColor(context, R.color.edoc_in_progress));
            break;
          case EdocConstants.STATUS_REQUEST_CANCELLATION_COUNTERPART:
            binding.signDocument.setVisibility(View.GONE);
            binding.removeDocument.setVisibility(View.GONE);
            binding.statusTv.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
            break;
          case EdocConstants.STATUS_CANCELLED:
          case EdocConstants.STATUS_CANCELLATION_REJECTED:
            binding.signDocument.setVisibility(View.GONE);
            binding.removeDocument.setVisibility(View.GONE);
            binding.statusTv.setTextColor(ContextCompat.getColor(context, R.color.red));
            break;
          case EdocConstants.STATUS_REJECTED:
            binding.signDocument.setVisibility(View.GONE);
            binding.removeDocument.setVisibility(View.GONE);
            binding.statusTv.setTextColor(ContextCompat.getColor(context, R.color.red));
            break;
          case EdocConstants.STATUS_SIGNED:
            binding.signDocument.setVisibility(View.GONE);
            binding.removeDocument.setVisibility(View.GONE);
            binding.statusTv.setTextColor(ContextCompat.getColor(context, R.color.green));
            break;
          default:
            // Unrecognised status GUIDs are logged and shown in grey with both buttons hidden.
            Log.i("STATUS_GUID", "bind: "+edocItem.getStatusGuid());
            binding.signDocument.setVisibility(View.GONE);
            binding.removeDocument.setVisibility(View.GONE);
            binding.statusTv.setTextColor(ContextCompat.getColor(context, R.color.text_grey));
            break;
        }
      }

      // Only "in" and "out" set an icon; any other or null direction leaves the image from a
      // previous bind.
      if (edocItem.getDirection() != null) {
        switch (edocItem.getDirection()) {
          case EdocConstants.DIRECTION_IN:
            binding.directionIv.setImageResource(R.drawable.ic_incoming_edoc);
            break;
          case EdocConstants.DIRECTION_OUT:
            binding.directionIv.setImageResource(R.drawable.ic_outcoming_edoc);
            break;
        }
      }

      // The comment button depends on getComment(), a different field from the getDocComment()
      // text shown in commentTv.
      if (edocItem.getComment() != null) {
        binding.showComment.setVisibility(View.VISIBLE);
      } else {
        binding.showComment.setVisibility(View.GONE);
      }

      // getAdapterPosition() is read at click time, so the position reflects any moves since the
      // row was bound.
      binding.mainLayout.setOnClickListener(view -> {
        callback.onMainItemClick(edocItem, getAdapterPosition());
      });

      // All three swipe buttons share one callback method, and the receiver tells them apart by
      // the clicked view's id.
      binding.signDocument.setOnClickListener(view -> {
        callback.onSwipeMenuItemClick(edocItem, view.getId());
      });

      binding.showComment.setOnClickListener(view -> {
        callback.onSwipeMenuItemClick(edocItem, view.getId());
      });

      binding.removeDocument.setOnClickListener(view -> {
        callback.onSwipeMenuItemClick(edocItem, view.getId());
      });
    } else {
      // Placeholder row: swiping is locked, the menu is closed without animation, and the front
      // click listener is cleared so tapping does nothing.
      binding.emptyMessageTv.setVisibility(View.VISIBLE);
      itemView.setLockDrag(true);
      itemView.close(false);
      binding.mainLayout.setOnClickListener(null);
    }

  }

}
