/*
 * Shows one chat message as a single text view inside this layout. onBind clears the old content
 * and picks HTML text, plain text or no view at all. It then linkifies web, email and phone links
 * and covers every stretch of text between those links with clickable spans that run the caller's
 * callback. The currentTv field carries the view from the init methods back to onBind. Links must
 * be added before the gap spans, because the gaps are measured around the links' ClickableSpans.
 */
package com.telvitia.bellerageonline.screens.chat_new.bridge.messageViews.messageView;

import android.content.Context;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

public class MessageView extends LinearLayout {

    /**
     * Built by initHtmlMessage or initNotFormattedMessage and read by onBind; it is reset to null
     * on each bind, so a previous message's view is never added again.
     */
    private AppCompatTextView currentTv;

    public MessageView(Context context) {
        super(context);
    }

    public MessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void onBind(String formattedMessageText, String messageText, List<String> tables, Callback onClickCallback) {
        removeAllViews();
        currentTv = null;
        setVisibility(VISIBLE);

        if (formattedMessageText != null && !formattedMessageText.isEmpty()) {
            initHtmlMessage(formattedMessageText);
        } else if (messageText != null && !messageText.isEmpty() && (tables == null || tables.size() == 0) ) {
            initNotFormattedMessage(messageText);
        } else {
            setVisibility(GONE);
        }

        if (currentTv != null && getVisibility() == VISIBLE) {
            Linkify.addLinks(currentTv, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES);
            Linkify.addLinks(currentTv, Patterns.PHONE, "tel:", Linkify.sPhoneNumberMatchFilter, Linkify.sPhoneNumberTransformFilter);
            // LinkMovementMethod is what sends taps to ClickableSpans, both the Linkify links and
            // the gap spans added next.
            currentTv.setMovementMethod(LinkMovementMethod.getInstance());
            setupClickableSpans(currentTv, onClickCallback);
            addView(currentTv);
        }
    }

    /**
     * Finds the ranges not covered by any ClickableSpan and makes each one tap through to the
     * callback. For example, with text of length 20 and links at [5,10) and [12,15), the gaps are
     * [0,5), [10,12) and [15,20), so tapping plain text opens the message while links keep their
     * own action.
     */
    private void setupClickableSpans(AppCompatTextView currentTv, Callback onClickCallback) {
        Spanned spanned = (Spanned) currentTv.getText();
        Object[] spansToRemove = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        if (spansToRemove.length > 0) {
            Spannable spannable = (Spannable) currentTv.getText();
            List<List<Integer>> linkedRange = new ArrayList<>();
            List<List<Integer>> globalRange = new ArrayList<>();
            for (Object span : spansToRemove) {
                List<Integer> range = new ArrayList<>();
                range.add(spanned.getSpanStart(span));
                range.add(spanned.getSpanEnd(span));
                linkedRange.add(range);
            }

            // Sorting by start makes each gap run from the end of one link to the start of the
            // next, whatever order getSpans returned them in.
            Collections.sort(linkedRange, (range1, range2) -> Integer.compare(range1.get(0), range2.get(0)));

            for (int i = 0; i < linkedRange.size(); i++) {
                List<Integer> tmpRange = new ArrayList<>();
                if (i == 0) {
                    tmpRange.add(0);
                    tmpRange.add(linkedRange.get(i).get(0));
                } else {
                    tmpRange.add(linkedRange.get(i - 1).get(1));
                    tmpRange.add(linkedRange.get(i).get(0));
                }
                // The tail gap from the last link to the end of the text is added before that
                // link's leading gap; the order does not matter because the gaps do not overlap.
                if (i == linkedRange.size() - 1) {
                    List<Integer> lastGap = new ArrayList<>();
                    lastGap.add(linkedRange.get(i).get(1));
                    lastGap.add(spannable.length());
                    globalRange.add(lastGap);
                }
                globalRange.add(tmpRange);
            }

            for (List<Integer> range : globalRange) {
                // Empty gaps, such as two links that touch or a link at offset 0, are skipped;
                // setupSpan also ignores ranges with start after end, which overlapping links can
                // produce.
                if (!range.get(0).equals(range.get(1))) {
                    setupSpan(currentTv, onClickCallback, range.get(0), range.get(1));
                }
            }
        } else {
            // With no links at all, the whole text becomes one clickable span.
            setupSpan(currentTv, onClickCallback, 0, spanned.length());
        }
    }

