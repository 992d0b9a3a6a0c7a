/*
 * Fetches one professional's profile by the id passed in the intent and shows it, then asks the
 * rate service whether this session already has a customer rate. Every request goes out through
 * the two service objects, and the answer comes back in FensaLioFinished. A GetProfile answer
 * leads to showProfile, which in turn sends GetCustomerRate. The favorite flag lives in isFavorite
 * and is mirrored into professional after each successful toggle. The rate screen and the schedule
 * screen are opened for results. A returning rate screen reloads the profile, and a returning
 * schedule screen closes this one with a "scheduled" flag.
 */
package com.priraren.smartspa.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.core.content.ContextCompat;

import com.FensaLio.WebServices.ProfessionalService.CustomProfessionalService;
import com.FensaLio.WebServices.ProfessionalService.ProfessionalEntity;
import com.FensaLio.WebServices.ProfessionalService.ResultSetOfProfessionalEntity;
import com.FensaLio.WebServices.RateService.CustomRateService;
import com.FensaLio.WebServices.RateService.RateEntity;
import com.FensaLio.WebServices.RateService.ResultSetOfRateEntity;
import com.FensaLio.WebServices.ResultSetOfBoolean;
import com.priraren.smartspa.R;
import app.client.core.util.AppUtils;

/**
 * Shows one professional's profile. Each service call returns through FensaLioFinished, keyed by
 * method name, so every request here has a matching branch there.
 */
public class ProfessionalProfileActivity extends BaseActivity {

    // service
    private CustomProfessionalService professionalService;
    /**
     * Used only for GetCustomerRate, whose answer decides the rate button's tint.
     */
    private CustomRateService rateService;

    // data
    private int professionalId;
    /**
     * Session status from the "status" extra, -1 when absent; any value other than 4 hides the
     * rate button, and the value is forwarded to the rate screen.
     */
    private int status;
    /**
     * Session id from the "session_id" extra, -1 when absent; it keys the customer rate lookup and
     * is forwarded to the rate screen.
     */
    private int sessionId;
    /**
     * Local copy of the favorite state that chooses AddFavorite or DeleteFavorite; it is set from
     * each loaded profile and flipped only after a successful favorite answer.
     */
    private boolean isFavorite;
    /**
     * Read from "enable_chat" before bindViews, which can only turn the chat button visible and
     * never hides it.
     */
    private boolean chatEnabled = false;
    /**
     * Null until the first GetProfile answer arrives; click handlers and toggleFavorite
     * dereference it, so they depend on a profile having been loaded.
     */
    private ProfessionalEntity professional;

    // bind views
    private ImageView photo;
    private TextView nameText;
    private TextView codeText;
    private TextView formationText;
    private TextView rateCountText;
    private TextView favoriteButton;
    private TextView chatButton;
    private TextView rateButton;
    private TextView scheduleButton;
    private ProgressBar progressBar;
    private ViewFlipper viewFlipper;
    private RatingBar ratingBar;

