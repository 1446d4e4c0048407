/*
 * Screen for the multi-step "new request" flow: it shows the steps from the view model, turns
 * back, next and send presses into view-model calls, and reacts to the view model's streams by
 * updating buttons, scrolling and showing dialogs. Subscriptions and the network receiver live
 * from onResume to onPause, and each onResume subscribes again before it lets the view model start
 * or resume the flow. Picked attachments come back through onActivityResult and go straight into
 * the steps view. Creation progress blocks back navigation until the view model reports a result,
 * and the result dialog closes the screen.
 */
package com.telvitia.bellerageonline.screens.new_request;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.telvitia.bellerageonline.App;
import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.databinding.ActivityNewRequest2Binding;
import com.telvitia.bellerageonline.screens.chat_new.ChatActivity;
import com.telvitia.bellerageonline.screens.new_request.models.RequestCreationStep;
import com.telvitia.bellerageonline.screens.pin_new.PinActivity;
import com.telvitia.bellerageonline.utils.TelvitiaCompat;
import com.telvitia.bellerageonline.utils.ViewGroupUtils;
import com.telvitia.bellerageonline.utils.filepicker.FileItem;
import com.telvitia.bellerageonline.utils.filepicker.FilePicker;
import com.telvitia.bellerageonline.utils.filepicker.FileType;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

public class NewRequestActivity extends AppCompatActivity {

    /**
     * Intent extra key for the creation mode; onCreate falls back to 0 when it is absent.
     */
    public static final String CREATION_MODE = "CREATION_MODE";

    /**
     * Launches the screen from any context, passing the mode that picks the steps and the title.
     */
    public static void start(Context context, int creationMode) {
        Intent intent = new Intent(context, NewRequestActivity.class);
        intent.putExtra(CREATION_MODE, creationMode);
        context.startActivity(intent);
    }