    /**
     * Same gap calculation as the Callback overload, but each gap span calls callOnClick on the
     * given layout instead.
     */
    private void setupClickableSpans(AppCompatTextView currentTv, ViewGroup clickLayout) {
        Spanned spanned = (Spanned) currentTv.getText();
        Object[] spansToRemove = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        if (spansToRemove.length > 0) {
            Spannable spannable = (Spannable) currentTv.getText();
            List<List<Integer>> linkedRange = new ArrayList<>();
            List<List<Integer>> globalRange = new ArrayList<>();
            for (Object span : spansToRemove) {
                List<Integer> range = new ArrayList<>();
                range.add(spanned.getSpanStart(span));
                range.add(spanned.getSpanEnd(span));
                linkedRange.add(range);
            }

            Collections.sort(linkedRange, (range1, range2) -> Integer.compare(range1.get(0), range2.get(0)));

            for (int i = 0; i < linkedRange.size(); i++) {
                List<Integer> tmpRange = new ArrayList<>();
                if (i == 0) {
                    tmpRange.add(0);
                    tmpRange.add(linkedRange.get(i).get(0));
                } else {
                    tmpRange.add(linkedRange.get(i - 1).get(1));
                    tmpRange.add(linkedRange.get(i).get(0));
                }
                if (i == linkedRange.size() - 1) {
                    List<Integer> lastGap = new ArrayList<>();
                    lastGap.add(linkedRange.get(i).get(1));
                    lastGap.add(spannable.length());
                    globalRange.add(lastGap);
                }
                globalRange.add(tmpRange);
            }

            for (List<Integer> range : globalRange) {
                if (!range.get(0).equals(range.get(1))) {
                    setupSpan(currentTv, clickLayout, range.get(0), range.get(1));
                }
            }
        } else {
            setupSpan(currentTv, clickLayout, 0, spanned.length());
        }
    }

    private void initNotFormattedMessage(String messageText) {
        currentTv = new AppCompatTextView(getContext());
        currentTv.setText(messageText);
    }

    /**
     * The markup must be set before init, because init reads it back from getText.
     */
    private void initHtmlMessage(String formattedMessageText) {
        currentTv = new HTMLTextView(getContext());
        currentTv.setText(formattedMessageText);
        ((HTMLTextView)currentTv).init();
    }

    /**
     * SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing over text inserted at either edge.
     */
    private static void setupSpan(AppCompatTextView tv, ViewGroup clickLayout, int s, int e) {
        if (s < e) {
            ((Spannable) tv.getText()).setSpan(getClickableSpan(clickLayout),
                    s, e, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private static void setupSpan(AppCompatTextView tv, Callback onClickCallback, int s, int e) {
        if (s < e) {
            ((Spannable) tv.getText()).setSpan(getClickableSpan(onClickCallback),
                    s, e, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private static ClickableSpan getClickableSpan(ViewGroup clickLayout) {
        return new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                clickLayout.callOnClick();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // don't update color of link
            }
        };
    }

    private static ClickableSpan getClickableSpan(Callback onClickCallback) {
        return new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                onClickCallback.onClick();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // don't update color of link
            }
        };
    }

    /**
     * Returns Kotlin Unit so Kotlin lambdas can implement it directly; the span ignores the
     * returned value.
     */
    public interface Callback {
        Unit onClick();
    }

}
