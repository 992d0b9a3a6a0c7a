/*
 * Offers extra services while a session is being booked and carries the user's picks to the next
 * step. The list comes from the inherited professionalEntity when one is set; otherwise it comes
 * from a request keyed by the saved city and state, answered in FensaLioFinished. Each toggle the
 * adapter reports updates selectedServices and a running BRL total. Confirm forwards the picks and
 * decline forwards an empty list, both going to product suggestions when branchId is above 0 or to
 * step 2 otherwise. An OK result from there closes this screen with OK as well.
 */
package com.priraren.smartspa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.ServiceSuggestionAdapter;
import app.wallet.callback.ServiceSelectListener;
import app.storage.prefs.core.PreferencesHelper;

import com.FensaLio.WebServices.ProfessionalService.CustomProfessionalService;
import com.FensaLio.WebServices.ServiceEntity;
import com.FensaLio.WebServices.ServicesService.CustomServicesService;
import com.FensaLio.WebServices.ServicesService.ResultSetOfListOfServiceEntity;
import com.FensaLio.WebServices.VectorServiceEntity;
import com.priraren.smartspa.R;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

public class ScheduleServiceSuggestionActivity extends BaseProfessionalActivity implements ServiceSelectListener {

    private TextView txConfirm;
    private TextView txCancel;
    private RecyclerView recyclerView;
    private ServiceSuggestionAdapter adapter;
    private TextView txValue;
    private ViewFlipper suggestionFlipper;
    private CustomServicesService suggestionService;
    private List<ServiceEntity> suggestedServices;
    /**
     * Services the user has ticked; confirm sends them as "suggestionService".
     */
    private VectorServiceEntity selectedServices;
    /**
     * Running sum of the ticked services' values, shown in txValue.
     */
    private Double selectedTotal = 0d;

    /**
     * Child 0 shows while loading and child 1 once a list is set. With a professional already
     * chosen, that professional's own suggestions are shown at once and no request is made;
     * otherwise the reply arrives in FensaLioFinished.
     */
    private void loadSuggestions() {

        suggestionFlipper.setDisplayedChild(0);

        try {
            if (professionalEntity != null) {
                suggestedServices = professionalEntity.suggestedServices;
                adapter = new ServiceSuggestionAdapter(this, this, (VectorServiceEntity) suggestedServices);
                recyclerView.setAdapter(adapter);
                suggestionFlipper.setDisplayedChild(1);
                return;
            }

            String cityState = PreferencesHelper.getString("city_state_selected", "");
            suggestionService.GetSuggestionAsync(cityState);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void setupListeners() {

        TextViewCompat.setAutoSizeTextTypeWithDefaults(txCancel, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        // Auto-size runs from 12 to 20 sp in steps of 2.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(txCancel, 12, 20, 2, TypedValue.COMPLEX_UNIT_SP);

        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        txConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                trackSelectContent("Click", "Sim");

                Intent intent;
                // A branch id above 0 goes to the product suggestions. Zero and the missing-extra
                // default of -1 go to step 2. The value is passed on unchanged.
                if (branchId > 0) {
                    intent = new Intent(ScheduleServiceSuggestionActivity.this, ProductSuggestionActivity.class);
                } else {
                    intent = new Intent(ScheduleServiceSuggestionActivity.this, HomeScheduleStep2Activity.class);
                }

                intent.putExtra("isSpaSchedule", branchId);
                // The ticked services go on as the extra, and request code 3321 is the code
                // onActivityResult waits for.
                intent.putExtra("suggestionService", selectedServices);

                startActivityForResult(intent, 3321);
            }
        });

        txCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                trackSelectContent("Click", "Não, obrigado!");
                Intent intent;
                if (branchId > 0) {
                    intent = new Intent(ScheduleServiceSuggestionActivity.this, ProductSuggestionActivity.class);
                } else {
                    intent = new Intent(ScheduleServiceSuggestionActivity.this, HomeScheduleStep2Activity.class);
                }

                intent.putExtra("isSpaSchedule", branchId);
                // Declining sends an empty list, so any ticks made here are dropped.
                intent.putExtra("suggestionService", new VectorServiceEntity());
                startActivityForResult(intent, 3321);
            }
        });
    }

    protected void bindViews() {
        txConfirm = (TextView) findViewById(R.id.txConfirm);
        txCancel = (TextView) findViewById(R.id.txCancel);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        txValue = (TextView) findViewById(R.id.txValue);
        suggestionFlipper = (ViewFlipper) findViewById(R.id.viewFlipper);
    }

    /**
     * Handles only the GetSuggestion reply. Child 1 is shown even after an error, so the loading
     * view does not stay up.
     */
    @Override
    public void FensaLioFinished(String methodName, Object data) {
        if (methodName.equals("GetSuggestion")) {
            ResultSetOfListOfServiceEntity response = (ResultSetOfListOfServiceEntity) data;
            suggestedServices = response.data;
            if (response.code != 0) {
                Toast.makeText(this, response.message, Toast.LENGTH_LONG).show();
            } else {
                adapter = new ServiceSuggestionAdapter(this, this, (VectorServiceEntity) suggestedServices);
                recyclerView.setAdapter(adapter);
            }

            suggestionFlipper.setDisplayedChild(1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && requestCode == 3321) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule_service_sugestion);
        screenName = "Agendar Sess\u00e3o \u2013 Servi\u00e7os Adicionais";
        // Created before any selection callback can arrive, because onServiceSelected adds to it
        // directly.
        selectedServices = new VectorServiceEntity();

        new CustomProfessionalService(this);
        suggestionService = new CustomServicesService(this);
        branchId = getIntent().getIntExtra("isSpaSchedule", -1);

        setupToolbar(true);
        bindViews();
        setupListeners();
        loadSuggestions();
    }

    @Override
    public void onServiceSelected(ServiceEntity service, boolean added, double value) {

        if (added) {
            trackSelectContent("Escolha do Serviço", service.title);
            selectedTotal += value;
            selectedServices.add(service);
        } else {
            selectedTotal -= value;
            selectedServices.remove(service);
        }

        NumberFormat formatter = NumberFormat.getCurrencyInstance(new Locale("pt", "BR"));
        formatter.setCurrency(Currency.getInstance("BRL"));

        txValue.setText(formatter.format(selectedTotal) + "");
    }
}
