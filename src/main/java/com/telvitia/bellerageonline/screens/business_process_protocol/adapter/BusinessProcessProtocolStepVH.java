/*
 * View holder for one protocol step row, built on a generated view binding of the row layout.
 * bind() fills the row in a fixed sequence. First come the title, date, avatar and tap handling,
 * then the timeline dot and the lines to the neighbouring steps. Next comes the expandable list of
 * role users, and last the step's message with its requisites, action status and text. Completed
 * tasks show the task name and date, while open tasks show role and action and can be expanded by
 * a tap.
 */
package com.telvitia.bellerageonline.screens.business_process_protocol.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.models.business_process.BusinessProcessOption;
import com.telvitia.bellerageonline.data.api.models.business_process.BusinessProcessRoleUser;
import com.telvitia.bellerageonline.data.api.models.business_process.BusinessProcessStep;
import com.telvitia.bellerageonline.data.api.models.business_process.BusinessProcessStepMessage;
import com.telvitia.bellerageonline.data.api.models.chat.BusinessProcessActionStatus;
import com.telvitia.bellerageonline.data.api.models.chat.BusinessProcessRequisite;
import com.telvitia.bellerageonline.data.api.models.utils.common.Avatar;
import com.telvitia.bellerageonline.databinding.ItemBpProtocolStepBinding;
import com.telvitia.bellerageonline.utils.DimensionsUtils;
import com.telvitia.bellerageonline.utils.ImageUtils;
import com.telvitia.bellerageonline.utils.adapters.ISimpleListAdapterCallback;
import com.telvitia.bellerageonline.utils.adapters.SimpleListAdapter;
import com.telvitia.bellerageonline.utils.views.custom_aiv.CustomAvatarImageView;
import com.telvitia.bellerageonline.utils.views.recycler.new_recycler.IItemCallback;
import com.telvitia.bellerageonline.utils.views.recycler.new_recycler.adapters.RecyclerViewHolder;

import java.util.List;

public class BusinessProcessProtocolStepVH extends RecyclerViewHolder {


    private final ItemBpProtocolStepBinding viewBinding;

    public BusinessProcessProtocolStepVH(@NonNull View itemView) {
        super(itemView);
        viewBinding = ItemBpProtocolStepBinding.bind(itemView);
    }

    /**
     * prevItem and nextItem are null for the first and last rows. curItem and its task must not be
     * null, since both are dereferenced without checks.
     */
    public void bind(BusinessProcessStep prevItem, BusinessProcessStep curItem, BusinessProcessStep nextItem, IItemCallback<BusinessProcessStep> itemCallback) {
        /*
        1. Необходимо проверить, есть ли нижняя и верхняя линия
         */
        initMainContentFields(curItem, itemCallback);
        initLines(prevItem, curItem, nextItem);
        initUsersByRoleContainer(curItem);
        initMessage(curItem);
    }

