/*
 * Full-screen overlay that lists message options, each with its attachments, lets the user tick
 * attachments by guid, and reports the ticked guids back through the shared callback. init must
 * run first, because it builds the outer adapter and the search listener that
 * startSelectionRequestFiles and the search box rely on. startSelectionRequestFiles loads a
 * four-item payload into the current* fields, clears the search and fills the list. Each search
 * keystroke re-filters the options and rebinds the rows, so every attachment sub-list is rebuilt
 * from the current search text. Apply sends the selected guids and the input name, then hides the
 * view; onDestroy drops the state.
 */
package com.telvitia.bellerageonline.screens.chat_new.additionalViews.views.request_files_selector;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.models.main.documents.AttachmentsFile;
import com.telvitia.bellerageonline.data.api.models.utils.common.FilterFieldOption;
import com.telvitia.bellerageonline.databinding.ViewRequestFilesSelectorBinding;
import com.telvitia.bellerageonline.screens.chat_new.additionalViews.IAdditionalViewsCallback;
import com.telvitia.bellerageonline.screens.chat_new.additionalViews.views.message_attachments.ChatMessageAttachmentsView;
import com.telvitia.bellerageonline.utils.CommonUtils;
import com.telvitia.bellerageonline.utils.FileUtils;
import com.telvitia.bellerageonline.utils.ImageUtils;
import com.telvitia.bellerageonline.utils.TextUtils;
import com.telvitia.bellerageonline.utils.adapters.ISimpleListAdapterCallback;
import com.telvitia.bellerageonline.utils.adapters.SimpleListAdapter;
import com.telvitia.bellerageonline.utils.views.custom_aiv.CustomAvatarImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RequestFilesSelectorView extends FrameLayout implements IRequestFilesSelectorView {

    /**
     * Inflated into this frame while the field initializers run, after super() has set the
     * context, so every constructor gets the same children.
     */
    private final ViewRequestFilesSelectorBinding viewBinding =
            ViewRequestFilesSelectorBinding.inflate(LayoutInflater.from(getContext()), this);
    /**
     * Guids of ticked attachments, toggled in place by toggleSelected and handed, as the same list
     * object, to the apply callback.
     */
    private List<String> currentSelectedFiles = new ArrayList<>();
    /**
     * The unfiltered options; the search filter reads from this list and returns it as-is when the
     * search is blank.
     */
    private List<FilterFieldOption> currentOptions = new ArrayList<>();
    /**
     * Sent back alongside the selection on apply.
     */
    private String currentInputName = "";
    private String currentLabel = "";
    private SimpleListAdapter<FilterFieldOption> adapter;
    private IAdditionalViewsCallback callback;

    public RequestFilesSelectorView(Context context) {
        super(context);
    }

    public RequestFilesSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RequestFilesSelectorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Any payload that is not a four-element list keeps the previous options, label and selection,
     * and the view is still shown and rebuilt from them.
     */
    @Override
    public void startSelectionRequestFiles(Object data) {
        setVisibility(VISIBLE);
        // Expected payload: [options, inputName, label, selectedFileGuids]
        if(data instanceof List){
            List<?> dataList = (List<?>) data;
            if(dataList.size() == 4){
                currentOptions = CommonUtils.getCastedClass((List<?>) dataList.get(0), FilterFieldOption.class);
                currentSelectedFiles = CommonUtils.getCastedClass((List<?>) dataList.get(3), String.class);
                // A non-String at index 1 or 2 throws ClassCastException here, while null passes
                // through.
                currentInputName = (String) dataList.get(1);
                currentLabel = (String) dataList.get(2);
            }
        }
        initializeSelection();
    }

    /**
     * Clearing the search first means the later row binding and the watcher see an empty query, so
     * all options and all of their attachments show unfiltered.
     */
    private void initializeSelection() {
        viewBinding.searchEt.setText("");
        initializeTitle();
        initializeMessages();
    }

    private void initializeMessages() {
        adapter.setData(currentOptions);
        // The empty message shows only when there are no options at all, not when a search filters
        // every row out, because the watcher never updates it.
        viewBinding.emptyOptionsTv.setVisibility(currentOptions.size() > 0 ? View.GONE : View.VISIBLE);
    }

    private void initializeTitle() {
        // Falls back to a fixed text when the payload label was null.
        viewBinding.titleTv.setText(currentLabel != null ? currentLabel : "error");
    }

    @Override
    public boolean onBackPressed() {
        // Back only consumes the press while the view is visible; hiding does not send the
        // selection, which stays in currentSelectedFiles until the next valid payload replaces it.
        if (getVisibility() == VISIBLE){
            setVisibility(GONE);
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        callback = null;
        currentSelectedFiles = null;
        currentInputName = null;
        currentOptions = null;
        currentLabel = null;
        adapter = null;
    }

    @Override
    public void init(IAdditionalViewsCallback callback) {
        this.callback = callback;
        setBackgroundColor(
                ContextCompat.getColor(getContext(), R.color.overlay_color)
        );
        // Tapping the backdrop dismisses without applying, the same as cancel.
        setOnClickListener(view -> setVisibility(GONE));
        initializeRecycler();
        initializeSearchEt();
        viewBinding.cancelBtn.setOnClickListener(
                view -> setVisibility(GONE)
        );
        viewBinding.applyBtn.setOnClickListener(
                view -> {
                    // The payload is [selected guids, input name]; the view hides whether or not a
                    // callback is set.
                    if(callback != null) {
                        callback.onAction(
                                "step_bp_form_view", "select_rFiles_success",
                                Arrays.asList(getCurrentSelectedFiles(), currentInputName)
                        );
                    }
                    setVisibility(GONE);
                }
        );
    }

    private void initializeSearchEt() {
        viewBinding.searchEt.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        // Every keystroke re-filters from currentOptions and resets the adapter,
                        // so the rows rebind with the new highlight.
                        if(adapter != null){
                            adapter.setData(filterOptionsBySearch());
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                }
        );
    }

    /**
     * Example: with search "inv", an option whose message is "See invoice" passes on its own text,
     * and one with only an attachment named "INV-2.pdf" passes through the attachment check. A
     * blank search returns currentOptions itself, not a copy.
     */
    private List<FilterFieldOption> filterOptionsBySearch(){
        List<FilterFieldOption> list = new ArrayList<>();

        String search = getSearchString();

        if(!search.isEmpty()){
            for(FilterFieldOption option : currentOptions){
                if(
                        isSearchingOption(option, search) ||
                                hasAttachmentForSearch(option, search)
                ){
                    list.add(option);
                }
            }
            return list;
        } else {
            return currentOptions;
        }
    }

    private String getSearchString(){
        // Trimmed and lowercased once here; each comparison lowercases the other side, so matching
        // is a case-insensitive substring test.
        return viewBinding.searchEt.getText().toString().trim().toLowerCase();
    }

    private boolean isSearchingOption(FilterFieldOption option, String searchString){
        return (option.getMessage() != null && option.getMessage().toLowerCase().contains(searchString)) ||
        (option.getAuthorName() != null && option.getAuthorName().toLowerCase().contains(searchString));
    }

    /**
     * Expects getAttachments() to be non-null; an empty list gives false.
     */
    private boolean hasAttachmentForSearch(FilterFieldOption option, String searchString){
        for(AttachmentsFile file: option.getAttachments()){
            if(file.getName() != null && file.getName().toLowerCase().contains(searchString)){
                return true;
            }
        }
        return false;
    }

    private void initializeRecycler() {
        ISimpleListAdapterCallback<FilterFieldOption> callback = new ISimpleListAdapterCallback<FilterFieldOption>() {
            @Override
            public void initListItemView(View convertView, FilterFieldOption object, int position) {
                CustomAvatarImageView avatar = convertView.findViewById(R.id.rfs_avatar);
                TextView authorTTv = convertView.findViewById(R.id.rfs_author_tv);
                TextView messageTv = convertView.findViewById(R.id.rfs_message_tv);
                RecyclerView attachmentsRecycler = convertView.findViewById(R.id.rfs_attachments_recycler);
                ImageUtils.uploadAvatarToImageView(
                        getContext(), avatar,
                        object.getAuthorName(),
                        object.getAuthorGuid(),
                        object.getAvatar()
                );
                // Rows are recycled, so visibility is reset to VISIBLE before the branches that
                // may hide it.
                messageTv.setVisibility(VISIBLE);
                String searchString = getSearchString();
                // With a query, the author and message are drawn with the query highlighted;
                // otherwise they are set as plain text.
                if(!searchString.isEmpty()){
                    TextUtils.setHighLightedText(authorTTv, object.getAuthorName() != null ?
                            object.getAuthorName() : "",
                            searchString);
                    String message = object.getMessage();
                    if(message != null && !message.isEmpty()) {
                        TextUtils.setHighLightedText(
                                messageTv, message, searchString
                        );
                    } else {
                        messageTv.setVisibility(GONE);
                    }
                } else {
                    authorTTv.setText(object.getAuthorName() != null ? object.getAuthorName() : "");
                    if(object.getMessage() != null && !object.getMessage().isEmpty()){
                        messageTv.setText(object.getMessage());
                    } else {
                        messageTv.setVisibility(GONE);
                    }
                }
                // Attachments are filtered only when the option did not match by author or
                // message, so a matching option shows all its files. Example: a search that
                // matches the author keeps every file, while a search that matches only file names
                // shows just those files.
                initAttachmentsRecycler(
                        attachmentsRecycler, object.getAttachments(),
                        isSearchingOption(object, getSearchString()),
                        object.getGuid()
                );
            }
            @Override
            public void onClickListItemView(FilterFieldOption object, int position, SimpleListAdapter<FilterFieldOption> adapter) {

            }
        };
        // Starts empty; the options arrive through setData in initializeMessages.
        adapter = new SimpleListAdapter<>(
                getContext(), R.layout.item_request_files_selector_message,
                new ArrayList<>(), callback
        );
        viewBinding.messagesRecycler.setAdapter(adapter);
        viewBinding.messagesRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    private void initAttachmentsRecycler(
            RecyclerView recycler, List<AttachmentsFile> list,
            boolean searchingOption, String messageGuid
    ) {
        ISimpleListAdapterCallback<AttachmentsFile> callback = new ISimpleListAdapterCallback<AttachmentsFile>() {
            @Override
            public void initListItemView(View convertView, AttachmentsFile object, int position) {
                ImageView iconIv = convertView.findViewById(R.id.icon_iv);
                TextView nameTv = convertView.findViewById(R.id.name_tv);
                AppCompatCheckBox checkBox = convertView.findViewById(R.id.cb);
                View clickableLl = convertView.findViewById(R.id.clickable_ll);
                View cbContainer = convertView.findViewById(R.id.cb_container);
                iconIv.setImageResource(FileUtils.getResourceIdByExtension(object.getExtension()));
                String searchString = getSearchString();
                if(!searchString.isEmpty()){
                    TextUtils.setHighLightedText(
                            nameTv, object.getName() != null ? object.getName() : "", searchString
                    );
                } else {
                    nameTv.setText(object.getName());
                }
                // The checked state is read from currentSelectedFiles on every bind, so recycled
                // rows show the real selection.
                checkBox.setChecked(currentSelectedFiles.contains(object.getGuid()));
                cbContainer.setOnClickListener(
                        view -> {
                            // The listener sits on the container, so the box is looked up inside
                            // it and flipped by hand, together with the selection list, to keep
                            // the two in sync.
                            AppCompatCheckBox c = view.findViewById(R.id.cb);
                            c.setChecked(!c.isChecked());
                            toggleSelected(object.getGuid());
                        }
                );
                clickableLl.setOnClickListener(
                        view -> RequestFilesSelectorView.this.callback.onAction(
                                "chat_message_attachments",
                                null,
                                new ChatMessageAttachmentsView.MessageAttachmentPayload(
                                        messageGuid,
                                        null,
                                        object,
                                        list.indexOf(object)
                                )
                        )
                );
            }

            @Override
            public void onClickListItemView(AttachmentsFile object, int position, SimpleListAdapter<AttachmentsFile> adapter) {

            }
        };

        // A new attachment adapter is built on every bind of the outer row.
        recycler.setAdapter(
                new SimpleListAdapter<>(
                        getContext(),
                        R.layout.item_request_files_selector_attachment,
                        !searchingOption ? filterAttachmentsBySearch(list) : list,
                        callback
                )
        );
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * Repeats the getSearchString normalisation, so " Scan " becomes "scan"; a blank search
     * returns the same list.
     */
    private List<AttachmentsFile> filterAttachmentsBySearch(List<AttachmentsFile> list) {
        if(!viewBinding.searchEt.getText().toString().trim().isEmpty()){
            return filterAttachmentsList(list, viewBinding.searchEt.getText().toString().trim().toLowerCase());
        }
        return list;
    }

    /**
     * Keeps the original order and drops files that have a null name.
     */
    private List<AttachmentsFile> filterAttachmentsList(List<AttachmentsFile> list, String searchString){
        List<AttachmentsFile> newList = new ArrayList<>();
        for(AttachmentsFile file: list){
            if(file.getName() != null && file.getName().toLowerCase().contains(searchString)){
                newList.add(file);
            }
        }
        return newList;
    }

    /**
     * remove(Object) drops only the first equal entry, so a guid that appears twice in the payload
     * stays selected after a single toggle.
     */
    private void toggleSelected(String guid){
        if(currentSelectedFiles.contains(guid)){
            currentSelectedFiles.remove(guid);
        } else {
            currentSelectedFiles.add(guid);
        }
    }

    private Object getCurrentSelectedFiles() {
        return currentSelectedFiles;
    }
}
