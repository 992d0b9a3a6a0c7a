/*
 * Shows the signed-in user's favorite professionals in a list and lets the user look up a
 * professional by a typed code. Both requests go out as async service calls, and their replies
 * come back through FensaLioFinished, which tells them apart by method name. The favorites reply
 * fills the RecyclerView and flips the ViewFlipper from its waiting child to the list, while a
 * successful code lookup opens the professional's profile. Tapping a card also opens that profile,
 * and when the profile screen returns RESULT_OK the favorites are loaded again.
 */
package com.priraren.smartspa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.FavoriteAdapter;
import app.wallet.callback.CardClickListener;

import com.FensaLio.WebServices.ProfessionalService.CustomProfessionalService;
import com.FensaLio.WebServices.ProfessionalService.ProfessionalEntity;
import com.FensaLio.WebServices.ProfessionalService.ResultSetOfListOfProfessionalEntity;
import com.FensaLio.WebServices.ProfessionalService.ResultSetOfProfessionalEntity;
import com.FensaLio.WebServices.ProfessionalService.VectorProfessionalEntity;
import com.priraren.smartspa.R;

public class FavoriteActivity extends BaseActivity implements CardClickListener {

    /**
     * Created once in onCreate; both GetFavoriteAsync and GetProfessionalAsync go through it.
     */
    private CustomProfessionalService professionalService;
    private ViewFlipper viewFlipper;
    private RecyclerView recyclerView;
    private FavoriteAdapter adapter;
    private EditText searchEdit;

    private void loadFavorites() {
        // Child 0 is shown while the request runs. FensaLioFinished switches to child 1 once the
        // list adapter is set.
        viewFlipper.setDisplayedChild(0);
        try {
            // A failure to start the call is printed and otherwise ignored.
            professionalService.GetFavoriteAsync(session.getUser().userId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showFavorites(VectorProfessionalEntity data) {
        // A new adapter is built on each load instead of updating the old one, so a reload after
        // the profile screen replaces the whole list. The activity is passed as the
        // CardClickListener, whose onCardSelected opens a profile.
        adapter = new FavoriteAdapter(this, this, data);
        recyclerView.setAdapter(adapter);
    }

    protected void setupSearch() {
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // An empty field, or one still holding the insert_favorite_code prompt text, sends
                // no request: focus goes back to the field and true marks the action as handled.
                if (searchEdit.getText().toString().isEmpty() ||
                        searchEdit.getText().toString().equals(getString(R.string.insert_favorite_code))) {
                    searchEdit.requestFocus();
                    return true;
                }

                // Leading and trailing spaces are stripped before the code is sent together with
                // the user's id.
                String code = searchEdit.getText().toString().trim();
                setShowProgress(true);

                try {
                    professionalService.GetProfessionalAsync(code, session.getUser().userId);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Every editor action on this field is consumed, whether or not a request went
                // out.
                return true;
            }
        });
    }

    protected void bindViews() {
        viewFlipper = (ViewFlipper) findViewById(R.id.viewFlipper);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(llm);
        searchEdit = (EditText) findViewById(R.id.edtSearch);
    }

    @Override
    public void FensaLioFinished(String methodName, Object requestResult) {
        // Replies are told apart by service method name; a name that matches neither branch is
        // ignored.
        if (methodName.equals("GetFavorite")) {
            ResultSetOfListOfProfessionalEntity res = (ResultSetOfListOfProfessionalEntity) requestResult;
            VectorProfessionalEntity data = res.data;
            int code = res.code;
            // A non-zero code means the call failed, and the list is then shown empty instead of
            // keeping old rows; for example, code 1 gives an empty vector.
            if (code != 0) {
                showFavorites(new VectorProfessionalEntity());
            } else {
                showFavorites(data);
            }
            // The list child is shown only once the new adapter is already in place.
            viewFlipper.setDisplayedChild(1);
        }

        if (methodName.equals("GetProfessional")) {
            ResultSetOfProfessionalEntity res = (ResultSetOfProfessionalEntity) requestResult;
            ProfessionalEntity data = res.data;
            int code = res.code;
            if (code != 0) {
                Toast.makeText(this, res.message, Toast.LENGTH_LONG).show();
            } else {
                // A found professional opens the same profile screen as a card tap. The
                // professional's id goes in the "id" extra, and ACTION_REQUEST makes its result
                // reach onActivityResult.
                Intent in = new Intent(this, ProfessionalProfileActivity.class);
                in.putExtra("id", data.id);
                startActivityForResult(in, ACTION_REQUEST);
            }
        }
    }

    /**
     * Request code shared by both ways of opening ProfessionalProfileActivity; onActivityResult
     * checks it to know that a result came from that screen.
     */
    private final static int ACTION_REQUEST = 2335;

    @Override
    public void onCardSelected(int id, View view) {
        Intent in = new Intent(this, ProfessionalProfileActivity.class);
        // The id from the adapter is passed straight through as the profile's "id" extra.
        in.putExtra("id", id);
        startActivityForResult(in, ACTION_REQUEST);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ACTION_REQUEST) {
            // A confirmed result from the profile screen refreshes favorites, because the profile
            // screen may have changed them; only a session booked there opens the schedule.
            if (resultCode == RESULT_OK) {
                // A null Intent and a missing "scheduled" extra both count as not booked.
                if (data != null && data.getBooleanExtra("scheduled", false)) {
                    Intent it = new Intent(this, MyScheduleActivity.class);
                    startActivity(it);
                }
                // The reload runs even after the schedule screen is started, so favorites are
                // current when the user comes back.
                loadFavorites();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);
        screenName = "Profissionais Favoritos";
        // The service must exist and the views must be bound before setupSearch and loadFavorites
        // use them.
        professionalService = new CustomProfessionalService(this);
        setupToolbar(true);
        bindViews();
        setupSearch();
        loadFavorites();
    }


}
