/*
 * Renders one notification channel as a row showing the channel name and a vertical list of its
 * projects, each project with a spinner of notification periods. The three-argument constructor
 * sets the name and builds a RecyclerView whose SimpleListAdapter calls back into
 * getProjectsCallback for every project row. Each row gets its own SpinAdapter over the shared
 * period list and is preselected by matching the project's stored period value. Picking a period
 * writes that period's value straight back into the project object, so the edited choices live in
 * the passed-in models and not in the view.
 */
package com.telvitia.bellerageonline.screens.setup_notifications;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.models.settings.setup_notifications.SetupNotificationsChannel;
import com.telvitia.bellerageonline.data.api.models.settings.setup_notifications.SetupNotificationsPeriod;
import com.telvitia.bellerageonline.data.api.models.settings.setup_notifications.SetupNotificationsProject;
import com.telvitia.bellerageonline.databinding.SetupNotificationsChannelListItemViewBinding;
import com.telvitia.bellerageonline.utils.adapters.ISimpleListAdapterCallback;
import com.telvitia.bellerageonline.utils.adapters.ISpinAdapterCallback;
import com.telvitia.bellerageonline.utils.adapters.SimpleListAdapter;
import com.telvitia.bellerageonline.utils.adapters.SpinAdapter;

import java.util.List;

class SetupNotificationsChannelListItemView extends LinearLayout {
    /**
     * Inflated and attached to this layout during field initialisation, which runs right after
     * super(...) in every constructor, so the binding is ready before any constructor body uses
     * it.
     */
    private final SetupNotificationsChannelListItemViewBinding viewBinding = SetupNotificationsChannelListItemViewBinding.inflate(LayoutInflater.from(getContext()), this, true);

    public SetupNotificationsChannelListItemView(Context context, SetupNotificationsChannel setupNotificationsChannel, List<SetupNotificationsPeriod> setupNotificationsPeriods) {
        super(context);
        viewBinding.channelNameTv.setText(setupNotificationsChannel.getName());
        initChannelProjectsRecycler(setupNotificationsChannel.getProjects(), setupNotificationsPeriods, context);
    }

    /**
     * Only inflates the layout; the channel name and project list stay unset unless the
     * three-argument constructor is used.
     */
    public SetupNotificationsChannelListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SetupNotificationsChannelListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initChannelProjectsRecycler(List<SetupNotificationsProject> setupNotificationsProjects, List<SetupNotificationsPeriod> setupNotificationsPeriods, Context context) {
        viewBinding.channelProjectsRecycler.setLayoutManager(new LinearLayoutManager(context));
        // The project list is handed over once, when the adapter is created just below, and the
        // recycler's own size does not depend on its items.
        viewBinding.channelProjectsRecycler.setHasFixedSize(true);
        viewBinding.channelProjectsRecycler.setAdapter(getAdapter(setupNotificationsProjects, setupNotificationsPeriods, context));
    }

    private SimpleListAdapter<SetupNotificationsProject> getAdapter(List<SetupNotificationsProject> setupNotificationsProjects, List<SetupNotificationsPeriod> setupNotificationsPeriods, Context context) {
        return new SimpleListAdapter<>(context, R.layout.item_notification_project, setupNotificationsProjects, getProjectsCallback(context, setupNotificationsPeriods));
    }

    private ISimpleListAdapterCallback<SetupNotificationsProject> getProjectsCallback(Context context, List<SetupNotificationsPeriod> setupNotificationsPeriods) {
        return new ISimpleListAdapterCallback<SetupNotificationsProject>() {
            @Override
            public void initListItemView(View view, SetupNotificationsProject setupNotificationsProject, int pos) {
                AppCompatCheckBox projectSelectCb = view.findViewById(R.id.project_selection_cb);
                AppCompatSpinner projectSpn = view.findViewById(R.id.project_spinner);
                TextView projectNameTv = view.findViewById(R.id.project_name_tv);

                // The row layout carries a selection checkbox that this screen does not use, so it
                // is hidden for every project.
                projectSelectCb.setVisibility(View.GONE);

                projectNameTv.setText(setupNotificationsProject.getProjectName());
                // A new spinner adapter is built per row so that row's callback writes to its own
                // project; setSelection then shows the stored period, or index 0 when no value
                // matches.
                projectSpn.setAdapter(getSpinnerAdapter(context, setupNotificationsPeriods, setupNotificationsProject));
                projectSpn.setSelection(findPeriodPositionByValue(setupNotificationsPeriods, setupNotificationsProject.getPeriodValue()));
            }

            @Override
            public void onClickListItemView(SetupNotificationsProject obj, int pos, SimpleListAdapter<SetupNotificationsProject> adapter) {

            }
        };
    }

    /**
     * Linear search for the first period whose value equals periodValue; it returns 0 when nothing
     * matches, when periodValue is null or when the list is empty, e.g. values [a, b] with "b"
     * give 1 and with "c" give 0.
     */
    private int findPeriodPositionByValue(List<SetupNotificationsPeriod> setupNotificationsPeriods, String periodValue) {
        for (int i = 0; i < setupNotificationsPeriods.size(); i++) {
            SetupNotificationsPeriod period = setupNotificationsPeriods.get(i);
            if (period.getValue().equals(periodValue)) {
                return i;
            }
        }
        return 0;
    }

    private SpinAdapter<SetupNotificationsPeriod> getSpinnerAdapter(Context context, List<SetupNotificationsPeriod> setupNotificationsPeriods, SetupNotificationsProject setupNotificationsProject) {
        return new SpinAdapter<>(context,
                R.layout.item_spinner_12sp,
                R.layout.item_spinner_drop,
                setupNotificationsPeriods,
                getSpinnerCallback(setupNotificationsProject));
    }

    private ISpinAdapterCallback<SetupNotificationsPeriod> getSpinnerCallback(SetupNotificationsProject setupNotificationsProject) {
        return new ISpinAdapterCallback<SetupNotificationsPeriod>() {
            @Override
            public void initListItemView(View view, SetupNotificationsPeriod setupNotificationsPeriod) {
                // The closed spinner shows the period name in the compact item layout; the
                // drop-down rows below show the same text.
                TextView spinTv = view.findViewById(R.id.text);
                spinTv.setText(setupNotificationsPeriod.getName());
            }

            @Override
            public void initDropDownListItemView(View view, SetupNotificationsPeriod setupNotificationsPeriod) {
                TextView spinTv = view.findViewById(R.id.text);
                spinTv.setText(setupNotificationsPeriod.getName());
            }

            @Override
            public void onTouchListItemView(SetupNotificationsPeriod setupNotificationsPeriod, int pos) {
                // Stores the chosen period's value on the project captured for this row; nothing
                // else is updated, so the choice is read back from that project object.
                setupNotificationsProject.setPeriodValue(setupNotificationsPeriod.getValue());
            }
        };
    }
}