    /**
     * Only sends the request and changes no local state; the flag flips in FensaLioFinished once
     * the server answers with code 0, so a failed call leaves the button colour untouched.
     */
    private void toggleFavorite() {
        try {
            if (this.isFavorite) {
                this.professionalService.DeleteFavoriteAsync(this.session.getUser().userId, this.professional.id);
            } else {
                this.professionalService.AddFavoriteAsync(this.session.getUser().userId, this.professional.id);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Switches to the flipper's first child before requesting, so a stale profile stays hidden
     * until showProfile switches back; runs from onCreate and after the rate screen returns
     * RESULT_OK.
     */
    private void reloadProfile() {
        viewFlipper.setDisplayedChild(0);
        try {
            this.professionalService.GetProfileAsync(this.professionalId, this.session.getUser().userId);
        } catch (java.lang.Exception ex) {
            ex.printStackTrace();
        }
    }

    private void loadCustomerRate() {
        try {
            this.rateService.GetCustomerRateAsync(this.sessionId);
        } catch (java.lang.Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Expects professional to hold a successful GetProfile result. For example, a rateCount of 12
     * renders as "(12 " plus the R.string.rate text plus ")".
     */
    private void showProfile() {
        nameText.setText(professional.name);
        codeText.setText(professional.code);
        rateCountText.setText("(" + professional.rateCount + " " + getString(R.string.rate) + ")");
        formationText.setText(professional.formation);
        ratingBar.setRating((float) professional.rateScore);

        // Each reload resets the favorite flag from the server copy, so a toggle made on the rate
        // screen shows up here after the reload.
        isFavorite = professional.isFavorite;

        if (isFavorite) {
            favoriteButton.setTextColor(ContextCompat.getColor(this, R.color.warning_color));
        } else {
            favoriteButton.setTextColor(ContextCompat.getColor(this, android.R.color.white));
        }

        // The button is hidden but never shown again here, so a later reload cannot bring it back.
        if (status != 4) {
            rateButton.setVisibility(View.GONE);
        }

        viewFlipper.setDisplayedChild(1);

        setShowProgress(true);

        // call service to load customer rate
        loadCustomerRate();
    }

    /**
     * Must run after bindViews because it attaches to the bound views; the handlers read
     * professional at click time, not at setup time.
     */
    protected void setupListeners() {

        // professional give a rate button listener
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent myIntent = new Intent(ProfessionalProfileActivity.this, ProfessionalRateActivity.class);

                // These keys match what ProfessionalRateActivity reads in its onCreate; the email
                // field travels under "professionalCity", which that screen stores as its city.
                myIntent.putExtra("id", professional.id);
                myIntent.putExtra("code", professional.code);
                myIntent.putExtra("name", professional.name);
                myIntent.putExtra("professionalCity", professional.email);
                myIntent.putExtra("favorite", professional.isFavorite);
                myIntent.putExtra("status", status);
                myIntent.putExtra("session_id", sessionId);

                // Request code 5531 pairs with the reload branch in onActivityResult.
                startActivityForResult(myIntent, 5531);
            }
        });

        // chat button listener
        chatButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ProfessionalProfileActivity.this, ChatActivity.class);

                intent.putExtra("id", professional.id);
                // Falls back to the literal title "Chat" when the profile has no name.
                intent.putExtra("name", professional.name != null ? professional.name : "Chat");

                startActivity(intent);
            }
        });

        // favorite button listener
        favoriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFavorite();
            }
        });

        scheduleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(ProfessionalProfileActivity.this, HomeScheduleStep1Activity.class);

                // The "isProfessionalSchedule" extra carries the professional's code string, not a
                // boolean.
                intent.putExtra("isProfessionalSchedule", professional.code);
                intent.putExtra("professionalId", professional.id);

                // Request code 5532 pairs with the branch in onActivityResult that closes this
                // screen.
                startActivityForResult(intent, 5532);
            }
        });
    }

    protected void bindViews() {
        this.photo = (ImageView) findViewById(R.id.imgUser);
        this.nameText = (TextView) findViewById(R.id.txName);
        this.codeText = (TextView) findViewById(R.id.txEmail);
        this.formationText = (TextView) findViewById(R.id.txDescription);
        this.rateCountText = (TextView) findViewById(R.id.txNrRate);
        this.favoriteButton = (TextView) findViewById(R.id.txFavorite);
        this.chatButton = (TextView) findViewById(R.id.txChat);
        this.rateButton = (TextView) findViewById(R.id.txRateProfessional);
        this.scheduleButton = (TextView) findViewById(R.id.txProfessionalSchedule);
        this.progressBar = (ProgressBar) findViewById(R.id.progressBar);
        this.viewFlipper = (ViewFlipper) findViewById(R.id.viewFlipper);
        this.ratingBar = (RatingBar) findViewById(R.id.rating);

        // Before Lollipop the stars are tinted by hand. In a RatingBar's layer drawable, layer 2
        // is the filled progress and gets the warning colour. Layers 0 (background) and 1
        // (secondary progress) get the placeholder colour.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();

            stars.getDrawable(2).setColorFilter(ContextCompat.getColor(this, R.color.warning_color), PorterDuff.Mode.SRC_ATOP);
            stars.getDrawable(0).setColorFilter(ContextCompat.getColor(this, R.color.light_color_placeholder), PorterDuff.Mode.SRC_ATOP);
            stars.getDrawable(1).setColorFilter(ContextCompat.getColor(this, R.color.light_color_placeholder), PorterDuff.Mode.SRC_ATOP);
        }

        if (this.chatEnabled) {
            this.chatButton.setVisibility(View.VISIBLE);
        }
    }

    // soap response
    @Override
    public void FensaLioFinished(String methodName, Object data) {
        // professional is assigned before the code check; a non-zero code shows the server message
        // and closes the screen instead of displaying it.
        if (methodName.equals("GetProfile")) {
            ResultSetOfProfessionalEntity professionalResult = (ResultSetOfProfessionalEntity) data;
            this.professional = professionalResult.data;

            if (professionalResult.code != 0) {
                Toast.makeText(this, professionalResult.message, Toast.LENGTH_LONG).show();
                finish();
            } else {
                showProfile();
            }
        }

        if (methodName.equals("GetCustomerRate")) {
            ResultSetOfRateEntity rateResult = (ResultSetOfRateEntity) data;
            RateEntity customerRate = rateResult.data;

            // Counts a rate as present only with code 0, non-null data and a positive id;
            // otherwise the button keeps whatever colour it already has.
            if (rateResult.code == 0 && customerRate != null && customerRate.id > 0) {
                rateButton.setTextColor(ContextCompat.getColor(this, R.color.warning_color));
            }
        }

        // Every response branch casts data to the type for that method, so method names and result
        // types must stay paired.
        if (methodName.equals("AddFavorite") || methodName.equals("DeleteFavorite")) {
            // The same branch serves both favorite calls, because the outcome depends only on the
            // current local flag.
            ResultSetOfBoolean favoriteResult = (ResultSetOfBoolean) data;
            boolean isFavorite = favoriteResult.data;

            if (favoriteResult.code != 0) {
                Toast.makeText(this, favoriteResult.message, Toast.LENGTH_LONG).show();
            } else {
                // RESULT_OK tells the opener that favorite state changed so it can refresh.
                setResult(Activity.RESULT_OK);

                // The new state comes from negating the local flag, not from the boolean in the
                // response; true before the call becomes false after a successful DeleteFavorite.
                isFavorite = !this.isFavorite;

                this.isFavorite = isFavorite;
                this.professional.isFavorite = isFavorite;

                if (this.isFavorite) {
                    favoriteButton.setTextColor(ContextCompat.getColor(this, R.color.warning_color));
                } else {
                    favoriteButton.setTextColor(ContextCompat.getColor(this, android.R.color.white));
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // A rating submitted on the rate screen changes rateCount and rateScore, so the profile is
        // fetched again.
        if(requestCode == 5531 && resultCode == RESULT_OK){
            reloadProfile();
        }

        // After a successful booking the result is passed up with "scheduled" set to true, and
        // this screen closes.
        if (requestCode == 5532 && resultCode == RESULT_OK) {
            setResult(Activity.RESULT_OK, new Intent().putExtra("scheduled", true));
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_professional_profile);

        this.professionalService = new CustomProfessionalService(this);
        this.rateService = new CustomRateService(this);

        Intent intent = getIntent();

        // Missing extras fall back to -1, which is sent to the services as is.
        this.professionalId = intent.getIntExtra("id", -1);
        this.status = intent.getIntExtra("status", -1);
        this.sessionId = intent.getIntExtra("session_id", -1);
        this.chatEnabled = intent.getBooleanExtra("enable_chat", false);

        setupToolbar(true);

        // Views must be bound before listeners attach, and chatEnabled is already set here so
        // bindViews can show the chat button.
        bindViews();
        setupListeners();

        reloadProfile();

        // The photo is loaded by professionalId straight from the image endpoint, in parallel with
        // the profile request, with progressBar passed along to the loader.
        AppUtils.loadImage(this, "https://service.example/GetImage.ashx?Id=" + this.professionalId + "&ImageEntity=professional", this.progressBar, this.photo);
    }
}
