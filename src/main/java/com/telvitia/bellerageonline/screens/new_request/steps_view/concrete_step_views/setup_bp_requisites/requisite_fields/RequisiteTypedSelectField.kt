/*
 * Renders a form field whose value is chosen from a server-supplied, possibly nested list of
 * options shown in a bottom-sheet dialog, and reports the chosen option through the field's
 * callback. The constructor builds a label row and a clickable row holding a read-only text box
 * and an icon; a click (or the next button) opens the dialog. On the first opening, the
 * repository's MainInfo supplies the current project, a coroutine fetches options for the field's
 * requisiteType, and the rows are turned into a hierarchy that is cached. Later openings reuse the
 * cached list instead of fetching again.
 */
package com.telvitia.bellerageonline.screens.new_request.steps_view.concrete_step_views.setup_bp_requisites.requisite_fields

import android.animation.LayoutTransition
import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import com.telvitia.bellerageonline.App
import com.telvitia.bellerageonline.R
import com.telvitia.bellerageonline.data.api.ISuspendApiBO
import com.telvitia.bellerageonline.data.api.models.main.MainInfo
import com.telvitia.bellerageonline.data.api.models.utils.common.RequisiteTypeDataItem
import com.telvitia.bellerageonline.data.repositories.Repository
import com.telvitia.bellerageonline.utils.CommonUtilsKotlin
import com.telvitia.bellerageonline.utils.hierarchy_views.HierarchyFactory
import com.telvitia.bellerageonline.utils.hierarchy_views.HierarchyItem
import com.telvitia.bellerageonline.utils.hierarchy_views.HierarchySelectorView
import com.telvitia.bellerageonline.utils.hierarchy_views.HierarchyViewStateError
import com.telvitia.bellerageonline.utils.hierarchy_views.HierarchyViewStateList
import com.telvitia.bellerageonline.utils.hierarchy_views.HierarchyViewStateLoading
import com.telvitia.bellerageonline.utils.section_filters.CompositeValue
import com.telvitia.bellerageonline.utils.views.FontAwesomeTextView
import com.telvitia.bellerageonline.utils.views.bottom_dialogs.BottomDialogUtils
import com.telvitia.bellerageonline.utils.views.form_fields_view.AbstractFieldView
import com.telvitia.bellerageonline.utils.views.form_fields_view.IField
import com.google.android.material.bottomsheet.BottomSheetDialog
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@SuppressLint("ViewConstructor")
class RequisiteTypedSelectField(context: Context, val field: IField?, val callback: IField.OnValueChangedCallback?) : AbstractFieldView(context) {
    @Inject
    lateinit var api: ISuspendApiBO

