/*
 * Shows one booked session. onCreate reads the session id and schedule type from the intent and
 * requests the session details, and the reply fills in the date, therapist, services, product,
 * prices, discount, address and card. When a professional is assigned, a profile request follows.
 * For schedule type 1 that reply may reveal a live map, and once the map is ready a location
 * request starts that re-posts itself every 30 seconds on the shared handler until onDestroy
 * clears it. Every service reply arrives in FensaLioFinished keyed by method name, and later steps
 * read the sessionRequest and professional fields those replies store. The denounce, cancel and
 * reschedule confirmations come back through dialog callbacks that either send the cancel request
 * or open other screens.
 */
package com.priraren.smartspa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import app.ui.schedule.MessageDialogFragment;

import com.FensaLio.WebServices.DiscountVoucherEntity;
import com.FensaLio.WebServices.ProfessionalService.CustomProfessionalService;
import com.FensaLio.WebServices.ProfessionalService.Location;
import com.FensaLio.WebServices.ProfessionalService.ProfessionalEntity;
import com.FensaLio.WebServices.ProfessionalService.ResultSetOfLocation;
import com.FensaLio.WebServices.ProfessionalService.ResultSetOfProfessionalEntity;
import com.FensaLio.WebServices.ServiceEntity;
import com.FensaLio.WebServices.SessionRequestService.CustomSessionRequestService;
import com.FensaLio.WebServices.SessionRequestService.ResultSetOfSessionRequestEntity;
import com.FensaLio.WebServices.SessionRequestService.SessionRequestEntity;
import com.priraren.smartspa.R;
import com.priraren.smartspa.dao.User;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;

import org.joda.time.Hours;
import org.joda.time.LocalDateTime;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

public class ScheduleDetailActivity extends BaseActivity implements OnMapReadyCallback {

    private TextView txPayment;
    private TextView txDate;
    private TextView txTherapist;
    private TextView txService;
    private TextView txPlace;
    private TextView txTotalService;
    private TextView txTotalProduct;
    private TextView txTotalDiscount;
    private TextView txTotal;
    private TextView txProductName;
    private LinearLayout layProduct;
    private LinearLayout layCancel;
    private TextView txCancel;
    private TextView txProfessionalProfileView;
    private TextView txChat;
    private TextView txCoupom;
    private TextView txViewProduct;
    /**
     * The session to show, from the "id" extra, or -1 when the extra is absent; the cancel request
     * reuses it.
     */
    private int sessionId;
    private CustomSessionRequestService sessionService;
    private CustomProfessionalService professionalService;
    private MessageDialogFragment sessionDialog;
    /**
     * Chooses what happens after a successful cancel: false dismisses the open dialog and offers
     * rescheduling through dialog 1, true goes straight to onRescheduleConfirmed. It starts false.
     */
    private boolean cancelRequested = false;
    private ViewFlipper mainFlipper;
    private ViewFlipper favoriteFlipper;
    /**
     * From the "type_schedule" extra, or -1 when absent. Type 0 hides the cancel option and blocks
     * the tracking map, and only type 1 leads on to the map at all.
     */
    private int typeSchedule;
    /**
     * Becomes true only when the tracking map is revealed, and is passed to the profile screen as
     * "enable_chat".
     */
    private boolean chatEnabled = false;
    /**
     * Null until onMapReady stores it; location replies draw on it, which is why location requests
     * start only from onMapReady.
     */
    private GoogleMap map;
    private LatLngBounds.Builder boundsBuilder;
    private ProfessionalEntity professional;
    private SessionRequestEntity sessionRequest;
    /**
     * Created with the activity, so it runs the 30-second location polling on that thread;
     * onDestroy drops its pending callbacks.
     */
    private final Handler handler = new Handler();
    /**
     * Server-side session total, used as the base for whole-session discounts and for installment
     * splitting.
     */
    private double sessionTotal;

    /**
     * Adds a non-draggable walking-icon marker at the point and centers the camera there at zoom
     * 15. If building or adding the marker fails, the error is only logged and the camera still
     * moves. The only caller clears the map first, so just the latest position is marked.
     */
    private void showProfessionalLocation(double lat, double lng) {
        LatLng loc = new LatLng(lat, lng);
        boundsBuilder.include(loc);

        try {
            MarkerOptions markerOpt = new MarkerOptions();
            markerOpt.position(loc);
            markerOpt.icon(BitmapDescriptorFactory.fromResource(R.mipmap.walking_icon));
            map.addMarker(markerOpt).setDraggable(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 15));
    }

