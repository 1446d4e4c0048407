/*
 * Per-row hook the adapter calls with the row's title, icon, date and container views and the item
 * to fill them from.
 */
package com.telvitia.bellerageonline.screens.main.reports_new.reports_subfragments;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public interface IOnReportClickCallback<T> {
    void onBind(TextView reportNameTv, ImageView reportIconIv, TextView reportDateTv, LinearLayout mainLayout, T reportItem);
}
