/*
 * Shows the current user's sessions in two tabs, previous and upcoming, each backed by its own
 * MyScheduleFragment. onCreate creates both fragments with schedule types 0 and 1 and adds them to
 * a TabPagerAdapter in that order. It then attaches the tabs, selects the upcoming tab and calls
 * loadSessions. A single GetSessions reply fills both fragments; on an error code it shows the
 * message and closes the activity. Returning with request code 3412 or 3413 and RESULT_OK reloads
 * both lists.
 */
package com.priraren.smartspa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import app.ui.adapter.TabPagerAdapter;
import app.ui.schedule.MyScheduleFragment;

import com.FensaLio.WebServices.SessionRequestService.CustomSessionRequestService;
import com.FensaLio.WebServices.SessionRequestService.ResultSetOfSessionLists;
import com.FensaLio.WebServices.SessionRequestService.SessionLists;
import com.priraren.smartspa.R;
import com.google.android.material.tabs.TabLayout;

public class MyScheduleActivity extends BaseActivity {

    private CustomSessionRequestService sessionService;
    private TabLayout                   tabLayout;
    private ViewPager                   viewPager;
    private MyScheduleFragment          previousSessionsFragment;
    private MyScheduleFragment          upcomingSessionsFragment;
    private TabPagerAdapter             pagerAdapter;

    /**
     * Must run after setupViewPager, because setupWithViewPager creates one tab per adapter page.
     * Each tab then gets the custom view that pagerAdapter.createTabView builds for its index.
     */
    private void setupTabs () {
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabLayout.getTabAt(i).setCustomView(pagerAdapter.createTabView(i));
        }
        tabLayout.requestFocus();
    }

    /**
     * The tab order sets the page indexes: previous sessions are 0 and upcoming are 1. onCreate's
     * setCurrentItem(1) relies on this order.
     */
    private void setupViewPager () {
        pagerAdapter = new TabPagerAdapter(
                this,
                getSupportFragmentManager()
        );
        pagerAdapter.addTab(
                previousSessionsFragment,
                getString(R.string.previous_schedule)
        );
        pagerAdapter.addTab(
                upcomingSessionsFragment,
                getString(R.string.future_schedule)
        );
        viewPager.setAdapter(pagerAdapter);
    }

    protected void setupExtras () {
    }

    /**
     * Calls showContent on both fragments before the request starts. If starting the request
     * throws, the error is only printed and no reply arrives.
     */
    public void loadSessions () {
        previousSessionsFragment.showContent();
        upcomingSessionsFragment.showContent();
        try {
            sessionService.GetSessionsAsync(session.getCurrentUser().userId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void bindViews () {
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
    }

    @Override
    public void FensaLioFinished (String methodName, Object data) {
        if (methodName.equals("GetSessions")) {
            ResultSetOfSessionLists sessionListResult =
                    (ResultSetOfSessionLists) data;
            SessionLists sessionLists = sessionListResult.data;
            // On an error the message is shown and finish() closes the screen, so no empty tabs
            // are left open.
            if (sessionListResult.code != 0) {
                Toast.makeText(this, sessionListResult.message, Toast.LENGTH_LONG)
                        .show();
                finish();
            } else {
                // Each list goes to the fragment whose schedule type matches it: previous to type
                // 0, upcoming to type 1.
                previousSessionsFragment.showSchedules(
                        sessionLists.previousSessions
                );
                upcomingSessionsFragment.showSchedules(
                        sessionLists.upcomingSessions
                );
            }
        }
    }

    @Override
    public void onActivityResult (
            int requestCode, int resultCode, Intent data
    ) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes are handled the same way. Any other code, or a result other than
        // RESULT_OK, leaves the lists unchanged.
        if (requestCode == 3412 && resultCode == RESULT_OK) {
            loadSessions();
        }
        if (requestCode == 3413 && resultCode == RESULT_OK) {
            loadSessions();
        }
    }

    @Override
    protected void onCreate (@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_schedule);
        screenName =  "Meus Agendamentos";
        sessionService =
                new CustomSessionRequestService(this);
        // 0 = previous sessions, 1 = upcoming sessions
        previousSessionsFragment = new MyScheduleFragment();
        previousSessionsFragment.setScheduleType(0);
        upcomingSessionsFragment = new MyScheduleFragment();
        upcomingSessionsFragment.setScheduleType(1);
        setupToolbar(true);
        // bindViews must come before setupViewPager and setupTabs, which use viewPager and
        // tabLayout.
        bindViews();
        setupExtras();
        setupViewPager();
        setupTabs();
        // Opens on index 1, the upcoming sessions tab.
        viewPager.setCurrentItem(1);
        loadSessions();
    }
}
