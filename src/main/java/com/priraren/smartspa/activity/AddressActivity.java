/*
 * Lets the user choose a service address on a map, from the device position or from a place picked
 * in the autocomplete field, and stores it in preferences once it passes a region check. onCreate
 * reads the saved address and coordinates and builds the location request and callback. It then
 * runs the permission check (API 23+), the GPS check and the map load, which ends in onMapReady.
 * reverseGeocode, the place listener and the location callback all write the shared fields
 * address, latitude, longitude, state, city, subLocality and addressTokens. Confirming compares
 * the geocoded state with the chosen city/state preference, then asks the region service for
 * regions, and the "GetRegions" reply in FensaLioFinished decides whether saveAndFinish runs.
 */
package com.priraren.smartspa.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.storage.prefs.core.PreferencesHelper;
import app.wallet.callback.RegionCallback;
import app.ui.schedule.CityStateDialogFragment;

import com.FensaLio.WebServices.RegionService.CustomRegionService;
import com.FensaLio.WebServices.RegionService.RegionEntity;
import com.FensaLio.WebServices.RegionService.ResultSetOfListOfRegionEntity;
import com.FensaLio.WebServices.RegionService.VectorRegionEntity;
import com.priraren.smartspa.R;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.AutocompleteSupportFragment;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Activity que manipula as informações de endereço do cliente
 */
public class AddressActivity extends BaseProfessionalActivity implements OnMapReadyCallback, RegionCallback {

    private TextView cityStateText;
    private TextView confirmText;
    private LinearLayout cityStateLayout;

    private GoogleMap map;
    private ViewFlipper viewFlipper;
    private Button tryAgainButton;
    private Button enableLocationButton;
    private EditText observationField;
    private LocationRequest locationRequest;
    private LocationCallback locationCallback;
    private FusedLocationProviderClient locationClient;
    private LocationManager locationManager;

    private CityStateDialogFragment cityStateDialog;
    private AutocompleteSupportFragment placeAutocomplete;
    /**
     * Starts empty, and saveAndFinish refuses to save while it still equals "", so some path must
     * set it first.
     */
    private String address = "";

    private String state;
    private String city;
    private String subLocality;
    /**
     * Loaded from preferences with -1.0 as the default, and updateLocation treats -1 as "no saved
     * point".
     */
    private Double latitude;
    private Double longitude;
    /**
     * Holds the first fix only; once it is set, the location callback ignores every later
     * delivery.
     */
    private Location lastLocation;
    /**
     * Trimmed pieces of the chosen address, split on commas and hyphens, and matched against
     * region districts; onCreate sets it to an empty array so length checks work before any place
     * is picked.
     */
    private String[] addressTokens;

    private String savedAddress;

    /**
     * Set by each "GetAvailableCities" reply and handed to the city/state dialog; onResume keeps
     * refetching while it is null.
     */
    private VectorRegionEntity regions;
    private CustomRegionService regionService;

    /**
     * Set when the user is sent to the location settings, so that onResume re-checks GPS and loads
     * the map on return, and only once.
     */
    private boolean gpsSettingsPending = false;

    /**
     * Monta a requisição de configurações de localização a partir da requisição de localização
     */
    private void checkLocationSettings() {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        // Reads locationRequest, so createLocationRequest must already have run, as it does in
        // onCreate.
        builder.addLocationRequest(locationRequest);
        builder.build();
    }

