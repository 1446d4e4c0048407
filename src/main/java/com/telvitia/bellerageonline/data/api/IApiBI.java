/*
 * Declares Retrofit calls for the BI dashboard service: listing available dashboards, loading a
 * dashboard, reading table details, exporting an Excel table, changing a preset and sending a
 * layout. Locale, where present, is an @Query parameter that Retrofit appends after any query
 * already written in the path, so dashboard?mobile=true becomes dashboard?mobile=true&locale=....
 */
package com.telvitia.bellerageonline.data.api;

import com.telvitia.bellerageonline.data.api.models.dashboard.Preset;
import com.telvitia.bellerageonline.screens.bi.models.Dashboard;
import com.telvitia.bellerageonline.screens.bi.models.DashboardRequestBody;
import com.telvitia.bellerageonline.screens.bi.models.ExcelTableRequestBody;
import com.telvitia.bellerageonline.screens.bi.models.LayoutRequestBody;
import com.telvitia.bellerageonline.screens.bi.models.TableDetailsRequestBody;
import com.telvitia.bellerageonline.screens.main.reports_new.reports_subfragments.dynamic_reports.DashboardInfo;
import com.telvitia.bellerageonline.screens.bi.table.TableActivity.DataObject;

import io.reactivex.Single;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface IApiBI {

    @GET("available_dashboards?mobile=true")
    Single<ArrayList<DashboardInfo>> getAvailableDashboards(@Query("locale") String locale, @Query("projectGuid") String projectGuid);

    /**
     * The static headers mark the body as UTF-8 JSON and add a credentials header; every POST here
     * repeats the same pair.
     */
    @Headers({"Content-Type: application/json;charset=utf-8",
            "credentials: include"
    })
    @POST("dashboard?mobile=true")
    Single<Dashboard> getDashboard(@Query("locale") String locale, @Body DashboardRequestBody body);

    @Headers({"Content-Type: application/json;charset=utf-8",
            "credentials: include"
    })
    @POST("excel_table")
    Single<ResponseBody> getExcelTable(@Query("locale") String locale, @Body ExcelTableRequestBody body);

    @Headers({"Content-Type: application/json;charset=utf-8",
            "credentials: include"
    })
    @POST("details?mobile=true")
    Single<DataObject> getTableDetails(@Query("locale") String locale, @Body TableDetailsRequestBody body);

    @Headers({"Content-Type: application/json;charset=utf-8",
            "credentials: include"
    })
    @POST("change_preset")
    Single<Preset> changePreset(@Body DashboardRequestBody body);

    @Headers({"Content-Type: application/json;charset=utf-8",
            "credentials: include"
    })
    @POST("layout?mobile=true")
    Single<ResponseBody> sendLayout(@Body LayoutRequestBody body);
}
