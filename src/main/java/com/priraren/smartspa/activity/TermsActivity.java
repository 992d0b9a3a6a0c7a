/*
 * Shows the usage terms text cached by the splash screen in a toolbar screen with an up arrow. It
 * binds the view first and then fills it.
 */
package com.priraren.smartspa.activity;

import android.os.Bundle;
import android.widget.TextView;

import app.storage.prefs.core.PreferencesHelper;

import com.priraren.smartspa.R;

public class TermsActivity extends BaseActivity {

	private TextView termsView;

	protected void showTerms() {
		// Falls back to an empty text if the terms were never cached, for example when the
		// configuration request failed.
		termsView.setText(PreferencesHelper.getString("usageTerms", "" ));
	}

	protected void bindViews() {
		termsView = findViewById(R.id.txTerms);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_terms);
		setupToolbar(true);
		bindViews();
		showTerms();
	}

}
