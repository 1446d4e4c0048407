/*
 * Fills one document row of a list from a DocumentItem. A row whose guid is null becomes a
 * placeholder: it shows only the empty message and has no click handler. Any other row shows the
 * title, an optional sum with a currency symbol picked from DocumentsConstants, and the subtitle
 * values joined by spaces. Taps on such a row go to the shared item click callback. Because one
 * holder is reused for different items, each branch sets again the visibilities, texts and
 * listener it depends on.
 */
package com.telvitia.bellerageonline.screens.main.documents;

import static com.telvitia.bellerageonline.screens.main.documents.DocumentsConstants.CURRENCY_BYN;
import static com.telvitia.bellerageonline.screens.main.documents.DocumentsConstants.CURRENCY_CODE_ISO4217_BYN;
import static com.telvitia.bellerageonline.screens.main.documents.DocumentsConstants.CURRENCY_CODE_ISO4217_CZK;
import static com.telvitia.bellerageonline.screens.main.documents.DocumentsConstants.CURRENCY_CODE_ISO4217_EUR;
import static com.telvitia.bellerageonline.screens.main.documents.DocumentsConstants.CURRENCY_CODE_ISO4217_RUB;
import static com.telvitia.bellerageonline.screens.main.documents.DocumentsConstants.CURRENCY_CODE_ISO4217_UAH;
import static com.telvitia.bellerageonline.screens.main.documents.DocumentsConstants.CURRENCY_CODE_ISO4217_USD;
import static com.telvitia.bellerageonline.screens.main.documents.DocumentsConstants.CURRENCY_CODE_UNICODE_EUR;
import static com.telvitia.bellerageonline.screens.main.documents.DocumentsConstants.CURRENCY_CODE_UNICODE_RUB;
import static com.telvitia.bellerageonline.screens.main.documents.DocumentsConstants.CURRENCY_CODE_UNICODE_UAH;
import static com.telvitia.bellerageonline.screens.main.documents.DocumentsConstants.CURRENCY_CODE_UNICODE_USD;
import static com.telvitia.bellerageonline.screens.main.documents.DocumentsConstants.CURRENCY_CZK;
import static com.telvitia.bellerageonline.screens.main.documents.DocumentsConstants.STATUS_CONDITIONAL;
import static com.telvitia.bellerageonline.screens.main.documents.DocumentsConstants.STATUS_PENDING;

import android.content.Context;
import android.view.View;

import com.telvitia.bellerageonline.data.api.models.main.documents.DocumentItem;
import com.telvitia.bellerageonline.data.api.models.main.documents.DocumentSubtitleItem;
import com.telvitia.bellerageonline.databinding.ItemDocumentBinding;
import com.telvitia.bellerageonline.screens.main.IMainItemClickCallback;
import com.telvitia.bellerageonline.screens.main.MainViewHolder;

import java.util.List;

public class DocumentViewHolder extends MainViewHolder<DocumentItem> {

    /**
     * Bound once in the constructor from the row view and reused on every bind call.
     */
    private final ItemDocumentBinding viewBinding;

    public DocumentViewHolder(Context context, View itemView, IMainItemClickCallback<DocumentItem> callback) {
        super(context, itemView, callback);
        viewBinding = ItemDocumentBinding.bind(itemView);
    }

    @Override
    protected void bind(DocumentItem item, int position, boolean didDataSetChanged,
                        String appliedSearchQuery, boolean isMatchesSearchQuery) {
        // A null guid marks a placeholder row rather than a real document.
        if (item.getGuid() != null) {
            viewBinding.emptyMessageTv.setVisibility(View.GONE);
            viewBinding.dividerLl.setVisibility(View.VISIBLE);
            viewBinding.titleTv.setText(item.getTitle());
            // Sum and currency are shown only when both are present. getAdditional itself must not
            // be null on a real row, or this line throws a NullPointerException.
            if (item.getAdditional().getSum() != null && item.getAdditional().getCurrency() != null) {
                viewBinding.sumTv.setVisibility(View.VISIBLE);
                viewBinding.currencyTv.setVisibility(View.VISIBLE);
                viewBinding.sumTv.setText(item.getAdditional().getSum());
                // Matches by String.equals on the numeric currency code, so a code of "978"
                // selects the EUR symbol constant. An unknown code leaves the currency view
                // visible but blank. The null check above keeps the String switch from throwing on
                // a null code.
                switch (item.getAdditional().getCurrency()) {
                    case CURRENCY_CODE_ISO4217_RUB:
                        viewBinding.currencyTv.setText(CURRENCY_CODE_UNICODE_RUB);
                        break;
                    case CURRENCY_CODE_ISO4217_CZK:
                        viewBinding.currencyTv.setText(CURRENCY_CZK);
                        break;
                    case CURRENCY_CODE_ISO4217_UAH:
                        viewBinding.currencyTv.setText(CURRENCY_CODE_UNICODE_UAH);
                        break;
                    case CURRENCY_CODE_ISO4217_BYN:
                        viewBinding.currencyTv.setText(CURRENCY_BYN);
                        break;
                    case CURRENCY_CODE_ISO4217_USD:
                        viewBinding.currencyTv.setText(CURRENCY_CODE_UNICODE_USD);
                        break;
                    case CURRENCY_CODE_ISO4217_EUR:
                        viewBinding.currencyTv.setText(CURRENCY_CODE_UNICODE_EUR);
                        break;
                    default:
                        viewBinding.currencyTv.setText("");
                        break;
                }
            } else {
                viewBinding.sumTv.setVisibility(View.GONE);
                viewBinding.currencyTv.setVisibility(View.GONE);
            }
            // Each value is followed by a space, so values "A" and "B" give "A B " with a trailing
            // space. An empty or null list clears the text instead.
            if (item.getSubtitle() != null && item.getSubtitle().size() != 0) {
                List<DocumentSubtitleItem> subtitle = item.getSubtitle();
                StringBuilder subtitileString = new StringBuilder();
                for (DocumentSubtitleItem i : subtitle) {
                    subtitileString.append(i.getValue()).append(" ");
                }
                viewBinding.subtitleTv.setText(subtitileString.toString());
            } else {
                // Cleared rather than left alone so that a reused holder does not keep the
                // previous item's subtitle.
                viewBinding.subtitleTv.setText("");
            }
            if (item.getStatus() != null) {
                // Statuses currently have no visual effect
                switch (item.getStatus()) {
                    case STATUS_PENDING:
                        break;
                    case STATUS_CONDITIONAL:
                        break;
                }
            }
            // The lambda captures this bind's item and position, and a later bind replaces the
            // listener with a new one.
            itemView.setOnClickListener(v -> callback.onMainItemClick(item, position));
        } else {
            viewBinding.emptyMessageTv.setVisibility(View.VISIBLE);
            viewBinding.dividerLl.setVisibility(View.GONE);
            // Removes any listener left from a previous real item, so taps on the placeholder
            // reach no callback.
            itemView.setOnClickListener(null);
        }
    }

}