    /**
     * Shows the first flipper child while the details request runs; the reply in FensaLioFinished
     * switches to child 1. If sending the request throws, the error is only logged and the first
     * child stays.
     */
    private void loadSessionDetails() {
        mainFlipper.setDisplayedChild(0);
        try {
            sessionService.GetSessionDetailsAsync(sessionId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for the assigned professional's position. The professional field is set by the
     * GetProfile reply, which always comes before the map and so before this call. It runs from
     * onMapReady and then every 30 seconds from the location reply.
     */
    private void loadProfessionalLocation() {
        try {
            professionalService.GetProfessionalLocationAsync(professional.id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the map from the R.id.map fragment asynchronously and hands it to onMapReady; if the
     * layout has no such fragment, nothing happens.
     */
    private void loadMap() {
        MapFragment mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
        if (mapFragment != null)
            mapFragment.getMapAsync(this);
    }

    /**
     * Reveals the map only when the session is not in status 4 or 5, the schedule type is not 0,
     * and the start is at most two whole hours away. Hours.hoursBetween truncates, so a start
     * 2h59m away gives 2 and shows the map, while 3h01m gives 3 and returns. A start already past
     * gives zero or a negative count and also shows it.
     */
    private void showTrackingMap() {

        if (sessionRequest.status == 4 ||
                sessionRequest.status == 5 ||
                typeSchedule == 0)
            return;

        org.joda.time.format.DateTimeFormatter formatter = org.joda.time.format.DateTimeFormat.forPattern("YYYY-MM-dd'T'HH:mm:ss");
        LocalDateTime startDate = LocalDateTime.parse(sessionRequest.sessionDate, formatter);
        LocalDateTime current = new LocalDateTime();
        Hours durationFrom = Hours.hoursBetween(current, startDate);

        // The map is only shown shortly before the session starts
        int hours = durationFrom.getHours();
        if (hours > 2)
            return;

        // Child 1 of the favorite flipper holds the map, and turning chat on here is the flag the
        // profile screen receives later.
        favoriteFlipper.setVisibility(View.VISIBLE);
        favoriteFlipper.setDisplayedChild(1);
        chatEnabled = true;
        loadMap();
    }

    /**
     * Fills every detail view from sessionRequest right after the details reply. With an assigned
     * professional it also fires the profile request, whose reply drives the map; without one the
     * favorite flipper shows child 2.
     */
    private void bindSessionDetails() {

        if (sessionRequest.professionalId > 0) {
            try {
                professionalService.GetProfileAsync(sessionRequest.professionalId, session.getUser().userId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else
            favoriteFlipper.setDisplayedChild(2);


        org.joda.time.format.DateTimeFormatter formatter = org.joda.time.format.DateTimeFormat.forPattern("YYYY-MM-dd'T'HH:mm:ss");
        LocalDateTime sessionTime = LocalDateTime.parse(sessionRequest.sessionDate, formatter);
        // Reformats the server timestamp for display as time, day and month name, then weekday,
        // separated by bars.
        String startDate = sessionTime.toString(org.joda.time.format.DateTimeFormat.forPattern(" HH:mm aa '|' dd 'de' MMMM '|' EEEE"));

        txDate.setText(startDate);

        String professionalName;
        if (sessionRequest.professionalId > 0) {
            professionalName = sessionRequest.professionalName;
            txProfessionalProfileView.setVisibility(View.VISIBLE);
        } else {
            // Without an assigned professional, the requested gender is shown instead: "male"
            // gives R.string.man, any other non-empty value gives R.string.woman, and null or
            // empty gives R.string.indiferent.
            professionalName = sessionRequest.selectedGender != null && !sessionRequest.selectedGender.isEmpty() ?
                    getString(sessionRequest.selectedGender.equals("male") ? R.string.man : R.string.woman) : getString(R.string.indiferent);
        }

        txTherapist.setText(getString(R.string.schedule_terapist) + " " + professionalName);

        // The session's own service name and duration.
        String serviceName = sessionRequest.mainServiceTitle;
        int duration = sessionRequest.mainVariationExecutionTime;
        String serviceSelected = getString(R.string.schedule_service) + " " + serviceName + " | " + duration + " min";

        // Each additional service gets its own line with its title and the execution time of its
        // first variation.
        if (sessionRequest.additionalServices != null && sessionRequest.additionalServices.size() > 0) {
            serviceSelected += "\n\nAdicionais:\n";

            for (ServiceEntity item : sessionRequest.additionalServices)
                serviceSelected += "\n- " + item.title + " | " + item.variations.get(0).executionTime + " min";
        }

        txService.setText(serviceSelected);


        // All amounts are formatted as Brazilian reais under the pt-BR locale.
        NumberFormat currencyFormat = NumberFormat.getCurrencyInstance(new Locale("pt", "BR"));
        currencyFormat.setCurrency(Currency.getInstance("BRL"));

        // The service subtotal is the main service plus the additional services, and it is the
        // base for type 2 discounts.
        Double totalService = sessionRequest.mainServiceValue + sessionRequest.additionalServiceValue;
        txTotalService.setText(currencyFormat.format(totalService) + "");


        // The product row appears only when a product is attached, but the product total is
        // written either way.
        if (sessionRequest.productId > 0) {
            String productName = sessionRequest.productName;
            txProductName.setText(getString(R.string.schedule_product) + " " + productName);
            layProduct.setVisibility(View.VISIBLE);
        }

        Double totalProduct = sessionRequest.productsValue;
        txTotalProduct.setText(currencyFormat.format(totalProduct) + "");


        sessionTotal = sessionRequest.sessionTotalValue;
        txTotal.setText(currencyFormat.format(sessionTotal) + "");
        // Starts at zero, so a missing discount, a type outside 1 to 3, or a type 3 discount with
        // no products all show zero.
        txTotalDiscount.setText(currencyFormat.format(0) + "");

        // Discount type: 1 = whole session, 2 = services, 3 = products
        if (sessionRequest.discount != null) {
            switch (sessionRequest.discount.discountType) {
                case 1:
                    // Example: a total of 200.00 with a 10 percent discount gives 200*10/100 =
                    // 20.00, while a fixed discount shows its value as is. The displayed total is
                    // not reduced here.
                    double totalDiscount = sessionRequest.discount.isPercentage ? (sessionTotal * sessionRequest.discount.discountValue) / 100 : sessionRequest.discount.discountValue;
                    txTotalDiscount.setText("-" + currencyFormat.format(totalDiscount));
                    break;


                case 2:
                    double serviceDiscount = sessionRequest.discount.isPercentage ? (totalService * sessionRequest.discount.discountValue) / 100 : sessionRequest.discount.discountValue;
                    txTotalDiscount.setText("-" + currencyFormat.format(serviceDiscount));
                    break;

                case 3:
                    // With no products, a product discount has nothing to apply to, so the zero
                    // stays.
                    if (totalProduct > 0) {
                        double productDiscount = sessionRequest.discount.isPercentage ? (totalProduct * sessionRequest.discount.discountValue) / 100 : sessionRequest.discount.discountValue;
                        txTotalDiscount.setText("-" + currencyFormat.format(productDiscount));
                    }
                    break;
            }
        }

        if (sessionRequest.discount != null) {
            txCoupom.setText(sessionRequest.discount.code);
            txCoupom.setVisibility(View.VISIBLE);
        }

        // With more than one installment the total reads as count, share and full amount; for
        // example, 3 installments of 300.00 show as 3x 100.00 (300.00) in currency form.
        if (sessionRequest.installments > 1) {
            txTotal.setText(sessionRequest.installments + "x " + currencyFormat.format(sessionTotal / sessionRequest.installments) + " (" + currencyFormat.format(sessionTotal) + ")");
        }

        String address = sessionRequest.fullAddress;
        txPlace.setText(address);
        txPlace.setVisibility(View.VISIBLE);

        txPayment.setText(sessionRequest.cardBrand + "\n" + sessionRequest.cardLastFourDigits);


        // Cancel is offered under the same status and type conditions that gate the tracking map.
        if (sessionRequest.status != 4 &&
                sessionRequest.status != 5 &&
                typeSchedule != 0) {
            layCancel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null or empty latitude means there is no position yet, so the previous marker stays.
     * Otherwise the map is cleared and the new point is marked. The debug log is written on every
     * reply.
     */
    private void handleLocation(Location location) {

        if (location.latitude != null && !location.latitude.isEmpty()) {
            map.clear();
            showProfessionalLocation(Double.parseDouble(location.latitude), Double.parseDouble(location.longitude));
        }

        Log.d("mslz", "Tentou pegar a localiza\u00e7\u00e3o do profissional novamente.");
    }

    /**
     * Wires the four links. Each one reads sessionRequest at click time, so they rely on the
     * details reply having arrived.
     */
    protected void setupListeners() {
        txViewProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ScheduleDetailActivity.this, OrderProductDetailActivity.class);

                // The product screen gets the product fields, the order id under "serviceId", and
                // an address built from the signed-in user.
                intent.putExtra("id", sessionRequest.productId);
                intent.putExtra("name", sessionRequest.productName);
                intent.putExtra("price", sessionRequest.productPrice);
                intent.putExtra("date", sessionRequest.requestDate);
                intent.putExtra("serviceId", sessionRequest.orderId);

                User user = session.getUser();
                String address = user.userAddress + " " + user.userNumber;
                // The complement is added only when present: street "Rua A", number "10" and
                // complement "ap 2" give "Rua A 10, ap 2", followed by CEP, city and state.
                if(user.userComplement != null &&
                        !user.userComplement.isEmpty())
                    address += ", " + user.userComplement;

                address += ", " + user.userCep + ", " + user.userCity + ", " + user.userState;

                intent.putExtra("address", address);
                startActivity(intent);
            }
        });

        txProfessionalProfileView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ScheduleDetailActivity.this, ProfessionalProfileActivity.class);
                intent.putExtra("id", sessionRequest.professionalId);
                intent.putExtra("enable_chat", chatEnabled);
                intent.putExtra("status", sessionRequest.status);
                intent.putExtra("session_id", sessionRequest.id);
                startActivity(intent);
            }
        });

        txCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens dialog 0 and keeps it in sessionDialog, which the cancel reply dismisses
                // before offering a reschedule.
                sessionDialog = MessageDialogFragment.newInstanceById(0);
                sessionDialog.show(getSupportFragmentManager(), "dialog");
            }
        });

        txChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ScheduleDetailActivity.this, ChatActivity.class);
                intent.putExtra("id", sessionRequest.professionalId);
                // Uses "Chat" as the title when no professional name is set.
                intent.putExtra("name", sessionRequest.professionalName != null ? sessionRequest.professionalName : "Chat");
                startActivity(intent);
            }
        });
    }

    protected void bindViews() {
        mainFlipper = (ViewFlipper) findViewById(R.id.viewFlipper);
        favoriteFlipper = (ViewFlipper) findViewById(R.id.viewFlipperFavorite);
        txPayment = (TextView) findViewById(R.id.txPayment);
        txDate = (TextView) findViewById(R.id.txDate);
        txTherapist = (TextView) findViewById(R.id.txTerapist);
        txService = (TextView) findViewById(R.id.txService);
        txPlace = (TextView) findViewById(R.id.txPlace);
        txTotalService = (TextView) findViewById(R.id.txTotalService);
        txTotalProduct = (TextView) findViewById(R.id.txTotalProduct);
        txTotalDiscount = (TextView) findViewById(R.id.txTotalDiscount);
        txTotal = (TextView) findViewById(R.id.txTotal);
        txProductName = (TextView) findViewById(R.id.txProductName);
        layProduct = (LinearLayout) findViewById(R.id.layProduct);
        layCancel = (LinearLayout) findViewById(R.id.layCancel);
        txCancel = (TextView) findViewById(R.id.txCancel);
        txProfessionalProfileView = (TextView) findViewById(R.id.txProfessionalProfile);
        txChat = (TextView) findViewById(R.id.txChat);
        txCoupom = (TextView) findViewById(R.id.txCoupom);
        txViewProduct = (TextView) findViewById(R.id.txViewProduct);
    }

    /**
     * Handles every service reply by method name, and a call matches at most one branch. A
     * non-zero code means failure, and its message is shown as a toast.
     */
    @Override
    public void FensaLioFinished(String methodName, Object data) {
        if (methodName.equals("GetSessionDetails")) {
            ResultSetOfSessionRequestEntity response = (ResultSetOfSessionRequestEntity) data;
            // Stored before the code check; on failure the screen closes instead of binding.
            sessionRequest = response.data;
            if (response.code != 0) {
                Toast.makeText(this, response.message, Toast.LENGTH_LONG).show();
                finish();
            } else {
                bindSessionDetails();
            }

            // Leaves the loading child in both outcomes.
            mainFlipper.setDisplayedChild(1);
        }

        if (methodName.equals("CancelSessionRequest")) {
            ResultSetOfSessionRequestEntity response = (ResultSetOfSessionRequestEntity) data;
            sessionRequest = response.data;
            // On success the result is marked OK, the cancel option is hidden, and the screen
            // either offers rescheduling or, when cancelRequested is true, reschedules at once.
            // The message toast and hiding progress happen on failure too.
            if (response.code == 0) {
                setResult(RESULT_OK);
                layCancel.setVisibility(View.GONE);
                if (!cancelRequested) {
                    sessionDialog.dismiss();
                    MessageDialogFragment rescheduleDialog = MessageDialogFragment.newInstanceById(1);
                    rescheduleDialog.show(getSupportFragmentManager(), "dialog");
                } else {
                    onRescheduleConfirmed();
                }

            }

            Toast.makeText(this, response.message, Toast.LENGTH_LONG).show();
            setShowProgress(false);
        }

        if (methodName.equals("GetProfile")) {
            ResultSetOfProfessionalEntity response = (ResultSetOfProfessionalEntity) data;
            professional = response.data;
            if (response.code != 0) {
                Toast.makeText(this, response.message, Toast.LENGTH_LONG).show();
            } else {
                // Only schedule type 1 may show the map; other types hide the favorite flipper
                // altogether.
                if(typeSchedule == 1){
                    showTrackingMap();
                } else {
                    favoriteFlipper.setVisibility(View.GONE);
                }
            }
        }

        if (methodName.equals("GetProfessionalLocation")) {
            ResultSetOfLocation response = (ResultSetOfLocation) data;
            Location location = response.data;
            if (response.code != 0) {
                Toast.makeText(this, response.message, Toast.LENGTH_LONG).show();
            } else {
                handleLocation(location);
            }

            // Poll the professional's location again in 30 seconds, until the screen is destroyed
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadProfessionalLocation();
                }
            }, 30000);
        }
    }

    /**
     * Picks the follow-up dialog by whole hours until the session, truncated as in
     * showTrackingMap: 6 or more gives dialog 2, 2 to 5 gives dialog 3, and fewer than 2,
     * including sessions already started, gives dialog 4. For example, a start 4h30m away gives 4,
     * so dialog 3 opens.
     */
    @Override
    public void onDenounceConfirmed() {
        super.onDenounceConfirmed();

        org.joda.time.format.DateTimeFormatter formatter = org.joda.time.format.DateTimeFormat.forPattern("YYYY-MM-dd'T'HH:mm:ss");
        LocalDateTime startDate = LocalDateTime.parse(sessionRequest.sessionDate, formatter);
        LocalDateTime current = new LocalDateTime();
        Hours durationFrom = Hours.hoursBetween(current, startDate);

        int hours = durationFrom.getHours();

        // The dialog shown depends on how long it is until the session
        if (hours >= 6) {
            sessionDialog = MessageDialogFragment.newInstanceById(2);
            sessionDialog.show(getSupportFragmentManager(), "dialog");
        }
        else if (hours < 6 && hours >= 2) {
            sessionDialog = MessageDialogFragment.newInstanceById(3);
            sessionDialog.show(getSupportFragmentManager(), "dialog");
        } else {
            sessionDialog = MessageDialogFragment.newInstanceById(4);
            sessionDialog.show(getSupportFragmentManager(), "dialog");
        }
    }

    /**
     * Shows progress and sends the cancel for this session and user; the CancelSessionRequest
     * reply hides the progress again. If sending throws, the error is only logged.
     */
    @Override
    public void onCancelConfirmed() {
        setShowProgress(true);
        try {
            sessionService.CancelSessionRequestAsync(sessionId, session.getUser().userId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Ignores repeat callbacks once a map is stored, so a second call cannot start a second
        // polling chain.
        if(map != null) return;

        map = googleMap;
        googleMap.getUiSettings().setMapToolbarEnabled(false);

        loadProfessionalLocation();
    }

    /**
     * Opens the first scheduling step and closes this screen with RESULT_OK.
     */
    @Override
    public void onRescheduleConfirmed() {
        super.onRescheduleConfirmed();
        Intent intent = new Intent(this, HomeScheduleStep1Activity.class);
        startActivity(intent);

        setResult(RESULT_OK);
        finish();
    }

    /**
     * Order matters: the services and intent values come first, views are bound before listeners
     * use them, and the details request goes last because its reply writes to those views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule_detail);

        sessionService = new CustomSessionRequestService(this);
        professionalService = new CustomProfessionalService(this);

        sessionId = getIntent().getIntExtra("id", -1);
        typeSchedule = getIntent().getIntExtra("type_schedule", -1);

        boundsBuilder = new LatLngBounds.Builder();

        setupToolbar(true);
        bindViews();
        setupListeners();
        loadSessionDetails();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending location poll so no request fires after the screen is gone.
        handler.removeCallbacksAndMessages(null);
    }
}
