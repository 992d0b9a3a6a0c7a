/*
 * Shows a list of scheduled sessions in a RecyclerView inside a ViewFlipper and opens profile or
 * detail screens when rows call back through SlotListener. The view is inflated once and kept in
 * rootView, so later onCreateView calls return the same view. A list passed to showSchedules
 * before the view exists is held in pendingSchedules and shown once onCreateView builds the view.
 * Both screens are started through the host activity, which must be a MyScheduleActivity, with
 * distinct request codes.
 */
package app.ui.schedule;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.FensaLio.WebServices.SessionRequestService.VectorSessionRequestEntity;
import com.priraren.smartspa.R;
import com.priraren.smartspa.activity.MyScheduleActivity;
import com.priraren.smartspa.activity.ProfessionalProfileActivity;
import com.priraren.smartspa.activity.ScheduleDetailActivity;
import com.priraren.smartspa.custom.SpaceItemDecoration;

import app.ui.adapter.ScheduleAdapter;
import app.wallet.callback.SlotListener;

public class MyScheduleFragment extends BaseWsdlFragment implements SlotListener {

    /**
     * Set in onCreateView before initViews, which uses it for the decoration and layout manager.
     */
    private MyScheduleActivity activity;
    private ViewFlipper viewFlipper;
    private ScheduleAdapter adapter;
    /**
     * Forwarded to the detail screen; stays 0 unless setScheduleType is called.
     */
    private int scheduleType;
    private RecyclerView scheduleList;
    private VectorSessionRequestEntity pendingSchedules;

    /**
     * Empty hook called by onCreateView right after initViews.
     */
    protected void setupContent() {}

    /**
     * Requires rootView and activity to be set, so it runs only from onCreateView after inflation.
     */
    protected void initViews() {
        viewFlipper = (ViewFlipper) rootView.findViewById(R.id.viewFlipper);
        scheduleList=(RecyclerView)rootView.findViewById(R.id.recyclerView);
        scheduleList.setNestedScrollingEnabled(false);
        scheduleList.addItemDecoration(new SpaceItemDecoration(activity, R.dimen.small_medium_space, true, true));
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        scheduleList.setLayoutManager(manager);
    }

    /**
     * Child 1 of the flipper is shown even when the list is null or empty; the rows are replaced
     * either way, so an emptied list shows no old rows. A list that arrives before the view
     * exists is kept and shown when onCreateView creates the view.
     */
    public void showSchedules(VectorSessionRequestEntity schedules) {
        if (this.scheduleList == null) {
            pendingSchedules = schedules != null ? schedules : new VectorSessionRequestEntity();
            return;
        }
        // A fresh adapter is built on every call rather than updating the current one.
        adapter = new ScheduleAdapter(activity, this, schedules != null ? schedules : new VectorSessionRequestEntity());
        this.scheduleList.setAdapter(adapter);
        viewFlipper.setDisplayedChild(1);
    }



    public void setScheduleType(int scheduleType) {
        this.scheduleType = scheduleType;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            activity = (MyScheduleActivity) getActivity();
            rootView = inflater.inflate(R.layout.fragment_my_schedule, container, false);
            initViews();
            setupContent();
            // This block runs only while rootView is null, so a stored list is replayed once,
            // right after the list view exists.
            if (pendingSchedules != null) {
                showSchedules(pendingSchedules);
            }
        }
        return rootView;
    }

    @Override
    public void onSlotSelected(int professionalId, int status, int sessionId, View view) {
        // Only positive ids open the profile; 0 or negative ids are ignored.
        if (professionalId > 0) {
            Intent intent = new Intent(activity, ProfessionalProfileActivity.class);
            intent.putExtra("id", professionalId);
            intent.putExtra("session_id", sessionId);
            intent.putExtra("status", status);
            // Request codes 3413 here and 3412 below let the host activity tell the two results
            // apart.
            activity.startActivityForResult(intent, 3413);
        }
    }

    @Override
    public void onSlotClicked(int sessionId, View view) {
        Intent intent = new Intent(activity, ScheduleDetailActivity.class);
        intent.putExtra("id", sessionId);
        intent.putExtra("type_schedule", scheduleType);
        activity.startActivityForResult(intent, 3412);
    }

    /**
     * Shows child 0 of the flipper; does nothing before the view exists.
     */
    public void showContent() {
        if (viewFlipper != null) {
            viewFlipper.setDisplayedChild(0);
        }
    }
}
