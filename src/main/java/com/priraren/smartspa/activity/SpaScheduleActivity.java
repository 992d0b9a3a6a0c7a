/*
 * Lets the user pick a branch from a map of branches near their location. onCreate binds the
 * views, sets up the distance slider, state spinner and cepField, and then runs permission and GPS
 * checks before fetching a location. Once a location exists, the map is loaded and onMapReady asks
 * the branch service for the nearest branches. FensaLioFinished stores them, and
 * filterAndShowBranches draws the branches inside the chosen state and radius and frames the
 * camera. The flipper shows child 0 while locating, 1 once the map is ready and 2 on errors.
 * Tapping an info window opens SpaDetailActivity; an OK from it closes this screen with OK.
 */
package com.priraren.smartspa.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.FensaLio.WebServices.BranchService.BranchEntity;
import com.FensaLio.WebServices.BranchService.CustomBranchService;
import com.FensaLio.WebServices.BranchService.ResultSetOfListOfBranchEntity;
import com.FensaLio.WebServices.BranchService.VectorBranchEntity;
import com.FensaLio.WebServices.CustomerService.AddressEntity;
import com.FensaLio.WebServices.CustomerService.CustomCustomerService;
import com.FensaLio.WebServices.CustomerService.ResultSetOfAddressEntity;
import com.priraren.smartspa.R;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import app.storage.prefs.core.PreferencesHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SpaScheduleActivity extends BaseActivity implements OnMapReadyCallback {

    private FusedLocationProviderClient fusedLocationClient;
    private LocationManager locationManager;
    /**
     * Set from the fused location client; a GetAddress result overwrites its coordinates in place,
     * and every distance and the "Sua localização" marker are computed from it.
     */
    private Location userLocation;
    /**
     * Set only when the user accepts going to the location settings, so that onResume checks GPS
     * again exactly once on return.
     */
    private boolean gpsSettingsPending = false;
    private ViewFlipper flipper;
    private Button retryButton;
    private Button enableLocationButton;
    private SeekBar distanceBar;
    private Spinner stateSpinner;
    /**
     * Assigned once in onMapReady. nearestBranches is only filled after that call, which keeps
     * filterAndShowBranches from reaching map before it is set.
     */
    private GoogleMap map;
    /**
     * Collects every point the camera should frame; it is recreated on each redraw so that
     * branches from an earlier redraw do not widen the view.
     */
    private LatLngBounds.Builder boundsBuilder;
    private CustomBranchService branchService;
    private CustomCustomerService customerService;
    /**
     * Last list from GetNearestBranches, replaced by every result, including a failed one; it is
     * sorted in place and each entry gets its distance written onto it.
     */
    private VectorBranchEntity nearestBranches;
    private TextView kmLabel;
    private EditText cepField;
    /**
     * Markers added for branches; reset to a new list on each successful branch result.
     */
    private List<Marker> markers;

    /**
     * Adds the branch position to boundsBuilder, then adds a marker titled with the branch name
     * whose snippet carries the address and the id. Callers pass only branches with a latitude,
     * and both coordinates must parse as doubles because they are read before the try.
     */
    private void addBranchMarker(final BranchEntity branch) {

        double latitude = Double.parseDouble(branch.latitude);
        double longitude = Double.parseDouble(branch.longitude);

        LatLng latLng = new LatLng(latitude, longitude);
        boundsBuilder.include(latLng);

        try {

            MarkerOptions marker = new MarkerOptions();
            marker.position(latLng);
            marker.icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_pin));
            marker.title(branch.name);

            // Only non-empty parts are added, each after ", ", e.g. address "Rua A", number "10"
            // and zipCode "123" give "Rua A, 10, 123"; an empty address makes the text start with
            // ", ".
            String address = "";
            if(branch.address != null && !branch.address.isEmpty())
                address += branch.address;
            if(branch.number != null && !branch.number.isEmpty())
                address += ", "+ branch.number;
            if(branch.district != null && !branch.district.isEmpty())
                address += ", "+ branch.district;
            if(branch.zipCode != null && !branch.zipCode.isEmpty())
                address += ", "+ branch.zipCode;
            if(branch.complement != null && !branch.complement.isEmpty())
                address += ", "+ branch.complement;

            // the branch id follows the address, separated by "$"
            address += "$"+ branch.id;
            // The info-window handlers take the text before the last "$" as the address, which
            // may be empty, and parse the text after it as the int id.
            marker.snippet(address);

            Marker addedMarker = this.map.addMarker(marker);
            addedMarker.setDraggable(false);
            markers.add(addedMarker);
            // The map-assigned marker id is written back onto the branch as markerId.
            branch.markerId = addedMarker.getId();

        }catch (Exception e){ e.printStackTrace(); }
    }

    /**
     * From Android M the runtime permission must be checked; earlier versions grant it at install
     * and go straight to the GPS check.
     */
    private void checkLocationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestLocationPermission();
        }else{
            checkGpsAndLocate();
        }
    }

    /**
     * Shows the loading child first. With GPS off, it offers the location settings and switches to
     * the error child, leaving onResume to restart locating if the user went to the settings and
     * turned GPS on.
     */
    private void checkGpsAndLocate() {

        flipper.setDisplayedChild(0);

        if(!isGpsEnabled()){

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("GPS desativado");
            builder.setMessage(getString(R.string.enable_location));

            builder.setPositiveButton("Ok!", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent enableGPS = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(enableGPS);
                    gpsSettingsPending = true;
                }
            });

            builder.setNegativeButton("Não, obrigado.", null);
            builder.show();
            // show() does not block, so the error child is displayed behind the dialog whichever
            // button is chosen.
            flipper.setDisplayedChild(2);

        }else{
            startLocating();
        }
    }

    @SuppressLint("MissingPermission")
    private void requestLocation(){

        // When the last location comes back null, one fresh fix is requested; when the task fails,
        // the retry child is shown. loadMap runs only once a location exists.
        Task<Location> locationTask = fusedLocationClient.getLastLocation();

        locationTask.addOnSuccessListener(this, new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                if(location != null){
                    userLocation = location;
                    loadMap();
                }else{
                    // Takes a single high-accuracy fix: the callback removes itself on the first
                    // result and only then stores it and loads the map.
                    fusedLocationClient.requestLocationUpdates(new LocationRequest().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY), new LocationCallback() {
                        @Override
                        public void onLocationResult(LocationResult locationResult) {
                            fusedLocationClient.removeLocationUpdates(this);
                            userLocation = locationResult.getLastLocation();
                            loadMap();
                        }
                    }, null);
                }
            }
        });

        locationTask.addOnFailureListener(this, new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
                flipper.setDisplayedChild(2);
            }
        });
    }

    /**
     * getMapAsync delivers the map to onMapReady, which also starts the branch request.
     */
    private void loadMap() {
        MapFragment mapFragment = (MapFragment) getFragmentManager()
                .findFragmentById(R.id.map);
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
        }
    }

    /**
     * Any exception from the provider query counts as GPS being off.
     */
    private boolean isGpsEnabled() {

        boolean gpsEnabled = false;
        try {
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch(Exception ex){}

        return gpsEnabled;
    }

    /**
     * Redraws the map. It computes each branch's distance to userLocation, sorts the branches,
     * keeps those in the chosen state and inside the slider radius, adds their markers and the
     * user marker, and frames the camera. Every path ends in FensaLioEndedRequest.
     */
    private void filterAndShowBranches() {

        // Returns without drawing when there are no branches or when the first entry has id -1,
        // ending the progress indicator that the slider release starts.
        if(nearestBranches == null || nearestBranches.size() == 0 || nearestBranches.get(0).id == -1){
            FensaLioEndedRequest();
            return;
        }

        // Clearing removes all earlier markers, the user marker included, before everything is
        // drawn again.
        map.clear();
        boundsBuilder = new LatLngBounds.Builder();

        // distanceBetween writes its result into index 0 of this array, which is reused for every
        // branch.
        float[] distance = new float[1];
        List<Double> distances = new ArrayList<>();
        List<BranchEntity> branches = new ArrayList<>();
        List<BranchEntity> filteredBranches = new ArrayList<>();
        for (BranchEntity branch : nearestBranches) {

            // Distances are in meters and are stored on each branch so the sort and the filter can
            // use them. Branches without a latitude get none.
            if(branch.latitude == null || branch.latitude.isEmpty())
                continue;
            Location.distanceBetween(Double.parseDouble(branch.latitude), Double.parseDouble(branch.longitude),
                userLocation.getLatitude(), userLocation.getLongitude(), distance);

            branch.distanceFromUserLocation = distance[0];
        }

        // Closest first.
        Collections.sort(nearestBranches, new Comparator<BranchEntity>() {
            @Override
            public int compare(BranchEntity o1, BranchEntity o2) {
                return Double.compare(o1.distanceFromUserLocation, o2.distanceFromUserLocation);
            }
        });

        // The first spinner item, R.string.uf, means no state filter; any other choice keeps only
        // the branches whose state matches it, ignoring case.
        String state = stateSpinner.getSelectedItem().toString();
        if(!state.equalsIgnoreCase(getString(R.string.uf))){
            for (BranchEntity branch : nearestBranches) {
                if (branch.state.equalsIgnoreCase(state))
                    branches.add(branch);
            }
        }else{
            // Without a filter, the sorted list itself is used, so the order stays closest first.
            branches = nearestBranches;
        }

        // The slider is in km (0..500) and distances are in meters, e.g. progress 250 gives
        // 250000. Only branches strictly nearer than this, with a latitude, are kept.
        int distanceShown = distanceBar.getProgress()*1000;
        for (BranchEntity branch : branches) {
            if (branch.distanceFromUserLocation < distanceShown && branch.latitude != null && !branch.latitude.isEmpty())
                filteredBranches.add(branch);
        }

        for (BranchEntity branch : filteredBranches) {

            if(branch.latitude == null || branch.latitude.isEmpty())
                continue;

            // distances is filled in the same order as filteredBranches, so an index into one
            // names the same branch in the other.
            addBranchMarker(branch);
            distances.add(branch.distanceFromUserLocation);
        }

        // Picks the index of the smallest recorded distance, treating a minDistance of 0 as unset;
        // e.g. distances 1200 and 800 give index 1.
        int indexClosest = 0;
        double minDistance = 0;
        for (int i = 0; i < distances.size(); i++) {

            if (minDistance == 0 || distances.get(i) < minDistance) {
                minDistance = distances.get(i);
                indexClosest = i;
            }
        }


        // The bounds already hold every marked branch from addBranchMarker; adding the user point
        // frames the user and those branches together.
        if(userLocation != null){

            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(new LatLng(userLocation.getLatitude(), userLocation.getLongitude()));
            markerOptions.title("Sua localização");
            map.addMarker(markerOptions);

            boundsBuilder.include(new LatLng(userLocation.getLatitude(), userLocation.getLongitude()));
        }

        if(filteredBranches.size() > 0){
            boundsBuilder
                .include(new LatLng(Double.parseDouble(filteredBranches.get(indexClosest).latitude),
                        Double.parseDouble(filteredBranches.get(indexClosest).longitude)));
        }

        // build throws if no point was included, and that exception is caught here.
        try {

            LatLngBounds bounds = boundsBuilder.build();
            // 100 is the padding in pixels between the bounds and the map edges.
            map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));

        }catch(Exception e){
            e.printStackTrace();
        }

        FensaLioEndedRequest();
    }

    private void startLocating(){
        flipper.setDisplayedChild(0);
        requestLocation();
    }

    /**
     * With the fine-location permission already granted, it goes on to the GPS check; otherwise it
     * asks for the permission with code 312, which onRequestPermissionsResult handles.
     */
    public void requestLocationPermission() {

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {

            checkGpsAndLocate();

        }else{

            ActivityCompat.requestPermissions(this,
                new String[]{ Manifest.permission.ACCESS_FINE_LOCATION },
                312);

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_spa_schedule);

        boundsBuilder = new LatLngBounds.Builder();
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

        new BranchEntity();
        customerService = new CustomCustomerService(this);
        branchService = new CustomBranchService(this);
        setShowProgress(Boolean.TRUE);
        setupToolbar(true);
        bindViews();
        setupViews();
        // Views are bound and set up before this call because its paths switch the flipper.
        checkLocationPermission();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // On a denial, the toast pointing to the app settings appears only when no rationale
        // should be shown, such as after the user chose not to be asked again; the error child is
        // shown in every denial case.
        if (requestCode == 312) {

            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                checkGpsAndLocate();

            } else {

                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    Toast.makeText(this, "Acesse as opções da aplicação para habilitar a permissão necessária.", Toast.LENGTH_LONG).show();
                }

                flipper.setDisplayedChild(2);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs once after returning from the settings screen; if GPS is still off, nothing
        // restarts and the error child stays.
        if(gpsSettingsPending){
            if(isGpsEnabled())
                startLocating();

            gpsSettingsPending = false;
        }
    }

    protected void setupViews() {

        // The slider spans 0..500 km and starts at the midpoint 250; the label follows it on every
        // change.
        distanceBar.setMax(500);
        distanceBar.setProgress(distanceBar.getMax()/2);
        kmLabel.setText(distanceBar.getProgress() +" Km");
        distanceBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                kmLabel.setText(progress +" Km");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) { }

            // Filtering runs only when the user lets go of the slider, not on each step; this
            // start call pairs with the FensaLioEndedRequest that filterAndShowBranches always
            // makes.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                FensaLioStartedRequest();
                filterAndShowBranches();
            }
        });

        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkLocationPermission();
            }
        });

        enableLocationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_SETTINGS);
                startActivity(intent);
            }
        });

        // The spinner lists R.string.uf first and then the state_key entries, so position 0 means
        // no state filter.
        String[] ufKeys = getResources().getStringArray(R.array.state_key);

        List<String> stateItems = new ArrayList<String>();
        stateItems.add(getString(R.string.uf));
        for (String item : ufKeys)
            stateItems.add(item);

        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item_caps, stateItems);
        stateSpinner.setAdapter(arrayAdapter);

        stateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // This may run before any branches arrive, in which case filterAndShowBranches
                // returns early without touching the map.
                filterAndShowBranches();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        cepField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Empty input or the literal "99999-999" sends nothing; returning true consumes
                // the editor action in every case.
                if(cepField.getText().toString().isEmpty() || cepField.getText().toString().equals("99999-999"))
                    return true;

                try {
                    // The lookup result comes back in FensaLioFinished as "GetAddress".
                    customerService.GetAddressAsync(v.getText().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return true;
            }
        });
    }

    protected void bindViews() {
        cepField = (EditText) findViewById(R.id.edtCep);
        flipper = (ViewFlipper) findViewById(R.id.viewFlipper);
        retryButton = (Button) findViewById(R.id.btnTryAgain);
        enableLocationButton = (Button) findViewById(R.id.btnEnableLocation);
        stateSpinner = (Spinner) findViewById(R.id.spnState);
        kmLabel = (TextView) findViewById(R.id.txKm);

        distanceBar = (SeekBar) findViewById(R.id.seekBar);
        distanceBar.incrementProgressBy(1);
    }

    @Override
    public void FensaLioFinished(String methodName, Object data) {
        if(methodName.equals("GetNearestBranches")){

            ResultSetOfListOfBranchEntity result = (ResultSetOfListOfBranchEntity) data;
            // A failed result still replaces nearestBranches before its message is shown.
            nearestBranches = result.data;
            if(result.code != 0) {
                Toast.makeText(this, result.message, Toast.LENGTH_LONG).show();
            }else{
                // markers is reset only on success, just before the redraw that fills it.
                markers = new ArrayList<>();
                filterAndShowBranches();
            }
        }

        if(methodName.equals("GetAddress")){
            ResultSetOfAddressEntity result = (ResultSetOfAddressEntity) data;
            AddressEntity address = result.data;

            if(result.code != 0) {
                Toast.makeText(this, result.message, Toast.LENGTH_LONG).show();
            }else{

                // Coordinates found for the entered text replace userLocation in place, and the
                // map is redrawn around that point; an address without a latitude leaves the map
                // as it is.
                if(address.latitude != null) {

                    double latitude = Double.parseDouble(address.latitude);
                    double longitude = Double.parseDouble(address.longitude);
                    userLocation.setLatitude(latitude);
                    userLocation.setLongitude(longitude);

                    filterAndShowBranches();
                }
            }

            // The keyboard is hidden whatever the outcome of the lookup.
            InputMethodManager inputManager = (InputMethodManager)
                    getSystemService(Context.INPUT_METHOD_SERVICE);

            inputManager.hideSoftInputFromWindow(flipper.getWindowToken(), 0);
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

        // Only the first map is kept; later calls return here before wiring listeners or
        // requesting branches.
        if(map != null)
            return;

        map = googleMap;
        map.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
            @Override
            public void onCameraIdle() {

            }
        });
        // getInfoWindow returns the whole window view, so getInfoContents is not consulted.
        map.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {

                View v = getLayoutInflater().inflate(R.layout.custom_marker_window, null);

                TextView name = (TextView)v.findViewById(R.id.txName);
                TextView address = (TextView)v.findViewById(R.id.txAddress);
                TextView schedule = (TextView)v.findViewById(R.id.txSchedule);

                name.setText(marker.getTitle());

                String snippet = marker.getSnippet();
                if(snippet != null && !snippet.isEmpty()){
                    // The info window shows only the text before the last "$".
                    address.setText(snippet.substring(0, snippet.lastIndexOf('$')));
                }else{
                    address.setVisibility(View.GONE);
                }

                return v;
            }

            @Override
            public View getInfoContents(Marker marker) {
                return null;
            }
        });

        map.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                // The user marker has no snippet and is skipped. For branch markers, the text
                // before the last "$" is saved as schedule_address and the text after it becomes
                // the id, e.g. "Rua A, 10$42" gives "Rua A, 10" and 42.
                String snippet = marker.getSnippet();

                if(snippet != null && !snippet.isEmpty()){
                    String address = snippet.substring(0, snippet.lastIndexOf('$'));
                    int spaId = Integer.parseInt(snippet.substring(snippet.lastIndexOf('$') + 1));

                    PreferencesHelper.putString("schedule_address", address);
                    Intent intent = new Intent(SpaScheduleActivity.this, SpaDetailActivity.class);
                    intent.putExtra("isSpaSchedule", spaId);
                    startActivityForResult(intent, 3321);

                }
            }
        });

        // Shows the map child and requests the branches near the current coordinates, sent as
        // strings; the reply arrives as "GetNearestBranches".
        if (userLocation != null) {
            flipper.setDisplayedChild(1);

            try {
                branchService.GetNearestBranchesAsync(""+userLocation.getLatitude(), ""+userLocation.getLongitude());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Same chaining as in SpaDetailActivity: an OK from the detail screen for 3321 closes this
        // screen with OK for its own caller.
        if(resultCode == Activity.RESULT_OK && requestCode == 3321){
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
