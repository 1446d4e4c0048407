/*
 * Binds one task into a reusable row view that inflates its layout into itself. Text fields go
 * through a helper that highlights the search query when one is given. The type id picks an icon,
 * flags tint the state icons, and a priority chain picks the background, divider and border
 * colours. Tags are rebuilt as clickable chips on each bind, and the whole row takes the task's
 * click handler.
 */
package com.telvitia.bellerageonline.screens.tasks_bridge

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.telvitia.bellerageonline.R
import com.telvitia.bellerageonline.data.api.models.tasks.TaskItem
import com.telvitia.bellerageonline.databinding.ItemTaskBridgeBinding
import com.telvitia.bellerageonline.utils.ImageUtils
import com.telvitia.bellerageonline.utils.TextUtils
import com.telvitia.bellerageonline.utils.views.chips.TagView

/**
 * One task row of the tasks screen: number, subject, project, assignee with avatar, due date,
 * type, state icons and tags. The row's colours tell overdue, scheduled, own and team tasks apart,
 * and the search query is highlighted in the texts.
 */
class TaskItemView(context: Context) : FrameLayout(context) {

    /**
     * Inflating with this as the parent attaches the layout's views to the frame itself.
     */
    private val binding = ItemTaskBridgeBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Layout params are set here, so the row fills the list's width and wraps its content
        // height without the list supplying params.
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun bind(item: TaskItem, searchQuery: String?, clickHandler: () -> Unit, tagClickHandler: (tagGuid: String) -> Unit) {
        // The prefix is added before highlighting, so a query can match the prefix as well as the
        // digits.
        setText(binding.numberTv, "№ " + item.number, searchQuery)
        setText(binding.subjectTv, item.subject, searchQuery)
        setText(binding.projectTv, item.projectName, searchQuery)
        // The not-assigned label itself is never highlighted.
        if (item.assignTo == null) {
            binding.assignedTv.setText(R.string.tasks_not_assigned)
        } else {
            setText(binding.assignedTv, item.assignTo, searchQuery)
        }
        binding.dateTv.text = item.dueDate

        ImageUtils.uploadAvatarToImageView(context, binding.avatarCiv, item.assignTo, item.assignToGuid, item.avatar)

        // Null or unknown type ids fall back to the generic icon.
        binding.typeIv.setImageResource(
            when (item.typeId) {
                "reconciliation" -> R.drawable.ic_type_reconciliation
                "sale" -> R.drawable.ic_type_sale
                "payment" -> R.drawable.ic_type_payment
                "document" -> R.drawable.ic_type_document
                "payrollhra" -> R.drawable.ic_type_payroll
                else -> R.drawable.ic_type_other
            }
        )

        binding.bpIcon.visibility = if (item.isBP) View.VISIBLE else View.GONE
        // Each state icon stays shown and is tinted grey when its flag is off; a null or empty
        // comment counts as no comment.
        binding.urgentIcon.setTextColor(color(if (item.isUrgent) R.color.red else R.color.grey_ic))
        binding.commentIcon.setTextColor(color(if (!item.comment.isNullOrEmpty()) R.color.green else R.color.grey_ic))
        binding.recurringIcon.setTextColor(color(if (item.isRecurringTask) R.color.icon_recurring else R.color.grey_ic))

        // The first match wins: overdue beats scheduled, scheduled beats own task, and everything
        // else gets the team style.
        val (backgroundRes, dividerRes, borderColorRes) = when {
            item.isOverdueTask -> Triple(R.drawable.bg_task_overdue, R.drawable.divider_bottom_task_overdue, R.color.border_overdue)
            item.isScheduledTask -> Triple(R.drawable.bg_task_scheduled, R.drawable.divider_bottom_task_scheduled, R.color.border_scheduled)
            item.isMyTask -> Triple(R.drawable.bg_task_my, R.drawable.divider_bottom_task_my, R.color.border_my)
            else -> Triple(R.drawable.bg_task_my_team, R.drawable.divider_bottom_task_my_team, R.color.border_myTeam)
        }
        binding.textConstraint.setBackgroundResource(backgroundRes)
        binding.divider.setBackgroundResource(dividerRes)
        binding.border.setBackgroundColor(color(borderColorRes))

        // Old chips are removed first because the row is reused for other tasks; otherwise tags
        // would pile up.
        binding.tagsView.removeAllViews()
        // A null tag list is treated as empty, which hides the tags area.
        val tags = item.tags.orEmpty()
        binding.tagsView.visibility = if (tags.isEmpty()) View.GONE else View.VISIBLE
        for (tag in tags) {
            val tagView = TagView(context, 24)
            tagView.setGuid(tag.guid)
            tagView.setupText(tag.name, true)
            tagView.setupColor(tag.color)
            tagView.setOnClickListener { tagClickHandler(tag.guid) }
            binding.tagsView.addView(tagView)
        }

        // The listener is replaced on every bind, so a reused row does not fire the previous
        // task's handler.
        setOnClickListener { clickHandler() }
    }

    private fun setText(view: TextView, text: String?, searchQuery: String?) {
        // Any non-null query, even an empty one, goes through the highlighter; only null sets the
        // text plainly.
        if (searchQuery != null) {
            TextUtils.setHighLightedText(view, text, searchQuery)
        } else {
            view.text = text
        }
    }

    private fun color(colorRes: Int) = ContextCompat.getColor(context, colorRes)
}
