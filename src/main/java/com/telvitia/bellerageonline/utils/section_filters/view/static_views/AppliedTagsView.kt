/*
 * Shows a filter's tags as a horizontal strip of deletable chips that starts hidden.
 * updateByNewValues matches the filter's included and excluded guids against the tags repository
 * to build InExRequestTag items. It hands them to TagsAdapter and shows the strip only when at
 * least one guid matched. A chip's delete action goes from TagVH through the adapter's handler to
 * handleDeleteTag, which forwards the guid to uiElement's included or excluded removal method,
 * chosen by the item's flag.
 */
package com.telvitia.bellerageonline.utils.section_filters.view.static_views

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telvitia.bellerageonline.App
import com.telvitia.bellerageonline.data.api.models.kotlin_models.common.RequestTags
import com.telvitia.bellerageonline.data.api.models.kotlin_models.section_filters.TagsFilter
import com.telvitia.bellerageonline.data.api.models.newrequest.RequestTag
import com.telvitia.bellerageonline.data.repositories.Repository
import com.telvitia.bellerageonline.utils.views.chips.TagView
import javax.inject.Inject

class AppliedTagsView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleArgs: Int = 0
) : RecyclerView(context, attributeSet, defStyleArgs) {

    @Inject
    lateinit var tagsRepo: Repository<RequestTags>

    /**
     * The handler reads uiElement only when a delete happens, so a delete does nothing while
     * uiElement is null.
     */
    private val tagsAdapter = TagsAdapter(::handleDeleteTag)

    private fun handleDeleteTag(guid: String, included: Boolean) {
        if (included) {
            uiElement?.handleRemoveIncludedTag(guid)
        } else {
            uiElement?.handleRemoveExcludedTag(guid)
        }
    }

    var uiElement: UIElementAppliedTags? = null

    /**
     * Pairs a repository tag with whether it came from the included (true) or the excluded (false)
     * guid list.
     */
    class InExRequestTag(
        val included: Boolean,
        val requestTag: RequestTag
    )

    /**
     * The holder view is a FrameLayout whose first child is the TagView added in
     * onCreateViewHolder.
     */
    class TagVH(val view: FrameLayout) : RecyclerView.ViewHolder(view) {

        private val dimen2dp = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            2f,
            view.context.resources.displayMetrics
        )

        /**
         * Rebinds the callback, text, colour and included state on every bind because holders are
         * reused for other items.
         */
        fun bind(inExRequestTag: InExRequestTag, itemCount: Int, deleteHandler: (String, Boolean) -> Unit) {
            val tagView = view.getChildAt(0) as TagView
            tagView.setOnDeleteCallback {
                deleteHandler(inExRequestTag.requestTag.guid, inExRequestTag.included)
            }
            tagView.setupText(inExRequestTag.requestTag.name, true)
            tagView.setupColor(inExRequestTag.requestTag.color)
            tagView.setIncluded(inExRequestTag.included)
            // The first item starts with 4x dimen2dp, the last ends with 4x, others use 1x, and
            // top and bottom use 2x; at density 2 that is 8px against 2px, with 4px vertically,
            // and a single item gets 8px on both sides.
            view.setPaddingRelative(
                if (adapterPosition == 0) (dimen2dp * 4).toInt() else dimen2dp.toInt(),
                (dimen2dp * 2).toInt(),
                if (adapterPosition == itemCount - 1) (dimen2dp * 4).toInt() else dimen2dp.toInt(),
                (dimen2dp * 2).toInt()
            )
        }
    }

    class TagsAdapter(private val deleteHandler: (String, Boolean) -> Unit) : RecyclerView.Adapter<TagVH>() {

        val items = mutableListOf<InExRequestTag>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : TagVH {
            val frameLayout = FrameLayout(parent.context)
            frameLayout.addView(TagView(parent.context, 24))
            return TagVH(frameLayout)
        }

        override fun onBindViewHolder(holder: TagVH, position: Int) {
            // itemCount is passed so that the holder can tell whether it is the last item.
            holder.bind(items[position], itemCount, deleteHandler)
        }

        override fun getItemCount(): Int {
            return items.size
        }

        fun setupItems(tagsList: List<InExRequestTag>) {
            items.clear()
            items.addAll(tagsList)
            // A full refresh rebinds every holder, which also recomputes the first and last
            // paddings.
            this.notifyDataSetChanged()
        }
    }

    init {
        ((context as Activity).application as App).appComponent.inject(this)
        visibility = View.GONE
        overScrollMode = View.OVER_SCROLL_NEVER
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        adapter = tagsAdapter
        itemAnimator?.apply {
            changeDuration = 300
            addDuration = 300
            moveDuration = 300
            removeDuration = 300
        }
    }
    
    fun updateByNewValues(tagsFilter: TagsFilter?) {
        // A null filter hides the strip and loads nothing, leaving the adapter items as they were.
        if (tagsFilter == null) {
            visibility = View.GONE
        }
        tagsFilter?.let {
            tagsRepo.load(object: Repository.RepositoryLoadCallback<RequestTags>{
                override fun onLoad(result: RequestTags) {
                    val inclTags = arrayListOf<InExRequestTag>()
                    // Tags appear in repository order, with included before excluded for each tag;
                    // a guid in both lists gives two chips, and guids missing from the repository
                    // are dropped.
                    for (tag in result) {
                        tagsFilter.included?.let {
                            if (it.contains(tag.guid)) {
                                inclTags.add(
                                    InExRequestTag(true, tag)
                                )
                            }
                        }
                        tagsFilter.excluded?.let {
                            if (it.contains(tag.guid)) {
                                inclTags.add(
                                    InExRequestTag(false, tag)
                                )
                            }
                        }
                    }
                    // With zero matches the strip is hidden but not cleared, so the old items
                    // remain in the adapter.
                    if (inclTags.size > 0) {
                        visibility = View.VISIBLE
                        tagsAdapter.setupItems(inclTags)
                    } else {
                        visibility = View.GONE
                    }
                }

                override fun onError(error: Throwable) {
                    // A failed load hides the strip.
                    visibility = View.GONE
                }
            })
        }
    }
}
