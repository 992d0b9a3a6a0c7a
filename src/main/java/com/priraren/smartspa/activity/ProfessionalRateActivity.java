/*
 * Lets the customer rate one professional for one session on time, quality and ethic, with an
 * optional comment. Name, code, city, status, session and favorite state all arrive as intent
 * extras from the profile screen, so no profile is fetched. The bars are prefilled from any rate
 * already stored for the session. Answers from GetCustomerRate, InsertRate and the favorite calls
 * come back through FensaLioFinished, dispatched by method name. A successful insert or favorite
 * change sets RESULT_OK, which makes the profile screen reload.
 */
package com.priraren.smartspa.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.core.content.ContextCompat;

import com.FensaLio.WebServices.ProfessionalService.CustomProfessionalService;
import com.FensaLio.WebServices.RateService.CustomRateService;
import com.FensaLio.WebServices.RateService.RateEntity;
import com.FensaLio.WebServices.RateService.ResultSetOfRateEntity;
import com.FensaLio.WebServices.ResultSetOfBoolean;
import com.priraren.smartspa.R;
import app.client.core.util.AppUtils;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class ProfessionalRateActivity extends BaseActivity {

    // service
    private CustomProfessionalService professionalService;
    /**
     * Serves both GetCustomerRate, used for prefilling, and InsertRate, used for submitting.
     */
    private CustomRateService rateService;

    // data
    private boolean isFavorite;
    private int professionalId;
    private String name;
    private String code;
    /**
     * Read from "professionalCity" and used only as an extra for the denounce screen.
     */
    private String city;
    /**
     * Any value above 1 reveals the denounce button; the -1 default keeps it as the layout defines
     * it.
     */
    private int status;
    /**
     * Keys both the existing-rate lookup and the inserted rate; -1 when the extra is absent.
     */
    private int sessionId;

    // bind views
    private ImageView photo;
    private TextView nameText;
    private TextView codeText;
    private TextView favoriteButton;
    /**
     * Bound at the end of bindViews, after the star tinting.
     */
    private TextView confirmButton;
    private TextView denounceButton;
    private ProgressBar progressBar;
    private ViewFlipper viewFlipper;
    private EditText commentInput;
    /**
     * The three scores sent to InsertRate, in this order: time, quality, ethic.
     */
    private MaterialRatingBar timeRatingBar;
    private MaterialRatingBar qualityRatingBar;
    private MaterialRatingBar ethicRatingBar;

    /**
     * Uses the id from the intent, since this screen holds no profile entity.
     */
    private void toggleFavorite() {
        try {
            if (this.isFavorite) {
                this.professionalService.DeleteFavoriteAsync(this.session.getUser().userId, this.professionalId);
            } else {
                this.professionalService.AddFavoriteAsync(this.session.getUser().userId, this.professionalId);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Everything shown comes from intent fields, so the flipper moves to the content child at once
     * instead of waiting for a response.
     */
    private void loadProfile() {
        AppUtils.loadImage(this, "https://service.example/GetImage.ashx?Id=" + this.professionalId + "&ImageEntity=professional", this.progressBar, this.photo);

        nameText.setText(this.name);
        codeText.setText(this.code);

        viewFlipper.setDisplayedChild(1);

        try {
            // The answer only prefills the bars; if it fails they stay at their layout values.
            this.rateService.GetCustomerRateAsync(this.sessionId);
        } catch (java.lang.Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * All three bars need at least one star. The int casts truncate fractional ratings, so 3.5
     * would be sent as 3.
     */
    private void submitRate() {
        if (this.timeRatingBar.getRating() < 1
            || this.qualityRatingBar.getRating() < 1
            || this.ethicRatingBar.getRating() < 1) {

            Toast.makeText(this, getString(R.string.rating_validate), Toast.LENGTH_LONG).show();
            return;
        }

        // Surrounding whitespace is removed, and an empty comment is still submitted.
        String comment = commentInput.getText().toString().trim();

        try {
            this.rateService.InsertRateAsync(
                    (int) this.timeRatingBar.getRating(),
                    (int) this.qualityRatingBar.getRating(),
                    (int) this.ethicRatingBar.getRating(),
                    comment,
                    this.session.getUser().userId,
                    this.sessionId);
        } catch (java.lang.Exception ex) {
            ex.printStackTrace();
        }
    }

    protected void setupListeners() {

        // With status 1 or below, no click handler is attached at all.
        if (this.status > 1) {
            this.denounceButton.setVisibility(View.VISIBLE);
            this.denounceButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ProfessionalRateActivity.this, ProfessionalDenounceActivity.class);

                    intent.putExtra("id", professionalId);
                    intent.putExtra("professionalName", name);
                    intent.putExtra("professionalCity", city);
                    intent.putExtra("professionalCode", code);
                    intent.putExtra("session_id", sessionId);

                    startActivity(intent);
                }
            });
        }

        // The same text is set again in loadProfile, so either call alone fills the header.
        nameText.setText(this.name);
        codeText.setText(this.code);

        // The initial colour mirrors the favorite flag received from the profile screen.
        if (this.isFavorite) {
            this.favoriteButton.setTextColor(ContextCompat.getColor(this, R.color.warning_color));
        } else {
            this.favoriteButton.setTextColor(ContextCompat.getColor(this, android.R.color.white));
        }

        this.favoriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFavorite();
            }
        });

        this.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitRate();
            }
        });
    }

    protected void bindViews() {
        this.photo = (ImageView) findViewById(R.id.imgUser);
        this.nameText = (TextView) findViewById(R.id.txName);
        this.codeText = (TextView) findViewById(R.id.txCode);
        TextView cityText = (TextView) findViewById(R.id.txLocation);
        this.favoriteButton = (TextView) findViewById(R.id.txFavorite);
        this.denounceButton = (TextView) findViewById(R.id.txDenounce);
        this.progressBar = (ProgressBar) findViewById(R.id.progressBar);
        this.viewFlipper = (ViewFlipper) findViewById(R.id.viewFlipper);
        this.commentInput = (EditText) findViewById(R.id.edtComment);
        this.timeRatingBar = (MaterialRatingBar) findViewById(R.id.ratingTime);
        this.qualityRatingBar = (MaterialRatingBar) findViewById(R.id.ratingQuality);
        this.ethicRatingBar = (MaterialRatingBar) findViewById(R.id.ratingEthic);

        // Below Lollipop each bar is tinted by hand: filled layer 2 in the warning colour, layers
        // 0 and 1 in the placeholder colour.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            LayerDrawable stars = (LayerDrawable) timeRatingBar.getProgressDrawable();

            stars.getDrawable(2).setColorFilter(ContextCompat.getColor(this, R.color.warning_color), PorterDuff.Mode.SRC_ATOP);
            stars.getDrawable(0).setColorFilter(ContextCompat.getColor(this, R.color.light_color_placeholder), PorterDuff.Mode.SRC_ATOP);
            stars.getDrawable(1).setColorFilter(ContextCompat.getColor(this, R.color.light_color_placeholder), PorterDuff.Mode.SRC_ATOP);

            stars = (LayerDrawable) qualityRatingBar.getProgressDrawable();

            stars.getDrawable(2).setColorFilter(ContextCompat.getColor(this, R.color.warning_color), PorterDuff.Mode.SRC_ATOP);
            stars.getDrawable(0).setColorFilter(ContextCompat.getColor(this, R.color.light_color_placeholder), PorterDuff.Mode.SRC_ATOP);
            stars.getDrawable(1).setColorFilter(ContextCompat.getColor(this, R.color.light_color_placeholder), PorterDuff.Mode.SRC_ATOP);

            stars = (LayerDrawable) ethicRatingBar.getProgressDrawable();

            stars.getDrawable(2).setColorFilter(ContextCompat.getColor(this, R.color.warning_color), PorterDuff.Mode.SRC_ATOP);
            stars.getDrawable(0).setColorFilter(ContextCompat.getColor(this, R.color.light_color_placeholder), PorterDuff.Mode.SRC_ATOP);
            stars.getDrawable(1).setColorFilter(ContextCompat.getColor(this, R.color.light_color_placeholder), PorterDuff.Mode.SRC_ATOP);
        }

        this.confirmButton = (TextView) findViewById(R.id.txConfirm);
    }

    // soap response
    @Override
    public void FensaLioFinished(String methodName, Object data) {
        if (methodName.equals("InsertRate")) {
            ResultSetOfRateEntity rateResult = (ResultSetOfRateEntity) data;
            RateEntity customerRate = rateResult.data;

            // Finishing with RESULT_OK sends the profile screen, which opened this one with code
            // 5531, into reloadProfile.
            if (rateResult.code == 0) {
                Toast.makeText(this, getString(R.string.rate_success), Toast.LENGTH_LONG).show();

                setResult(Activity.RESULT_OK);
                finish();
            } else {
                Toast.makeText(this, rateResult.message, Toast.LENGTH_LONG).show();
            }
        }

        if (methodName.equals("GetCustomerRate")) {
            ResultSetOfRateEntity rateResult = (ResultSetOfRateEntity) data;
            RateEntity customerRate = rateResult.data;

            // a rate already stored for this session
            if (rateResult.code == 0 && customerRate != null) {

                // Unlike the profile screen, no id check is made here, so any non-null rate with
                // code 0 overwrites the bars.
                this.timeRatingBar.setRating(customerRate.punctuality);
                this.qualityRatingBar.setRating(customerRate.technicalQuality);
                this.ethicRatingBar.setRating(customerRate.ethic);

            }
        }

        // A successful toggle also sets RESULT_OK, so returning from this screen without rating
        // still makes the profile reload and pick up the new favorite state.
        if (methodName.equals("AddFavorite") || methodName.equals("DeleteFavorite")) {
            ResultSetOfBoolean favoriteResult = (ResultSetOfBoolean) data;
            boolean isFavorite = favoriteResult.data;

            if (favoriteResult.code != 0) {
                Toast.makeText(this, favoriteResult.message, Toast.LENGTH_LONG).show();
            } else {
                setResult(Activity.RESULT_OK);

                // The new state comes from negating the local flag; the response's boolean is not
                // used for it.
                this.isFavorite = !this.isFavorite;

                if (this.isFavorite) {
                    this.favoriteButton.setTextColor(ContextCompat.getColor(this, R.color.warning_color));
                } else {
                    this.favoriteButton.setTextColor(ContextCompat.getColor(this, android.R.color.white));
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_professional_rate);

        this.professionalService = new CustomProfessionalService(this);
        this.rateService = new CustomRateService(this);

        Intent intent = getIntent();

        this.professionalId = intent.getIntExtra("id", -1);
        this.name = intent.getStringExtra("name");
        this.code = intent.getStringExtra("code");
        this.city = intent.getStringExtra("professionalCity");
        // A status below 2, including the -1 default, leaves the denounce button without a
        // listener.
        this.status = intent.getIntExtra("status", -1);
        this.sessionId = intent.getIntExtra("session_id", -1);
        this.isFavorite = intent.getBooleanExtra("favorite", false);

        setShowProgress(true);

        setupToolbar(true);

        // bindViews must come before setupListeners, which reads the views and the intent fields
        // set above.
        bindViews();
        setupListeners();

        // Runs last because it needs the bound views and the session id.
        loadProfile();
    }
}
