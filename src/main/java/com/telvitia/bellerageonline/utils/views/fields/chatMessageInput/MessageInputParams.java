/*
 * Chainable options that ChatMessageInput reads in init and refreshField: the send click listener,
 * the text or span to show, and whether the send icon is hidden. Each setter returns this, and the
 * package-private getters can be read only from this package.
 */
package com.telvitia.bellerageonline.utils.views.fields.chatMessageInput;

import android.view.View;

import com.telvitia.bellerageonline.utils.views.fields.IFieldParams;

public class MessageInputParams implements IFieldParams {
    private View.OnClickListener onAttachmentsClickListener;
    private View.OnClickListener onSendButtonClickListener;
    private String message;
    /**
     * Default false leaves the send icon visible on refresh.
     */
    private boolean isBpCreating = false;
    private CharSequence span;

    public MessageInputParams setOnAttachmentsClickListener(View.OnClickListener onAttachmentsClickListener){
        this.onAttachmentsClickListener = onAttachmentsClickListener;
        return this;
    }

    public MessageInputParams setOnSendButtonClickListener(View.OnClickListener onSendButtonClickListener){
        this.onSendButtonClickListener = onSendButtonClickListener;
        return this;
    }

    View.OnClickListener getOnSendButtonClickListener(){
        return onSendButtonClickListener;
    }

    public MessageInputParams setBpCreating(boolean isBpCreating){
        this.isBpCreating = isBpCreating;
        return this;
    }

    boolean isBpCreating(){
        return isBpCreating;
    }

    public MessageInputParams setMessage(String message){
        this.message = message;
        return this;
    }

    public String getMessage(){
        return message;
    }

    /**
     * refreshField applies this after message, so it replaces that text when both are set.
     */
    public MessageInputParams setSpan(CharSequence newMessageCS) {
        this.span = newMessageCS;
        return this;
    }

    CharSequence getSpan(){return span; }
}
