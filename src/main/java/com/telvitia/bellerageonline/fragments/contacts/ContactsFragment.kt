/*
 * Shows the user list screen from the view model's state LiveData: the observer set up in
 * onCreateView sends each state to showContacts, showLoader or showError, which switch between the
 * error view, loader, recycler and search bar. The recycler adapter is built from three function
 * references that read currentStateLD.value at call time, so item count and binding come from the
 * view model rather than a fragment-owned list. currentData and currentAvatarsData hold the last
 * shown items and avatars only so DiffUtil can compare them with the next state. Search bar and
 * back-press callbacks forward user actions to the view model, which answers with a new state.
 */
package com.telvitia.bellerageonline.fragments.contacts

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.telvitia.bellerageonline.App
import com.telvitia.bellerageonline.R
import com.telvitia.bellerageonline.data.api.models.kotlin_models.common.LoadingResult
import com.telvitia.bellerageonline.data.api.models.kotlin_models.common.User
import com.telvitia.bellerageonline.databinding.FragmentContactsBinding
import com.telvitia.bellerageonline.databinding.ItemContactBinding
import com.telvitia.bellerageonline.utils.adapters.CustomItemsAdapter

class ContactsFragment: Fragment() {

    companion object {
        fun newInstance() = ContactsFragment()
    }

    private lateinit var viewBinding: FragmentContactsBinding

    private var recyclerLayoutManager: LinearLayoutManager? = null

    private val viewModel: ContactsViewModel by viewModels()

    /**
     * Items last dispatched to the adapter, used as the old list for the next diff; empty at
     * first, so the first successful state is diffed against nothing.
     */
    private val currentData: MutableList<User> = mutableListOf()

    /**
     * Avatar results last dispatched, keyed by String; they are passed to the diff callback
     * alongside the items so avatar changes can be taken into account.
     */
    private val currentAvatarsData: MutableMap<String, LoadingResult<Bitmap>> = mutableMapOf()

    private val searchClearUnit: () -> Unit = {
        viewModel.setSearchQuery(null)
    }

    private val searchCloseUnit: () -> Unit = {
        viewModel.setSearching(false)
    }

    private val searchChangeUnit: (String) -> Unit = { query ->
        viewModel.setSearchQuery(query)
    }

