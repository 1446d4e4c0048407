/*
 * Shows business process actions above the chat as a colored panel that can be collapsed.
 * drawBusinessProcessActions decides whether to hide the panel, just reveal it, or rebuild it.
 * updateView then picks a layout: for one action the list holds that action's options, and for
 * several actions the list holds the actions, each row nesting its own options. The expanded or
 * collapsed flag is shared by the header toggle and the list visibility, and it is kept across
 * rebuilds after the first list. Option clicks reach the callback with a five-element payload
 * whose order the PAYLOAD_ constants index.
 */
package com.telvitia.bellerageonline.screens.chat_new.additionalViews.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.models.business_process.BusinessProcessAction;
import com.telvitia.bellerageonline.data.api.models.business_process.BusinessProcessOption;
import com.telvitia.bellerageonline.screens.chat_new.additionalViews.IAdditionalViewsCallback;
import com.telvitia.bellerageonline.utils.CommonUtils;
import com.telvitia.bellerageonline.utils.adapters.ISimpleListAdapterCallback;
import com.telvitia.bellerageonline.utils.adapters.SimpleListAdapter;

import java.util.Arrays;
import java.util.List;

public class ChatBusinessProcessActionsView extends LinearLayout {

    /**
     * Indexes into the list sent as the payload of an option click. The order is the option
     * itself, then the owning action's action GUID, task GUID, form and action name, matching the
     * Arrays.asList order in both click handlers.
     */
    public static final int PAYLOAD_OPTION_POSITION = 0;
    public static final int PAYLOAD_ACTION_GUID_POSITION = 1;
    public static final int PAYLOAD_TASK_GUID_POSITION = 2;
    public static final int PAYLOAD_BP_FORM_POSITION = 3;
    public static final int PAYLOAD_ACTION_NAME_POSITION = 4;

    /**
     * Whether the list is expanded. It starts true and is forced back to true only when actions
     * are drawn while none are stored.
     */
    private boolean isOpened = true;
    /**
     * Set by updateView. It is true when more than one action is shown, which changes which header
     * toggleOpened redraws.
     */
    private boolean multiAction = false;
    private IAdditionalViewsCallback callback;
    private OnClickListener toggleClickListener = v -> toggleOpened();

    private List<BusinessProcessAction> businessProcessActions;

    public ChatBusinessProcessActionsView(Context context) {
        super(context);
    }

    public ChatBusinessProcessActionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatBusinessProcessActionsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Must run before any draw call. It stores the callback used by every click handler, keeps the
     * panel hidden until actions arrive, and inflates the layout whose views later methods look up
     * by ID.
     */
    public void init(IAdditionalViewsCallback callback) {
        this.callback = callback;
        setVisibility(GONE);
        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.actions_bp_view, this);
        RecyclerView actionsRv = findViewById(R.id.actions_container_rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        actionsRv.setLayoutManager(layoutManager);
    }

    public void drawBusinessProcessActions(List<BusinessProcessAction> businessProcessActions) {
        // A null or empty list hides the panel but keeps the stored actions. Showing an equal list
        // again later only reveals the panel.
        if (businessProcessActions == null || businessProcessActions.size() <= 0) {
            setVisibility(GONE);
            return;
        }

        // An equal list skips the rebuild, so the current expanded or collapsed state and the
        // current adapters stay as they are.
        if (this.businessProcessActions != null && this.businessProcessActions.equals(businessProcessActions)) {
            setVisibility(VISIBLE);
            return;
        }

        // Only the first list after creation resets the panel to expanded. A changed list later
        // keeps whatever state was last toggled.
        if (this.businessProcessActions == null) {
            isOpened = true;
        }

        this.businessProcessActions = businessProcessActions;
        setVisibility(VISIBLE);

        updateView();
    }

    private void updateView() {
        // With one action, a toggle is offered only while the process is not completed and the
        // action has at least one option. For example, a completed action with three options gets
        // no arrow and no header click.
        if (businessProcessActions.size() == 1) {
            multiAction = false;
            BusinessProcessAction action = businessProcessActions.get(0);
            drawOneActionView(
                    action,
                    !action.isBpCompleted() && (action.getOptions() != null && action.getOptions().size() > 0)
            );
        } else {
            multiAction = true;
            drawManyActionsView();
        }
    }

    private void drawOneActionView(BusinessProcessAction action, boolean isToggleNeeded) {
        updateHeader(action, isToggleNeeded);
        updateBackground(action);
        updateRecycler(action);
    }

    /**
     * When expanded, the header shows the generic "actions required" title. When collapsed, it
     * shows the first action's title instead, always with the toggle. The background color also
     * comes from the first action.
     */
    private void drawManyActionsView() {
        if (isOpened) {
            updateHeader(getContext().getResources().getString(R.string.actions_required));
        } else {
            updateHeader(businessProcessActions.get(0), true);
        }
        updateBackground(businessProcessActions.get(0));
        updateRecycler(null);
    }