    private lateinit var ll: LinearLayoutCompat
    internal var dialog: BottomSheetDialog? = null
    internal var currentSelectorViewState: HierarchyViewStateList? = null
    private val tv: AppCompatEditText
    /**
     * 4dp converted to pixels for this screen; for example, at density 2.0 it is 8f, and dimen16dp
     * below becomes 32.
     */
    private val dimen4dp: Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, resources.displayMetrics)

    private val dimen16dp: Int = (dimen4dp * 4).toInt()

    private val labelContainer: LinearLayoutCompat by lazy { LinearLayoutCompat(context) }

    init {
        tv = AppCompatEditText(context).apply {
            setBackground(null)
            isSingleLine = true
            isFocusable = false
            // The text box consumes its own clicks, so it forwards them to the row that owns the
            // selection listener; otherwise tapping the text would not open the dialog.
            setOnClickListener { (this.parent as View).performClick() }
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            setTextColor(ContextCompat.getColor(context, R.color.text_grey))
            setPadding((dimen4dp * 2).toInt(), 0, (dimen4dp * 2).toInt(), 0)
        }
        // The injected api and repository are read only inside handleStartSelection, which runs on
        // a later click, so building the views before injection does not touch them.
        initializeView()
        (context.applicationContext as App).appComponent.inject(this)
    }

    private fun initializeView() {
        orientation = VERTICAL
        setPadding(dimen16dp, 0, dimen16dp, dimen16dp)
        addView(createLabel())
        addView(createFieldContainer())
    }

    private fun createFieldContainer(): View {
        ll = LinearLayoutCompat(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            orientation = HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            layoutTransition = LayoutTransition()
            setBackgroundResource(R.drawable.bg_new_request_field)
            // Weight 1 with zero width lets the text take all space left after the icon; its
            // height is 32dp (dimen16dp * 2).
            addView(tv, LinearLayoutCompat.LayoutParams(0, dimen16dp * 2, 1f))
            addView(createIconFATV(), LinearLayoutCompat.LayoutParams((dimen4dp * 8).toInt(), (dimen4dp * 8).toInt()))
        }
        ll.setOnClickListener {
            handleStartSelection()
        }
        return ll
    }

    private var loadRequisitesJob: Job? = null
    private val coroutinesScope = CoroutineScope(Dispatchers.Main)

    /**
     * Created on first use and reused by every dialog. The first lambda fills a row: each column
     * string goes to the text view at the same index, then text views past the column count are
     * removed. The second lambda runs on a pick: it sends the first column as PROJ_NAME and the
     * item ID as PROJ_VALUE, keyed by the field's inputName, and closes the dialog.
     */
    private val selectorView: HierarchySelectorView by lazy {
        HierarchySelectorView(context,
                { element, view ->
                    element as RequisiteOptionItem
                    element.columns?.let { columns ->
                        columns.forEachIndexed { index, text ->
                            view.getTvAt(index).text = text
                        }
                    }
                    view.removeUselessTvs(element.columns?.size)
                },
                { element ->
                    val value = CompositeValue().set("PROJ_NAME", (element as RequisiteOptionItem).columns?.get(0))
                            .set("PROJ_VALUE", element.ID)

                    callback?.onNewValue(value, field?.inputName)

                    dialog?.cancel()
                })
    }

    /**
     * A view can have only one parent, so the shared selector is detached from the previous dialog
     * before it is placed in a new one; adding it while still attached would throw.
     */
    private fun handleStartSelection() {
        (selectorView.parent as? ViewGroup)?.run {
            removeView(selectorView)
        }
        dialog = BottomDialogUtils.createBottomDialog(context, selectorView)?.apply { show() }

        // A request for the options is still running
        val isLoading = (mainInfo == null) && loadRequisitesJob?.run { !isCompleted && !isCancelled }
                ?: false

        // While a fetch is still active, the dialog only shows the loading state, so repeated taps
        // do not start parallel requests.
        if (isLoading) {
            selectorView.update(HierarchyViewStateLoading)
            return
        }

        // A list loaded earlier is shown again without a new request.
        currentSelectorViewState?.let {
            if (!isLoading) {
                selectorView.update(it)
                return
            }
        }

        // The options come from two steps: MainInfo from the repository gives currentProject, then
        // the API is asked for options of that project and this field's requisiteType. If field is
        // null, no request is started and the selector keeps whatever state it already had.
        repository.load(object : Repository.RepositoryLoadCallback<MainInfo> {
            override fun onLoad(result: MainInfo) {
                field?.run {
                    // The job is kept so that a later click can tell whether this fetch is still
                    // running.
                    loadRequisitesJob = coroutinesScope.launch {
                        CommonUtilsKotlin.startRequest(
                                { api.getRequisiteOptions(result.currentProject, this@run.requisiteType) },
                                { response ->
                                    response ?: selectorView.update(nullDataState)
                                    // A null response or a null tbody both end in the shared "null
                                    // data" error state; otherwise every tbody row is wrapped and
                                    // built into a hierarchy.
                                    response?.run {
                                        tbody ?: selectorView.update(nullDataState)
                                        tbody?.let {
                                            currentSelectorViewState = HierarchyViewStateList(
                                                    HierarchyFactory().createHierarchy(it.map {
                                                        createItem(it)
                                                    })
                                            )
                                            // Cached here, which is what lets later openings skip
                                            // the network.
                                            selectorView.update(currentSelectorViewState!!)
                                        }
                                    }
                                },
                                {
                                    // A null failure message is shown as an empty error text.
                                    selectorView.update(HierarchyViewStateError(it ?: ""))
                                }
                        )
                    }

                }
            }

            // A failure to get MainInfo ends in the error state, and no options request is made.
            override fun onError(error: Throwable) { selectorView.update(HierarchyViewStateError(error.message ?: "")) }
        })
    }

    internal fun createItem(requisiteTypeDataItem: RequisiteTypeDataItem): HierarchyItem = RequisiteOptionItem(requisiteTypeDataItem)

    internal val nullDataState = HierarchyViewStateError("null data")

    /**
     * Adapts one server row to HierarchyItem: ID comes from guid and the parent link from
     * parentGuid. The open or closed state lives only in this wrapper and starts closed.
     */
    class RequisiteOptionItem(private val requisiteTypeDataItem: RequisiteTypeDataItem) : HierarchyItem {

        // Replaces the children rather than appending, so calling it again does not duplicate
        // them; null leaves the list empty.
        override fun setupChildren(findChildren: List<HierarchyItem>?) {
            children.clear()
            if (findChildren != null)
                children.addAll(findChildren)
        }

        override val children = mutableListOf<HierarchyItem>()

        val columns: List<String>?
            get() = requisiteTypeDataItem.columns

        override val parentID: String? get() = requisiteTypeDataItem.parentGuid
        override fun getIsGroup(): Boolean? = requisiteTypeDataItem.group
        override fun getIsOpen(): Boolean = isOpen
        override val ID: String get() = requisiteTypeDataItem.guid

        private var isOpen: Boolean = false

        override fun setOpened(isOpen: Boolean) {
            this.isOpen = isOpen
        }

    }

    private var mainInfo: MainInfo? = null

    @Inject
    lateinit var repository: Repository<MainInfo>

    private fun createIconFATV(): View {
        // Only the counterparties requisite type gets the user-plus icon; any other type passes
        // null to setIcon.
        val isClients = field?.requisiteType == REQUISITE_COUNTERPARTIES
        return FontAwesomeTextView(context, FontAwesomeTextView.FONT_WEIGHTS.FA300).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
            setTextColor(ContextCompat.getColor(context, R.color.text_grey))
            setIcon(if (isClients) FontAwesomeTextView.FA_ICONS.userPlus else null)
        }
    }

    override fun byNextButton() {
        // Goes through the same click path as a tap, so the dialog opens just as it would for a
        // user.
        ll.performClick()
    }

    /**
     * No value is ever rejected, and setError below ignores its argument.
     */
    override fun isValid(): Boolean = true

    /**
     * With a null field, this matches only a null inputName.
     */
    override fun hasInputName(inputName: Any?): Boolean = field?.inputName == inputName

    /**
     * The text changes only when both keys hold Strings. For example, a map with PROJ_NAME "Alpha"
     * and PROJ_VALUE "42" shows "Alpha", while a map whose PROJ_VALUE is a number leaves the text
     * unchanged.
     */
    override fun setValue(value: Any?, inputName: Any?) {
        (value as? Map<*, *>)?.let {
            if(it["PROJ_NAME"] is String && it["PROJ_VALUE"] is String) {
                tv.setText(it["PROJ_NAME"] as String)
            }
        }
    }

    override fun setError(dateError: Int?) {}

    /**
     * Called once from initializeView, so the label text and the optional asterisk are added to
     * the lazy container a single time.
     */
    private fun createLabel(): View {
        return labelContainer.apply {
            layoutParams = LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                bottomMargin = dimen4dp.toInt()
            }
            addView(createLabelTv())
            if (field?.isRequired == true) addView(createRequired())
        }
    }

    private fun createRequired(): View {
        return TextView(context).apply {
            text = "*"
            setTextColor(ContextCompat.getColor(context, R.color.red))
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            setPadding((dimen4dp / 2).toInt(), 0, 0, 0)
        }
    }

    /**
     * The label is held to one line and cut with an ellipsis at the end.
     */
    private fun createLabelTv(): View {
        return AppCompatTextView(context).apply {
            text = field?.label ?: ""
            setTextColor(ContextCompat.getColor(context, R.color.text_grey))
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            setMaxLines(1)
            ellipsize = TextUtils.TruncateAt.END
        }
    }

    /**
     * Both disable calls do nothing, so the field stays clickable.
     */
    override fun setDisabled(disabled: Boolean) {}
    override fun setDisabledInput(disabled: Boolean) {}

    companion object {
        /**
         * Compared with field.requisiteType only to choose the row icon.
         */
        const val REQUISITE_COUNTERPARTIES = "РегистрыСведений.КонтрагентыИзБаз1С"
    }
}
