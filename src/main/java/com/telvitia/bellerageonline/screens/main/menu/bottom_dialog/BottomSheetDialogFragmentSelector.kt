/*
 * A bottom sheet that lists projects loaded by the view model and filters them as the user types
 * in its search field. onCreate injects the view model and starts loading before any view exists,
 * so loading runs per fragment creation rather than per view. onViewCreated builds the adapter,
 * whose rows are DialogHolder objects given the nav controller, a selection callback into the view
 * model and a way to read the current query. Loaded projects reach the adapter through the
 * mainInfoLD observer, while search results are read from projectsLD.value right after each
 * searchProjects call.
 */
package com.telvitia.bellerageonline.screens.main.menu.bottom_dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.telvitia.bellerageonline.App
import com.telvitia.bellerageonline.R
import com.telvitia.bellerageonline.data.api.models.utils.common.Project
import com.telvitia.bellerageonline.databinding.FragmentBottomSheetDialogSelectorBinding
import com.telvitia.bellerageonline.databinding.ItemsBottomSheetDialogFragmentSelectorBinding
import com.telvitia.bellerageonline.screens.main.menu.holders.DialogHolder
import com.telvitia.bellerageonline.utils.CustomDividerItemDecorator
import com.telvitia.bellerageonline.utils.adapters.ItemsAdapter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class BottomSheetDialogFragmentSelector : BottomSheetDialogFragment() {

    lateinit var binding: FragmentBottomSheetDialogSelectorBinding

    private var searchQuery: String? = null

    private val viewModel: BottomDialogFragmentVM by viewModels()

    lateinit var adapter: ItemsAdapter<Project>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.BottomSheetDialogStyle)

        (requireActivity().application as App).appComponent.inject(viewModel)
        viewModel.loadMainInfo()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentBottomSheetDialogSelectorBinding.inflate(inflater, container, false)
        // Keeps the keyboard hidden when the sheet opens, even though the layout contains a
        // SearchView.
        this.dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recycler.layoutManager = LinearLayoutManager(context)

        val navController: NavController = findNavController()

        // Starts from whatever mainInfoLD holds at this moment; if loading has not finished, the
        // rows are filled in once mainInfoLD delivers the projects.
        adapter = ItemsAdapter(
            viewModel.mainInfoLD.value?.projects
        ) { dialogHolderPool ->
            val view1 = ItemsBottomSheetDialogFragmentSelectorBinding.inflate(
                LayoutInflater.from(binding.root.context),
                dialogHolderPool,
                false
            ).root
            // Each holder gets the same navController and routes a selection to
            // viewModel.onSelect.
            DialogHolder(
                view1, ItemsBottomSheetDialogFragmentSelectorBinding.bind(
                    view1
                ), navController, { message ->
                    viewModel.onSelect(
                        message
                    )
                }, {
                    // Returns the search getter's value when the holder calls it, so holders see
                    // the query as it stands then, not as it was when the holder was made.
                    search
                }
            )
        }

        binding.recycler.addItemDecoration(
            CustomDividerItemDecorator(
                ContextCompat.getDrawable(
                    binding.root.context,
                    R.drawable.divider_menu
                )!!, 16, 0
            )
        )
        binding.recycler.adapter = adapter

        // Skips updates while a query is non-empty, so a later load does not replace filtered
        // rows; with null projects the items stay as they were but the adapter is still notified.
        viewModel.mainInfoLD.observe(viewLifecycleOwner) { info ->
            if (searchQuery.isNullOrEmpty()) {
                info?.projects?.let { adapter.setupItems(it) }
                adapter.notifyDataSetChanged()
            }
        }

        binding.searchView.setOnQueryTextListener((object :
            SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                viewModel.searchProjects(query)
                viewModel.projectsLD.value?.let { adapter.setupItems(it) }
                adapter.notifyDataSetChanged()
                // Returning false lets the SearchView also perform its default submit action.
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // This stored value gates the mainInfoLD observer; clearing the field to empty
                // lets loaded data refresh the list again.
                searchQuery = newText

                viewModel.searchProjects(newText)
                viewModel.projectsLD.value?.let { adapter.setupItems(it) }
                adapter.notifyDataSetChanged()
                return false

            }
        }))
    }

    /**
     * Read-only view of the latest query text, used by the holders through the lambda above.
     */
    internal val search: String?
        get() = searchQuery

}
