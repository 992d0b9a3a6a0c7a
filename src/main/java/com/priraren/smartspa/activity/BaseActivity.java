package com.priraren.smartspa.activity;

import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.transition.Fade;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.wallet.callback.ScheduleActionListener;

import app.client.core.manager.AppConfigManager;
import app.client.core.manager.SessionManager;

import app.client.core.util.AppUtils;

import com.FensaLio.WebServices.IFensaLioEvents;
import com.priraren.smartspa.R;
import com.priraren.smartspa.application.CustomApplication;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.net.UnknownHostException;

/**
 * Classe base com métodos comuns entre as Activities, como tracking de eventos,
 * consumo de serviço, etc.
 */
abstract public class BaseActivity extends AppCompatActivity implements IFensaLioEvents, ScheduleActionListener {

	protected Toolbar toolbar;
	/**
	 * Off by default and reset in onCreate; set it after super.onCreate to get the blocking dialog
	 * on requests.
	 */
	protected boolean showProgress;
	protected ProgressDialog progressDialog;
	protected SessionManager session;
	protected AppConfigManager appConfig;
	protected FirebaseAnalytics analytics;
	protected String screenName;
	/**
	 * screenName should be set in onCreate, before onResume sends it.
	 */
	protected boolean trackScreen;

	protected void setupToolbar(boolean displayHomeAsUpEnabled) {
		toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		if (displayHomeAsUpEnabled)
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	protected void setupTransitions() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Fade fade = new Fade();
			fade.setDuration(500);
			getWindow().setExitTransition(fade);
		}
	}

	public void sendScreenView(String screenName) {
		// Set screen name.
		analytics.setCurrentScreen(this, screenName, null /* class override */);
	}

	@Override
	public void FensaLioEndedRequest() {
		// The field is not cleared, so a later call dismisses the same dialog again.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	@Override
	public void FensaLioFinished(String methodName, Object requestResult) {
		// Implement this method on each activity
	}

	@Override
	public void FensaLioFinishedWithException(Exception ex) {
		// Unknown host gets its own message and every other failure gets the general one; errors
		// while showing it are caught so this callback never throws. Services report failures from
		// their worker thread, so the message is shown on the UI thread.
		try {
			final String message;

			if (ex instanceof UnknownHostException) {
				message = getString(R.string.host_not_found);
			} else {
				message = getString(R.string.general_error);
			}

			runOnUiThread(new Runnable() {
				public void run() {
					AppUtils.showMessage(BaseActivity.this, message);
				}
			});
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	@Override
	public void FensaLioStartedRequest() {
		if (showProgress) {
			// Indeterminate and not cancelable, so the user waits until FensaLioEndedRequest.
			progressDialog = ProgressDialog.show(
					this,
					"Aguarde",
					"Processando...",
					true);
			progressDialog.setCancelable(false);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		trackScreen = true;
		// Session and config are ready before subclass code that runs after super.onCreate.
		session = SessionManager.getInstance(this);
		appConfig = AppConfigManager.getInstance(this);

		// Obtain the FirebaseAnalytics instance.
		analytics = ((CustomApplication) getApplication()).getDefaultTracker();
		showProgress = false;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		final int id = item.getItemId();

		switch (id) {
			case android.R.id.home:
				onBackPressed();
				return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Sends a screen view on every resume, including returns from other screens.
		if (trackScreen) {
			sendScreenView(screenName);
		}
	}

	/**
	 * Value is in BRL; a null value throws on unboxing.
	 */
	public void trackPurchase(Double value) {
		Bundle purchase = new Bundle();
		purchase.putString("currency", "BRL");
		purchase.putDouble("value", value);
		analytics.logEvent("purchase", purchase);
	}

	public void trackSelectContent(String event, String label) {
		Bundle params = new Bundle();
		params.putString("action", event);
		params.putString("label", label);
		analytics.logEvent("select_content", params);
	}

	/**
	 * Same event as trackSelectContent with an added category parameter.
	 */
	public void trackSelectContentWithCategory(String category, String event, String label) {
		Bundle params = new Bundle();
		params.putString("label", label);
		params.putString("action", event);
		params.putString("category", category);
		analytics.logEvent("select_content", params);
	}

	/**
	 * A null argument throws on unboxing.
	 */
	public void setShowProgress(Boolean showProgress) {
		this.showProgress = showProgress;
	}

	/**
	 * These listener callbacks do nothing by default; override them where the matching actions are
	 * used.
	 */
	public void onConfirm() {
		// Implement this method on each activity
	}

	@Override
	public void onDenounceConfirmed() {
		// Implement this method on each activity
	}

	@Override
	public void onCancelConfirmed() {
		// Implement this method on each activity
	}

	@Override
	public void onRescheduleConfirmed() {
		// Implement this method on each activity
	}
}
