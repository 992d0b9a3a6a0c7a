/*
 * Shows a paged tutorial built from resource id lists and passes the activity to the adapter as
 * its button listener. The primary action moves to the next page, and the secondary action opens
 * the first scheduling step and closes the tutorial.
 */
package com.priraren.smartspa.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import app.ui.adapter.TutorialPagerAdapter;
import app.wallet.callback.PrimaryActionListener;

import com.priraren.smartspa.R;

import java.util.Arrays;
import java.util.List;

public class TutorialActivity extends BaseActivity implements PrimaryActionListener {

	private ViewPager viewPager;
	private TutorialPagerAdapter tutorialAdapter;
	private List<Integer> titleList;
	private List<Integer> descriptionList;
	private List<Integer> imageList;

	/**
	 * The title, description and image arrays are turned into lists in bindViews and handed to the
	 * adapter, which pairs entries by position.
	 */
	private Integer[] titleIds = {
		R.string.tutorial_title_1,
		R.string.tutorial_title_2,
		R.string.tutorial_title_3,
		R.string.tutorial_title_4
	};

	private Integer[] descriptionIds = {
		R.string.tutorial_description_1,
		R.string.tutorial_description_2,
		R.string.tutorial_description_3,
		R.string.tutorial_description_4,
	};

	private Integer[] imageIds = {
		R.mipmap.tutorial_1,
		R.mipmap.tutorial_2,
		R.mipmap.tutorial_3,
		R.mipmap.tutorial_4,
		R.mipmap.tutorial_5
	};

	/**
	 * Must run after bindViews, because it needs the pager and the three lists that bindViews sets
	 * up.
	 */
	protected void setupAdapter() {
		tutorialAdapter = new TutorialPagerAdapter(this, this, imageList, titleList, descriptionList);
		viewPager.setAdapter(tutorialAdapter);
	}

	protected void bindViews() {
		viewPager = findViewById(R.id.viewPager);
		imageList = Arrays.asList(imageIds);
		titleList = Arrays.asList(titleIds);
		descriptionList = Arrays.asList(descriptionIds);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_tutorial);
		// BaseActivity's onResume sends this name as the analytics screen view.
		screenName = "Como Funciona";

		setupToolbar(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);

		bindViews();
		setupAdapter();
	}

	@Override
	public void onPrimaryAction() {
		// Moves to the next page with smooth scrolling; ViewPager keeps the index within the pages
		// it has.
		viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
	}

	@Override
	public void onSecondaryAction() {
		// The event is logged before the activity finishes.
		trackSelectContent("Click", "Vamos Agendar?");

		Intent tutorialIntent = new Intent(this, HomeScheduleStep1Activity.class);
		startActivity(tutorialIntent);
		// Finishing means Back from the scheduling step does not return to the tutorial.
		finish();
	}
}
