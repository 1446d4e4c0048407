/*
 * Binds one request row: state flags and icons, a type icon, the author avatar, subject and author
 * text with search highlighting, and tags. It also fills a nested list of messages while a search
 * is active. Which tags show depends on whether the current user is a client, and that user info
 * arrives asynchronously through an injected repository. The holder therefore keeps the request it
 * is showing in a field. Clicks on the row, a tag or a message go to the shared item click
 * callback along with the request they belong to.
 */
package com.telvitia.bellerageonline.screens.main.requests;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telvitia.bellerageonline.App;
import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.models.chat.MessageItem;
import com.telvitia.bellerageonline.data.api.models.login.UserInfo;
import com.telvitia.bellerageonline.data.api.models.main.requests.RequestItem;
import com.telvitia.bellerageonline.data.api.models.newrequest.RequestTag;
import com.telvitia.bellerageonline.data.repositories.Repository;
import com.telvitia.bellerageonline.databinding.ItemRequestNewBinding;
import com.telvitia.bellerageonline.screens.main.IMainItemClickCallback;
import com.telvitia.bellerageonline.screens.main.MainViewHolder;
import com.telvitia.bellerageonline.utils.ImageUtils;
import com.telvitia.bellerageonline.utils.TextUtils;
import com.telvitia.bellerageonline.utils.adapters.SimpleListAdapterNew;
import com.telvitia.bellerageonline.utils.views.chips.TagView;
import com.telvitia.bellerageonline.utils.views.custom_aiv.CustomAvatarImageView;

import java.util.List;

import javax.inject.Inject;

public class RequestViewHolder extends MainViewHolder<RequestItem> {
    private final ItemRequestNewBinding binding;
    /**
     * Nested adapter for message rows; it is created once per holder and refilled on each bind
     * that has an active search.
     */
    private final SimpleListAdapterNew<MessageItem> messagesAdapter;
    /**
     * Query from the latest bind; handleMessageBind reads it as message rows bind, so it must be
     * set before setupData.
     */
    private String searchQuery;
    /**
     * Request from the latest bind; it is used to match load results and to route message clicks.
     */
    private RequestItem currentRequest;

    /**
     * Request types that have their own icon; any other type falls back to the generic icon.
     */
    private static final String PAYROLL_AND_HRA_TYPE = "Payroll & HRA";
    private static final String SALE_TYPE = "Sale";
    private static final String PAYMENT_TYPE = "Payment";
    private static final String RECONCILIATION_TYPE = "Reconciliation";
    private static final String DOCUMENT_TYPE = "Document";

