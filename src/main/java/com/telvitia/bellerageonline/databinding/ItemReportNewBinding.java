/*
 * Binds the item_report_new layout, whose LinearLayout root carries a date text, an icon and a
 * title text. inflate builds the view tree and passes its root to bind, which resolves each child
 * by id. The constructor only stores the references, so all fields are set once and stay final
 * afterwards. mainLayout and the root are the same view.
 */
package com.telvitia.bellerageonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;

public final class ItemReportNewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout mainLayout;

    @NonNull
    public final TextView reportDateTv;

    @NonNull
    public final ImageView reportIconIv;

    @NonNull
    public final TextView reportTitleTv;

    private ItemReportNewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout mainLayout,
            @NonNull TextView reportDateTv, @NonNull ImageView reportIconIv,
            @NonNull TextView reportTitleTv) {
        this.rootView = rootView;
        this.mainLayout = mainLayout;
        this.reportDateTv = reportDateTv;
        this.reportIconIv = reportIconIv;
        this.reportTitleTv = reportTitleTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemReportNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemReportNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout parameters here, and passing false keeps the inflater from
        // attaching, so the optional addView below is the single attach. With attachToParent true,
        // parent must not be null.
        View root = inflater.inflate(R.layout.item_report_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemReportNewBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // mainLayout is the root itself, cast rather than looked up, because the child lookup
            // only searches below the root and would not find it.
            LinearLayout mainLayout = (LinearLayout) rootView;
            id = R.id.report_date_tv;
            // Each lookup sets id first, so on a miss the labelled break leaves id naming the view
            // that was not found. For example, a layout missing only report_icon_iv reports that
            // id, and report_title_tv is never checked.
            TextView reportDateTv = ViewBindings.findChildViewById(rootView, id);
            if (reportDateTv == null) {
                break missingId;
            }

            id = R.id.report_icon_iv;
            ImageView reportIconIv = ViewBindings.findChildViewById(rootView, id);
            if (reportIconIv == null) {
                break missingId;
            }

            id = R.id.report_title_tv;
            TextView reportTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (reportTitleTv == null) {
                break missingId;
            }

            return new ItemReportNewBinding((LinearLayout) rootView, mainLayout, reportDateTv,
                    reportIconIv, reportTitleTv);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
