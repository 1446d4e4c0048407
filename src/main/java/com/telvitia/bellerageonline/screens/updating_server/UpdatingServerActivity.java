/*
 * Blocking screen shown while the server is updating. It counts ticks from the application's
 * shared tick stream, and on every sixtieth tick it asks the presenter to check user info. A
 * successful check comes back through onServerUpdatingEnded and closes the screen. Pressing back
 * asks for confirmation and sends the user to the home screen instead of closing. The tick
 * subscription is disposed in onDestroy.
 */
package com.telvitia.bellerageonline.screens.updating_server;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.telvitia.bellerageonline.App;
import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.utils.views.dialogs.CustomDialogFragment;

import io.reactivex.disposables.Disposable;

public class UpdatingServerActivity extends AppCompatActivity implements IUpdatingView {

    private final UpdatingServerPresenter presenter = new UpdatingServerPresenter(this);
    /**
     * Number of ticks between two server checks; their length comes from the tick generator.
     */
    private static final int UPDATING_INTERVAL = 60;
    private int seconds;
    private Disposable timerDisposable;

    public static void start(Context context) {
        Intent intent = new Intent(context, UpdatingServerActivity.class);
        // With the new task flag, start works from a context that is not an activity, such as the
        // application.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updating_server);

        App application = (App) this.getApplication();
        // The presenter needs its api before the first tick triggers checkUserInfo.
        presenter.setApi(application.getAppComponent().getApi());

        // After a restore the count starts at 59, so the next tick reaches 60 and checks at once.
        // A fresh start begins at 0 and waits the full 60 ticks.
        int initialSeconds = savedInstanceState != null ? UPDATING_INTERVAL - 1 : 0;

        setupUpdatingTimer(application, initialSeconds);
    }

    @Override
    public void onBackPressed() {
        // The base back handling is not called, so back never closes this screen by itself.
        showExitDialog();
    }

    @Override
    protected void onDestroy() {
        if (timerDisposable != null) {
            // Disposing stops the tick callbacks, so the presenter is not asked to check again
            // after the screen is gone.
            timerDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onServerUpdatingEnded() {
        finish(); // закрываем данное активити
    }

    private void setupUpdatingTimer(App application, int initialSeconds) {
        seconds = initialSeconds;
        timerDisposable = application
                .getTactGenerator()
                .getTactSubject()
                .subscribe(o -> {
                    seconds += 1;
                    if (seconds == UPDATING_INTERVAL) {
                        presenter.checkUserInfo();
                        // The counter goes back to 0 after each check, giving one check per 60
                        // ticks, for example at ticks 60, 120 and 180 after a fresh start.
                        seconds = 0;
                    }
                });
    }

    public void showExitDialog() {
        CustomDialogFragment dialogFragment = new CustomDialogFragment();
        dialogFragment
                .setMessage(getString(R.string.exit_confirmation_message))
                .setPositiveTitle(getString(R.string.exit_label))
                .setOnPositiveClickListener((di, i) -> {
                    // The positive choice opens the home screen and leaves this activity
                    // unfinished, so the app is sent to the background rather than past the
                    // waiting screen.
                    Intent homeIntent = new Intent(Intent.ACTION_MAIN);
                    homeIntent.addCategory( Intent.CATEGORY_HOME );
                    startActivity(homeIntent);
                })
                .setNegativeTitle(getString(R.string.negative_button))
                .setOnNegativeClickListener((di, i) -> di.dismiss());


        dialogFragment.showIt(getSupportFragmentManager(), "ExitAppDialogFragment");
    }
}