    public RequestViewHolder(Context context, View itemView, IMainItemClickCallback<RequestItem> itemClickListener) {
        super(context, itemView, itemClickListener);
        binding = ItemRequestNewBinding.bind(this.itemView);
        // Method references let this holder inflate and bind the message rows, so those rows share
        // its search query and callback.
        messagesAdapter = new SimpleListAdapterNew<>(this::handleCreateMessageView, this::handleMessageBind);
        ((App) ((Activity) context).getApplication()).getAppComponent().inject(this);

        // Injection has set userInfoRepository by this point, and bind needs it; the context
        // passed in must be an Activity whose application is App, or the casts throw
        // ClassCastException.
        binding.messagesRecycler.setAdapter(messagesAdapter);
        binding.messagesRecycler.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    protected void bind(RequestItem item, int position, boolean isSearch, String searchQuery, boolean isBpIconVisible) {
        // Stores the query and request first, because the message binder and the async tag load
        // both read these fields.
        this.searchQuery = searchQuery;
        this.currentRequest = item;
        // The BP icon shows only when the caller allows it and the request is flagged BP; the
        // explicit GONE branch resets recycled rows.
        if (isBpIconVisible) {
            binding.bpIcon.setVisibility(item.isBP() ? View.VISIBLE : View.GONE);
        } else {
            binding.bpIcon.setVisibility(View.GONE);
        }

        // Each flag is set in both directions so a recycled row never keeps the flags of its
        // previous request.
        binding.border.setVisibility(item.isNewEvent() ? View.VISIBLE : View.GONE);
        binding.onSideIv.setVisibility(item.isOnSide() ? View.VISIBLE : View.GONE);
        binding.urgentIv.setColorFilter(ContextCompat.getColor(context, item.isUrgent() ? R.color.red : R.color.grey_ic));
        binding.taskIv.setColorFilter(ContextCompat.getColor(context, item.isTask() ? R.color.greenSuccess : R.color.grey_ic));
        // Fills a string resource format with the request number and creation value.
        binding.additionalTv.setText(String.format(context.getString(R.string.rf_request_dated), item.getNumber(), item.getCreated()));
        binding.contentWrapper.setBackgroundResource(item.isNewEvent() ? R.drawable.animation_item_recycler_new : R.drawable.animation_item_recycler);
        binding.bottomDivider.setBackgroundResource(item.isNewEvent() ? R.drawable.divider_bottom_blue : R.drawable.divider_bottom_grey);

        // The outer switch groups the five known types and the inner one picks the drawable; for
        // example, "Sale" sets ic_type_sale, while an unlisted type such as "Other" takes the
        // default icon.
        switch (item.getType()) {
            case PAYROLL_AND_HRA_TYPE:
            case SALE_TYPE:
            case PAYMENT_TYPE:
            case RECONCILIATION_TYPE:
            case DOCUMENT_TYPE:
                // Always overwritten, because the inner switch covers exactly the outer cases.
                int imageId = 0;
                switch (item.getType()) {
                    case PAYROLL_AND_HRA_TYPE:
                        imageId = R.drawable.ic_type_payroll;
                        break;
                    case SALE_TYPE:
                        imageId = R.drawable.ic_type_sale;
                        break;
                    case PAYMENT_TYPE:
                        imageId = R.drawable.ic_type_payment;
                        break;
                    case RECONCILIATION_TYPE:
                        imageId = R.drawable.ic_type_reconciliation;
                        break;
                    case DOCUMENT_TYPE:
                        imageId = R.drawable.ic_type_document;
                        break;
                }
                binding.typeIv.setImageResource(imageId);
                break;
            default:
                binding.typeIv.setImageResource(R.drawable.ic_type_other);
        }

        ImageUtils.uploadAvatarToImageView(context, binding.avatarCiv, item.getAuthor(), item.getAuthorGuid(), item.getAvatar());

        // Capitalizes only the first letter, so "late invoice" becomes "Late invoice"; a null or
        // empty subject shows as empty text.
        String subject;
        if (item.getSubject() == null || item.getSubject().isEmpty()) {
            subject = "";
        } else {
            subject = item.getSubject().substring(0, 1).toUpperCase() + item.getSubject().substring(1);
        }

        // Any non-null query, even an empty one, goes through highlighting; only null shows plain
        // text.
        if (searchQuery != null) {
            TextUtils.setHighLightedText(binding.subjectTv, subject, searchQuery);
            TextUtils.setHighLightedText(binding.authorTv, item.getAuthor(), searchQuery);

        } else {
            binding.subjectTv.setText(subject);
            binding.authorTv.setText(item.getAuthor());
        }

        // Clears old tags before the async load so a recycled row does not show the previous
        // request's tags while it waits.
        binding.tagsView.removeAllViews();
        binding.tagsView.setVisibility(View.GONE);
        // If this load calls back after the holder is rebound to another item, it is ignored.
        // On error, tags stay hidden and the task icon keeps its current visibility.
        userInfoRepository.load(new Repository.RepositoryLoadCallback<UserInfo>() {
            @Override
            public void onLoad(UserInfo userInfo) {
                if (currentRequest != item) return;
                // Clearing again here keeps tags from doubling if onLoad runs more than once for
                // this bind.
                binding.tagsView.removeAllViews();
                boolean isClient = userInfo.isClient();
                // Clients never see the task icon or tags; other users see the task icon and any
                // tags the request has.
                binding.taskIv.setVisibility(isClient ? View.GONE : View.VISIBLE);
                if (isClient) {
                    binding.tagsView.setVisibility(View.GONE);
                } else {
                    List<RequestTag> tags = item.getTags();
                    // A null tag list and an empty one both hide the tag area.
                    boolean isThereTag = tags != null && tags.size() > 0;
                    binding.tagsView.setVisibility(isThereTag ? View.VISIBLE : View.GONE);
                    if (isThereTag) {
                        for (RequestTag tag : tags) {
                            TagView view = new TagView(context, 24);
                            view.setGuid(tag.getGuid());
                            view.setupColor(tag.getColor());
                            view.setupText(tag.getName(), true);
                            // A tag click reports the request and the tapped tag as a child click.
                            view.setOnClickListener(v -> {
                                if (callback != null)
                                    callback.onChildItemClick(item, tag);
                            });
                            binding.tagsView.addView(view);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
            }
        });

        // Matching messages are listed only while a search query is active
        List<MessageItem> messages = item.getMessages();
        // A null message list also hides the recycler, even during a search.
        if (messages != null && searchQuery != null && !searchQuery.isEmpty()) {
            binding.messagesRecycler.setVisibility(View.VISIBLE);
            messagesAdapter.setupData(messages);
        } else {
            binding.messagesRecycler.setVisibility(View.GONE);
        }

        // getAdapterPosition is read at click time, so it gives the row's position when tapped,
        // not when bound.
        binding.contentWrapper.setOnClickListener(v -> {
            if (callback != null)
                callback.onMainItemClick(item, getAdapterPosition());
        });
    }

    /**
     * Binds one message row inside the request: author avatar, author name, and the message text
     * highlighted with the current search query.
     */
    private void handleMessageBind(View itemView, MessageItem item, SimpleListAdapterNew.ViewHolder<MessageItem> holder) {
        CustomAvatarImageView messageAvatar = itemView.findViewById(R.id.avatar);
        TextView authorName = itemView.findViewById(R.id.author_tv);
        TextView messageText = itemView.findViewById(R.id.message_tv);

        ImageUtils.uploadAvatarToImageView(this.itemView.getContext(),
                messageAvatar,
                item.getMessageAuthor().getName(),
                item.getMessageAuthor().getGuid(),
                item.getMessageAuthor().getAvatar());

        // Html.fromHtml turns the message markup into plain text, so highlighting works on the
        // characters actually shown.
        String message = Html.fromHtml(item.getMessage()).toString();
        TextUtils.setHighLightedText(authorName, item.getMessageAuthor().getName(), searchQuery);
        TextUtils.setHighLightedText(messageText, message, searchQuery);
        // Reads the currentRequest field when the row is tapped, so the click carries the request
        // this holder is showing at that moment.
        itemView.setOnClickListener(v -> {
            if (callback != null)
                callback.onChildItemClick(currentRequest, item);
        });
    }

    /**
     * Package-visible so the members injector in this package can assign it; the constructor fills
     * it before any bind.
     */
    @Inject
    Repository<UserInfo> userInfoRepository;

    /**
     * Inflates a message row for the nested recycler without attaching it to the parent; the
     * adapter does the attaching.
     */
    private View handleCreateMessageView(ViewGroup parent) {
        return LayoutInflater.from(this.itemView.getContext()).inflate(R.layout.item_message_requests, parent, false);
    }
}
