/*
 * Shows an electronic document preview, either in the inherited PDF view or in a WebView, under a
 * card that holds the document's comment and the action buttons that fit it. onCreate first
 * restores any saved SMS dialog and presenter state. It then derives actionMode from the EdocItem
 * flags and, on the WebView path, loads the preview URL with the app's HTTP cookies copied in. It
 * builds the card last. Button clicks go to CommonPreviewEdoPresenter, which drives the shared SMS
 * dialog back through the CommonPreviewEdoView callbacks, and both states are kept across
 * recreation by onSaveInstanceState.
 */
package com.telvitia.bellerageonline.screens.preview.common;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.telvitia.bellerageonline.App;
import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.IApi;
import com.telvitia.bellerageonline.data.api.IApiEdo;
import com.telvitia.bellerageonline.data.api.ISuspendApiBO;
import com.telvitia.bellerageonline.data.api.models.main.MainInfo;
import com.telvitia.bellerageonline.data.api.models.main.PreviewInfo;
import com.telvitia.bellerageonline.data.api.models.main.edocs.EdocItem;
import com.telvitia.bellerageonline.data.api.models.utils.common.ProjectUserCertificate;
import com.telvitia.bellerageonline.data.repositories.Repository;
import com.telvitia.bellerageonline.di.components.IAppComponent;
import com.telvitia.bellerageonline.screens.preview.pdf_preview.PdfPreviewActivity;
import com.telvitia.bellerageonline.screens.preview.pdf_preview.PdfPreviewPresenter;
import com.telvitia.bellerageonline.screens.preview.webview.PreviewWebViewClient;
import com.telvitia.bellerageonline.utils.network.DefaultSchedulerProvider;

