/*
 * Runs the second step of home scheduling: it takes the chosen services from the launching intent,
 * makes sure an address exists, shows it on a map and collects the visit options before passing
 * everything on to product suggestions. onCreate copies the service list and, on a fresh start,
 * clears the saved scheduling keys in PreferencesHelper. onResume then reads the address,
 * coordinates and observation back from those keys, because the address screen writes them there.
 * Confirm stores the switches and observation and starts ProductSuggestionActivity; an OK result
 * from it is passed back to this screen's caller.
 */
package com.priraren.smartspa.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.FensaLio.WebServices.ServiceEntity;
import com.FensaLio.WebServices.VectorServiceEntity;
import com.priraren.smartspa.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

import app.storage.prefs.core.PreferencesHelper;

public class HomeScheduleStep2Activity extends BaseProfessionalActivity implements OnMapReadyCallback {

    private List<ServiceEntity> services;
    private Double latitude;
    private Double longitude;
    private TextView confirmView;
    private TextView addressView;
    private SwitchCompat stretcherSwitch;
    private SwitchCompat towelSwitch;
    private SwitchCompat parkingSwitch;
    private SwitchCompat stairsSwitch;
    private EditText observationField;
    private GoogleMap map;
    private String address;
    private LatLngBounds.Builder boundsBuilder;
    /**
     * The same services as the services field, copied into a VectorServiceEntity so they can
     * travel as the "suggestionService" extra to the next screen.
     */
    private VectorServiceEntity suggestions;
    /**
     * Set when the address screen has been launched, so that coming back with no address closes
     * this step instead of reopening that screen forever.
     */
    private boolean addressScreenOpened;

    /**
     * Puts a fixed, non-draggable marker at the point; this needs map to be set, so it is only
     * reached from moveCameraToAddress.
     */
    private void addMarker(double lat, double lon)
    {
        final LatLng latLng = new LatLng(lat, lon);
        // The point is added to the bounds before the marker is drawn, so it is counted even if
        // addMarker's try block fails.
        boundsBuilder.include(latLng);

        try {
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(latLng);
            this.map.addMarker(markerOptions).setDraggable(false);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Clears every scheduling key this screen reads in onResume, using -1.0 for the coordinates.
     * The "schedule_address" key written on confirm is not among them.
     */
    private void resetSavedValues()
    {
        PreferencesHelper.putString("address", "");
        PreferencesHelper.putDouble("latitude", -1.0);
        PreferencesHelper.putDouble("longitude", -1.0);
        PreferencesHelper.putBoolean("hasStretcher", false);
        PreferencesHelper.putBoolean("hasTowel", false);
        PreferencesHelper.putBoolean("hasParking", false);
        PreferencesHelper.putBoolean("hasStairs", false);
        PreferencesHelper.putString("observation", "");
    }

    private void initMap()
    {
        // MapFragment is a framework fragment, so it is found through getFragmentManager and not
        // the support manager.
        final MapFragment mapFragment = (MapFragment) getFragmentManager()
                .findFragmentById(R.id.map);
        if (mapFragment != null) {
            // getMapAsync is called on every visit, but onMapReady ignores any map after the
            // first. Later address changes are drawn by the map != null branch below.
            mapFragment.getMapAsync(this);
        }

        if(this.map != null)
        {
            moveCameraToAddress();
        }
    }

    private void moveCameraToAddress() {
        final LatLng latLng = new LatLng(HomeScheduleStep2Activity.this.latitude,
                HomeScheduleStep2Activity.this.longitude);
        HomeScheduleStep2Activity.this.map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15.0F));
        // clear runs after the camera move and removes any previous marker, so only the current
        // address stays marked.
        HomeScheduleStep2Activity.this.map.clear();

        addMarker(HomeScheduleStep2Activity.this.latitude,
                HomeScheduleStep2Activity.this.longitude);
    }