    /**
     * Created with the activity, so its state is lost when the activity instance is recreated.
     */
    private final INewRequestViewModel viewModel = new NewRequestViewModel();
    @Nullable
    private CompositeDisposable compositeDisposable;
    private ViewBinding viewBinding;
    /**
     * Mirrors the last loading flag from the view model and makes both back paths ignore
     * navigation while a request is being created.
     */
    private boolean isCreationLoading = false;
    /**
     * One-shot listener: after the next layout of the container it scrolls to the bottom and
     * removes itself, so a later layout does not scroll again.
     */
    private final View.OnLayoutChangeListener bottomScrollListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View view, int left, int top, int right, int bottom,
                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
            getCastedViewBinding().newRequestStepsScrollView.scrollTo(0, getCastedViewBinding().scrollContainer.getBottom());
            getCastedViewBinding().scrollContainer.removeOnLayoutChangeListener(this);
        }
    };

    /**
     * Each connectivity broadcast either retries loading the current step or shows a toast; the
     * view model ignores the first retry after each resume.
     */
    private final BroadcastReceiver networkConnectionBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            App app = (App) getApplication();
            if (app.isInternetAvailable()) {
                viewModel.handleStepLoadingRetry(null);
            } else {
                Toast.makeText(NewRequestActivity.this,
                        R.string.error_no_internet,
                        Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model builds its steps from this mode, and the switch below picks the title
        // from it.
        int creationMode = getIntent().getIntExtra(CREATION_MODE, 0);
        viewBinding = ActivityNewRequest2Binding.inflate(getLayoutInflater());
        setContentView(viewBinding.getRoot());
        viewModel.onCreate(creationMode, (App) getApplication());

        getCastedViewBinding().newRequestBackBtn.setOnClickListener(this::handleBack);
        getCastedViewBinding().newRequestNextBtn.setOnClickListener(this::handleNext);
        getCastedViewBinding().newRequestSendBtn.setOnClickListener(this::handleNext);
        getCastedViewBinding().backBtn.setOnClickListener(this::handleBackAppbar);

        // Modes 1 and 2 share a title; any other mode leaves the title untouched.
        switch (creationMode) {
            case 1:
            case 2:
                getCastedViewBinding().newRequestTitleTv.setText(R.string.new_bp_creation);
                break;
            case 4:
                getCastedViewBinding().newRequestTitleTv.setText(R.string.help_desk);
                break;
            case 0:
                getCastedViewBinding().newRequestTitleTv.setText(R.string.nr_title_new_request);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        App app = (App) getApplication();
        // A locked app hands this class and its extras to the PIN screen and closes this one.
        if (app.lockController.getAppLocked()) {
            PinActivity.start(this, getClass(), getIntent().getExtras());
            finish();
        }
        TelvitiaCompat.registerReceiver(this,
                                         networkConnectionBroadcastReceiver,
                                         new IntentFilter(new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)));
        // A new container on each resume, because a disposed CompositeDisposable cannot take new
        // subscriptions.
        compositeDisposable = new CompositeDisposable();
        compositeDisposable.add(viewModel.getStepsSubject()
                                         .subscribe(this::handleSteps, this::handleError));
        compositeDisposable.add(viewModel.getCurrentStepSubject()
                                         .subscribe(this::handleStepChanged, this::handleError));
        compositeDisposable.add(viewModel.getErrorViewSubject()
                                         .subscribe(this::handleErrorView, this::handleError));
        compositeDisposable.add(viewModel.getLoadingCreationSubject()
                                         .subscribe(this::handleLoadingCreation, this::handleError));
        // Called after subscribing, because the loading and error streams do not replay, so events
        // emitted before the subscriptions would be lost.
        viewModel.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Files chosen through FilePicker go to the steps view as returned.
                case 8275:
                    ArrayList<FileItem> files = FilePicker.getFiles(data, this);
                    getCastedViewBinding().newRequestStepsView.onAttachmentsPicked(files);
                    break;
                // Builds a FileItem from the last image FilePicker recorded; nothing is passed on
                // if there is no such file.
                case 51523:
                    ArrayList<FileItem> filesFromCamera = new ArrayList<>();
                    File image = FilePicker.getLastImage(this);
                    if (image != null) {
                        ContentResolver cR = getContentResolver();
                        MimeTypeMap mime = MimeTypeMap.getSingleton();
                        // The extension comes from the MIME type the resolver reports for the
                        // file, e.g. "image/jpeg" gives "jpg".
                        String fileType = mime.getExtensionFromMimeType(cR.getType(Uri.fromFile(image)));
                        filesFromCamera.add(new FileItem(FileType.IMAGE,
                                                         image.getName(),
                                                         image.getPath(),
                                                         fileType,
                                                         Long.toString(image.length())));
                        getCastedViewBinding().newRequestStepsView.onAttachmentsPicked(filesFromCamera);
                    }
            }
        }
    }

    @Override
    protected void onStop() {
        // onPause has already disposed by this point, and dispose() checks first, so this second
        // call does nothing.
        dispose();
        super.onStop();
    }

    @Override
    protected void onPause() {
        dispose();
        // Pairs with the registration in onResume, so each resume registers exactly once.
        unregisterReceiver(networkConnectionBroadcastReceiver);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        dispose();
        // Completes and releases the view model's streams; its getters return null after this.
        viewModel.onDestroy();
        super.onDestroy();
    }

    /**
     * Handles a null container before the first resume and skips a container that is already
     * disposed, so the lifecycle methods can call it in any order.
     */
    private void dispose() {
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
    }

    /**
     * Shared by the next and send buttons; the view model decides whether the flow advances or the
     * request is created.
     */
    private void handleNext(View v) {
        viewModel.handleNextStep();
    }

    private void handleBack(View v) {
        viewModel.handlePrevStep();
    }

    private void handleSteps(List<RequestCreationStep> steps) {
        getCastedViewBinding().newRequestStepsView.update(steps);
    }

    private void handleBackAppbar(View v) {
        // Asks for confirmation only when the view model holds values and no creation is in
        // progress; otherwise the screen just closes.
        if (viewModel.hasValues() && !isCreationLoading) {
            showAlert();
        } else {
            finish();
        }
    }

    private void handleError(Throwable t) {
    }

    /**
     * Scrolls so the error view sits 16dp below the top of the scroll view; e.g. a view 500px down
     * at density 2 gives an offset of 32 and a scroll to 468.
     */
    private void handleErrorView(View v) {
        int topPosition = ViewGroupUtils.getAbsoluteTopByContainer(v, getCastedViewBinding().newRequestStepsScrollView);
        int offset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                                     16,
                                                     getResources().getDisplayMetrics());
        getCastedViewBinding().newRequestStepsScrollView.scrollTo(0, topPosition - offset);
    }

    private void handleStepChanged(INewRequestViewModel.IStepObject stepObject) {
        int currentStep = stepObject.getCurrentStep();
        int stepsCount = stepObject.getStepsCount();
        boolean isNextByButton = stepObject.isNextByButton();
        boolean isBackVisible = currentStep > 0;
        // With 4 steps: at step 0 back is hidden and next shows only for button-driven steps; at
        // step 3 back and send show and next is hidden.
        boolean isNextVisible = isNextByButton && currentStep < (stepsCount - 1);
        boolean isSendVisible = currentStep == (stepsCount - 1);

        getCastedViewBinding().newRequestBackBtn.setVisibility(isBackVisible ? View.VISIBLE : View.GONE);
        getCastedViewBinding().newRequestNextBtn.setVisibility(isNextVisible ? View.VISIBLE : View.GONE);
        getCastedViewBinding().newRequestSendBtn.setVisibility(isSendVisible ? View.VISIBLE : View.GONE);

        // Going back arms the one-shot bottom scroll for the next layout; going forward removes a
        // pending one, so the new step is not scrolled to the bottom.
        if (stepObject.changedByBack()) {
            getCastedViewBinding().scrollContainer.addOnLayoutChangeListener(bottomScrollListener);
        } else {
            getCastedViewBinding().scrollContainer.removeOnLayoutChangeListener(bottomScrollListener);
        }
    }

    private void handleLoadingCreation(INewRequestViewModel.ILoadingObject loadingObject) {
        getCastedViewBinding().loader.setVisibility(loadingObject.isLoading() ? View.VISIBLE : View.GONE);
        // Updated before the result is handled, so the dialogs below see navigation unblocked.
        isCreationLoading = loadingObject.isLoading();
        if (!loadingObject.isLoading()) {
            if (loadingObject.getError() != null) {
                String error = loadingObject.getError().getError();
                switch (error) {
                    // This error still carries a request id, so it offers the redirect dialog with
                    // the error message.
                    case "bp_error":
                        showAlertForRedirectToRequest(true, loadingObject.getRequestId());
                        break;
                    case "req_error":
                    case "unknown_error":
                        Toast.makeText(this, R.string.error_network, Toast.LENGTH_LONG).show();
                        break;
                    // This error shows nothing.
                    case "tag_error":
                        break;
                    default:
                        // Any unrecognised error is shown as its raw text.
                        Toast.makeText(this, error, Toast.LENGTH_LONG).show();
                }
            } else {
                // Success shows the redirect dialog, with its own message and the new request id.
                showAlertForRedirectToRequest(false, loadingObject.getRequestId());
            }
        }
    }

    /**
     * "Yes" closes the screen and "no" only dismisses the dialog.
     */
    private void showAlert() {
        String message = getResources().getString(R.string.nr_close_window);
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(R.string.yes, (dialog, which) -> finish())
                .setNegativeButton(R.string.no, null)
                .create()
                .show();
    }

    /**
     * Every way out of this dialog closes the screen: "yes" opens the request's chat and finishes,
     * while "no", back or a touch outside cancel it and the cancel listener finishes.
     */
    private void showAlertForRedirectToRequest(boolean isError, String requestId) {
        Log.i("BP_CREATION_ERR", String.valueOf(isError));
        String message = getResources().getString(isError ? R.string.request_bp_creation_error : R.string.request_created_redirect);
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(R.string.yes, (dialog, which) -> {
                    handleRedirectToRequest(requestId);
                })
                .setNegativeButton(R.string.no, (dialog, which) -> dialog.cancel())
                .create();
        alertDialog.setOnCancelListener(dialog -> finish());
        alertDialog.show();
    }

    private void handleRedirectToRequest(String requestId) {
        ChatActivity.start(this, requestId, null);
        finish();
    }

    /**
     * The binding is stored as the general type, so this cast back is needed; it is valid only
     * after onCreate has run.
     */
    private ActivityNewRequest2Binding getCastedViewBinding() {
        return (ActivityNewRequest2Binding) viewBinding;
    }

    @Override
    public void onBackPressed() {
        // Steps back inside the flow unless this is the first step or a request is being created;
        // otherwise it behaves like the app-bar back button.
        if (!viewModel.isFirstStep() && !isCreationLoading) {
            viewModel.handlePrevStep();
        } else {
            handleBackAppbar(null);
        }
    }
}
