/*
 * Hosts a Highcharts chart inside a WebView and passes chart clicks back to Java. Construction
 * registers the script bridge, loads the container page and records when that page finishes
 * loading. Options passed before then are held and replayed once it has loaded. Each update first
 * reads the page's current series to choose between creating, adding to or updating the chart,
 * then sends the options as escaped JSON. Click events from the page pass through a subject to the
 * main thread, where they are parsed into action maps for the widget callback. Touches are scaled
 * into page coordinates so that a long press can be replayed at the same point.
 */
package com.telvitia.bellerageonline.utils.views.highcharts_view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telvitia.bellerageonline.screens.bi.IOnWidgetClickCallback;
import com.telvitia.bellerageonline.utils.network.ErrorHandler;
import com.telvitia.bellerageonline.utils.views.highcharts_view.initializers.SettingsInitializer;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.internal.LinkedTreeMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

public class ChartView extends WebView {

    private static final String TAG = "CHARTVIEW_TAG";

    private static final String NULL_STRING = "null";

    private static final String CHART_INTERFACE_NAMESPACE = "ChartInterface";
    /**
     * Script expressions run in the page. Their results come back as JSON text, which the size
     * setters below parse.
     */
    private static final String GET_DOCUMENT_HEIGHT = "getDocumentHeight()";
    private static final String GET_DOCUMENT_WIDTH = "getDocumentWidth()";

    private static final String METHOD_NOT_ALLOWED_WITHOUT_CONTAINER = "This method is not allowed without loaded container!!! (try again later)";
    private static final String ADD_SERIES = "add_series";
    private static final String UPDATE_OPTIONS = "update_options";
    private static final String CHART_SERIES_PATH = "chart.options.series";
    /**
     * Each script reads a global tempOptions, which the caller assigns in the same evaluation just
     * before the script runs.
     */
    private static final String CHART_CREATE_SCRIPT = "chart = Highcharts.chart('body', tempOptions);";
    private static final String CHART_ADD_SERIES_SCRIPT = "chart.addSeries(tempOptions)";
    private static final String CHART_UPDATE_SCRIPT = "chart.update(tempOptions)";
    private static final String NULL = "null";


    private final ChartViewJavascriptInterface chartViewJavascriptInterface
            = new ChartViewJavascriptInterface(this::handleChartEvent);

    private final WebViewClient webViewClient = new ChartViewWebClient(this::handleLoadedContainer);

    /**
     * serializeNulls keeps null-valued fields in the JSON, so the chart receives explicit nulls
     * instead of the keys being dropped.
     */
    private final Gson gson = new GsonBuilder()
            .serializeNulls()
            .create();

    /**
     * Holds options from updateChart while the container page is still loading. Only the latest
     * call is kept, and the value is cleared once it has been replayed.
     */
    private Object options;

    /**
     * Last page size reported by script. Each stays null until its first answer arrives.
     */
    private Integer documentHeight;
    private Integer documentWidth;

    /**
     * Last touch point in page coordinates. It stays null until both page dimensions are known.
     */
    private Double xValue;
    private Double yValue;

    private final List<EventListenerUtils.EventListener> listeners = new ArrayList<>();
    /**
     * Set only by the page-finished callback. It gates updateChart and addSeries.
     */
    boolean isContainerLoaded = false;

    /**
     * Carries events from the script bridge to the main thread, where they are parsed and
     * delivered.
     */
    private final PublishSubject<ClickData> subject = PublishSubject.create();
    private IOnWidgetClickCallback callback;