    private void openAddressActivity()
    {
        final Intent intent = new Intent(this, AddressActivity.class);

        // onResume overwrites the observation field from preferences, so the typed text is saved
        // first or it would be lost on return.
        PreferencesHelper.putString("observation", observationField.getText().toString().trim());

        addressScreenOpened = true;
        startActivity(intent);
    }

    private void showAddressOrOpenScreen()
    {
        if(address != null && !address.isEmpty())
        {
            initMap();

            addressView.setText(address);
        }
        else if(addressScreenOpened)
        {
            // Back from the address screen without an address: this step is left too.
            finish();
        }
        else
        {
            openAddressActivity();
        }
    }

    protected void setConfirmClickListener() {
        this.confirmView.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                // The address is saved under "schedule_address", a key separate from the "address"
                // key that resetSavedValues clears.
                PreferencesHelper.putString("schedule_address", address);
                PreferencesHelper.putBoolean("hasStretcher", stretcherSwitch.isChecked());
                PreferencesHelper.putBoolean("hasTowel", towelSwitch.isChecked());
                PreferencesHelper.putBoolean("hasParking", parkingSwitch.isChecked());
                PreferencesHelper.putBoolean("hasStairs", stairsSwitch.isChecked());
                PreferencesHelper.putString("observation", observationField.getText().toString().trim());

                final Intent intent = new Intent(HomeScheduleStep2Activity.this, ProductSuggestionActivity.class);
                intent.putExtra("suggestionService", suggestions);
                // 3321 is matched in onActivityResult to finish this step with RESULT_OK.
                startActivityForResult(intent, 3321);
            }
        });
    }

    protected void bindViews() {
        this.confirmView = (TextView) this.findViewById(R.id.txConfirm);
        this.addressView = (TextView) this.findViewById(R.id.txAddress);
        this.stretcherSwitch = (SwitchCompat) this.findViewById(R.id.swOption1);
        this.towelSwitch = (SwitchCompat) this.findViewById(R.id.swOption2);
        this.parkingSwitch = (SwitchCompat) this.findViewById(R.id.swOption3);
        this.stairsSwitch = (SwitchCompat) this.findViewById(R.id.swOption4);
        this.observationField = (EditText) findViewById(R.id.edtObs);
    }

    @Override
    public void onMapReady(final GoogleMap googleMap) {
        // Keeps the first map and its click listener; repeated callbacks from initMap do not reset
        // them.
        if (this.map != null) {
            return;
        }
        this.map = googleMap;

        // Tapping anywhere on the map reopens the address screen so the user can change the
        // location.
        this.map.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(com.google.android.gms.maps.model.LatLng latLng) {
                openAddressActivity();
            }
        });

        moveCameraToAddress();

        this.map.getUiSettings().setMapToolbarEnabled(false);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 3321) {
            this.setResult(Activity.RESULT_OK);
            this.finish();
        }
    }

    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_home_schedule_step_2);

        boundsBuilder = new LatLngBounds.Builder();

        final Intent intent = this.getIntent();
        // The extra must hold a list; if it is missing, services is null and the loop below
        // throws.
        this.services = (List<ServiceEntity>) intent.getSerializableExtra("suggestionService");

        suggestions = new VectorServiceEntity();

        for (ServiceEntity service : this.services) {
            suggestions.add(service);
        }

        this.setupToolbar(true);
        this.bindViews();
        this.setConfirmClickListener();
        // Only a fresh launch clears the saved values; a recreated activity keeps what the user
        // already entered.
        if (savedInstanceState == null) {
            resetSavedValues();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The keys are reread on every resume so that values written by AddressActivity show up
        // when the user comes back from it.
        address = PreferencesHelper.getString("address", "");
        latitude = PreferencesHelper.getDouble("latitude", -1.0);
        longitude = PreferencesHelper.getDouble("longitude", -1.0);
        String observation = PreferencesHelper.getString("observation", "");

        observationField.setText(observation);

        showAddressOrOpenScreen();
    }
}
