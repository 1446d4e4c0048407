/*
 * Fills one business process row: the constructor binds the layout once and sets up the tag chip
 * field with the given click listener, and bind writes the texts, icons, avatar, tags and click
 * handler for whichever item the row currently shows. Rows are reused, so bind sets every view,
 * visibility and listener on each call, and nothing from a previous item carries over.
 */
package com.telvitia.bellerageonline.screens.business_processes.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.models.business_process.BusinessProcess;
import com.telvitia.bellerageonline.data.api.models.utils.common.Avatar;
import com.telvitia.bellerageonline.databinding.ItemBusinessProcessBinding;
import com.telvitia.bellerageonline.utils.ImageUtils;
import com.telvitia.bellerageonline.utils.views.fields.chipField.ChipFieldParams;
import com.telvitia.bellerageonline.utils.views.fields.chipField.IChipItemClickListener;
import com.telvitia.bellerageonline.utils.views.recycler.new_recycler.IItemCallback;
import com.telvitia.bellerageonline.utils.views.recycler.new_recycler.adapters.RecyclerViewHolder;

import java.util.List;

public class BusinessProcessVH extends RecyclerViewHolder {

    private final View itemView;
    private final ItemBusinessProcessBinding viewBinding;

    /**
     * The tag listener is fixed for the row's life and shared by every item later bound to it,
     * while the item callback arrives with each bind.
     */
    public BusinessProcessVH(View itemView, IChipItemClickListener tagItemCallback) {
        super(itemView);
        this.itemView = itemView;
        viewBinding = ItemBusinessProcessBinding.bind(itemView);
        viewBinding.tagsView.init(new ChipFieldParams()
                .setLayout(R.layout.field_tags_lists)
                .setType(ChipFieldParams.CHIP_TYPE.TAG)
                .setTagItemClickListener(tagItemCallback));
    }

    public void bind(BusinessProcess item, IItemCallback<BusinessProcess> itemCallback) {

        Context context = itemView.getContext();
        Resources resources = context.getResources();

        // A null number falls back to 0; for number 15 the additional text becomes "№15 ", then
        // the creation date label, a space and the date as the item returns it.
        int number = item.getNumber() != null ? item.getNumber().intValue() :  0;
        String creationDateText = resources.getString(R.string.creation_date);
        String subject = item.getSubject();
        String author = item.getAuthor();
        String date = item.getDate();
        String typeId = item.getTypeId();
        String authorGuid = item.getAuthorGuid();
        String project = item.getProject();
        String bpType = item.getBpType();

        String additional = "№" + number + " "
                + creationDateText + " "
                + date;
        Boolean onSide = item.getOnSide();
        Boolean urgent = item.getUrgent();
        Avatar avatar = item.getAvatar();
        List tags = item.getTags();

        viewBinding.bpTypeTv.setText(bpType);
        viewBinding.authorTv.setText(author);
        viewBinding.subjectTv.setText(subject);

        viewBinding.projectTv.setText(project);

        viewBinding.additionalTv.setText(additional);

        // Null flags count as false: the on-side icon shows only when the flag is true, and the
        // urgent icon is tinted red only when urgent is true, otherwise grey.
        viewBinding.onSideIv.setVisibility(onSide == null || !onSide ? View.GONE : View.VISIBLE);
        viewBinding.urgentIv.setColorFilter(urgent == null || !urgent ?
                context.getResources().getColor(R.color.grey_ic)
                : context.getResources().getColor(R.color.red));

        viewBinding.typeIv.setImageResource(BusinessProcess.getImageResourceByType(typeId));

        ImageUtils.uploadAvatarToImageView(context, viewBinding.avatarCiv, author, authorGuid, avatar);

        if(tags != null && tags.size() > 0) {
            viewBinding.tagsView.setVisibility(View.VISIBLE);
            // The refresh is posted to the view's queue and runs after bind returns, not inside
            // it; a null or empty tag list only hides the field.
            viewBinding.tagsView.post(() ->
                    viewBinding.tagsView.refreshField(new ChipFieldParams().setItems(tags))
        ); } else
            viewBinding.tagsView.setVisibility(View.GONE);

        // A null item callback clears the listener, so a reused row never keeps an older item's
        // handler.
        viewBinding.mainView.setOnClickListener(itemCallback != null ? (view) ->
            itemCallback.onItemAction(item, null, null) : null
        );
    }
}