    public ChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public ChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    /**
     * Only this constructor stores a callback and subscribes to the subject, so parsed clicks are
     * delivered only for views built this way.
     */
    public ChartView(Context context, IOnWidgetClickCallback callback) {
        super(context);
        initialize();

        this.callback = callback;

        // observeOn moves delivery to the main thread, because bridge calls arrive on a WebView
        // background thread.
        this.subject.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<ClickData>() {
                    @Override
                    public void onNext(ClickData clickData) {
                        handleClickData(clickData);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorHandler.Companion.handleError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Gson turns each object in the page's JSON array into a LinkedTreeMap. Malformed JSON is
     * reported and, like a null parse result, becomes an empty list, so the callback still learns
     * that a click happened.
     */
    private void handleClickData(ClickData clickData) {
        String json = clickData.getJson();
        boolean longClick = clickData.isLongClick();

        List<LinkedTreeMap<String, String>> actions;
        try {
            actions =
                    gson.fromJson(
                            json,
                            List.class
                    );
        } catch (Exception e) {
            ErrorHandler.Companion.handleError(e);
            actions = null;
        }

        if (actions != null) {
            if (callback != null) {
                this.callback.onClick(
                        actions,
                        longClick,
                        ""
                );
            }
        } else {
            ArrayList<LinkedTreeMap<String, String>> actionList = new ArrayList<>();
            this.callback.onClick(
                    actionList,
                    longClick,
                    ""
            );
        }
    }

    /**
     * The bridge is added before loadData because injected objects only appear after the next page
     * load. The client is set first so that the load-finished callback fires for this page.
     */
    private void initialize() {
        addJavascriptInterface(chartViewJavascriptInterface, CHART_INTERFACE_NAMESPACE);
        SettingsInitializer.initialize(getSettings());
        setWebViewClient(webViewClient);
        loadData(Consts.CONTAINER_HTML_TEXT, Consts.MIME_HTML, Consts.UTF_8);
        // A long press replays a click at the last touch point so the chart reports it as a long click
        setOnLongClickListener(view -> {
            // Needs an earlier touch with a known page size; otherwise the long press sends
            // nothing to the page.
            if (xValue != null && yValue != null) {
                final String script = String.format("simulateContextMenu(%s, %s)", xValue, yValue);
                evaluateNullCallback(script);
            }
            // Returning false leaves the long press unconsumed, so the view's default handling
            // still runs.
            return false;
        });
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // evaluateJavascript answers asynchronously, so the sizes used below come from earlier
        // touches. The very first touch therefore scales nothing.
        try {
            evaluateJavascript(GET_DOCUMENT_HEIGHT, this::setDocumentHeight);
            evaluateJavascript(GET_DOCUMENT_WIDTH, this::setDocumentWidth);
        } catch (Exception e) {
            ErrorHandler.Companion.handleError(e);
        }

        double width = getWidth();
        double height = getHeight();

        // Scale the touch point from view coordinates to document coordinates
        if (documentWidth != null && documentHeight != null) {
            // An Integer divided by a double gives a fractional ratio. For example, a page 1080
            // wide in a view 540 pixels wide gives 2.0, so a touch at x 100 is stored as 200.
            double parameterX = documentWidth / width;
            double parameterY = documentHeight / height;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                xValue = event.getX() * parameterX;
                yValue = event.getY() * parameterY;
            } else {
                xValue = event.getX() * parameterX;
                yValue = event.getY() * parameterY;
            }
        }

        performClick();

        return super.onTouchEvent(event);
    }

    /**
     * The page answers with the text "null" when it has no value. That answer and a missing answer
     * both leave the last size unchanged, and any other text is read with Integer.parseInt.
     */
    private void setDocumentWidth(String documentWidth) {
        if (documentWidth != null && !documentWidth.equals(NULL)) {
            this.documentWidth = Integer.parseInt(documentWidth);
        }
    }

    private void setDocumentHeight(String documentHeight) {
        if (documentHeight != null && !documentHeight.equals(NULL)) {
            this.documentHeight = Integer.parseInt(documentHeight);
        }
    }

    /**
     * series is the JSON result of reading chart.options.series. The text "null" selects chart
     * creation; otherwise method picks addSeries or update.
     */
    private void evaluateScriptByMethodWithSeriesCheck(String  series, Object chartObject, String method) {
        String script = NULL.equals(series) ? CHART_CREATE_SCRIPT
                : ADD_SERIES.equals(method) ? CHART_ADD_SERIES_SCRIPT : CHART_UPDATE_SCRIPT;
        // The escaping lets the JSON sit inside a single-quoted script literal. Backslashes are
        // doubled before quotes gain their own backslashes, so those new backslashes are not
        // doubled again. For example, {"a":"it's"} becomes {\"a\":\"it\'s\"}, which JSON.parse
        // receives as the original text. addListeners runs before the chart script every time.
        evaluateNullCallback(
                "tempOptions = JSON.parse('" + gson.toJson(chartObject).replaceAll("\n", "").replace("\\", "\\\\").replace("'", "\\'").replaceAll("\\\"","\\\\\"") + "'); addListeners(); " + script
        );
    }

    @Override
    public void setOnLongClickListener(View.OnLongClickListener l) {
        super.setOnLongClickListener(l);
    }

    private void evaluateNullCallback(String arg) {
        evaluateJavascript(
                arg,
                null
        );
    }

    /**
     * Runs on the bridge thread and only pushes into the subject, so no view work happens there.
     */
    private void handleChartEvent(String args, boolean isLongClick) {
        ClickData data = new ClickData(args, isLongClick);
        subject.onNext(data);
    }

    /**
     * The flag is set before the replay so that updateChart sends the options instead of storing
     * them again.
     */
    private void handleLoadedContainer() {
        isContainerLoaded = true;
        if (options != null) {
            updateChart(options);
            options = null;
        }
    }

    /**
     * Before the page loads, the options are stored, not sent. After that, the current series are
     * read first to choose between create and update.
     */
    public void updateChart(Object chartObject) {
        if (!isContainerLoaded) {
            options = chartObject;
            return;
        }

        evaluateJavascript(
                CHART_SERIES_PATH,
                (series) -> {
                    evaluateScriptByMethodWithSeriesCheck(series, chartObject, UPDATE_OPTIONS);
                }
        );
    }

    /**
     * Unlike updateChart, a call made before the page loads is dropped with a warning and not
     * stored.
     */
    public void addSeries(Object options) {
        if (!isContainerLoaded) {
            Log.w(TAG, METHOD_NOT_ALLOWED_WITHOUT_CONTAINER);
            return;
        }

        evaluateJavascript(
                CHART_SERIES_PATH,
                (series) -> {
                    evaluateScriptByMethodWithSeriesCheck(series, options, ADD_SERIES);
                }
        );
    }

    public void addEventListener(EventListenerUtils.EventListener listener) {
        listeners.add(listener);
    }

    /**
     * Pairs the raw event JSON with whether it came from a long press, for transport through the
     * subject.
     */
    private static class ClickData {
        private String json;

        public String getJson() {
            return json;
        }

        public void setJson(String json) {
            this.json = json;
        }

        public boolean isLongClick() {
            return isLongClick;
        }

        public void setLongClick(boolean longClick) {
            isLongClick = longClick;
        }

        private boolean isLongClick;


        public ClickData(String json, boolean isLongClick) {
            this.json = json;
            this.isLongClick = isLongClick;
        }
    }
}
