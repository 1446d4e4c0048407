/*
 * Displays the chat's current project name in a single text view; init and onDestroy have no work
 * to do.
 */
package com.telvitia.bellerageonline.screens.chat_new.additionalViews.views.chat_menu.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.cardview.widget.CardView;

import com.telvitia.bellerageonline.data.api.models.chat.ChatInfo;
import com.telvitia.bellerageonline.databinding.ChatMenuProjectCardBinding;

public class ProjectCard extends CardView {

    /**
     * Inflated with attachToParent true, so the layout's root becomes a child of this card as soon
     * as the field initializer runs after super().
     */
    private final ChatMenuProjectCardBinding viewBinding = ChatMenuProjectCardBinding
            .inflate(LayoutInflater.from(getContext()), this, true);

    public ProjectCard(Context context) {
        super(context);
    }

    public ProjectCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProjectCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void init() {

    }

    public void refresh(ChatInfo chatInfo) {
        String currentProject = chatInfo.getCurrentProject();
        // A null project leaves the previous text in place, and an identical name skips setText.
        if (currentProject != null &&
                !viewBinding.projectTv.getText().toString().equals(currentProject)) {
            viewBinding.projectTv.setText(currentProject);
        }
    }

    public void onDestroy() {

    }

}
