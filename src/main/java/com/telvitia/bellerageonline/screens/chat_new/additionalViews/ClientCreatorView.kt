/*
 * Lets the user pick one client entry from a spinner and shows that entry's details as titled
 * sections in a RecyclerView. setUpView stores the raw Gson maps, fills the spinner with names and
 * builds the first entry's sections. Each later selection rebuilds normalData from the chosen
 * entry's personalInfo map and its other keys, matched against the steps list. The adapter's
 * create, bind and count lambdas all read normalData, so it is refilled in place and then the
 * adapter is notified. Nothing is set up when steps is null.
 */
package com.telvitia.bellerageonline.screens.chat_new.additionalViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telvitia.bellerageonline.R
import com.telvitia.bellerageonline.data.api.models.chat.BusinessProcessRequisite
import com.telvitia.bellerageonline.data.api.models.chat.BusinessProcessRequisiteUtils
import com.telvitia.bellerageonline.databinding.SubitemSpinnerBpBinding
import com.telvitia.bellerageonline.utils.adapters.CustomItemsAdapter
import com.google.gson.internal.LinkedTreeMap

class ClientCreatorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    /**
     * Sections on screen; the adapter lambdas hold this same list, so it is cleared and refilled
     * rather than replaced.
     */
    private val normalData: ArrayList<ClientsCreatorSection> = arrayListOf()
    /**
     * Assigned only inside setUpView when data and steps are both non-null; onSpinnerClick relies
     * on it.
     */
    private lateinit var mainRecycleAdapter: CustomItemsAdapter

    /**
     * Expected to be a map whose "steps" key holds a list of step maps.
     */
    private var steps: Any? = null
    /**
     * One raw map per client entry, indexed by spinner position.
     */
    private var data: List<Any>? = arrayListOf()
    /**
     * Kept parallel to data: spinner position i reads names[i] and data[i].
     */
    private var names: List<Pair<String, String>>? = arrayListOf()

    init {
        // The inflated layout provides the spinner and recycle_view looked up in setUpView.
        inflate(context, R.layout.item_spinner_bp, this)
    }

    fun setUpView(
        bpRequisite: BusinessProcessRequisite,
        steps: Any?
    ) {
        this.steps = steps
        val spinner = findViewById<AppCompatSpinner>(R.id.spinner)

        data = bpRequisite.valuesForClientCreator

        data?.let {
            if (steps != null) {
                // Each pair's first value is used as the spinner text and as one name row; the
                // second is used for the other name row.
                names = BusinessProcessRequisiteUtils.getNamesForClientCreator(it)
                var list: MutableList<String?> = mutableListOf()
                names?.let { for (el in it) list.add(el.first) }

                val adapter = ArrayAdapter(context, R.layout.item_spinner_14sp, list)
                adapter.setDropDownViewResource(R.layout.item_custom_spinner_dropdown_tv)
                spinner.adapter = adapter

                spinner.onItemSelectedListener =
                    object : AdapterView.OnItemSelectedListener {
                        override fun onItemSelected(
                            adapterView: AdapterView<*>?,
                            view: View?,
                            i: Int,
                            l: Long
                        ) {
                            // The selected position is used as the index into both data and names.
                            onSpinnerClick(i)
                        }

                        override fun onNothingSelected(adapterView: AdapterView<*>?) {}
                    }

                // Shows entry 0 before the adapter exists, so the first bind already has rows.
                // createOtherSections appends its own sections after personal info.
                normalData.add(createPersonalInfo(0))
                normalData.addAll(createOtherSections(0))

                val recyclerView = findViewById<RecyclerView>(R.id.recycle_view)
                mainRecycleAdapter = CustomItemsAdapter(
                    onCreateForVH(),
                    onBindForVH(),
                    onGetItemCountUnit()
                )
                recyclerView.layoutManager = LinearLayoutManager(context)
                recyclerView.adapter = mainRecycleAdapter

            }
        }
    }

    //region FOR SPINNER

    private fun onSpinnerClick(index: Int) {
        // Clearing first keeps the previous entry's sections from staying on screen.
        normalData.clear()
        normalData.add(createPersonalInfo(index))
        normalData.addAll(createOtherSections(index))
        // The section count can change between entries, so the whole list is refreshed.
        mainRecycleAdapter.notifyDataSetChanged()
    }

    private fun createPersonalInfo(index: Int): ClientsCreatorSection {
        val mainSection = data?.get(index)

        // The entry must hold a personalInfo map, or the cast throws.
        val requestFullInfoSteps = ((mainSection as LinkedTreeMap<*, *>)[PERSONAL_INFO] as LinkedTreeMap<*, *>)
        val listOfData = mutableListOf<Pair<String, String>>()

        // Optional fields become rows only when present. For example, an entry with just email
        // yields the two name rows and a mail row.
        if (requestFullInfoSteps[PROJECT_NAME] != null) {
            listOfData.add(
                Pair(
                    context.getString(R.string.cr_project),
                    requestFullInfoSteps[PROJECT_NAME] as String
                )
            )
        }
        names?.let { listOfData.add(context.getString(R.string.cr_name_ru) to it[index].first) }
        names?.let { listOfData.add(context.getString(R.string.cr_name_eng) to it[index].second) }
        if (requestFullInfoSteps[TELEPHONE] != null) {
            listOfData.add(
                context.getString(R.string.cr_number) to (requestFullInfoSteps[TELEPHONE] as String)
            )
        }
        if (requestFullInfoSteps[EMAIL] != null) {
            listOfData.add(
                Pair(
                    context.getString(R.string.cr_mail),
                    requestFullInfoSteps[EMAIL] as String
                )
            )
        }
        if (requestFullInfoSteps[LANGUAGE] != null) {
            listOfData.add(
                Pair(
                    context.getString(R.string.cr_lan),
                    requestFullInfoSteps[LANGUAGE] as String
                )
            )
        }

        return ClientsCreatorSection(context.getString(R.string.cr_personal_info), listOfData)
    }

    // Sections are added straight to normalData; the returned list stays empty.
    private fun createOtherSections(index: Int): MutableList<ClientsCreatorSection> {
        val otherData: MutableList<ClientsCreatorSection> = mutableListOf()
        // Step maps whose jsId values are matched against the entry's keys.
        val requestFullInfoSteps = ((steps as LinkedTreeMap<*, *>)[STEPS] as ArrayList<*>)
        val fillData = data?.get(index)

        // Keys are visited in the map's insertion order, which sets the section order.
        for ((sectionKey, answerValue) in (fillData as LinkedTreeMap<*, *>).entries) {
            // Personal info is built separately and id is not shown.
            if (sectionKey == PERSONAL_INFO || sectionKey == ID) continue
            // A step matches when its jsId equals the key, or when both contain "request". In that
            // case the first such step wins, so a key "requests_out" may take a step with a
            // different request jsId. Keys with no step are skipped.
            val section =
                requestFullInfoSteps.firstOrNull { (it as LinkedTreeMap<*, *>)[JS_ID] == sectionKey || ((sectionKey as String).contains(
                    REQUEST
                ) && (it[JS_ID] as String).contains(REQUEST)) }
                    ?: continue

            val listOfData = mutableListOf<Pair<String, String>>()
            // When a step has no options list or the answer is not a list, a string answer becomes
            // one row with an empty label. Other answer types are dropped.
            if ((section as LinkedTreeMap<*, *>)[DATA] == null || answerValue !is ArrayList<*>) {
                if (answerValue is String) {
                    normalData.add(ClientsCreatorSection(
                        section[NAME] as String,
                        listOf(Pair("", answerValue))
                    ))
                }
                continue
            }

            // Each string is treated as a guid and shown by its option's name. For example,
            // ["g1","g9"] with only g1 among the options gives one row.
            for (subEl in answerValue as ArrayList<*>) {
                if (subEl !is String) continue
                (section[DATA] as ArrayList<*>)
                    .find { (it is LinkedTreeMap<*, *>) && (it[GUID] == subEl) }
                    ?.let { listOfData.add("" to ((it as LinkedTreeMap<*, *>)[NAME] as String)) }
            }

            //hardcode description
            val name = when (sectionKey) {
                // This key's section title comes from resources instead of the step name.
                REQUESTS_OUT -> {
                    context.resources.getString(R.string.cr_clients_requests_visibility)
                }
                else -> section[NAME] as String
            }

            normalData.add(
                ClientsCreatorSection(
                    name,
                    listOfData
                )
            )
        }

        return otherData
    }

    //endregion

    //region FOR CLIENTS ADAPTER
    private fun onCreateForVH(): (ViewGroup, Int) -> RecyclerView.ViewHolder = { viewGroup, _ ->
        val binding =
            SubitemSpinnerBpBinding.bind(
                SubitemSpinnerBpBinding.inflate(
                    LayoutInflater.from(
                        context
                    ), viewGroup, false
                ).root
            )
        ClientCreatorGeneralVH(context, binding)
    }

    /**
     * Valid positions come from the count lambda, which returns normalData.size.
     */
    private fun onBindForVH(): (RecyclerView.ViewHolder, Int) -> Unit = { viewHolder, i ->
        ((viewHolder as ClientCreatorGeneralVH).bind(normalData[i]))
    }

    private fun onGetItemCountUnit(): () -> Int = { normalData.size }
    //endregion

    companion object {
        /**
         * Keys read from the Gson maps.
         */
        const val PROJECT_NAME = "projectName"
        const val EMAIL = "email"
        const val LANGUAGE = "language"
        const val REQUESTS_OUT = "requests_out"
        const val REQUEST = "request"
        const val ID = "id"
        const val STEPS = "steps"
        const val PERSONAL_INFO = "personalInfo"
        const val NAME = "name"
        const val JS_ID = "jsId"
        const val TELEPHONE = "telephone"
        const val GUID = "guid"
        const val DATA = "data"
    }
}