    /**
     * Created disabled and enabled only while the search bar is shown, so back closes search
     * instead of leaving the screen.
     */
    private val searchBackPressedCallback = object: OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            viewModel.setSearching(false)
        }
    }

    /**
     * The view type is only logged; every row uses the same contact layout.
     */
    private fun createContactsHolder(root: ViewGroup, type: Int): RecyclerView.ViewHolder {
        Log.i("ContactHolderCreate", "type: "+type.toString())
        val binding = ItemContactBinding.inflate(
            layoutInflater,
            root,
            false
        )
        return ContactViewHolder(binding)
    }

    /**
     * Reads the state at bind time; if it is not a successful state the holder is left untouched.
     * Avatar loading is requested per bound row, so only users that get displayed trigger
     * loadAvatar. The cast relies on createContactsHolder being the only holder factory.
     */
    private fun bindContactHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val state = viewModel.currentStateLD.value
        if (state is SuccessfulContactsState) {
            val user = state.items[position]
            val loadedAvatars = state.loadedAvatars
            viewModel.loadAvatar(user)
            viewHolder.itemView.setOnClickListener {
                onClickContact(user)
            }
            (viewHolder as ContactViewHolder).bind(
                user,
                loadedAvatars,
            )
        }
    }

    /**
     * Returns 0 while there is no state yet or the state has no items.
     */
    private fun getItemsCount() = viewModel.currentStateLD.value?.items?.size ?: 0

    /**
     * A fragment field, so the same adapter is reattached when the view is recreated.
     */
    private val adapter = CustomItemsAdapter(
        ::createContactsHolder,
        ::bindContactHolder,
        ::getItemsCount
    )

    private fun showContacts(successfulContactsState: SuccessfulContactsState) {
        viewBinding.errorView.visibility = View.GONE
        viewBinding.loader.visibility = View.GONE
        viewBinding.recycler.visibility = View.VISIBLE
        if (successfulContactsState.searching) {
            searchBackPressedCallback.isEnabled = true
            viewBinding.searchView.visibility = View.VISIBLE
            // Detach the change listener while the query is set programmatically
            viewBinding.searchView.setSearchChangedUnit(null)
            viewBinding.searchView.setSearchQuery(successfulContactsState.searchQuery)
            viewBinding.searchView.setSearchChangedUnit(searchChangeUnit)
            viewBinding.searchView.requestSearchFocus()
        } else {
            searchBackPressedCallback.isEnabled = false
            viewBinding.searchView.visibility = View.GONE
        }
        // Compares the previous snapshot with the new state's items and avatar maps.
        val result = DiffUtil.calculateDiff(
            ContactsDiffCallback(
                currentData,
                successfulContactsState.items,
                currentAvatarsData,
                successfulContactsState.loadedAvatars
            )
        )
        // By now getItemsCount already reports the new size because it reads the view model, which
        // matches the diff's new list.
        result.dispatchUpdatesTo(adapter)
        // Snapshots are replaced only after dispatching, so the diff above still saw the old data
        // and the next diff uses this state as its old side.
        currentAvatarsData.apply {
            clear()
            putAll(successfulContactsState.loadedAvatars)
        }
        currentData.apply {
            clear()
            addAll(successfulContactsState.items)
        }
    }

    private fun showLoader() {
        viewBinding.errorView.visibility = View.GONE
        viewBinding.loader.visibility = View.VISIBLE
        viewBinding.recycler.visibility = View.GONE
        viewBinding.searchView.visibility = View.GONE
        // Clears the query without notifying the view model, then reattaches the listener so later
        // typing still reaches it.
        viewBinding.searchView.setSearchChangedUnit(null)
        viewBinding.searchView.setSearchQuery(null)
        viewBinding.searchView.setSearchChangedUnit(searchChangeUnit)
        searchBackPressedCallback.isEnabled = false
    }

    private fun showError() {
        viewBinding.errorView.visibility = View.VISIBLE
        viewBinding.loader.visibility = View.GONE
        viewBinding.recycler.visibility = View.GONE
        viewBinding.searchView.visibility = View.GONE
        viewBinding.searchView.setSearchChangedUnit(null)
        viewBinding.searchView.setSearchQuery(null)
        viewBinding.searchView.setSearchChangedUnit(searchChangeUnit)
        searchBackPressedCallback.isEnabled = false
    }

    /**
     * The destination reads the User as a Serializable under the "contactModel" key.
     */
    private fun onClickContact(item: User) {
        val bundle = Bundle().apply {
            putSerializable("contactModel", item)
        }
        findNavController().navigate(R.id.contact_fragment, bundle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Observing with viewLifecycleOwner delivers states only once the view is started, so
        // viewBinding is already assigned when a handler runs.
        viewModel.currentStateLD.observe(viewLifecycleOwner, { state ->
            when (state) {
                is SuccessfulContactsState -> {
                    showContacts(state)
                }
                is LoadingContactsState -> {
                    showLoader()
                }
                is FailureContactsState -> {
                    showError()
                }
            }
        })
        viewBinding = FragmentContactsBinding.inflate(inflater, container, false)
        with(viewBinding.recycler) {
            // Keep the scroll position when the view is recreated
            val position = recyclerLayoutManager?.findFirstVisibleItemPosition()
            recyclerLayoutManager = LinearLayoutManager(context)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            position?.let {
                recyclerLayoutManager?.scrollToPosition(it)
            }
            adapter = this@ContactsFragment.adapter
            layoutManager = recyclerLayoutManager
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        }
        viewBinding.searchView.setSearchChangedUnit(searchChangeUnit)
        viewBinding.searchView.setClearUnit(searchClearUnit)
        viewBinding.searchView.setCloseUnit(searchCloseUnit)
        viewBinding.searchBtn.setOnClickListener {
            viewModel.setSearching(true)
        }
        viewBinding.backBtn.setOnClickListener {
            // Goes through the dispatcher so the search callback, when enabled, handles it first.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        // Tied to the view lifecycle, so the callback is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, searchBackPressedCallback)
        return viewBinding.root
    }

    override fun onAttach(context: Context) {
        // Injection happens on attach, before onCreateView starts observing the view model.
        super.onAttach(context)
        ((context as Activity).application as App).appComponent.inject(viewModel)
    }
}
