package com.priraren.smartspa.activity;

import android.os.Bundle;
import android.widget.TextView;

import c.f.a.a.a_2;

import com.priraren.smartspa.R;

public class TermsActivity extends BaseActivity {

	private TextView termsView;

	protected void showTerms() {
		// Shows the terms stored by the splash screen; the text is empty if they were never
		// stored.
		termsView.setText(a_2.f("usageTerms", "" ));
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