import java.net.CookieStore;
import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class CommonPreviewEdoActivity extends PdfPreviewActivity implements CommonPreviewEdoView {
	/**
	 * Extra key for the EdocItem read by setupMode and initEdoView; the preview info travels under
	 * the literal key "preview_info_key".
	 */
	public static final String EDO_ITEM_KEY = "edo_item_key";
	public static final String TO_SIGN_KEY = "to_sign_key";

	/**
	 * Sends neither TO_SIGN_KEY nor PdfOrWebView, so both read as false: setupMode can never pick
	 * SIGN here, and onCreate takes the WebView path.
	 */
	public static void start(Context context, PreviewInfo previewInfo, EdocItem edocItem) {
		Intent intent = new Intent(context, CommonPreviewEdoActivity.class);
		intent.putExtra(EDO_ITEM_KEY, edocItem);
		intent.putExtra("preview_info_key", previewInfo);

		context.startActivity(intent);
	}

	/**
	 * forSign steers setupMode between SIGN and CANCELLABLE; PdfOrWebView true keeps the inherited
	 * PDF view, false hides it and loads the preview URL in the WebView.
	 */
	public static void start(Context context, PreviewInfo previewInfo, EdocItem edocItem, boolean forSign, boolean PdfOrWebView) {
		Intent intent = new Intent(context, CommonPreviewEdoActivity.class);
		intent.putExtra(TO_SIGN_KEY, forSign);
		intent.putExtra(EDO_ITEM_KEY, edocItem);
		intent.putExtra("preview_info_key", previewInfo);
		intent.putExtra("PdfOrWebView", PdfOrWebView);
		context.startActivity(intent);
	}

	/**
	 * Null means no button row is built; only setupMode assigns it, from the intent flags.
	 */
	private CommonPreviewEdoView.ACTION_MODE actionMode = null;

	/**
	 * Null until showActionsDialog or a restore creates it and adds it to the root view; the
	 * status callbacks below do nothing while it is null.
	 */
	private CommonPreviewEdoSMSDialogView commonPreviewEdoSMSDialogView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// processSavedState below uses viewBinding and presenter, so both must be ready once this
		// returns.
		super.onCreate(savedInstanceState);

		if (savedInstanceState != null) {
			processSavedState(savedInstanceState);
		}

		setupMode();

		// A missing PdfOrWebView extra counts as false, so the WebView is the default; with no
		// extras at all, neither branch runs and the PDF view stays as it is.
		if (getIntent().getExtras() != null && !getIntent().getExtras().getBoolean("PdfOrWebView", false)) {
			viewBinding.previewPdf.setVisibility(View.GONE);
			setUpWebView();
			showFile();
		}

		// Runs after setupMode because the buttons it builds depend on actionMode.
		initEdoView();
	}

	private void setUpWebView() {
		WebSettings webSettings = viewBinding.previewWv.getSettings();
		String s = "Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/54.0.2840.71 Safari/537.36";
		webSettings.setUserAgentString(s);
		webSettings.setDisplayZoomControls(false);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setSupportZoom(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setUseWideViewPort(true);
		// Cached resources are used when present, even if expired, and the network only otherwise.
		webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

		viewBinding.previewWv.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		viewBinding.previewWv.requestFocus(View.FOCUS_DOWN);
		// An initial scale of 1 percent starts the page zoomed out as far as allowed, which works
		// with the wide viewport and overview mode set above.
		viewBinding.previewWv.setInitialScale(1);

		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		// Session cookies from an earlier page are dropped before the app's own cookies are copied
		// in.
		cookieManager.removeSessionCookies(null);

		// Copy the app's HTTP session cookies into the WebView
		IAppComponent appComponent = ((App) getApplication()).getAppComponent();
		java.net.CookieManager httpCookieManager = appComponent.getCookieManager();
		CookieStore store = httpCookieManager.getCookieStore();
		List<HttpCookie> cookies = store.getCookies();

		for (HttpCookie c : cookies) {
			// Only the name=value pair is passed, with the cookie's domain used as the URL; path,
			// expiry and flags are not carried over.
			cookieManager.setCookie(c.getDomain(), c.getName() + "=" + c.getValue());
		}

		cookieManager.setAcceptThirdPartyCookies(viewBinding.previewWv, true);

		String login = appComponent.getPrefs().getLogin();
		String password = appComponent.getPrefs().getPassword();

		viewBinding.previewWv.setWebViewClient(new PreviewWebViewClient(login, password, null));

	}


	private void showFile() {

		PreviewInfo previewInfo = getIntent().getParcelableExtra("preview_info_key");

		// Without preview info nothing is loaded, and the WebView keeps whatever visibility it
		// had.
		if (previewInfo == null) return;
		int selectedIndex = previewInfo.getSelectedIndex();
		List<String> previewUrls = previewInfo.getPreviewUrls();
		// selectedIndex must lie inside previewUrls or get throws; for example, index 1 with a
		// one-item list fails here. A null entry simply loads nothing.
		String previewUrl = previewUrls.get(selectedIndex);

		if (previewUrl != null) {
			viewBinding.previewWv.setVisibility(View.VISIBLE);
			viewBinding.previewWv.loadUrl(previewUrl);
		}
	}

	/**
	 * Restores the SMS dialog and then the presenter state before setupMode and view building, so
	 * the presenter has its saved state, and a dialog to report to, when the view is first created.
	 */
	private void processSavedState(Bundle savedInstanceState) {
		Bundle smsDialogBundle = savedInstanceState.getBundle(CommonPreviewEdoSMSDialogView.SAVED_STATE_BUNDLE_NAME);

		if (smsDialogBundle != null) {
			// The dialog is added to the root before its state is applied; showActionsDialog then
			// finds it non-null and does not add a second copy.
			commonPreviewEdoSMSDialogView = new CommonPreviewEdoSMSDialogView(this, this::handleCancelAction, this::handleConfirmAction);
			viewBinding.getRoot().addView(commonPreviewEdoSMSDialogView);
			commonPreviewEdoSMSDialogView.setupSavedState(smsDialogBundle);
		}

		Bundle presenterBundle = savedInstanceState.getBundle("PRESENTER_STATE");

		if (presenterBundle != null) {
			((CommonPreviewEdoPresenter) presenter).setupSavedState(presenterBundle);
		}
	}

	/**
	 * Null Boolean flags on the item count as false. For example, canBeCancelled=false,
	 * cancellation=false and forSign=true gives SIGN. canBeCancelled=true with forSign=true
	 * matches no rule, so actionMode stays null and no buttons appear.
	 */
	private void setupMode() {
		Intent intent = getIntent();
		boolean forSign = intent.getBooleanExtra(TO_SIGN_KEY, false);
		EdocItem edocItem = getIntent().getParcelableExtra(EDO_ITEM_KEY);


		// With no item, actionMode stays null and the button row is skipped.
		if (edocItem == null) return;

		boolean isCancellationDoc = edocItem.getCancellation() != null ? edocItem.getCancellation() : false;
		boolean isCancellable = edocItem.getCanBeCancelled() != null ? edocItem.getCanBeCancelled() : false;

		// CANCELLABLE needs isCancellable, while the other two need it false and differ on
		// isCancellationDoc. The three rules therefore exclude one another, and at most one
		// assigns.
		if (isCancellable && !isCancellationDoc && !forSign) {
			actionMode = CommonPreviewEdoView.ACTION_MODE.CANCELLABLE;
		}

		if (!isCancellable && !isCancellationDoc && forSign) {
			actionMode = CommonPreviewEdoView.ACTION_MODE.SIGN;
		}

		// A cancellation document gets CANCELLATION whatever forSign says, as long as it is not
		// itself cancellable.
		if (!isCancellable && isCancellationDoc) {
			actionMode = CommonPreviewEdoView.ACTION_MODE.CANCELLATION;
		}
	}

	@Override
	protected PdfPreviewPresenter createPresenter() {
		IAppComponent appComponent = ((App) getApplication()).getAppComponent();
		IApi api = appComponent.getApi();
		IApiEdo apiEdo = appComponent.getApiEdo();
		ISuspendApiBO suspendApiBO = appComponent.getSuspendApiBO();
		DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
		CookieStore cookieStore = appComponent.getCookieManager().getCookieStore();
		Repository<MainInfo> mainInfoRepo = appComponent.getMainInfoRepo();
		CommonPreviewEdoPresenter presenter = new CommonPreviewEdoPresenter(this, new DefaultSchedulerProvider(), api, apiEdo, suspendApiBO,downloadManager, cookieStore, mainInfoRepo);

		return presenter;
	}

	@Override
	public void showActionsDialog() {
		// Reuses a dialog already added by processSavedState or an earlier call, so the root never
		// holds two.
		if (commonPreviewEdoSMSDialogView == null) {
			commonPreviewEdoSMSDialogView = new CommonPreviewEdoSMSDialogView(this, this::handleCancelAction, this::handleConfirmAction);
			viewBinding.getRoot().addView(commonPreviewEdoSMSDialogView);
		}

		commonPreviewEdoSMSDialogView.show();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Presenter state is always written. The dialog bundle is written only while the dialog
		// exists, and processSavedState uses the presence of that bundle to decide whether to
		// rebuild the dialog.
		outState.putBundle("PRESENTER_STATE", ((CommonPreviewEdoPresenter) presenter).getStateBundle());

		if (commonPreviewEdoSMSDialogView != null) {
			Bundle smsDialogBundle = commonPreviewEdoSMSDialogView.getStateBundle();
			outState.putBundle(CommonPreviewEdoSMSDialogView.SAVED_STATE_BUNDLE_NAME, smsDialogBundle);
		}
	}

	/**
	 * Only confirmations in the INPUT_SMS and INPUT_COMMENT states reach the presenter; any other
	 * status falls through and does nothing.
	 */
	private void handleConfirmAction(CommonPreviewEdoSMSDialogView.SMS_DIALOG_STATUS status, CommonPreviewEdoSMSDialogView.SMSDialogState smsDialogState) {
		switch (status) {
			case INPUT_SMS: {
				((CommonPreviewEdoPresenter) presenter).onSmsCode(smsDialogState.getSms());
				break;
			}

			case INPUT_COMMENT: {
				((CommonPreviewEdoPresenter) presenter).onComment(smsDialogState.getComment());
				break;
			}
		}
	}

	@Override
	public void hideActionsDialog() {
		if (commonPreviewEdoSMSDialogView != null) {
			commonPreviewEdoSMSDialogView.hide();
		}
	}

	@Override
	public void onSMSSending() {
		if (commonPreviewEdoSMSDialogView != null) {
			commonPreviewEdoSMSDialogView.setStatus(CommonPreviewEdoSMSDialogView.SMS_DIALOG_STATUS.SENDING_SMS, null);
		}
	}

	@Override
	public void onErrorConfirmation(String errorMsg) {
		if (commonPreviewEdoSMSDialogView != null) {
			commonPreviewEdoSMSDialogView.setStatus(CommonPreviewEdoSMSDialogView.SMS_DIALOG_STATUS.ERROR, errorMsg);
		}
	}

	@Override
	public void onSMSQuerySuccess() {
		if (commonPreviewEdoSMSDialogView != null) {
			commonPreviewEdoSMSDialogView.setStatus(CommonPreviewEdoSMSDialogView.SMS_DIALOG_STATUS.INPUT_SMS, null);
		}
	}

	@Override
	public void onSuccessConfirmation() {
		if (commonPreviewEdoSMSDialogView != null) {
			// The toast, hiding and finish() happen only while the dialog exists; without it, a
			// success report leaves the screen open.
			Toast.makeText(this, R.string.confirm_success, Toast.LENGTH_SHORT).show();
			commonPreviewEdoSMSDialogView.hide();
			finish();
		}
	}

	@Override
	public void onConfirmationRequest() {
		if (commonPreviewEdoSMSDialogView != null) {
			commonPreviewEdoSMSDialogView.setStatus(CommonPreviewEdoSMSDialogView.SMS_DIALOG_STATUS.CONFIRMATION, null);

		}
	}

	@Override
	public void onCommentInput() {
		if (commonPreviewEdoSMSDialogView != null) {
			commonPreviewEdoSMSDialogView.setStatus(CommonPreviewEdoSMSDialogView.SMS_DIALOG_STATUS.INPUT_COMMENT, null);
		}
	}

	@Override
	public ACTION_MODE getActionMode() {
		// Null when setupMode matched no rule, for example for a cancellable item opened for
		// signing.
		return this.actionMode;
	}

	@Override
	public void showCertificate(ProjectUserCertificate certificate) {
		if (commonPreviewEdoSMSDialogView != null) {
			commonPreviewEdoSMSDialogView.showCertificate(certificate);
		}
	}

	@Override
	public void showCertificateError(String error) {
		if (commonPreviewEdoSMSDialogView != null) {
			commonPreviewEdoSMSDialogView.showCertificateError(error);
		}
	}

	/**
	 * The click handlers from here on only forward to the presenter; the button builders wire
	 * them, and the dialog receives handleCancelAction as its cancel action.
	 */
	private void handleCancelAction(View v) {
		((CommonPreviewEdoPresenter) presenter).cancelAction();
	}

	private void handleSignEdo(View v) {
		((CommonPreviewEdoPresenter) presenter).startSignEdo();
	}

	private void handleRejectEdo(View v) {
		((CommonPreviewEdoPresenter) presenter).startRejectEdo();
	}

	private void handleConfirmCancellation(View v) {
		((CommonPreviewEdoPresenter) presenter).confirmCancellation();
	}

	private void handleRejectCancellation(View v) {
		((CommonPreviewEdoPresenter) presenter).rejectCancellation();
	}

	private void handleRequestCancellation(View v) {
		((CommonPreviewEdoPresenter) presenter).requestCancellation();
	}

	/**
	 * Stacks the comment, when there is one, above the buttons, when there are any, in one card
	 * appended to mainLinearLayout; with neither, nothing is added.
	 */
	private void initEdoView() {


		List<View> elements = new ArrayList<>();
		EdocItem edocItem = getIntent().getParcelableExtra(EDO_ITEM_KEY);
		View commentView = getCommentViewIfExists(edocItem);
		View buttonsView = getButtonsViewIfExists();

		if (commentView != null) {
			elements.add(commentView);
		}

		if (buttonsView != null) {
			elements.add(buttonsView);
		}

		View containerView = getEdoViewIfExists(elements);

		if (containerView != null) {
			viewBinding.mainLinearLayout.addView(containerView);
		}
	}

	private View getEdoViewIfExists(List<View> elements) {
		if (elements.size() == 0) {
			return null;
		}

		// 4 dp in whole pixels for the elevation, and padding four times that (16 dp); at density
		// 2.0 that gives 8 px and 32 px.
		int elevation = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
		int padding = elevation * 4;

		CardView cardView = new CardView(getContext());
		cardView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		cardView.setCardElevation(elevation);

		LinearLayout container = new LinearLayout(getContext());
		container.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		container.setOrientation(LinearLayout.VERTICAL);
		container.setPadding(padding, padding, padding, padding);

		for (View element : elements) {
			// Every element but the last gets a 16 dp bottom margin, which replaces its own layout
			// params; indexOf finds the right position because each view is a separate object.
			if (elements.indexOf(element) != elements.size() - 1) {
				int verticalMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
				LinearLayout.MarginLayoutParams layoutParams = new LinearLayout.MarginLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				layoutParams.bottomMargin = verticalMargin;
				element.setLayoutParams(layoutParams);
			}

			container.addView(element);
		}

		cardView.addView(container);

		return cardView;
	}

	private View getButtonsViewIfExists() {
		if (actionMode == null) {
			return null;
		}

		// A full-width FrameLayout holds a wrap-content LinearLayout aligned to the end, so the
		// buttons sit together at the row's end, centred vertically.
		ViewGroup buttonsContainer = createButtonsView();
		ViewGroup buttonsPanel = createButtonsContainer();
		List<View> buttons = createButtonsByMode(actionMode);

		buttonsContainer.addView(buttonsPanel);

		for (View button : buttons) {
			buttonsPanel.addView(button);
		}

		return buttonsContainer;
	}

	private List<View> createButtonsByMode(ACTION_MODE actionMode) {
		switch (actionMode) {
			case SIGN: {
				return createSignButtons();
			}

			case CANCELLATION: {
				return createCancellationButtons();
			}

			case CANCELLABLE: {
				return createCancellableButtons();
			}
		}

		// Reached only by a mode that has no case above, and gives an empty button panel.
		return new ArrayList<>();
	}

	private List<View> createCancellableButtons() {
		// 8 dp for vertical padding and 16 dp for horizontal padding; at density 2.0 these are 16
		// px and 32 px.
		int niceMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
		int paddingHorizontal = niceMargin * 2;

		AppCompatTextView button = new AppCompatTextView(getContext());
		button.setText(getResources().getString(R.string.cancel_document));
		button.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
		button.setAllCaps(true);
		button.setMaxLines(1);
		button.setEllipsize(TextUtils.TruncateAt.END);
		button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		button.setBackgroundResource(R.drawable.animation_button_primary);
		button.setPadding(paddingHorizontal, niceMargin, paddingHorizontal, niceMargin);
		button.setOnClickListener(this::handleRequestCancellation);

		// A single button that asks the presenter to request cancellation of the document.
		return Collections.singletonList(button);
	}

	private List<View> createCancellationButtons() {
		// Starts from 1 dp in whole pixels and multiplies it, so at density 1.5 the 1 dp truncates
		// to 1 px and the paddings become 8 px and 16 px rather than 12 and 24.
		int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
		int paddingVertical = margin * 8;
		int paddingHorizontal = margin * 16;

		LinearLayout.LayoutParams declineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// The decline button's end margin equals its horizontal padding, 16 dp, and keeps it apart
		// from the confirm button.
		declineParams.setMarginEnd(paddingHorizontal);

		AppCompatTextView declineButton = new AppCompatTextView(getContext());
		declineButton.setText(getResources().getString(R.string.reject_edoc));
		declineButton.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
		declineButton.setAllCaps(true);
		declineButton.setMaxLines(1);
		declineButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		declineButton.setBackgroundResource(R.drawable.animation_button_transparent);
		declineButton.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
		declineButton.setLayoutParams(declineParams);
		declineButton.setOnClickListener(this::handleRejectCancellation);

		AppCompatTextView signButton = new AppCompatTextView(getContext());
		signButton.setText(getResources().getString(R.string.confirm_cancellation));
		signButton.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
		signButton.setAllCaps(true);
		signButton.setMaxLines(1);
		signButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		signButton.setBackgroundResource(R.drawable.animation_button_primary);
		signButton.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
		signButton.setOnClickListener(this::handleConfirmCancellation);


		// Decline is added first, so it comes before the confirm button in the end-aligned row.
		return Arrays.asList(
				declineButton,
				signButton
		);
	}

	private List<View> createSignButtons() {
		int niceMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
		int paddingHorizontal = niceMargin * 2;
		// Here the gap between the two buttons is an 8 dp end margin, half the width used in the
		// cancellation row.
		ViewGroup.MarginLayoutParams declineParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		declineParams.setMarginEnd(niceMargin);

		AppCompatTextView declineButton = new AppCompatTextView(getContext());
		declineButton.setText(getResources().getString(R.string.reject_edoc));
		declineButton.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
		declineButton.setAllCaps(true);
		declineButton.setMaxLines(1);
		declineButton.setEllipsize(TextUtils.TruncateAt.END);
		declineButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		declineButton.setBackgroundResource(R.drawable.animation_button_transparent);
		declineButton.setPadding(paddingHorizontal, niceMargin, paddingHorizontal, niceMargin);
		declineButton.setLayoutParams(declineParams);
		declineButton.setOnClickListener(this::handleRejectEdo);

		AppCompatTextView signButton = new AppCompatTextView(getContext());
		signButton.setText(getResources().getString(R.string.sign_button));
		signButton.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
		signButton.setAllCaps(true);
		signButton.setMaxLines(1);
		signButton.setEllipsize(TextUtils.TruncateAt.END);
		signButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		signButton.setBackgroundResource(R.drawable.animation_button_primary);
		signButton.setPadding(paddingHorizontal, niceMargin, paddingHorizontal, niceMargin);
		signButton.setOnClickListener(this::handleSignEdo);


		return Arrays.asList(
				declineButton,
				signButton
		);
	}

	private ViewGroup createButtonsView() {
		FrameLayout container = new FrameLayout(getContext());
		container.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		return container;
	}

	private ViewGroup createButtonsContainer() {
		LinearLayout container = new LinearLayout(getContext());
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.END;
		container.setGravity(Gravity.CENTER_VERTICAL);
		container.setLayoutParams(layoutParams);

		return container;
	}

	/**
	 * A null item or a null or empty comment gives no comment view, so the card may hold only
	 * buttons.
	 */
	private View getCommentViewIfExists(EdocItem edocItem) {
		if (edocItem == null) {
			return null;
		}

		String comment = edocItem.getComment();

		if (comment == null || comment.isEmpty()) {
			return null;
		}

		return createCommentView(comment);
	}

	private View createCommentView(String commentText) {
		AppCompatTextView commentView = new AppCompatTextView(getContext());
		commentView.setTextColor(ContextCompat.getColor(getContext(), R.color.text_grey));
		commentView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);

		String resourceString = getResources().getString(R.string.comment);
		// Only the label and its colon are bold; the comment after the space keeps normal weight.
		SpannableString boldStr = new SpannableString(resourceString + ":");
		StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
		boldStr.setSpan(boldSpan, 0, boldStr.length(), 0);
		SpannableStringBuilder builder = new SpannableStringBuilder();
		// For example, if the label resource reads "Comment" and the text is "ok", the view shows
		// "Comment: ok" with "Comment:" in bold.
		builder.append(boldStr).append(" ").append(commentText);

		commentView.setText(builder);
		return commentView;
	}
}