    /**
     * Used only for the expanded multi-action header, which always shows the down arrow and
     * accepts toggle clicks.
     */
    private void updateHeader(String title) {
        TextView titleTv = findViewById(R.id.action_title_tv);
        ImageView angleIv = findViewById(R.id.angle_iv);
        View headerContainer = findViewById(R.id.header_container);

        titleTv.setText(title);
        angleIv.setVisibility(VISIBLE);
        angleIv.setImageResource(R.drawable.ic_angle_down);
        headerContainer.setOnClickListener(toggleClickListener);
    }

    /**
     * When an action name is present it is added to the title in brackets, so title "Approve" with
     * action "Sign" gives "Approve (Sign)". The related request button appears only when an
     * embedded request GUID exists, and a click sends that GUID with a "show_embedded_request"
     * action.
     */
    private void updateHeader(BusinessProcessAction action, boolean isToggleNeeded) {
        TextView titleTv = findViewById(R.id.action_title_tv);
        ImageView angleIv = findViewById(R.id.angle_iv);
        View headerContainer = findViewById(R.id.header_container);
        ImageView relatedRequestBtn = findViewById(R.id.related_request_btn);
        String embeddedBPRequestGuid = action.getEmbeddedBPRequestGuid();
        String title = action.getTitle();
        String actionBp = action.getAction();

        if (actionBp != null && !actionBp.isEmpty()) {
            title += " (" + actionBp + ")";
        }
        titleTv.setText(title);

        angleIv.setVisibility(isToggleNeeded ? VISIBLE : GONE);

        relatedRequestBtn.setVisibility(embeddedBPRequestGuid == null ? GONE : VISIBLE);
        relatedRequestBtn.setOnClickListener(embeddedBPRequestGuid != null ? (view) -> {
            callback.onAction("chat_bp_actions", "show_embedded_request", embeddedBPRequestGuid);
        } : null);

        if (isToggleNeeded) {
            // Down arrow while expanded, up arrow while collapsed.
            angleIv.setImageResource(isOpened ? R.drawable.ic_angle_down : R.drawable.ic_angle_up);
        }
        // Without a toggle the header takes no clicks, so the list cannot be collapsed from it.
        headerContainer.setOnClickListener(isToggleNeeded ? toggleClickListener : null);
    }

    /**
     * Visibility is set from the old flag before the flag flips, so an expanded list is hidden and
     * a collapsed one is shown. The header is then redrawn for the new state. A single action
     * always keeps its toggle here, because this method runs only from a header that had the
     * toggle listener.
     */
    private void toggleOpened() {
        RecyclerView recyclerView = findViewById(R.id.actions_container_rv);
        recyclerView.setVisibility(isOpened ? GONE : VISIBLE);
        isOpened = !isOpened;
        if (multiAction) {
            if (isOpened) {
                updateHeader(getContext().getResources().getString(R.string.actions_required));
            } else {
                updateHeader(businessProcessActions.get(0), true);
            }
        } else {
            updateHeader(businessProcessActions.get(0), true);
        }
    }

    /**
     * Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException for a
     * string it cannot read. In that case the redraw stops at this step.
     */
    private void updateBackground(BusinessProcessAction action) {
        setBackgroundColor(Color.parseColor(action.getColor()));
    }

    /**
     * The row layout follows the item kind: an action's own options use the option row layout, and
     * the list of all actions uses the action row layout.
     */
    private void updateRecycler(BusinessProcessAction action) {
        RecyclerView recycler = findViewById(R.id.actions_container_rv);
        List<BusinessProcessOption> options = action != null ? action.getOptions() : null;
        // Without options the whole list of actions is shown instead
        List items = options != null ? options : businessProcessActions;

        ISimpleListAdapterCallback<Object> juridicalSimplePersonListAdapterCallback = new ISimpleListAdapterCallback<Object>() {
            @Override
            public void initListItemView(View view, Object objectItem, int arg2) {
                getViewInitializer(objectItem).bind(view, objectItem);
            }

            @Override
            public void onClickListItemView(Object objectItem, int pos, SimpleListAdapter<Object> adapter) {
                // Only the option rows of a single action report clicks here. In the multi-action
                // list, a click on an action row does nothing, and its nested option rows report
                // instead.
                if (action != null) {
                    callback.onAction(
                            "chat_bp_actions",
                            null, //option clicked
                            Arrays.asList(
                                    objectItem, //option
                                    action.getActionGuid(),
                                    action.getTaskGuid(),
                                    action.getBpForm(),
                                    action.getAction()
                            )
                    );
                }
            }
        };

        SimpleListAdapter<Object> businessProcessActionAdapters = new SimpleListAdapter<Object>(
                getContext(),
                options != null ? R.layout.action_option_bp : R.layout.action_bp_view,
                CommonUtils.getCastedClass(items, Object.class),
                juridicalSimplePersonListAdapterCallback
        );

        recycler.setAdapter(businessProcessActionAdapters);
        // Every rebuild applies the current flag, so a collapsed panel stays collapsed when new
        // actions arrive.
        recycler.setVisibility(isOpened ? VISIBLE : GONE);
    }

