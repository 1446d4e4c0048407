/*
 * Declares what a dashboard screen offers its callers: toggling skeleton, error and empty states,
 * showing toasts, opening a table, building parameter and filter views from FilterField lists,
 * checking write permission, and reading or replacing the adapter's widgets along with their count
 * and the dashboard name.
 */
package com.telvitia.bellerageonline.screens.bi;

import com.telvitia.bellerageonline.data.api.models.utils.common.FilterField;
import com.telvitia.bellerageonline.screens.bi.models.Widget;
import com.telvitia.bellerageonline.screens.bi.table.TableActivity.DataObject;

import java.util.List;

public interface IDashboardActivity {

    void setAppbarSubtitleText(String text);

    void setUpTableButton(boolean doSetUp);

    void setUpSkeletonLayout(boolean doSetUp);

    void showToast(String text);

    void setUpErrorMessage(boolean show);

    void setEmptyMessageVisibility(boolean show);

    void checkWritePermission();

    void openTable(DataObject table_data);

    void createParameters(List<FilterField> fields);

    void setupFiltersRecycler(List<FilterField> filters);

    void showNetworkErrorToast();

    List<Widget> getAdapterItems();

    void setAdapterItems(List<Widget> items);

    int getWidgetsCount();

    String getDashboardName();

}