    /**
     * A null message hides the requisites, the status and the text. Otherwise each part decides on
     * its own whether it is shown, and the text appears only when it is non-empty.
     */
    private void initMessage(BusinessProcessStep curItem) {
        BusinessProcessStepMessage message = curItem.getMessage();
        if (message != null) {
            initBPRequisites(message.getBpRequisites());
            initBPStatus(message.getBpActionStatus());
            String text = message.getText();
            if (text != null && !text.isEmpty()) {
                viewBinding.messageTv.setVisibility(View.VISIBLE);
                viewBinding.messageTv.setText(text);
            } else {
                viewBinding.messageTv.setVisibility(View.GONE);
            }
        } else {
            initBPRequisites(null);
            initBPStatus(null);
            viewBinding.messageTv.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a pill with the status name and an icon chosen by status type, over a background shape
     * tinted with the status colour.
     */
    private void initBPStatus(BusinessProcessActionStatus bpActionStatus) {

        if (bpActionStatus != null) {
            viewBinding.bpActionStatusView.setVisibility(View.VISIBLE);
            GradientDrawable bgShape = (GradientDrawable) itemView.getContext().getResources().getDrawable(R.drawable.bg_bp_action_chat);

            TextView statusNameTv = viewBinding.bpActionStatusView.findViewById(R.id.status_name_tv);
            ImageView statusIconIv = viewBinding.bpActionStatusView.findViewById(R.id.status_icon_iv);

            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
            // the status colour must be in a form it accepts, such as #RRGGBB.
            bgShape.setColorFilter(Color.parseColor(bpActionStatus.getColor()), PorterDuff.Mode.SRC_ATOP);
            viewBinding.bpActionStatusView.setBackground(bgShape);
            statusNameTv.setText(bpActionStatus.getName());
            statusIconIv.setImageResource(BusinessProcessOption.getImageIdByType(bpActionStatus.getType()));
        } else
            viewBinding.bpActionStatusView.setVisibility(View.GONE);

    }

    /**
     * A null list hides the container; an empty list shows the container with no rows.
     */
    private void initBPRequisites(List<BusinessProcessRequisite> bpRequisites) {
        if (bpRequisites != null) {
            viewBinding.bpRequisitesContainer.setVisibility(View.VISIBLE);
            ViewGroup requisitesLl = viewBinding.bpRequisitesContainer.findViewById(R.id.bp_requisites_ll);
            // Clears rows left over from an earlier bind of this recycled holder before inflating
            // one row per requisite.
            requisitesLl.removeAllViews();
            for (BusinessProcessRequisite businessProcessRequisite : bpRequisites) {
                // Inflated with attachToRoot false so the parent's layout params apply, then added
                // explicitly below.
                View view = LayoutInflater.from(itemView.getContext()).inflate(R.layout.item_bp_requisite, requisitesLl, false);
                TextView keyTv = view.findViewById(R.id.requisite_key_tv);
                TextView valTv = view.findViewById(R.id.requisite_val_tv);
                keyTv.setText(businessProcessRequisite.getName());
                valTv.setText(businessProcessRequisite.getParsedValue(itemView.getContext()));
                requisitesLl.addView(view);
            }
        } else {
            viewBinding.bpRequisitesContainer.setVisibility(View.GONE);
        }
    }

    private void initMainContentFields(BusinessProcessStep curItem, IItemCallback<BusinessProcessStep> itemCallback) {
        String date = curItem.getTask().getDate();
        String _name = curItem.getTask().getName();
        String role = curItem.getTask().getRole();
        String action = curItem.getTask().getAction();
        Avatar avatar = curItem.getTask().getAvatar();
        // The title starts as the role. Completed tasks replace it with the task name, and open
        // ones append the action, so role Reviewer with action Approve reads "Reviewer - Approve".
        String name = role;
        if (curItem.getTask().isCompleted()) {
            name = _name;
            viewBinding.nameTv.setText(name);
            viewBinding.dateTv.setVisibility(View.VISIBLE);
            viewBinding.infoAngle.setVisibility(View.GONE);
            // Without this, a recycled holder would keep the listener set for an open step it
            // showed before.
            viewBinding.infoCard.setOnClickListener(null);
        } else {
            if (action != null && !action.isEmpty()) {
                name += " - " + action;
            }
            viewBinding.nameTv.setText(name);
            viewBinding.dateTv.setVisibility(View.GONE);
            viewBinding.infoAngle.setVisibility(View.VISIBLE);
            // The arrow points up while the step is opened.
            viewBinding.infoAngle.setImageResource(curItem.isOpened() ? R.drawable.ic_angle_up : R.drawable.ic_angle_down);
            // The lambda captures curItem, so a tap acts on the step bound at that time; a null
            // callback makes the tap do nothing.
            viewBinding.infoCard.setOnClickListener(view -> {
                if (itemCallback != null)
                    itemCallback.onItemAction(curItem, null, null);
            });
        }


        // The date text is set in both cases, although only completed tasks show it.
        viewBinding.dateTv.setText(date);
        // The avatar is loaded with the task name and the avatar's own guid.
        if (avatar != null)
            ImageUtils.uploadAvatarToImageView(itemView.getContext(), viewBinding.avatarCiv, _name, avatar.getGuid(), avatar);
    }

    /**
     * Completed tasks never show role users. For open tasks the container follows the opened flag,
     * and while users load, the list is replaced by a progress bar.
     */
    private void initUsersByRoleContainer(BusinessProcessStep curItem) {
        RecyclerView usersRv = viewBinding.usersByRoleContainer.findViewById(R.id.users_rv);
        ProgressBar loader = viewBinding.usersByRoleContainer.findViewById(R.id.loader);
        if (curItem.getTask().isCompleted()) {
            viewBinding.usersByRoleContainer.setVisibility(View.GONE);
            // Detaching the adapter and layout manager drops the previous step's list from this
            // recycled holder.
            usersRv.setAdapter(null);
            usersRv.setLayoutManager(null);
        } else {
            viewBinding.usersByRoleContainer.setVisibility(curItem.isOpened() ? View.VISIBLE : View.GONE);
            if (curItem.isLoadingUsers()){
                usersRv.setAdapter(null);
                usersRv.setLayoutManager(null);
                usersRv.setVisibility(View.GONE);
                loader.setVisibility(View.VISIBLE);
            } else {
                usersRv.setVisibility(View.VISIBLE);
                loader.setVisibility(View.GONE);
                // надо проверить открыт или нет этот шаг для отображения пользователей по ролям
                usersRv.setLayoutManager(curItem.isOpened() ? new LinearLayoutManager(itemView.getContext()) : null);
                usersRv.setAdapter(curItem.isOpened() ? getAdapterForUsers(curItem) : null);
            }
        }
    }


    /**
     * Builds a simple list adapter over the step's users with the item_bp_user_by_role row layout.
     * Each row shows the user's name and, when present, an avatar loaded with the user's name and
     * guid.
     */
    private RecyclerView.Adapter getAdapterForUsers(BusinessProcessStep curItem) {
        ISimpleListAdapterCallback iSimpleListAdapterCallback = new ISimpleListAdapterCallback<BusinessProcessRoleUser>() {
            @Override
            public void initListItemView(View view, BusinessProcessRoleUser item, int position) {
                CustomAvatarImageView avatarCiv = view.findViewById(R.id.avatar_civ);
                TextView nameTv = view.findViewById(R.id.name_tv);

                Avatar avatar = item.getAvatar();
                String name = item.getName();
                String id = item.getGuid();

                nameTv.setText(name);
                if (avatar != null)
                    ImageUtils.uploadAvatarToImageView(itemView.getContext(), avatarCiv, name, id, avatar);
            }

            @Override
            public void onClickListItemView(BusinessProcessRoleUser item, int position, SimpleListAdapter<BusinessProcessRoleUser> adapter) {

            }
        };
        return new SimpleListAdapter<>(itemView.getContext(), R.layout.item_bp_user_by_role, curItem.getUsersByRole(), iSimpleListAdapterCallback);
    }

    /**
     * Colours the timeline for this row: the dot and the top line follow this step's completion,
     * and the bottom line follows the next step's. Example with steps A completed, B open and C
     * completed: A has no top line and a grey bottom line, B has a grey top line and a primary
     * bottom line, and C has a primary top line and no bottom line.
     */
    private void initLines(BusinessProcessStep prevItem, BusinessProcessStep curItem, BusinessProcessStep nextItem) {
        boolean isTopLineNeedToShow = prevItem != null;
        boolean isBottomLineNeedToShow = nextItem != null;
        boolean isActive = curItem.getTask().isCompleted();

        Context context = itemView.getContext();
        // The drawable is mutated before its stroke is changed, so other users of the same
        // drawable are not affected.
        GradientDrawable lineIconDwb = (GradientDrawable) itemView.getContext().getResources().getDrawable(R.drawable.ic_dot_bp_step).mutate();
        if (isActive) {
            // Completed steps get a 4 dp primary ring and others a 2 dp grey one; dp is converted
            // to pixels for the current display.
            lineIconDwb.setStroke((int) DimensionsUtils.convertDpToPx(context, 4), context.getResources().getColor(R.color.colorPrimary));
        } else {
            lineIconDwb.setStroke((int) DimensionsUtils.convertDpToPx(context, 2), context.getResources().getColor(R.color.grey));
        }
        viewBinding.lineIcon.setImageDrawable(lineIconDwb);

        if (isTopLineNeedToShow) {
            viewBinding.topLine.setVisibility(View.VISIBLE);
            viewBinding.topLine.setBackgroundColor(isActive ? context.getResources().getColor(R.color.colorPrimary) : context.getResources().getColor(R.color.grey));
        } else {
            // INVISIBLE keeps the line's space in the layout, unlike GONE.
            viewBinding.topLine.setVisibility(View.INVISIBLE);
        }

        if (isBottomLineNeedToShow) {
            viewBinding.bottomLine.setVisibility(View.VISIBLE);
            viewBinding.bottomLine.setBackgroundColor(nextItem.getTask().isCompleted() ? context.getResources().getColor(R.color.colorPrimary) : context.getResources().getColor(R.color.grey));
        } else {
            viewBinding.bottomLine.setVisibility(View.INVISIBLE);
        }
    }
}
