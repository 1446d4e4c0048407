/*
 * Text helpers for TextViews: a char-by-char string comparison, case-insensitive highlighting of a
 * search term, toggling of style and underline spans on the current selection, and a contrast text
 * colour for a hex background. Both toggles run the same sequence. They collect matching spans
 * overlapping the selection together with their union bounds, and check whether every selected
 * position is covered. Then they remove the collected spans and re-add either only the outer
 * uncovered pieces (style off) or one merged span (style on). SpanListWithIndexes and SpanClass
 * carry the collected data between these steps.
 */
package com.telvitia.bellerageonline.utils;

import android.text.ParcelableSpan;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextUtils {

    /**
     * Compares UTF-16 char values, then lengths: "abc" vs "abd" gives 'c'-'d' = -1, and "ab" vs
     * "abc" gives 2-3 = -1. A null argument throws.
     */
    public static int compareStrings(String a, String b) {
        int a_len = a.length();
        int b_len = b.length();
        for(int i = 0, j = 0; i < a_len && j < b_len;i++, j++) {
            char a_char = a.charAt(i);
            char b_char = b.charAt(j);
            if(a_char != b_char) {
                return a_char - b_char;
            }
        }
        if(a_len != b_len) {
            return a_len - b_len;
        } else {
            return 0;
        }
    }

    public static void setHighLightedText(TextView tv, String fullText, String textToHighlight) {
        // Ищем все вхождения текста без учёта регистра
        if (!textToHighlight.isEmpty()) {
            // Pattern.quote makes characters such as '.' or '*' match literally. find() does not
            // overlap matches, so "aa" in "aaa" highlights only the first two characters.
            SpannableStringBuilder ssb = new SpannableStringBuilder(fullText);
            Pattern pattern = Pattern.compile(Pattern.quote(textToHighlight), Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(fullText);
            while (matcher.find()) {
                // INCLUSIVE_INCLUSIVE lets text inserted at either edge of a match join the
                // highlight.
                ssb.setSpan(new RoundedBackgroundSpan(tv.getContext()), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            tv.setText(ssb, TextView.BufferType.SPANNABLE);
        } else {
            // An empty term gets plain text, so highlights from an earlier call do not remain.
            tv.setText(fullText);
        }

    }

    public static void toggleUnderline(TextView textViewHTMLSupport) {
        int selectionStart = textViewHTMLSupport.getSelectionStart();
        int selectionEnd = textViewHTMLSupport.getSelectionEnd();
        // The TextView's text must be a Spannable (e.g. an EditText or text set with
        // BufferType.SPANNABLE), or this cast throws ClassCastException.
        Spannable selectionSpan = (Spannable) textViewHTMLSupport.getText();

        SpanListWithIndexes spanListWithIndexes = getSpanListWithIndexesForUnderlineSpan(selectionSpan, selectionStart, selectionEnd);
        List<SpanClass> spanList = spanListWithIndexes.getSpanList();
        boolean isAllItemsSpanned = isAllCharactersSpanned(selectionStart, selectionEnd, spanList);

        //удаляем все спаны в любом случае, чтобы обновить ширину
        removeAllSpans(selectionSpan, spanList);
        //устанавливаем новый спан
        setUnderlineSpan(selectionSpan, isAllItemsSpanned, spanListWithIndexes, selectionStart, selectionEnd);
    }

    /**
     * Example: an underline over 2..8 fully covers the selection 4..6, so it is replaced by 2..4
     * and 6..8 and the selection loses it. The selection 0..5 over an underline 3..8 is not fully
     * covered, so one span 0..8 is set.
     */
    private static void setUnderlineSpan(Spannable selectionSpan, boolean isAllItemsSpanned, SpanListWithIndexes spanListWithIndexes, int selectionStart, int selectionEnd) {
        int maxIndex = spanListWithIndexes.getMaxIndex();
        int minIndex = spanListWithIndexes.getMinIndex();
        if (isAllItemsSpanned) {//значит проронили часть отметки
            //левая
            if (minIndex < selectionStart) {
                selectionSpan.setSpan(new UnderlineSpanCustom(), minIndex, selectionStart, 0);
            }
            //правая
            if (maxIndex > selectionEnd) {
                selectionSpan.setSpan(new UnderlineSpanCustom(), selectionEnd, maxIndex, 0);
            }
        } else {
            //уст один спан
            selectionSpan.setSpan(new UnderlineSpanCustom(), minIndex, maxIndex, 0);
        }

    }

    private static SpanListWithIndexes getSpanListWithIndexesForUnderlineSpan(Spannable selectionSpan, int selectionStart, int selectionEnd) {
        List<SpanClass> spanList;
        // Only UnderlineSpanCustom instances are found, so underlines of other span classes are
        // neither counted nor removed.
        UnderlineSpanCustom[] strikeSpans = selectionSpan.getSpans(selectionStart, selectionEnd, UnderlineSpanCustom.class);
        spanList = new ArrayList<>();
        //тут мы изначально от переданных границ, потом сравниваем со спанами и ищем минимальные и макс значения
        int min = selectionStart;
        int max = selectionEnd;
        for (UnderlineSpanCustom boldSpan : strikeSpans) {
            int spanStart = selectionSpan.getSpanStart(boldSpan);
            // min and max start at the selection and widen to every found span, so they bound the
            // union of both.
            min = Math.min(spanStart, min);
            int spanEnd = selectionSpan.getSpanEnd(boldSpan);
            max = Math.max(spanEnd, max);
            spanList.add(new SpanClass(boldSpan, spanStart, spanEnd));
        }
        return new SpanListWithIndexes(spanList, min, max);
    }


    /**
     * Переключает StyleSpan заданного стиля для выделенного текста
     */
    public static void toggleStyleSpan(TextView textViewHTMLSupport, int spanName) {
        int selectionStart = textViewHTMLSupport.getSelectionStart();
        int selectionEnd = textViewHTMLSupport.getSelectionEnd();
        // Same Spannable requirement as for underlining.
        Spannable selectionSpan = (Spannable) textViewHTMLSupport.getText();
        //получаем список спанов в диапазоне
        SpanListWithIndexes spanListWithIndexes = getSpanListWithIndexesForStyleSpan(selectionSpan, spanName, selectionStart, selectionEnd);
        List<SpanClass> spanList = spanListWithIndexes.getSpanList();
        //Проверяем, что каждый символ в диапазоне имеет установленный спан
        boolean isAllItemsSpanned = isAllCharactersSpanned(selectionStart, selectionEnd, spanList);

        //удаляем все спаны в любом случае, чтобы обновить ширину
        removeAllSpans(selectionSpan, spanList);
        //устанавливаем новый спан
        setStyleSpan(selectionSpan, isAllItemsSpanned, spanListWithIndexes, selectionStart, selectionEnd, spanName);
    }

    /**
     * Mirrors setUnderlineSpan with StyleSpan of the given style, so text outside the selection
     * keeps the style it had.
     */
    private static void setStyleSpan(Spannable selectionSpan, boolean isAllItemsSpanned, SpanListWithIndexes spanListWithIndexes, int selectionStart, int selectionEnd, int spanName) {
        int maxIndex = spanListWithIndexes.getMaxIndex();
        int minIndex = spanListWithIndexes.getMinIndex();
        if (isAllItemsSpanned) {//значит проронили часть отметки
            //левая
            if (minIndex < selectionStart) {
                selectionSpan.setSpan(new StyleSpan(spanName), minIndex, selectionStart, 0);
            }
            //правая
            if (maxIndex > selectionEnd) {
                selectionSpan.setSpan(new StyleSpan(spanName), selectionEnd, maxIndex, 0);
            }
        } else {
            //уст один спан
            selectionSpan.setSpan(new StyleSpan(spanName), minIndex, maxIndex, 0);
        }

    }

    private static void removeAllSpans(Spannable selectionSpan, List<SpanClass> spanList) {
        for (SpanClass sc : spanList) {
            selectionSpan.removeSpan(sc.getSpan());
        }
    }

    /**
     * Every position from selectionStart to selectionEnd inclusive must lie in some span, with
     * both span ends inclusive. So spans 0..3 and 3..6 together cover 0..6, and an empty selection
     * touching a span edge counts as covered. With no spans the result is false whenever start <=
     * end.
     */
    private static boolean isAllCharactersSpanned(int selectionStart, int selectionEnd, List<SpanClass> spanList) {
        boolean isAllItemsSpanned = true;
        for (int i = selectionStart; i < selectionEnd + 1; i++) {
            boolean isSpanned = false;
            for (SpanClass sc : spanList) {
                if (sc.getSpanStart() <= i && sc.getSpanEnd() >= i) {
                    isSpanned = true;
                }
            }
            if (!isSpanned) {
                isAllItemsSpanned = false;
                break;
            }
        }
        return isAllItemsSpanned;
    }

    private static SpanListWithIndexes getSpanListWithIndexesForStyleSpan(Spannable selectionSpan, int spanName, int selectionStart, int selectionEnd) {
        List<SpanClass> spanList;
        StyleSpan[] boldSpans = selectionSpan.getSpans(selectionStart, selectionEnd, StyleSpan.class);
        spanList = new ArrayList<>();
        //тут мы изначально от переданных границ, потом сравниваем со спанами и ищем минимальные и макс значения
        int min = selectionStart;
        int max = selectionEnd;
        for (StyleSpan boldSpan : boldSpans) {
            // Only spans of the requested style are collected, so e.g. italic spans are untouched
            // while bold is toggled.
            if (boldSpan.getStyle() == spanName) {
                int spanStart = selectionSpan.getSpanStart(boldSpan);
                if (spanStart < min) {
                    min = spanStart;
                }
                int spanEnd = selectionSpan.getSpanEnd(boldSpan);
                if (spanEnd > max) {
                    max = spanEnd;
                }
                spanList.add(new SpanClass(boldSpan, spanStart, spanEnd));
            }
        }
        return new SpanListWithIndexes(spanList, min, max);
    }

    /**
     * Подбирает контрастный цвет текста для заданного цвета фона.
     */
    public static String getContrastTextColor(String colorCode) {
        //cutting # symbol
        colorCode = colorCode.replace("#", "");
        //colorCode -> rgb
        String rColor = colorCode.substring(0, 2);
        // Needs at least six hex digits after the '#' is removed, read as RRGGBB. Shorter input
        // throws StringIndexOutOfBoundsException, and non-hex digits throw NumberFormatException.
        String gColor = colorCode.substring(2, 4);
        String bColor = colorCode.substring(4, 6);
        //Определяет яркость цвета по принципу YIQ
        float YIQ = ((Integer.parseInt(rColor,16)*299)+(Integer.parseInt(gColor,16)*587)+(Integer.parseInt(bColor,16)*114))/255000f;
        //выбирает цвет текста по яркости фона
        if (YIQ >= 0.7) {
            // The weights sum to 1000, so dividing by 255000 scales brightness to 0..1. White
            // gives 1.0 and gets grey text; pure red gives 0.299 and black gives 0, and both get
            // white.
            return "#757575";
        } else {
            return "#FFFFFF";
        }
    }

    /**
     * minIndex is never above the selection start and maxIndex never below the selection end, so
     * the re-added pieces never reach inside the selection.
     */
    private static class SpanListWithIndexes {

        private final List<SpanClass> spanList;
        private final int minIndex;
        private final int maxIndex;

        SpanListWithIndexes(List<SpanClass> spanList, int minIndex, int maxIndex) {
            this.spanList = spanList;
            this.minIndex = minIndex;
            this.maxIndex = maxIndex;
        }

        List<SpanClass> getSpanList() {
            return spanList;
        }

        int getMinIndex() {
            return minIndex;
        }

        int getMaxIndex() {
            return maxIndex;
        }

    }

    /**
     * класс,чтобы отличить от системного подчеркивания и удалять только этот спан
     */
    public static class UnderlineSpanCustom extends UnderlineSpan {
    }

    /**
     * Start and end are read when the span is collected, so later steps use these stored values
     * rather than querying the Spannable after removeSpan.
     */
    private static class SpanClass {

        private final ParcelableSpan span;
        private final int spanStart;
        private final int spanEnd;

        SpanClass(ParcelableSpan span, int spanStart, int spanEnd) {
            this.span = span;
            this.spanStart = spanStart;
            this.spanEnd = spanEnd;
        }

        ParcelableSpan getSpan() {
            return span;
        }

        int getSpanStart() {
            return spanStart;
        }

        int getSpanEnd() {
            return spanEnd;
        }

    }

}
