/*
 * Contracts shared by screens and presenters: View is an empty marker type, Presenter ties start
 * and finish to app and prefs lookups, and ViewWithPagedList receives paged content.
 */
package com.telvitia.bellerageonline;

import androidx.appcompat.app.AppCompatActivity;
import androidx.paging.PagedList;

import com.telvitia.bellerageonline.data.prefs.IPrefs;

public interface IBaseContract {

    interface View {

    }

    interface Presenter<T> {
        void start(T v);
        void finish();
        App getApp(AppCompatActivity view);
        IPrefs getPrefs(AppCompatActivity view);
    }

    interface ViewWithPagedList<T> {
        void refreshContent();
        void setPagedListContent(PagedList<T> content);
        void setUpdatedPagedListContent(PagedList<T> content);
    }
}
