/*
 * Chat message input: an edit text with send and attachment icons, set up from MessageInputParams.
 * init must run first, because it inflates the binding every other method reads. A watcher from
 * setOnChangeCallback reports each edit and adds a space after sentence-ending punctuation typed
 * at the end. refreshField swaps the text and the send icon, and validate marks blank text with an
 * error background.
 */
package com.telvitia.bellerageonline.utils.views.fields.chatMessageInput;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.databinding.FieldMessageInputBinding;
import com.telvitia.bellerageonline.screens.chat_new.ChatActivity;
import com.telvitia.bellerageonline.utils.SelectionCallback;
import com.telvitia.bellerageonline.utils.filepicker.FilePicker;
import com.telvitia.bellerageonline.utils.filepicker.FilePickerBottomDialog;
import com.telvitia.bellerageonline.utils.views.fields.IField;
import com.telvitia.bellerageonline.utils.views.fields.IFieldParams;
import com.telvitia.bellerageonline.utils.views.fields.IFieldValue;

@SuppressLint("ViewConstructor")
public class ChatMessageInput extends LinearLayout implements IField {
    private FieldMessageInputBinding viewBinding;
    ChatActivity activity;
    /**
     * Only this constructor sets activity, and it needs a ChatActivity context or the cast throws
     * ClassCastException.
     */
    public ChatMessageInput(Context context) {
        super(context);
        activity = (ChatActivity) context;
    }

    public ChatMessageInput(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatMessageInput(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init(IFieldParams fieldParams) {
        viewBinding = FieldMessageInputBinding.inflate(LayoutInflater.from(getContext()), this, true);
        // Any other params type makes this cast throw ClassCastException.
        MessageInputParams messageInputParams = (MessageInputParams) fieldParams;

        viewBinding.messageEt.setCustomSelectionActionModeCallback(new SelectionCallback(viewBinding.messageEt, null));
        viewBinding.messageEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_AUTO_CORRECT|InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE| InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        viewBinding.messageEt.setTypeface(Typeface.create("sans-serif",Typeface.NORMAL));

        viewBinding.sendIv.setOnClickListener(messageInputParams.getOnSendButtonClickListener());
    }

    @Override
    public void setOnClickListenerAttachments(ChatActivity activity){
        // Each call builds one dialog, which every click on the attachments icon starts; a later
        // call replaces it.
        FilePickerBottomDialog dialog = new FilePickerBottomDialog(activity.getContext(), FilePicker.PickerMode.ALL_DOCUMENTS);
        viewBinding.attachmentsIv.setOnClickListener(v -> dialog.start());
    }

    @Override
    public void setOnChangeCallback(OnChangeCallback onChangeCallback) {
        // A null callback adds nothing, and each call adds one more watcher instead of replacing
        // the last.
        if(onChangeCallback != null)
            viewBinding.messageEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    onChangeCallback.onChange(new MessageInputValue(viewBinding.messageEt.getText()));

                    String str = s.toString();

                    // Acts only on pure insertions (before == 0) that end at the end of the text,
                    // such as a mark just typed last. The setText below fires this method again,
                    // but then before is the old length, not 0, so it stops after one pass; that
                    // nested call still reports to the callback.
                    if((str.endsWith(".") || str.endsWith("!") || str.endsWith("?")) && before == 0 && start + count == str.length()){
                        int length = str.length();

                        // Too short to look three characters back: "a." becomes "a. ".
                        if (length <= 2) {
                            str += " ";
                        } else {
                            char lastChar = str.charAt(length - 1);
                            char secondLastChar = str.charAt(length - 2);
                            char thirdLastChar = str.charAt(length - 3);

                            // A mark typed after "punctuation, space" moves back against it: "Hi.
                            // !" becomes "Hi.! ".
                            if (secondLastChar == ' ' && (thirdLastChar == '.' || thirdLastChar == '!' || thirdLastChar == '?')) {
                                str = str.substring(0, length - 2) + lastChar + " ";
                            }

                            // Both tests use the characters read before the rewrite: "Hi!" becomes
                            // "Hi! ", a mark after two spaces also gets one, and "Hi ." is set
                            // back unchanged.
                            if (secondLastChar != ' ' || thirdLastChar == ' ')
                                str += " ";
                        }

                        // A plain String drops any spans, and the cursor goes to the end so typing
                        // continues after the added space.
                        viewBinding.messageEt.setText(str);
                        viewBinding.messageEt.setSelection(str.length());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
    }

    @Override
    public void refreshField(IFieldParams filedParams) {
        if (filedParams != null) {
            MessageInputParams messageInputParams = (MessageInputParams) filedParams;
            // The send icon is hidden while isBpCreating is set.
            int sendIvVisibility = messageInputParams.isBpCreating() ? View.GONE : View.VISIBLE;
            viewBinding.sendIv.setVisibility(sendIvVisibility);

            // If both are set, the span is applied last and wins; each setText also fires watchers
            // from setOnChangeCallback.
            if (messageInputParams.getMessage() != null)
                viewBinding.messageEt.setText(messageInputParams.getMessage());

            if(messageInputParams.getSpan() != null)
                viewBinding.messageEt.setText(messageInputParams.getSpan());
        }
    }

    @Override
    public IFieldValue getCurrentValue() {
        return new MessageInputValue(viewBinding.messageEt.getText());
    }

    @Override
    public boolean validate() {
        // Whitespace-only text counts as empty; the error background stays until validate passes
        // or clearValidation runs.
        boolean isTextExist = !viewBinding.messageEt.getText().toString().trim().isEmpty();
        if(!isTextExist)
            viewBinding.messageEt.setBackgroundResource(R.drawable.bg_edittext_no_padding_error);
        else viewBinding.messageEt.setBackgroundColor(getContext().getResources().getColor(R.color.transparent));

        return isTextExist;
    }

    @Override
    public void clearValidation() {
        viewBinding.messageEt.setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
    }

    public Editable getText(){
        return viewBinding.messageEt.getText();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