    /**
     * Binds one row view to its item. getViewInitializer picks the action or option binder by the
     * item's type.
     */
    interface ViewInitializer {
        void bind(View view, Object objectItem);
    }

    /**
     * Built once per view during field initialization. The lambdas read callback only when a row
     * is bound or clicked, so init can set the callback after this.
     */
    private ViewInitializer businessProcessActionViewInitializer = getBusinessProcessActionViewInitializer();

    private ViewInitializer businessProcessOptionViewInitializer = getBusinessProcessOptionViewInitializer();

    private ViewInitializer getBusinessProcessActionViewInitializer() {
        // Binds an action row in the multi-action list: its bracketed title, its related request
        // button, and a nested list of its options. Clicks on those options send the same
        // five-element payload, built from this action.
        return (view, objectItem) -> {
            BusinessProcessAction action = (BusinessProcessAction) objectItem;

            List<BusinessProcessOption> options = action.getOptions();
            String title = action.getTitle();
            String actionBp = action.getAction();
            String embeddedBPRequestGuid = action.getEmbeddedBPRequestGuid();

            if (actionBp != null && !actionBp.isEmpty()) {
                title += " (" + actionBp + ")";
            }

            ImageView relatedRequestBtn = view.findViewById(R.id.related_request_btn);
            TextView titleTv = view.findViewById(R.id.action_title_tv);
            RecyclerView optionsRv = view.findViewById(R.id.options_container_rv);

            ISimpleListAdapterCallback<Object> juridicalSimplePersonListAdapterCallback = new ISimpleListAdapterCallback<Object>() {
                @Override
                public void initListItemView(View view, Object objectItem, int arg2) {
                    getViewInitializer(objectItem).bind(view, objectItem);
                }

                @Override
                public void onClickListItemView(Object objectItem, int pos, SimpleListAdapter<Object> adapter) {
                    callback.onAction(
                            "chat_bp_actions",
                            null, //option clicked
                            Arrays.asList(
                                    objectItem, //option
                                    action.getActionGuid(),
                                    action.getTaskGuid(),
                                    action.getBpForm(),
                                    actionBp
                            )
                    );
                }
            };

            SimpleListAdapter<Object> businessProcessActionAdapters = new SimpleListAdapter<Object>(
                    getContext(),
                    R.layout.action_option_bp,
                    CommonUtils.getCastedClass(options, Object.class),
                    juridicalSimplePersonListAdapterCallback
            );

            titleTv.setText(title);
            relatedRequestBtn.setVisibility(embeddedBPRequestGuid == null ? GONE : VISIBLE);
            relatedRequestBtn.setOnClickListener(embeddedBPRequestGuid != null ? (v) -> {
                callback.onAction("chat_bp_actions", "show_embedded_request", embeddedBPRequestGuid);
            } : null);
            optionsRv.setLayoutManager(new LinearLayoutManager(getContext()));
            optionsRv.setAdapter(businessProcessActionAdapters);
        };
    }

    private ViewInitializer getBusinessProcessOptionViewInitializer() {
        // Binds an option row. The option's color tints the rounded background through an SRC_ATOP
        // filter, and the type string picks the icon.
        return (view, objectItem) -> {
            BusinessProcessOption option = (BusinessProcessOption) objectItem;

            String name = option.getName();
            int color = Color.parseColor(option.getColor());
            String type = option.getType();

            TextView nameTv = view.findViewById(R.id.option_name_tv);
            ImageView typeIv = view.findViewById(R.id.option_type_iv);
            GradientDrawable background = (GradientDrawable) getResources().getDrawable(R.drawable.background_option_bp);
            background.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            view.setBackground(background);
            nameTv.setText(name);
            typeIv.setImageResource(BusinessProcessOption.getImageIdByType(type));
        };
    }

    /**
     * Any item that is not a BusinessProcessAction is treated as a BusinessProcessOption, so the
     * option binder casts every other item to that type.
     */
    ViewInitializer getViewInitializer(Object objectItem) {
        return objectItem instanceof BusinessProcessAction ?
                businessProcessActionViewInitializer :
                businessProcessOptionViewInitializer;
    }

    /**
     * Drops the stored actions, the toggle listener and both row binders, releasing what they
     * reference.
     */
    public void onDestroy() {
        toggleClickListener = null;
        businessProcessActions = null;
        businessProcessActionViewInitializer = null;
        businessProcessOptionViewInitializer = null;
    }

    /**
     * Returns true when at least one stored action is not yet completed. A null, empty or fully
     * completed list gives false.
     */
    public boolean hasBusinessProcess() {
        if (businessProcessActions == null || businessProcessActions.size() <= 0) {
            return false;
        }

        for (BusinessProcessAction businessProcessAction : businessProcessActions) {
            if (!businessProcessAction.isBpCompleted()) {
                return true;
            }
        }

        return false;
    }
}
