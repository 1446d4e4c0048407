/*
 * Plugs into an EditText's selection action mode. onCreateActionMode adds the format items to the
 * menu the system builds. onActionItemClicked maps a tapped item's id to a TextUtils call and then
 * notifies the owner. Any other item falls through with false, so its handling is left to whoever
 * deals with it next.
 */
package com.telvitia.bellerageonline.utils;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

/**
 * Text-selection menu of a message field with three extra items, bold (B), italic (I) and
 * underline (U), each toggling that style over the selected text through TextUtils. The styles
 * become the message's HTML when it is sent.
 */
public class SelectionCallback implements ActionMode.Callback {

    /**
     * These ids only need to differ from those of other items in the same menu.
     */
    private static final int ITEM_BOLD = 1;
    private static final int ITEM_ITALIC = 2;
    private static final int ITEM_UNDERLINE = 3;

    /**
     * The field whose current selection each toggle acts on.
     */
    private final EditText editText;
    /**
     * Run after a style is toggled, if not null.
     */
    private final Runnable onFormatChanged;

    public SelectionCallback(EditText editText, Runnable onFormatChanged) {
        this.editText = editText;
        this.onFormatChanged = onFormatChanged;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // Each title is shown in the style it applies.
        menu.add(Menu.NONE, ITEM_BOLD, Menu.NONE, styledTitle("B", new StyleSpan(Typeface.BOLD)));
        menu.add(Menu.NONE, ITEM_ITALIC, Menu.NONE, styledTitle("I", new StyleSpan(Typeface.ITALIC)));
        menu.add(Menu.NONE, ITEM_UNDERLINE, Menu.NONE, styledTitle("U", new UnderlineSpan()));
        // Returning true keeps the action mode open; false would cancel it.
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Nothing in the menu changes after creation, so false reports no update.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        switch (item.getItemId()) {
            case ITEM_BOLD:
                TextUtils.toggleStyleSpan(editText, Typeface.BOLD);
                break;
            case ITEM_ITALIC:
                TextUtils.toggleStyleSpan(editText, Typeface.ITALIC);
                break;
            case ITEM_UNDERLINE:
                TextUtils.toggleUnderline(editText);
                break;
            default:
                // Not one of the format items: onFormatChanged does not run for it.
                return false;
        }
        // Runs only after a style was actually toggled.
        if (onFormatChanged != null) {
            onFormatChanged.run();
        }
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
    }

    /**
     * The span covers the whole title, from 0 to 1 for "B".
     */
    private static CharSequence styledTitle(String title, Object span) {
        SpannableString styled = new SpannableString(title);
        styled.setSpan(span, 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return styled;
    }
}
