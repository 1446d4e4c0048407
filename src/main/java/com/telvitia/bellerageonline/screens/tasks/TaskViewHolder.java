/*
 * Binds one TaskItem to a swipeable task row in a RecyclerView. A task with a guid gets its texts
 * (highlighted when a search string is passed), a type icon, an avatar, status icon tints, a
 * background style chosen by overdue, scheduled, own or team status, swipe-menu actions and, where
 * allowed, a long-press copy menu. A task without a guid shows only a not-found message, with
 * swiping and clicks switched off. The swipe state is stored on the TaskItem itself, so a recycled
 * holder reopens or closes the row to match, and the swipe menu's height is matched to the content
 * after layout.
 */
package com.telvitia.bellerageonline.screens.tasks;

import android.content.Context;
import android.view.ContextMenu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.models.tasks.TaskItem;
import com.telvitia.bellerageonline.data.db.IDatabase;
import com.telvitia.bellerageonline.databinding.ItemTaskBinding;
import com.telvitia.bellerageonline.screens.tasks.scheduler.SchedulerActivity;
import com.telvitia.bellerageonline.utils.ImageUtils;
import com.telvitia.bellerageonline.utils.MotionEventUtils;
import com.telvitia.bellerageonline.utils.TextUtils;
import com.telvitia.bellerageonline.utils.views.fields.chipField.ChipFieldParams;
import com.telvitia.bellerageonline.utils.views.recycler.IRecyclerItemClickListener;
import com.telvitia.bellerageonline.utils.views.recycler.RecyclerViewHolder;
import com.chauthai.swipereveallayout.SwipeRevealLayout;

import java.util.List;

public class TaskViewHolder extends RecyclerViewHolder<TaskItem> implements View.OnCreateContextMenuListener {
    private final ItemTaskBinding viewBinding;
    /**
     * Id sent to onContextMenuItemClick when the Copy entry of the long-press menu is chosen.
     */
    public static final String COPY_CONTEXT_MENU_ITEM_ID = "copyId";

    /**
     * Values compared with task.getType() to pick the type icon; any other value,
     * CONSULTATIONS_AND_OTHER_TYPE included, falls to the default icon.
     */
    private static final String SALE_TYPE = "Sale";
    private static final String PAYMENT_TYPE = "Payment";
    private static final String DOCUMENT_TYPE = "Document";
    private static final String RECONCILIATION_TYPE = "Reconciliation";
    private static final String PAYROLL_AND_HRA_TYPE = "Payroll & HRA";
    public static final String CONSULTATIONS_AND_OTHER_TYPE = "Consultations and other";

