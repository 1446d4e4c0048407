/*
 * Lets the user pick one item from a tree of directories and items, or from a filtered search
 * list, and returns it to the caller as an activity result. The items do not travel in the intent:
 * the caller stores them in the App shared data under KEY_SELECTOR_ITEMS. The intent from
 * createStartIntent carries only the title, display params, selectable-groups flag and an input
 * name. onCreate injects the presenter and runs init, which hands params and items to the
 * presenter, and the tree and search adapters are built through the View contract methods. The
 * RecyclerView switches between the two adapters as search starts and stops, and a chosen row ends
 * the activity with RESULT_OK.
 */
package com.telvitia.bellerageonline.utils.views.selectors.expandable;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvitia.bellerageonline.App;
import com.telvitia.bellerageonline.BaseActivity;
import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.databinding.ActivityExpandableSelectorBinding;
import com.telvitia.bellerageonline.di.components.IExpandableSelectorComponent;
import com.telvitia.bellerageonline.utils.InputMethodManagerUtils;
import com.telvitia.bellerageonline.utils.views.selectors.expandable.view.holders.AssignToViewHolder;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import tellh.com.recyclertreeview_lib.TreeNode;
import tellh.com.recyclertreeview_lib.TreeViewAdapter;

public class ExpandableSelectorActivity extends BaseActivity
        implements IExpandableSelectorContract.View {

    /**
     * Private, so callers set it only through createStartIntent; when absent, every read here
     * defaults to true.
     */
    private static final String SELECTABLE_GROUPS = "SELECTABLE_GROUPS";
    public static final String KEY_SELECTOR_ITEMS = "SELECTOR_ITEMS";
    public static final String KEY_EXPANDABLE_SELECTOR_PARAMS = "EXPANDABLE_SELECTOR_PARAMS";
    public static final String KEY_TITLE = "KEY_TITLE";
    public static final String KEY_SELECTED_ITEM = "SELECTED_ITEM";
    public static final String INPUT_NAME = "INPUT_NAME";

    private List<TreeNode> nodes;
    private TreeViewAdapter treeViewAdapter;
    private SearchListAdapter searchListAdapter;

    private IExpandableSelectorComponent component;
    private ActivityExpandableSelectorBinding viewBinding;

    @Inject
    ExpandableSelectorPresenter presenter;

    /**
     * Echoes INPUT_NAME from the launching intent so the caller can tell which input this result
     * answers. The result is set before onItemSelected closes the activity, so it goes out with
     * the close.
     */
    private final IExpandableSelectorItemCallback itemCallback = expandableSelectorItem -> {
        Intent intent = new Intent();
        intent.putExtra(KEY_SELECTED_ITEM, expandableSelectorItem);
        intent.putExtra(INPUT_NAME, getIntent().getStringExtra(INPUT_NAME));
        setResult(RESULT_OK, intent);
        onItemSelected();
    };

    @Override
    protected void onDestroy() {
        presenter.finish();

        // Removes the shared item list once the selector finishes, so a later launch without fresh
        // data finishes instead of showing stale items; a recreated selector still finds them.
        App application = (App) getApplication();
        if (isFinishing() && application != null && application.getSharedData() != null) {
            application.removeSharedData(KEY_SELECTOR_ITEMS);
        }

        super.onDestroy();
    }

    /**
     * Directories and plain items get separate binders. With useItemLayoutForDirectories set, both
     * use the item view holder class and layout, and the directory fields of params are ignored.
     * For example, createStartIntent leaves directoryLayoutID at 0 and directoryVHClass null but
     * sets the flag, so directories render with item_assign_to and AssignToViewHolder.
     */
    @Override
    public void createExpandableListAdapter() {
        ExpandableSelectorParams params = presenter.getParams();

        generateTreeNodes();

        Class<? extends ExpandableSelectorViewHolder> directoryVHClass = params.directoryVHClass;
        Class<? extends ExpandableSelectorViewHolder> itemVHClass = params.itemVHClass;

        int directoryLayoutID = params.directoryLayoutID;
        int itemLayoutID = params.itemLayoutID;

        if (params.useItemLayoutForDirectories) {
            directoryVHClass = params.itemVHClass;
            directoryLayoutID = params.itemLayoutID;
        }

        ExpandableSelectorNodeBinder directoryNodeBinder = new ExpandableSelectorNodeBinder(this, directoryVHClass, directoryLayoutID, itemCallback);
        ExpandableSelectorNodeBinder itemNodeBinder = new ExpandableSelectorNodeBinder(this, itemVHClass, itemLayoutID, itemCallback);

        // Both binders read the same flag, so directory rows and item rows agree on whether groups
        // can be picked.
        directoryNodeBinder.setSelectableGroups(getIntent().getBooleanExtra(SELECTABLE_GROUPS, true));
        itemNodeBinder.setSelectableGroups(getIntent().getBooleanExtra(SELECTABLE_GROUPS, true));

        treeViewAdapter = new TreeViewAdapter(
                nodes, Arrays.asList(directoryNodeBinder, itemNodeBinder));
        treeViewAdapter.setOnTreeNodeListener(new TreeViewAdapter.OnTreeNodeListener() {
            @Override
            public boolean onClick(TreeNode node, RecyclerView.ViewHolder holder) {
                // Leaf clicks do nothing here. For a directory, onToggle gets the opposite of its
                // current expansion state, but onToggle has no body. Returning false reports the
                // click as not consumed.
                if (!node.isLeaf()) {
                    onToggle(!node.isExpand(), holder);
                }
                return false;
            }

            @Override
            public void onToggle(boolean isExpand, RecyclerView.ViewHolder holder) {

            }
        });
    }

    @Override
    protected void init(Bundle savedInstanceState, boolean isAfterNetworkDropped) {
        App app = (App) getApplication();
        HashMap sharedData = app.getSharedData();

        if (sharedData != null && sharedData.get(KEY_SELECTOR_ITEMS) != null) {
            viewBinding.include.appbarTittleTv.setText(getIntent().getStringExtra(KEY_TITLE));

            presenter.start(this);

            ExpandableSelectorParams params =
                    getIntent().getParcelableExtra(KEY_EXPANDABLE_SELECTOR_PARAMS);
            presenter.setParams(params);

            // The cast is unchecked, so the shared map must hold a List of IExpandableSelectorItem
            // under this key.
            List<IExpandableSelectorItem> list
                    = (List<IExpandableSelectorItem>) sharedData.get(KEY_SELECTOR_ITEMS);
            presenter.setItemsList(list);

            presenter.initializeExpandableSelector();

            initializeSearchView();

            viewBinding.itemsRv.setLayoutManager(new LinearLayoutManager(this));
            viewBinding.itemsRv.setAdapter(treeViewAdapter);
        } else {
            finish();
        }
    }

    @Override
    public void createSearchListAdapter(List<? extends IExpandableSelectorItem> searchableList) {
        ExpandableSelectorParams params = presenter.getParams();

        searchListAdapter = new SearchListAdapter(
                searchableList, this, params.itemVHClass, params.itemLayoutID, itemCallback);
        searchListAdapter.setSelectableGroups(
                getIntent().getBooleanExtra(SELECTABLE_GROUPS, true));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewBinding = ActivityExpandableSelectorBinding.inflate(getLayoutInflater());
        View view = viewBinding.getRoot();
        setContentView(view);

        // If the search view reports that it handled the press, the selector stays open; otherwise
        // it closes as cancelled. super.onBackPressed inside the lambda calls the BaseActivity
        // method.
        viewBinding.include.backIv.setOnClickListener(v -> {
            if (viewBinding.include.searchView.onBackPressed()) {
                return;
            }
            setResult(RESULT_CANCELED);
            super.onBackPressed();
        });

        // The adapter is swapped before searching starts, so the first filtered results show in
        // the list.
        viewBinding.include.searchIb.setOnClickListener(v -> {
            viewBinding.itemsRv.setAdapter(searchListAdapter);
            viewBinding.include.searchView.startSearching();
        });

        // Injection must come before init, which uses the presenter.
        appComponent.createExpandableSelectorComponent().inject(this);
        init(savedInstanceState, false);
    }

    /**
     * The caller must also store the items in the App shared data under KEY_SELECTOR_ITEMS before
     * starting, or init finishes the activity at once.
     */
    public static Intent createStartIntent(Context context, String title, boolean selectableGroups, String inputName) {
        Intent intent = new Intent(context, ExpandableSelectorActivity.class);
        ExpandableSelectorParams params = new ExpandableSelectorParams();

        params.setUseItemLayoutForDirectories(true);

        params.setItemLayoutID(R.layout.item_assign_to);
        params.setItemVHClass(AssignToViewHolder.class);
        params.setSearchByDirectories(true);

        intent.putExtra(KEY_EXPANDABLE_SELECTOR_PARAMS, params);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(SELECTABLE_GROUPS, selectableGroups);
        intent.putExtra(INPUT_NAME, inputName);
        return intent;
    }

    private void initializeSearchView() {
        viewBinding.include.searchView.setOnSearchTextChangedCallback(searchString -> handleSearchTextChanged(searchString));

        viewBinding.include.searchView.setOnStopCallback(() -> handleSearchStopped());
    }

    private void handleSearchStopped() {
        viewBinding.itemsRv.setAdapter(treeViewAdapter);
        InputMethodManagerUtils.hideKeyboard(this);
    }

    /**
     * Builds a directory node and, by recursion, its subtree from the presenter's map of directory
     * key to children. Example: with A mapped to [B, x] and B, a directory, mapped to [y], the
     * result is A with children B (holding y) and x. A key that is missing or maps to null gives
     * an empty directory. A directory that leads back to itself or an ancestor makes the recursion
     * run without end.
     */
    private TreeNode<IExpandableSelectorItem> fillDirectory(IExpandableSelectorItem directory) {
        HashMap<String, ArrayList<IExpandableSelectorItem>> presenterDirectoriesItems =
                presenter.getDirectoriesItems();


        TreeNode<IExpandableSelectorItem> directoryNode = new TreeNode<>(directory);
        String key = directory.getKey();
        if (presenterDirectoriesItems.containsKey(key)) {
            ArrayList<IExpandableSelectorItem> items = presenterDirectoriesItems.get(key);
            if (items != null) {
                for (IExpandableSelectorItem item : items) {
                    if (item.isDirectory()) {
                        directoryNode.addChild(fillDirectory(item));
                    } else {
                        TreeNode<IExpandableSelectorItem> node = new TreeNode<>(item);
                        directoryNode.addChild(node);
                    }
                }
            }
        }
        return directoryNode;
    }

    /**
     * handle search functionality
     *
     * @param searchString search string
     */
    private void handleSearchTextChanged(String searchString) {
        // Filtering waits 200 ms on the main thread, and the diff between the adapter's current
        // list and the new one is computed on that same thread. The old search is passed as null,
        // so every kept item counts as changed and is rebound with the new search string.
        presenter.filterItems(searchString)
                .delay(200, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .flatMap(list ->
                        Single.fromObservable(Observable.just(
                                Pair.create(
                                        list,
                                        DiffUtil.calculateDiff(
                                                new ExpandableSelectorDiffUtilCallback(
                                                        searchListAdapter.getItemsList(), list, null, searchString)
                                        )
                                )
                        ))
                )
                .subscribe(new DisposableSingleObserver<Pair<? extends List<? extends IExpandableSelectorItem>, DiffUtil.DiffResult>>() {
                    @Override
                    public void onSuccess(Pair<? extends List<? extends IExpandableSelectorItem>, DiffUtil.DiffResult> pair) {
                        // The adapter must hold the new list before the diff's updates are
                        // dispatched, because the RecyclerView then binds rows from it.
                        searchListAdapter.setSearchData(pair.first, searchString);
                        pair.second.dispatchUpdatesTo(searchListAdapter);
                        viewBinding.itemsRv.scrollToPosition(0);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Rebuilds nodes from scratch in the order of the presenter's root items: each directory root
     * gets its full subtree, and every other root becomes a single node.
     */
    private void generateTreeNodes() {
        ArrayList<IExpandableSelectorItem> rootItems = presenter.getRootItems();
        nodes = new ArrayList<>();

        for (IExpandableSelectorItem item : rootItems) {
            if (item.isDirectory()) {
                nodes.add(fillDirectory(item));
            } else {
                TreeNode<IExpandableSelectorItem> node = new TreeNode<>(item);
                nodes.add(node);
            }
        }
    }

    /**
     * Closes through super.onBackPressed, which sets no result, so the RESULT_OK from itemCallback
     * is kept.
     */
    private void onItemSelected() {
        super.onBackPressed();
    }
}