    /**
     * Inicia o fluxo de localização: pede a permissão (API 23+) ou carrega o GoogleMaps
     */
    private void startLocationFlow() {
        // Below API 23, permissions are granted at install, so the flow goes straight to the map.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestLocationPermission();
        } else {
            loadMap();
        }
    }

    /**
     * Inserção da localização encontrada pela aplicação em seus devidos campos
     */
    private void updateLocation() {
        // A saved point from preferences takes priority; geocoding runs with updateAddress false
        // so state, city and subLocality are refreshed, while the address text comes from
        // savedAddress.
        if (latitude != -1) {

            try {
                reverseGeocode(latitude, longitude, false);
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Runs even when geocoding threw, because the catch above only logs.
            moveMapTo(latitude, longitude);

            address = savedAddress;

        } else {
            // Without a saved point, the first fix is used; if no fix has arrived yet, nothing is
            // shown here.
            if (lastLocation != null) {
                try {
                    // Passing true lets the geocoded first address line become the address and the
                    // autocomplete text.
                    reverseGeocode(lastLocation.getLatitude(), lastLocation.getLongitude(), true);
                    moveMapTo(lastLocation.getLatitude(), lastLocation.getLongitude());
                } catch (IOException e) {
                    e.printStackTrace();
                    // The move is repeated here because an IOException from reverseGeocode skips
                    // the one inside the try.
                    moveMapTo(lastLocation.getLatitude(), lastLocation.getLongitude());
                }
            }
        }
    }

    /**
     * Configurações para recuperação de localização via API do GoogleMaps
     */
    private void createLocationCallback() {
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);

                // Only deliveries that arrive before lastLocation is set are handled, although the
                // updates keep arriving every 5 seconds until onDestroy removes them.
                if (lastLocation == null) {
                    lastLocation = locationResult.getLastLocation();
                    // Each non-null location in the batch overwrites lastLocation and reruns the
                    // display, so the last one in the batch wins.
                    for (Location location : locationResult.getLocations()) {
                        if (location != null) {
                            Log.d("mslz", "Encontrou location");
                            lastLocation = location;
                            updateLocation();
                            showSavedAddress();
                        } else {
                            Log.d("mslz", "Não encontrou location");
                        }

                    }
                }


            }
        };
    }

    /**
     * Configurações de requisição da localização do usuário
     */
    private void createLocationRequest() {
        locationRequest = new LocationRequest();
        // Both intervals are 5000 ms, so updates are never delivered faster than every 5 seconds.
        locationRequest.setInterval(5000);
        locationRequest.setFastestInterval(5000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    /**
     * Unidade checa e requisita a configuração de GPS
     */
    private void checkGpsAndLoadMap() {
        // Child 0 is shown while the check and the map load run; child 1 is set once a position is
        // shown, and child 2 is set when location can't be used.
        viewFlipper.setDisplayedChild(0);
        if (!isGpsEnabled()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("GPS desativado");
            builder.setMessage(getString(R.string.enable_location));
            builder.setPositiveButton("Ok!", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent callGPSSettingIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(callGPSSettingIntent);
                    // The flag lets onResume retry the map when the user comes back from the
                    // settings screen.
                    gpsSettingsPending = true;

                }
            });
            // Declining leaves child 2 on screen; the try-again button restarts the whole flow.
            builder.setNegativeButton("Não, obrigado.", null);
            builder.show();
            viewFlipper.setDisplayedChild(2);

        } else {
            loadMap();
        }
    }

    /**
     * Faz o de-para do nome do estado para a sua sigla
     * @param stateKey nome extenso do estado
     * @return sigla do estado no path de strings.xml
     */
    private String getStateKey(String stateKey) {
        // state_value and state_key are parallel arrays: the index of the matching full name in
        // one gives the key at the same index in the other. The match trims the input and ignores
        // case; a name that matches none gives null.
        String[] states = getResources().getStringArray(R.array.state_value);
        int foundIndex = -1;
        for (int i = 0; i < states.length; i++) {
            // stateKey must not be null; reverseGeocode only passes a non-null name that is not
            // two characters long.
            if (stateKey.trim().equalsIgnoreCase(states[i])) {
                foundIndex = i;
                break;
            }
        }
        return foundIndex == -1 ? null : getResources().getStringArray(R.array.state_key)[foundIndex];

    }

    /**
     * Assistente de localização para o Autocomplete Fragment
     */
    private void reverseGeocode(double _latitude, double _longitude, boolean updateAddress) throws IOException {

        Geocoder geocoder = new Geocoder(this, Locale.getDefault());

        // The coordinates are stored before geocoding, so they survive an IOException, and
        // saveAndFinish saves these values.
        latitude = _latitude;
        longitude = _longitude;

        // Geocoder.getFromLocation is a blocking call that can throw IOException; it runs on the
        // calling thread and asks for at most one result.
        List<Address> addresses = geocoder.getFromLocation(_latitude, _longitude, 1);

        // Only the first geocoder result is used, and only if it has at least one address line. A
        // two-letter admin area is taken as the state key directly, and a missing one as no state.
        // Otherwise the full state name is mapped through getStateKey.
        if (addresses.size() > 0 && addresses.get(0).getMaxAddressLineIndex() != -1) {
            subLocality = addresses.get(0).getSubLocality();
            city = addresses.get(0).getSubAdminArea();

            String loadedState = addresses.get(0).getAdminArea();
            if (loadedState == null || loadedState.length() == 2) {
                state = loadedState;
            } else {
                state = getStateKey(loadedState);
            }

            // With updateAddress false, the address set by the caller is kept and only state, city
            // and subLocality change.
            if (updateAddress) {
                address = addresses.get(0).getAddressLine(0);
                placeAutocomplete.setText(address);
            }
        }
    }

    /**
     * Faz o carregamento do GoogleMaps
     */
    private void loadMap() {
        // getMapAsync ends in onMapReady on this activity; if the fragment is not in the layout,
        // nothing further happens.
        MapFragment mapFragment = ((MapFragment) getFragmentManager().findFragmentById(R.id.map));

        if (mapFragment != null) {
            MapsInitializer.initialize(this);
            mapFragment.getMapAsync(this);
        }
    }

    /**
     * Checa se o sinal de GPS está ligado
     */
    private boolean isGpsEnabled() {
        boolean gpsEnabled = false;
        try {
            // Any exception is treated as GPS being disabled.
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return gpsEnabled;
    }

    /**
     * Faz a mudança dos layouts e exibe o Autocomplete Fragment
     */
    private void showSavedAddress() {
        viewFlipper.setDisplayedChild(1);
        // Shows whatever address holds at the time, which may be empty.
        placeAutocomplete.setText(address);
    }

    /**
     * Centraliza o pin no endereço buscado
     */
    private void moveMapTo(double nLatitude, double nLongitude) {
        // Zoom level 15; it also switches the flipper to child 1, the same child that
        // showSavedAddress sets.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(nLatitude, nLongitude), 15));
        viewFlipper.setDisplayedChild(1);
    }

    /**
     * Avisa que todos os campos devem ser preenchidos
     */
    private void showAllFieldsRequired() {
        Toast.makeText(this,
                getString(R.string.all_fields_required),
                Toast.LENGTH_LONG)
                .show();
    }

    /**
     * Salvamento das preferências do usuário de volta à activity
     */
    private void saveAndFinish() {
        // An empty address only shows the toast; the screen stays open.
        if (address.equals("")) {
            showAllFieldsRequired();
        } else {
            PreferencesHelper.putString("address", address);
            PreferencesHelper.putDouble("latitude", latitude);
            PreferencesHelper.putDouble("longitude", longitude);
            // The observation is trimmed before saving, and the activity returns RESULT_OK only on
            // this path.
            PreferencesHelper.putString("observation", observationField.getText().toString().trim());

            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public void FensaLioFinished(String methodName, Object data) {
        if (methodName.equals("GetAvailableCities")) {
            ResultSetOfListOfRegionEntity result = (ResultSetOfListOfRegionEntity) data;
            // The list is stored before the result code is checked, so even an error reply
            // replaces the field.
            regions = result.data;

            if (result.code != 0) {
                Toast.makeText(this, result.message, Toast.LENGTH_LONG).show();
            } else {
                // The non-cancelable dialog is only forced open when no city/state has been chosen
                // yet.
                if (PreferencesHelper.getString("city_state_selected", "").equalsIgnoreCase("")) {

                    cityStateDialog = CityStateDialogFragment.newInstance(regions);
                    cityStateDialog.setCancelable(false);
                    cityStateDialog.show(getSupportFragmentManager(), "dialogCityState");
                }

            }
        }

        if (methodName.equals("GetRegions")) {
            ResultSetOfListOfRegionEntity resultOfRegions = (ResultSetOfListOfRegionEntity) data;
            // This local list shadows the field, so the regions used for the dialog are not
            // changed by this reply.
            VectorRegionEntity regions = resultOfRegions.data;

            if (resultOfRegions.code != 0) {
                Toast.makeText(this, getString(R.string.general_error), Toast.LENGTH_LONG).show();
            } else {
                // With no sub-locality there is no district to match, so the address is saved
                // without the region check.
                if (subLocality == null || subLocality.isEmpty()) {
                    saveAndFinish();
                } else {
                    boolean foundRegion = false;
                    // With no regions or no tokens, neither save nor toast happens and the screen
                    // stays as it is.
                    if (regions != null && regions.size() > 0 && addressTokens.length > 0) {
                        for (RegionEntity region : regions) {

                            for (String token : addressTokens) {

                                Log.d("mslz", region.state + " - " + state);

                                // A match needs one address token equal to the district, plus an
                                // equal state and city, all ignoring case; for the tokens "Rua A",
                                // "10", "Centro", "Cidade", "UF", a region whose district is
                                // "Centro" matches if its state and city match too.
                                if (region.district.equalsIgnoreCase(token) &&
                                        region.state.equalsIgnoreCase(state) &&
                                    region.city.equalsIgnoreCase(city)) {
                                    foundRegion = true;
                                    break;

                                }
                            }
                            // The inner break only leaves the token loop, so this second break
                            // stops the region loop.
                            if (foundRegion) {
                                break;
                            }
                        }

                        if (foundRegion) {
                            saveAndFinish();
                        } else {
                            Toast.makeText(this, getString(R.string.region_not_found), Toast.LENGTH_LONG).show();
                            // The unmatched address is passed to trackSelectContentWithCategory
                            // with the category "Endereço".
                            trackSelectContentWithCategory("Endereço", "Click", address);
                        }
                    }
                }
            }
        }
    }

    /**
     * Requisição de localização com configuração em mãos e caso não haja devidas permissões, requisita-as
     */
    public void requestLocationPermission() {

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Request code 312 is the value that onRequestPermissionsResult checks for.
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION},
                    312);
        } else {
            checkGpsAndLoadMap();
        }
    }

    @Override
    public void onRegionChanged(String cityState) {
        // Relies on cityStateDialog having been created, either by the "GetAvailableCities" reply
        // or by a tap on the city/state layout.
        cityStateDialog.selectCity(cityState);
    }

    protected void setupListeners() {
        cityStateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current regions field, which holds whatever the last
                // "GetAvailableCities" reply carried.
                cityStateDialog = CityStateDialogFragment.newInstance(regions);
                cityStateDialog.setCancelable(false);
                cityStateDialog.show(getSupportFragmentManager(), "dialogCityState");
            }
        });

        String observation = PreferencesHelper.getString("observation", "");
        observationField.setText(observation);

        tryAgainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startLocationFlow();
            }
        });

        enableLocationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the system screen that lists application settings, so the user can grant
                // the permission there.
                Intent settingsIntent = new Intent(Settings.ACTION_APPLICATION_SETTINGS);
                startActivity(settingsIntent);
            }
        });

        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {

                    // Tokens are only rebuilt here when no place was picked, that is, when the
                    // address came from a saved value or from geocoding.
                    if (addressTokens.length < 1) {
                        if (address != null && !address.isEmpty()) {
                            // Hyphens become commas so both act as separators; for example "Rua A,
                            // 10 - Centro" splits into "Rua A", "10" and "Centro".
                            String chosenAddress = address.replace("-", ",");

                            addressTokens = chosenAddress.split(",");

                            for (int i = 0; i < addressTokens.length; i++) {
                                addressTokens[i] = addressTokens[i].trim();
                            }

                        }
                    }

                    // The preference is stored as "city/state", and index 1 is compared with the
                    // geocoded state; a value without "/" throws here, and the catch below ends
                    // the click quietly.
                    String[] cityStatePref = PreferencesHelper.getString("city_state_selected", getString(R.string.city)).split("/");
                    if (!cityStatePref[1].equalsIgnoreCase(state)) {
                        Toast.makeText(AddressActivity.this,
                                getString(R.string.message_wrong_city),
                                Toast.LENGTH_LONG)
                                .show();
                        return;
                    }

                    if (professionalEntity != null) {
                        // A value of -1 is sent when there is no professional. The result arrives
                        // in FensaLioFinished under "GetRegions".
                        regionService.GetRegionsAsync(professionalEntity.id);
                    } else {
                        regionService.GetRegionsAsync(-1);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        placeAutocomplete.setOnPlaceSelectedListener(new PlaceSelectionListener() {
            @Override
            public void onPlaceSelected(Place place) {

                // The picked place supplies both the address text and the coordinates that
                // saveAndFinish stores.
                address = place.getAddress();
                latitude = place.getLatLng().latitude;
                longitude = place.getLatLng().longitude;

                try {
                    // updateAddress false keeps the place's own address while filling state, city
                    // and subLocality from the coordinates.
                    reverseGeocode(latitude, longitude, false);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // Splits the address the same way as the confirm handler, so both paths produce
                // the same kind of tokens.
                String chosenAddress = place.getAddress().replace("-", ",");

                addressTokens = chosenAddress.split(",");

                for (int i = 0; i < addressTokens.length; i++) {
                    addressTokens[i] = addressTokens[i].trim();
                }

                moveMapTo(latitude, longitude);
            }

            @Override
            public void onError(Status status) {

                Log.i("mslz", "An error occurred: " + status);

            }
        });
    }

    protected void bindViews() {
        confirmText = (TextView) findViewById(R.id.txConfirm);
        placeAutocomplete = (AutocompleteSupportFragment)
                getSupportFragmentManager().findFragmentById(R.id.placeAutocomplete);
        // ADDRESS and LAT_LNG must be requested, because onPlaceSelected reads both.
        placeAutocomplete.setPlaceFields(Arrays.asList(Place.Field.ID, Place.Field.NAME,
                Place.Field.ADDRESS, Place.Field.ADDRESS_COMPONENTS, Place.Field.LAT_LNG));

        placeAutocomplete.setHint(getString(R.string.activity_address));
        // The search input and the clear button get a white background.
        placeAutocomplete.getView().findViewById(R.id.places_autocomplete_search_input).setBackgroundColor(ContextCompat.getColor(this, android.R.color.white));
        placeAutocomplete.getView().findViewById(R.id.places_autocomplete_search_input).setBackgroundColor(ContextCompat.getColor(this, android.R.color.white));
        placeAutocomplete.getView().findViewById(R.id.places_autocomplete_clear_button).setBackgroundColor(ContextCompat.getColor(this, android.R.color.white));

        viewFlipper = (ViewFlipper) findViewById(R.id.viewFlipper);

        tryAgainButton = (Button) findViewById(R.id.btnTryAgain);

        enableLocationButton = (Button) findViewById(R.id.btnEnableLocation);

        observationField = (EditText) findViewById(R.id.edtObs);

        cityStateText = (TextView) findViewById(R.id.txCityState);

        cityStateLayout = (LinearLayout) findViewById(R.id.layCityState);

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Only the first ready map is used; later loadMap calls from try-again or onResume return
        // here.
        if (map != null) {
            return;
        }

        map = googleMap;

        // With GPS off, only a saved point can be shown; otherwise updates are requested on this
        // thread's looper and the callback handles the first fix.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
        {
            updateLocation();
            showSavedAddress();
        }
        else {
            locationClient.requestLocationUpdates(locationRequest,
                    locationCallback,
                    Looper.myLooper());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_address);

        // Places must be initialized before bindViews configures the autocomplete fragment.
        Places.initialize(getApplicationContext(), "YOUR_PLACES_API_KEY");

        Places.createClient(this);

        locationClient = LocationServices.getFusedLocationProviderClient(this);
        LocationServices.getSettingsClient(this);
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        // An empty array makes the "length < 1" check in the confirm handler rebuild tokens from
        // the address.
        addressTokens = new String[0];

        regionService = new CustomRegionService(this);
        setShowProgress(true);

        setupToolbar(true);
        bindViews();
        setupListeners();

        savedAddress = PreferencesHelper.getString("address", "");

        // The -1.0 defaults mark "no saved point" for updateLocation.
        latitude = PreferencesHelper.getDouble("latitude", -1.0);
        longitude = PreferencesHelper.getDouble("longitude", -1.0);

        // The callback and the request must exist before startLocationFlow, since onMapReady uses
        // both.
        createLocationCallback();
        createLocationRequest();

        checkLocationSettings();
        startLocationFlow();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The updates requested in onMapReady run until the screen is gone.
        locationClient.removeLocationUpdates(locationCallback);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 312 matches the code sent by requestLocationPermission.
        if (requestCode == 312) {

            // Um array vazio indica que a requisição foi cancelada
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                checkGpsAndLoadMap();
            } else {
                // shouldShowRequestPermissionRationale returns false when the user chose not to be
                // asked again, so the toast points to the app settings instead.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    Toast.makeText(this,
                            "Acesse as opções da aplicação para habilitar a permissão necessária.",
                            Toast.LENGTH_LONG)
                            .show();
                }
                // Child 2 is shown on every denial, whether or not the toast appears.
                viewFlipper.setDisplayedChild(2);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // When returning from the GPS settings, the map is loaded only if GPS is now on, and the
        // flag is cleared either way.
        if (gpsSettingsPending) {
            viewFlipper.setDisplayedChild(0);
            if (isGpsEnabled()) {
                loadMap();
            }
            gpsSettingsPending = false;
        }

        // Falls back to R.string.city when no choice is stored, and this is also the text shown
        // below.
        String cityState = PreferencesHelper.getString("city_state_selected", getString(R.string.city));

        // Refetches on every resume until a reply has set regions.
        if (cityState.equalsIgnoreCase("") || regions == null) {
            try {
                regionService.GetAvailableCitiesAsync();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        cityStateText.setText(cityState);
    }

    @Override
    public void onRegionConfirmed(String cityState) {
        // Stores the choice that the confirm handler later compares with the geocoded state, then
        // closes the dialog.
        PreferencesHelper.putString("city_state_selected", cityState);
        cityStateText.setText(cityState);
        cityStateDialog.dismiss();
    }
}
