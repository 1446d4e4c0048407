/*
 * Shows one table built from data shared through the application object, with the report name
 * taken from the fragment arguments. onAttach must run first: it stores the first entry of the
 * shared "table_data" list and the "dashboardName" argument. onViewCreated then builds the table
 * view, adds it to the container, wires the back button and sets the title.
 */
package com.telvitia.bellerageonline.fragments.biTableView

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.telvitia.bellerageonline.App
import com.telvitia.bellerageonline.databinding.FragmentBITableBinding
import com.telvitia.bellerageonline.utils.CommonUtilsKotlin
import com.telvitia.bellerageonline.screens.bi.table.TableActivity.DataObject

class BITableFragment : Fragment() {
    private lateinit var viewBinding: FragmentBITableBinding
    private var tableData: DataObject? = null
    private var reportName: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentBITableBinding.inflate(layoutInflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The table wraps its width and fills the container's height.
        viewBinding.tableContainer.addView(createTable(),
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )

        viewBinding.backBtn.setOnClickListener {
            // Routes the button through the activity's back dispatcher, so it behaves like the
            // system back action.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        viewBinding.tableName.setText(reportName)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast is unchecked. Only the first element is used; a missing or empty list leaves
        // tableData null.
        val sharedData = (requireActivity().application as App).sharedData["table_data"] as List<DataObject>?
        val nameGot = arguments?.getString("dashboardName") ?: ""

        reportName = nameGot

        if (sharedData != null && sharedData.isNotEmpty()) {
            this.tableData = sharedData[0]
        }
    }

    /**
     * Header and data are applied independently, so rows can be set without columns. A null
     * tableData yields the factory's bare view, sized from the screen.
     */
    private fun createTable(): View {
        val header = tableData?.header
        val data = tableData?.data

        val dataAdapter = BITableViewFactory(
            CommonUtilsKotlin.getScreenSize(requireActivity()),
            requireContext()
        ) .create()

        if (header != null)
            dataAdapter.setupColumns(BITableSettings.createTableHeaderColumns(header))
        if (data != null)
            dataAdapter.setupData(data)

        return dataAdapter
    }

    companion object {
        @JvmStatic
        fun newInstance() = BITableFragment()
    }
}