    public TaskViewHolder(Context context, View itemView, IDatabase db, IRecyclerItemClickListener<TaskItem> onClickListener) {
        super(context, itemView, db, onClickListener);
        viewBinding = ItemTaskBinding.bind(itemView);

        // Tag chips report clicks to the same listener the holder received, so tag taps reach the
        // list owner.
        viewBinding.tagsView.init(new ChipFieldParams()
                .setLayout(R.layout.field_tags_lists)
                .setType(ChipFieldParams.CHIP_TYPE.TAG)
                .setTagItemClickListener(onItemClickListener));
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {}

    @Override
    public void bind(TaskItem task, String requestText) {
        // A null guid takes the placeholder branch at the end, which shows the not-found message
        // instead of task data.
        if (task.getGuid() != null) {
            viewBinding.notFoundMessageTv.setVisibility(View.GONE);

            // Drag is unlocked because a holder last used for a placeholder row still has it
            // locked.
            viewBinding.taskItem.setLockDrag(false);
            // A new listener is set on every bind, so the callbacks write swipe state to the task
            // bound now and not to one from before recycling.
            viewBinding.taskItem.setSwipeListener(new SwipeRevealLayout.SwipeListener() {
                @Override
                public void onClosed(SwipeRevealLayout view) {
                    task.setSwiped(false);
                    viewBinding.mainLayout.setClickable(true);
                }

                @Override
                public void onOpened(SwipeRevealLayout view) {
                    task.setSwiped(true);
                    // ACTION_CANCEL drops any press the swipe began on the main layout, so opening
                    // the menu does not end in a click; the layout then stays unclickable until
                    // the menu closes.
                    viewBinding.mainLayout.dispatchTouchEvent(MotionEventUtils.getMotionEventForView(viewBinding.mainLayout, MotionEvent.ACTION_CANCEL));
                    viewBinding.mainLayout.setClickable(false);
                }

                @Override
                public void onSlide(SwipeRevealLayout view, float slideOffset) {

                }
            });

            // The row opens or closes without animation to restore the saved state at once,
            // because a recycled holder may still show the previous task's position.
            if (task.isSwiped()) {
                viewBinding.taskItem.open(false);
                viewBinding.mainLayout.setClickable(false);
            } else {
                viewBinding.taskItem.close(false);
                viewBinding.mainLayout.setClickable(true);
            }

            StringBuilder builder = new StringBuilder();
            // Builds the number label, e.g. number 42 gives "№ 42"; in search mode the highlight
            // is applied to this whole label.
            builder.append("№ ").append(task.getNumber());

            // With a search string, matches are highlighted in subject, number, project and
            // assignee; an unassigned task still shows the fixed not-assigned text with no
            // highlight.
            if (requestText != null) {
                TextUtils.setHighLightedText(viewBinding.subjectTv, task.getSubject(), requestText);

                TextUtils.setHighLightedText(viewBinding.taskNumberTv, builder.toString(), requestText);

                TextUtils.setHighLightedText(viewBinding.projectTv, task.getProjectName(), requestText);

                String assignTo = task.getAssignTo();
                if (assignTo == null) {
                    viewBinding.assignedToTv.setText(R.string.tasks_not_assigned);
                } else {
                    TextUtils.setHighLightedText(viewBinding.assignedToTv, assignTo, requestText);
                }
            } else {
                // Текст заголовка задачи
                viewBinding.subjectTv.setText(task.getSubject());

                // Номер задачи
                viewBinding.taskNumberTv.setText(builder.toString());

                // Текст проекта
                viewBinding.projectTv.setText(task.getProjectName());

                // Текст пользователя, к которому привязана задача
                String assignTo = task.getAssignTo();
                if (assignTo == null) {
                    viewBinding.assignedToTv.setText(R.string.tasks_not_assigned);
                } else {
                    viewBinding.assignedToTv.setText(assignTo);
                }
            }


            // Текст даты
            viewBinding.dateTv.setText(task.getDueDate());

            //  Бейдж бизнес-процесса
            viewBinding.bpIcon.setVisibility(task.isBP() ? View.VISIBLE : View.GONE);

            // Тип задачи
            switch (task.getType()) {
                // A String switch matches with equals, so the match is exact and case-sensitive;
                // e.g. "sale" in lower case would get the default icon.
                case RECONCILIATION_TYPE:
                    viewBinding.typeIv.setImageResource(R.drawable.ic_type_reconciliation);
                    break;
                case SALE_TYPE:
                    viewBinding.typeIv.setImageResource(R.drawable.ic_type_sale);
                    break;
                case PAYMENT_TYPE:
                    viewBinding.typeIv.setImageResource(R.drawable.ic_type_payment);
                    break;
                case DOCUMENT_TYPE:
                    viewBinding.typeIv.setImageResource(R.drawable.ic_type_document);
                    break;
                case PAYROLL_AND_HRA_TYPE:
                    viewBinding.typeIv.setImageResource(R.drawable.ic_type_payroll);
                    break;
                default:
                    viewBinding.typeIv.setImageResource(R.drawable.ic_type_other);
                    break;
            }

            // Аватарка
            ImageUtils.uploadAvatarToImageView(context, viewBinding.avatarCiv, task.getAssignTo(), task.getAssignToGuid(), task.getAvatar());

            // Срочные задачи
            if (task.isUrgent()) {
                // Status icons are tinted rather than swapped: red marks an urgent task, grey a
                // normal one.
                int stringId = context.getResources().getColor(R.color.red);
                viewBinding.urgentIv.setColorFilter(stringId);
            } else {
                int stringId = context.getResources().getColor(R.color.grey_ic);
                viewBinding.urgentIv.setColorFilter(stringId);
            }

            // Комментарии
            if (!task.getComment().isEmpty()) {
                // Green when the comment string is non-empty; an empty string gives grey.
                int stringId = context.getResources().getColor(R.color.green);
                viewBinding.commentIv.setColorFilter(stringId);
            } else {
                int stringId = context.getResources().getColor(R.color.grey_ic);
                viewBinding.commentIv.setColorFilter(stringId);
            }

            // Регулярные
            if (task.isRecurringTask()) {
                // Recurring tasks get their own tint; all others are grey.
                int stringId = context.getResources().getColor(R.color.icon_recurring);
                viewBinding.recurringIv.setColorFilter(stringId);
            } else {
                int stringId = context.getResources().getColor(R.color.grey_ic);
                viewBinding.recurringIv.setColorFilter(stringId);
            }

            // Цвет фона и бортика для задачи
            int backgroundRes;
            int dividerRes;
            int borderColorRes;

            // The checks run in priority order, so a task that is both overdue and scheduled gets
            // the overdue style, and the team style applies only when none of the three flags is
            // set.
            if (task.isOverdueTask()) {
                backgroundRes = R.drawable.bg_task_overdue;
                dividerRes = R.drawable.divider_bottom_task_overdue;
                borderColorRes = R.color.border_overdue;
            } else if (task.isScheduledTask()) {
                backgroundRes = R.drawable.bg_task_scheduled;
                dividerRes = R.drawable.divider_bottom_task_scheduled;
                borderColorRes = R.color.border_scheduled;
            } else if (task.isMyTask()) {
                backgroundRes = R.drawable.bg_task_my;
                dividerRes = R.drawable.divider_bottom_task_my;
                borderColorRes = R.color.border_my;
            } else {
                backgroundRes = R.drawable.bg_task_my_team;
                dividerRes = R.drawable.divider_bottom_task_my_team;
                borderColorRes = R.color.border_myTeam;
            }

            // Background, bottom divider and border colour are applied together from the one set
            // chosen above.
            viewBinding.contentRl.setBackgroundResource(backgroundRes);
            viewBinding.divider.setBackgroundResource(dividerRes);
            viewBinding.border.setBackgroundColor(context.getResources().getColor(borderColorRes));

            // The close action appears only for in-progress tasks that are not isBP tasks; both
            // loaders are hidden on every bind because a recycled holder may still show one from
            // an earlier tap.
            viewBinding.closeTask.setVisibility(task.isInProgress() && !task.isBP() ? View.VISIBLE : View.GONE);
            viewBinding.assignLoader.setVisibility(View.GONE);
            viewBinding.closingLoader.setVisibility(View.GONE);

            if (onItemClickListener != null) {
                // Inside SchedulerActivity the assign action is hidden.
                if (context instanceof SchedulerActivity) {
                    viewBinding.assignTask.setVisibility(View.GONE);
                }

                // The loader is shown after the callback returns and stays until the next bind
                // hides it.
                viewBinding.closeTask.setOnClickListener(view -> {
                    onItemClickListener.onSwipeMenuClick(task, view.getId());
                    viewBinding.closingLoader.setVisibility(View.VISIBLE);
                });

                viewBinding.assignTask.setOnClickListener(view -> {
                    onItemClickListener.onSwipeMenuClick(task, view.getId());
                    viewBinding.assignLoader.setVisibility(View.VISIBLE);
                });

                // Each action passes its own view id, so the listener can tell close, assign and
                // delete-schedule apart.
                viewBinding.deleteSchedule.setOnClickListener(view -> onItemClickListener.onSwipeMenuClick(task, view.getId()));

                viewBinding.mainLayout.setOnClickListener(view -> onItemClickListener.onItemClick(task));
            }

            // Posted so it runs after layout, when mainLayout has a measured height for the swipe
            // menu to copy.
            viewBinding.mainLayout.post(() -> {
                ViewGroup.LayoutParams layoutParams = viewBinding.swipeMenu.getLayoutParams();
                layoutParams.height = viewBinding.mainLayout.getHeight();
                viewBinding.swipeMenu.setLayoutParams(layoutParams);
            });


            List tags = task.getTags();
            // Tags are drawn in a post, and the swipe menu is measured again once the last chip is
            // drawn, because the chips change the content height; without tags the measuring is
            // simply posted.
            if (tags != null && tags.size() > 0) {
                viewBinding.tagsView.setVisibility(View.VISIBLE);

                viewBinding.tagsView.post(() -> viewBinding.tagsView.refreshField(new ChipFieldParams()
                        .setItems(tags)
                        .setLastViewDrawedCallback(this::measureSwipeMenuContainer)));
            } else {
                viewBinding.tagsView.setVisibility(View.GONE);

                viewBinding.tagsView.post(this::measureSwipeMenuContainer);
            }

            // && binds tighter than ||, so the menu is off for isBP tasks everywhere and for
            // scheduled tasks outside SchedulerActivity; e.g. a scheduled non-isBP task inside
            // SchedulerActivity keeps it.
            if (task.isScheduledTask() && !(context instanceof SchedulerActivity) || task.isBP()) {
                viewBinding.mainLayout.setOnLongClickListener(null);
                viewBinding.mainLayout.setOnCreateContextMenuListener(null);
            } else {
                // A long press opens the context menu, whose single Copy entry reports
                // COPY_CONTEXT_MENU_ITEM_ID for this task.
                viewBinding.mainLayout.setOnLongClickListener(view -> {
                    viewBinding.mainLayout.showContextMenu();
                    return true;
                });

                viewBinding.mainLayout.setOnCreateContextMenuListener((contextMenu, view, contextMenuInfo) -> {
                    contextMenu.add(context.getString(R.string.copy))
                            .setOnMenuItemClickListener(menuItem -> {
                                if (onItemClickListener != null) {
                                    onItemClickListener.onContextMenuItemClick(task, COPY_CONTEXT_MENU_ITEM_ID);
                                }
                                return true;
                            });
                });
            }
        } else {
            // For the placeholder, drag is locked, the row is closed and the click, long-click and
            // menu listeners are removed, so a recycled holder does not act on an earlier task.
            viewBinding.taskItem.setLockDrag(true);
            viewBinding.taskItem.close(false);

            viewBinding.mainLayout.setOnClickListener(null);
            viewBinding.mainLayout.setOnLongClickListener(null);
            viewBinding.mainLayout.setOnCreateContextMenuListener(null);

            viewBinding.notFoundMessageTv.setVisibility(View.VISIBLE);
            viewBinding.tagsView.setVisibility(View.GONE);
        }
    }

    /**
     * Sizes the swipe menu to contentRl's current height, so it only gives a real value after
     * layout; bind reaches it only through posts.
     */
    private void measureSwipeMenuContainer() {
        ViewGroup.LayoutParams layoutParams2 = viewBinding.swipeMenu.getLayoutParams();
        layoutParams2.height = viewBinding.contentRl.getHeight();
        viewBinding.swipeMenu.setLayoutParams(layoutParams2);
    }
}
