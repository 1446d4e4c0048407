package com.telvitia.bellerageonline.utils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telvitia.bellerageonline.R;

public class ValidationUtils {

    /*
     * public static void showInputError - метод показа инпута с ошибкой.
     * context - нужен, чтобы задать цвет заголовка
     * view - это обычно обёртка (LinearLayout). Можно null, если не нужно менять бэкграунд.
     * title, error - заголовок поля и TextView для текста ошибки
     * errorText - текст ошибки. Если null - TextView ошибки не меняется.
     * containerBGDrawableResID - ресурс бэкграунда для обёртки. Если null - ставится bg_edittext_standart_error.
     * */
    public static void showInputError(Context context, View view, TextView title, TextView error, String errorText, Integer containerBGDrawableResID) {
        // Context must be non-null whenever a title is given. A null errorText leaves the error
        // view's text and visibility untouched.
        if (view != null) view.setBackgroundResource(containerBGDrawableResID == null ? R.drawable.bg_edittext_standart_error : containerBGDrawableResID);

        if (title != null) title.setTextColor(ContextCompat.getColor(context, R.color.red));

        if (error != null && errorText != null) {
            error.setVisibility(View.VISIBLE);
            error.setText(errorText);
        }
    }

    public static void clearInputError(Context context, View view, TextView title, TextView error, Integer containerBGDrawableResID) {
        // Reverses showInputError, skipping null views. The error view is hidden but its text is
        // not cleared.
        if (view != null) view.setBackgroundResource(containerBGDrawableResID == null ? R.drawable.bg_edittext_standart : containerBGDrawableResID);

        if (title != null) title.setTextColor(ContextCompat.getColor(context, R.color.text_grey));

        if (error != null) error.setVisibility(View.GONE);
    }

    //без бэкграундов
    public static void showCustomSelectorError(Context context, TextView title, TextView error, String errorText) {
        // Unlike showInputError, nothing here is null-checked, so context, title and error are all
        // required.
        title.setTextColor(ContextCompat.getColor(context, R.color.red));
        error.setVisibility(View.VISIBLE);
        error.setText(errorText);
    }

    public static void clearCustomSelectorError(Context context, TextView title, TextView error) {
        title.setTextColor(ContextCompat.getColor(context, R.color.text_grey));
        error.setVisibility(View.GONE);
    }

}
