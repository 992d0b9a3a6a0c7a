/*
 * Shows the last step of a session booking: date and time, therapist, service and add-ons,
 * suggested product, address and price totals. When a card is chosen and the terms are ticked, it
 * sends the booking request. onCreate reads intent extras and values stored in PreferencesHelper,
 * then runs bindViews, setupListeners and loadSummary in that order, because each later step uses
 * views or fields the earlier ones set. Card choice, address change and profile update come back
 * through onActivityResult. Voucher validation, branch details and the booking reply arrive later
 * in FensaLioFinished, which branches on the method name. totalPrice is shared by the summary, the
 * voucher logic and the card chooser, while discountCode and savedCardId feed the final request.
 */
package com.priraren.smartspa.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;

import app.wallet.callback.DiscountListener;
import app.ui.schedule.DiscountDialogFragment;

import app.storage.prefs.core.PreferencesHelper;

import com.priraren.smartspa.R;
import com.FensaLio.WebServices.BranchService.BranchEntity;
import com.FensaLio.WebServices.BranchService.CustomBranchService;
import com.FensaLio.WebServices.BranchService.ResultSetOfBranchEntity;
import com.FensaLio.WebServices.DiscountService.CustomDiscountService;
import com.FensaLio.WebServices.DiscountService.ResultSetOfDiscountVoucherEntity;
import com.FensaLio.WebServices.DiscountVoucherEntity;
import com.FensaLio.WebServices.ServiceEntity;
import com.FensaLio.WebServices.SessionRequestService.CustomSessionRequestService;
import com.FensaLio.WebServices.SessionRequestService.ResultSetOfSessionRequestEntity;
import com.FensaLio.WebServices.SessionRequestService.SessionRequestEntity;
import com.FensaLio.WebServices.VectorServiceEntity;

import org.joda.time.base.AbstractPartial;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.LocalDateTime;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

/**
 * Implements DiscountListener so the voucher dialog can hand the typed code to onDiscountApplied,
 * which starts the server validation.
 */
public class HomeScheduleStep3Activity extends BaseProfessionalActivity implements DiscountListener {

    private TextView addCardText, paymentText, dateText, therapistText, serviceText, placeText;
    private TextView changePlaceText, totalServiceText, totalProductText, totalDiscountText, totalText;
    private TextView productNameText, confirmButton, termsButton, addDiscountButton, discountText;
    private AppCompatCheckBox termsCheckBox;
    private LinearLayout productLayout;
    /**
     * serviceTotal is the base service price plus the first-variation price of each add-on, and
     * productPrice is the suggested product's price (0 when none). totalPrice is what the summary
     * shows and what the card chooser receives; a validated voucher, and an installment fee
     * applied with it, overwrite it.
     */
    private double serviceTotal, totalPrice, productPrice;
    /**
     * savedCardId below 1 means no card is chosen, and the confirm button refuses to send in that
     * case. A suggestionProductId of 0 means no product was suggested.
     */
    private int suggestionProductId, savedCardId, serviceId, serviceVariationId;
    /**
     * sessionDate is built in loadSummary as day/month/year followed by 24-hour time, and is the
     * date string every booking request sends. gender is "", "male" or "female", taken from the
     * stored gender choice.
     */
    private String sessionDate, gender, scheduleAddress, observation;
    private Boolean hasParking, hasStairs, hasTowel, hasStretcher;
    private CustomSessionRequestService sessionRequestService;
    /**
     * Holds the same add-on entries as additionalServices, in the vector type that the three
     * request calls take.
     */
    private VectorServiceEntity suggestionServices;
    private List<ServiceEntity> additionalServices;
    private String cardName, lastDigits, cep, address, number, neighbour, complement;
    private CustomDiscountService discountService;
    private CustomBranchService branchService;
    /**
     * Starts empty, so a booking sent without a validated voucher carries an empty code; it
     * changes only when every voucher check passes.
     */
    private String discountCode = "";
    private LinearLayout paymentLayout;
    /**
     * Set each time the voucher dialog opens, so a successful validation dismisses the most recent
     * dialog.
     */
    private DiscountDialogFragment discountDialog;
    /**
     * Installment data comes back from the card chooser. installmentFee is used as a percentage
     * per installment in the voucher totals below.
     */
    private int installmentCount;
    private double installmentValue, installmentFee;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_home_schedule_step_3);

        // Turns on the base activity's progress display before any service call is started.
        setShowProgress(true);

        // Each service is built with this activity; replies to their async calls are handled in
        // FensaLioFinished below.
        sessionRequestService = new CustomSessionRequestService(this);
        discountService = new CustomDiscountService(this);
        branchService = new CustomBranchService(this);


        // branchId above zero marks a branch session. The default of -1, or any value below 1,
        // means a home session.
        branchId = getIntent().getIntExtra("isSpaSchedule", -1);
        cep = getIntent().getStringExtra("cep");
        address = getIntent().getStringExtra("address");
        number = getIntent().getStringExtra("number");
        neighbour = getIntent().getStringExtra("neighbour");
        complement = getIntent().getStringExtra("complement");
        getIntent().getStringExtra("state");
        getIntent().getStringExtra("city");
        getIntent().getDoubleExtra("latitude", 0);
        getIntent().getDoubleExtra("longitude", 0);

        // A branch session clears the home-only extras stored by earlier steps, so values left
        // from an earlier home booking are not sent. loadSummary reads them back from these same
        // keys.
        if (branchId > 0) {
            PreferencesHelper.putBoolean("hasStretcher", false);
            PreferencesHelper.putBoolean("hasTowel", false);
            PreferencesHelper.putBoolean("hasParking", false);
            PreferencesHelper.putBoolean("hasStairs", false);
            PreferencesHelper.putString("observation", "");
        }


        // The add-ons passed in are copied into the vector type that the request methods expect.
        suggestionServices = new VectorServiceEntity();
        // Callers must always pass "suggestionService" as a List, even an empty one. Both
        // this loop and the price loop in loadSummary iterate it directly.
        additionalServices = (List<ServiceEntity>) getIntent().getSerializableExtra("suggestionService");
        for (ServiceEntity serviceEntity : additionalServices) {
            suggestionServices.add(serviceEntity);
        }

        // bindViews must run before setupListeners and loadSummary, since both use the bound
        // views; setupListeners also reads branchId, which is set above.
        setupToolbar(true);
        bindViews();
        setupListeners();
        loadSummary();
    }

    /**
     * Fills every summary line from stored preferences and computes serviceTotal, productPrice and
     * totalPrice. For a branch it asks for branch details, so whether the payment section shows
     * waits on the GetDetails reply. For a home session it shows payment at once.
     */
    private void loadSummary() {
        String stringSelectedDate = PreferencesHelper.getString("date", "");
        String stringSelectedTime = PreferencesHelper.getString("time", "");

        // Two stored values are parsed: only the date part of the first and the time part of the
        // second are used below.
        LocalDateTime selectedDate = new LocalDateTime(stringSelectedDate);
        LocalDateTime selectedTime = new LocalDateTime(stringSelectedTime);

        // The visible line puts the 12-hour time first, then " | day de month | weekday", with
        // names in the device's default locale.
        DateTimeFormatter dateFormatter = org.joda.time.format.DateTimeFormat.forPattern(" '|' dd 'de' MMMM '|' EEEE");
        DateTimeFormatter timeFormatter = org.joda.time.format.DateTimeFormat.forPattern("hh:mm aa");
        DateTimeFormatter sessionDateFormatter = org.joda.time.format.DateTimeFormat.forPattern("dd/MM/YYYY");
        DateTimeFormatter sessionTimeFormatter = org.joda.time.format.DateTimeFormat.forPattern("HH:mm");
        // The string sent to the server joins the stored date with the stored time in 24-hour
        // form.
        sessionDate = selectedDate.toString(sessionDateFormatter) + " " + selectedTime.toString(sessionTimeFormatter);

        String selectedDateTime = selectedTime.toString(timeFormatter) + selectedDate.toString(dateFormatter);

        dateText.setText(selectedDateTime);

        int selectedHairdresserGender = PreferencesHelper.getInt("gender", -1);
        serviceId = PreferencesHelper.getInt("serviceId", -1);
        serviceVariationId = PreferencesHelper.getInt("serviceVariationId", -1);
        String hairdresserName = "";
        hasStretcher = PreferencesHelper.getBoolean("hasStretcher", false);
        hasTowel =  PreferencesHelper.getBoolean("hasTowel", false);
        hasParking = PreferencesHelper.getBoolean("hasParking", false);
        hasStairs =  PreferencesHelper.getBoolean("hasStairs", false);
        observation = PreferencesHelper.getString("observation", "");
        suggestionProductId = PreferencesHelper.getInt("suggestionProductId", 0);

        if(suggestionProductId > 0)
            productLayout.setVisibility(View.VISIBLE);

        // Stored gender -1 means no preference, 0 male and 1 female. Any other value leaves the
        // label empty and gender unchanged from its earlier value.
        switch (selectedHairdresserGender) {
            case -1:
                hairdresserName = getString(R.string.indiferent);
                gender = "";
                break;
            case 0:
                hairdresserName = getString(R.string.man);
                gender = "male";
                break;
            case 1:
                hairdresserName = getString(R.string.woman);
                gender = "female";
                break;
        }

        // A chosen professional's name replaces the gender label on the therapist line.
        if(professionalEntity != null)
            hairdresserName = professionalEntity.name;

        therapistText.setText(getString(R.string.schedule_terapist) + " " + hairdresserName);

        String serviceName = PreferencesHelper.getString("serviceName", "");
        int duration = PreferencesHelper.getInt("serviceDuration", -1);
        String serviceDescription = getString(R.string.schedule_service) + " " + serviceName + " | " + duration + " min";

        // Each add-on line shows the execution time of its first variation, so every add-on needs
        // at least one variation or get(0) throws.
        if(additionalServices != null && additionalServices.size() > 0) {
            serviceDescription += "\n\nAdicionais:\n";
            for (ServiceEntity additionalService : additionalServices) {
                serviceDescription += "\n- " + additionalService.title + " | " + additionalService.variations.get(0).executionTime + " min";
            }
        }

        serviceText.setText(serviceDescription);

        // Every amount on this screen is formatted as Brazilian reais in pt-BR style.
        NumberFormat numberFormat = NumberFormat.getCurrencyInstance(new Locale("pt", "BR"));
        numberFormat.setCurrency(Currency.getInstance("BRL"));

        // Only the first variation's price of each add-on counts. A service of 150.00 with add-ons
        // of 20.00 and 10.00 gives a serviceTotal of 180.00.
        Double servicePrice = PreferencesHelper.getDouble("servicePrice", 0);
        Double additionalsTotal = 0.;
        for (ServiceEntity additionalService : additionalServices) {
            additionalsTotal += additionalService.variations.get(0).price;
        }
        serviceTotal =  servicePrice + additionalsTotal;

        totalServiceText.setText("" + numberFormat.format(serviceTotal));

        String productName = PreferencesHelper.getString("suggestionProductName", "");
        productNameText.setText(getString(R.string.schedule_product) + " " + productName);

        productPrice = PreferencesHelper.getDouble("suggestionProductPrice", 0);

        totalProductText.setText("" + numberFormat.format(productPrice));
        // The discount line starts at zero; a validated voucher replaces it with a percentage or
        // an amount.
        totalDiscountText.setText("" + numberFormat.format(0));

        // This sum is the base for total-amount vouchers; totalPrice is passed to the card
        // chooser as "package_total".
        totalPrice = serviceTotal + productPrice;

        totalText.setText("" + numberFormat.format(totalPrice));

        // The address comes from the earlier step through preferences; saveAddress rewrites this
        // key when the user picks another one.
        scheduleAddress = PreferencesHelper.getString("schedule_address", "");
        placeText.setText(scheduleAddress);
        placeText.setVisibility(View.VISIBLE);

        if(branchId > 0){
            try {
                // The branch reply decides whether the payment section becomes visible. A failure
                // to start the call is only printed, and the section then keeps its layout
                // visibility.
                branchService.GetDetailsAsync(branchId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            paymentLayout.setVisibility(View.VISIBLE);
            // Resetting to 0 makes the confirm button demand a card choice on this screen.
            savedCardId = 0;
        }
    }

    /**
     * Offers a two-item list; picking the discount-code entry opens the voucher dialog.
     */
    private void showDiscountOptions() {
        final CharSequence[] options = {getString(R.string.discount_code), getString(R.string.cancel)};

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.choose_option));
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].equals(getString(R.string.discount_code))) {
                    showDiscountDialog();
                } else if (options[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    private void openAddressPicker() {
        // Request code 313 is matched in onActivityResult, which reads the new address from
        // preferences rather than from the result intent.
        startActivityForResult(new Intent(this, AddressActivity.class), 313);
    }

    private void saveAddress(){
        // The address screen stores the whole address line (number, district and CEP in it), with
        // ", complement" appended only when present. It is also stored under "schedule_address" so
        // loadSummary shows it again.
        String scheduleAddress = address;

        // Address A with complement B becomes "A, B"; a null or empty complement leaves just A.
        if (complement != null && !complement.isEmpty())
            scheduleAddress += ", " + complement;

        PreferencesHelper.putString("schedule_address", scheduleAddress);
        // The field must change too, because the confirm button sends this.scheduleAddress, not
        // the stored preference.
        this.scheduleAddress = scheduleAddress;
        placeText.setText(scheduleAddress);
    }

    /**
     * Runs only for a real card id (above 0). It shows the card name and last digits and stores
     * them in preferences for later reads.
     */
    private void showSavedCard(){
        if(savedCardId > 0) {
            String cardNumber = cardName + "\nFinal " + lastDigits;
            paymentText.setText(cardNumber);
            paymentText.setVisibility(View.VISIBLE);

            PreferencesHelper.putInt("saved_card_id", savedCardId);
            PreferencesHelper.putString("saved_card_name", cardName);
            PreferencesHelper.putString("saved_card_last_digits", lastDigits);

            // With more than one installment, the total line becomes count, value and product.
            // Three installments of 60.00 show "3x R$ 60,00 (R$ 180,00)". totalPrice itself is not
            // changed here.
            if(installmentCount > 1) {
                NumberFormat numberFormat = NumberFormat.getCurrencyInstance(new Locale("pt", "BR"));
                numberFormat.setCurrency(Currency.getInstance("BRL"));

                String installmentText =  numberFormat.format(installmentValue);

                String totalText = numberFormat.format(installmentCount * installmentValue);
                this.totalText.setText(installmentCount + "x " + installmentText + " (" + totalText + ")");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The address screen leaves its result in preferences, so the values are read from there
        // and copied into the fields before saveAddress joins them.
        if(requestCode == 313 && resultCode == RESULT_OK){
            // Address
            String cep = PreferencesHelper.getString("cep", "");
            String address = PreferencesHelper.getString("address", "");
            String number = PreferencesHelper.getString("number", "");
            String neighbour = PreferencesHelper.getString("neighbour", "");
            String complement = PreferencesHelper.getString("complement", "");
            PreferencesHelper.getString("state", "");
            PreferencesHelper.getString("city", "");
            PreferencesHelper.getDouble("latitude", -1);
            PreferencesHelper.getDouble("longitude", -1);

            this.cep = cep;
            this.address = address;
            this.number = number;
            this.neighbour = neighbour;
            this.complement = complement;

            saveAddress();
        }

        if(resultCode == RESULT_OK){
            // 2345 is the card chooser. On RESULT_OK it must return an intent, since data is read
            // without a check. A missing id gives -1, which the confirm check treats as no card,
            // and a missing installment count gives 1, which shows no installment line.
            if(requestCode == 2345){
                // Saved card
                savedCardId = data.getIntExtra("id", -1);
                cardName = data.getStringExtra("cardName");
                lastDigits = data.getStringExtra("lastDigits");
                installmentCount = data.getIntExtra("nr_parcelas", 1);
                installmentValue = data.getDoubleExtra("valor_parcela", 0);
                installmentFee = data.getDoubleExtra("valor_taxa", 0);
                Log.d("mslz", "" + installmentFee);
                showSavedCard();
            }

            // 2349 is the profile edit opened when the user had no payment data; coming back with
            // RESULT_OK opens the card chooser at once with the current totalPrice.
            if(requestCode == 2349){
                Intent intent = new Intent(this, ChooseCardActivity.class);
                intent.putExtra("package_total", totalPrice);
                startActivityForResult(intent, 2345);
            }
        }
    }

    /**
     * Looks up every view this screen uses; it must run after setContentView, and all later code
     * assumes these fields are set.
     */
    protected void bindViews() {
        addCardText = (TextView) findViewById(R.id.txAddCard);
        paymentText = (TextView) findViewById(R.id.txPayment);
        dateText = (TextView) findViewById(R.id.txDate);
        therapistText = (TextView) findViewById(R.id.txTerapist);
        serviceText = (TextView) findViewById(R.id.txService);
        placeText = (TextView) findViewById(R.id.txPlace);
        changePlaceText = (TextView) findViewById(R.id.txChangePlace);
        totalServiceText = (TextView) findViewById(R.id.txTotalService);
        totalProductText = (TextView) findViewById(R.id.txTotalProduct);
        totalDiscountText = (TextView) findViewById(R.id.txTotalDiscount);
        totalText = (TextView) findViewById(R.id.txTotal);
        productNameText = (TextView) findViewById(R.id.txProductName);
        confirmButton = (TextView) findViewById(R.id.txConfirm);
        termsButton = (TextView) findViewById(R.id.txTerms);
        termsCheckBox = (AppCompatCheckBox) findViewById(R.id.cbTerms);
        productLayout = (LinearLayout) findViewById(R.id.layProduct);
        addDiscountButton = (TextView) findViewById(R.id.txAddDiscount);
        discountText = (TextView) findViewById(R.id.txDiscount);
        paymentLayout = (LinearLayout) findViewById(R.id.layPayment);
    }

    protected void setupListeners() {

        addCardText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A userPaymentId above 0 lets the user choose a card directly. Otherwise the user
                // is sent to edit the profile with redirect set, and request code 2349 brings them
                // on to the card chooser.
                if(session.getUser().userPaymentId > 0){
                    Intent intent = new Intent(HomeScheduleStep3Activity.this, ChooseCardActivity.class);
                    intent.putExtra("package_total", totalPrice);
                    startActivityForResult(intent, 2345);
                }else{
                    Toast.makeText(HomeScheduleStep3Activity.this, "Você precisa atualizar seus dados para prosseguir", Toast.LENGTH_LONG).show();
                    Intent editProfileIntent = new Intent(HomeScheduleStep3Activity.this, EditProfileActivity.class);
                    editProfileIntent.putExtra("redirect", true);
                    startActivityForResult(editProfileIntent, 2349);
                }
            }
        });

        // A branch session has a fixed place, so the address change link is hidden; its listener
        // is still attached but cannot be clicked.
        if(branchId > 0)
            changePlaceText.setVisibility(View.GONE);

        changePlaceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAddressPicker();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackSelectContent("Click", "Confirmar");
                // Checks run in order, card first and then terms, and each failure stops the send
                // with a toast.
                if(savedCardId < 1){
                    Toast.makeText(HomeScheduleStep3Activity.this, getString(R.string.card_required), Toast.LENGTH_LONG).show();
                    return;
                }

                if(!termsCheckBox.isChecked()) {
                    Toast.makeText(HomeScheduleStep3Activity.this, getString(R.string.terms_required), Toast.LENGTH_LONG).show();
                    return;
                }

                // A chosen professional takes priority, then a branch, then a home session. The
                // branch request carries no installment count. Replies arrive in
                // FensaLioFinished.
                try {
                    if(professionalEntity != null) {
                        sessionRequestService.RequestProfessionalSessionAsync(session.getUser().userId, professionalEntity.code, sessionDate, serviceId, serviceVariationId, scheduleAddress, hasStretcher, hasTowel, hasParking, hasStairs, observation, discountCode, savedCardId, suggestionProductId, suggestionServices, installmentCount);
                    } else if(branchId > 0){
                        sessionRequestService.RequestBranchSessionAsync(session.getUser().userId, branchId, sessionDate, serviceId, serviceVariationId, gender, scheduleAddress, hasStretcher, hasTowel, hasParking, hasStairs, observation, discountCode, savedCardId, suggestionProductId, suggestionServices);
                    }else {
                        sessionRequestService.RequestSessionAsync(session.getUser().userId, sessionDate, serviceId, serviceVariationId, gender, scheduleAddress, hasStretcher, hasTowel, hasParking, hasStairs, observation, discountCode, savedCardId, suggestionProductId, suggestionServices, installmentCount);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        termsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeScheduleStep3Activity.this, TermsActivity.class);
                startActivity(intent);
            }
        });

        addDiscountButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDiscountOptions();
            }
        });
    }

    /**
     * Dispatches on the service method name and casts data to the result type of that call. In
     * each branch a non-zero code means failure.
     */
    @Override
    public void FensaLioFinished(String methodName, Object data) {
        if(methodName.equals("RequestSession") || methodName.equals("RequestBranchSession") || methodName.equals("RequestProfessionalSession")){
            ResultSetOfSessionRequestEntity resultSet = (ResultSetOfSessionRequestEntity)data;
            SessionRequestEntity sessionRequestEntity = resultSet.data;
            // On a failed booking the server message is shown and the screen stays open, so the
            // user can try again.
            if(resultSet.code != 0){
                Toast.makeText(this, resultSet.message, Toast.LENGTH_LONG).show();
                return;
            }

            // On success the server message is shown twice, the purchase is tracked with the
            // current totalPrice, and RESULT_OK tells the calling screen that the booking went
            // through.
            for(int i = 0; i < 2 ; i ++ )
                Toast.makeText(this,  resultSet.message, Toast.LENGTH_LONG).show();
            if(totalPrice >= 0)
                trackPurchase(totalPrice);
            setResult(RESULT_OK);
            finish();
        }

        // Checks run in order: result code, expiry, session type, usage hours, then the discount
        // type. Any failure returns before the dialog is dismissed, so the dialog stays open and
        // discountCode keeps its earlier value.
        if(methodName.equals("ValidateDiscount")){
            ResultSetOfDiscountVoucherEntity resultSet = (ResultSetOfDiscountVoucherEntity)data;
            DiscountVoucherEntity discountVoucherEntity = resultSet.data;

            if(resultSet.code != 0){
                Toast.makeText(this, resultSet.message, Toast.LENGTH_LONG).show();
                return;
            }

            // The expiry is parsed first without and then with milliseconds; a value matching
            // neither throws from the second parse. It is compared with the device's current local
            // time.
            if(discountVoucherEntity.expirationDate != null && !discountVoucherEntity.expirationDate.isEmpty()){
                AbstractPartial todaysDate = new LocalDateTime();
                LocalDateTime expirationDate;
                try {
                    expirationDate = LocalDateTime.parse(discountVoucherEntity.expirationDate, org.joda.time.format.DateTimeFormat.forPattern("YYYY-MM-dd'T'HH:mm:ss"));
                }catch (Exception e){
                    expirationDate = LocalDateTime.parse(discountVoucherEntity.expirationDate,  org.joda.time.format.DateTimeFormat.forPattern("YYYY-MM-dd'T'HH:mm:ss.SSS"));
                }

                if(todaysDate.isAfter(expirationDate)){
                    Toast.makeText(this, getString(R.string.discount_expired), Toast.LENGTH_LONG).show();
                    return;
                }
            }

            boolean isValid = true;
            String validationMessage = "";
            // Type 1 fits any session, 2 only home sessions (branchId below 1) and 3 only branch
            // sessions. Any other value is rejected with an empty message.
            switch (discountVoucherEntity.sessionRequestType){
                case 1: // all
                    break;
                case 2: // home
                    if(branchId > 0){
                        isValid = false;
                        validationMessage = getString(R.string.only_home);
                    }
                    break;
                case 3: //spa
                    if(branchId < 1) {
                        isValid = false;
                        validationMessage = getString(R.string.only_spa);
                    }
                    break;
                default:
                    isValid = false;
                    break;
            }

            if(!isValid ){
                Toast.makeText(this, validationMessage, Toast.LENGTH_LONG).show();
                return;
            }
            String time = PreferencesHelper.getString("time", "");

            LocalDateTime selectedTime = new LocalDateTime(time);
            // validate time
            DateTimeFormatter formatter = org.joda.time.format.DateTimeFormat.forPattern("HH:mm");

            // The voucher's start and end hours are moved onto the date held in the stored time
            // value. A window of 08:00 to 12:00 rejects a 14:00 session. endUsageTime must also be
            // set whenever startUsageTime is, or its parse fails.
            if(discountVoucherEntity.startUsageTime != null && !discountVoucherEntity.startUsageTime.isEmpty()) {
                LocalDateTime startTime = formatter.parseLocalDateTime(discountVoucherEntity.startUsageTime).withDate(selectedTime.getYear(), selectedTime.getMonthOfYear(), selectedTime.getDayOfMonth());
                LocalDateTime endTime = formatter.parseLocalDateTime(discountVoucherEntity.endUsageTime).withDate(selectedTime.getYear(), selectedTime.getMonthOfYear(), selectedTime.getDayOfMonth());

                if (selectedTime.isBefore(startTime) || selectedTime.isAfter(endTime)) {
                    Toast.makeText(this, getString(R.string.invalid_time), Toast.LENGTH_LONG).show();
                    return;
                }
            }

            NumberFormat numberFormat = NumberFormat.getCurrencyInstance(new Locale("pt", "BR"));
            numberFormat.setCurrency(Currency.getInstance("BRL"));
            double discountedValue = 0;

            switch (discountVoucherEntity.discountType){
                case 1: // Total Ammount
                    if(discountVoucherEntity.isPercentage){
                        // A total-amount voucher works on services plus product, before any
                        // earlier voucher or fee. 10% of 190.00 gives 19.00 off, leaving 171.00.
                        // A fixed 200.00 on 190.00 is clamped to 0, which also skips the
                        // installment step below.
                        discountedValue = ((serviceTotal + productPrice) * discountVoucherEntity.discountValue) / 100;
                        totalDiscountText.setText("- " + discountVoucherEntity.discountValue + "%");
                    }else{
                        discountedValue = discountVoucherEntity.discountValue;
                        totalDiscountText.setText("-" + numberFormat.format(discountedValue));
                    }
                    discountedValue = (serviceTotal + productPrice) - discountedValue;
                    if(discountedValue < 0)
                        discountedValue = 0;
                    totalText.setText("" + numberFormat.format(discountedValue));

                    totalPrice = discountedValue;
                    if(installmentCount > 1 && totalPrice > 0) {
                        // The fee factor is 1 plus count times fee over 100. Three installments at
                        // 2.5 give 1.075, so 171.00 becomes 183.83 in total, shown as 3x R$ 61,28,
                        // and totalPrice takes the total including the fee.
                        double total = (installmentCount * installmentFee) / 100 + 1;
                        total *= discountedValue;
                        double subtotal = total / installmentCount;
                        totalPrice = total;
                        totalText.setText(installmentCount + "x " + numberFormat.format(subtotal) +" (" + numberFormat.format(total) + ")");
                    }
                    break;
                // Only services are discounted, and the product is added back in full. A 20%
                // voucher on 180.00 services gives 36.00 off, and 144.00 plus a 10.00 product
                // makes 154.00.
                case 2: // Service
                    if(discountVoucherEntity.isPercentage){
                        discountedValue = (serviceTotal * discountVoucherEntity.discountValue) / 100;
                        totalDiscountText.setText("- " + discountVoucherEntity.discountValue + "%");
                    }else{
                        discountedValue = discountVoucherEntity.discountValue;
                        totalDiscountText.setText("-" + numberFormat.format(discountedValue));
                    }

                    // Like every case, it starts from serviceTotal and productPrice, not from the
                    // current totalPrice, so a second voucher replaces the first instead of
                    // stacking.
                    discountedValue = serviceTotal - discountedValue;
                    if(discountedValue < 0)
                        discountedValue = 0;
                    discountedValue += productPrice;
                    totalText.setText("" + numberFormat.format(discountedValue));
                    totalPrice = discountedValue;

                    if(installmentCount > 1 && totalPrice > 0) {
                        double total = (installmentCount * installmentFee) / 100 + 1;
                        total *= discountedValue;
                        double subtotal = total / installmentCount;
                        totalPrice = total;
                        totalText.setText(installmentCount + "x " + numberFormat.format(subtotal) +" (" + numberFormat.format(total) + ")");
                    }
                    break;
                case 3: // product
                    // A product voucher needs a suggested product. Without one it shows a toast
                    // and returns, leaving the dialog open and the code unrecorded.
                    if(productPrice > 0){
                        if(discountVoucherEntity.isPercentage){
                            discountedValue = (productPrice * discountVoucherEntity.discountValue) / 100;
                            totalDiscountText.setText("- " + discountVoucherEntity.discountValue + "%");
                        }else{
                            discountedValue = discountVoucherEntity.discountValue;
                            totalDiscountText.setText("-" + numberFormat.format(discountedValue));
                        }

                        // A fixed 50.00 off a 40.00 product is clamped to 0, so the total falls
                        // back to serviceTotal alone.
                        discountedValue = productPrice - discountedValue;
                        if(discountedValue < 0)
                            discountedValue = 0;
                        discountedValue += serviceTotal;
                        totalText.setText("" + numberFormat.format(discountedValue));
                        totalPrice = discountedValue;

                        if(installmentCount > 1 && totalPrice > 0) {
                            double total = (installmentCount * installmentFee) / 100 + 1;
                            total *= discountedValue;
                            double subtotal = total / installmentCount;
                            totalPrice = total;
                            totalText.setText(installmentCount + "x " + numberFormat.format(subtotal) +" (" + numberFormat.format(total) + ")");
                        }
                    }else{
                        Toast.makeText(this, getString(R.string.only_product), Toast.LENGTH_LONG).show();
                        return;
                    }
                    break;
            }

            // A discountType outside 1 to 3 changes no totals but still reaches this point, so the
            // code is recorded and the dialog closed.
            discountDialog.dismiss();

            discountText.setText(discountVoucherEntity.code);
            // Stored only after every check passes, so the booking request sends this code.
            discountCode = discountVoucherEntity.code;
            discountText.setVisibility(View.VISIBLE);
        }

        // A successful branch reply with payment method 1 reveals the payment section. Any other
        // method or a failed reply leaves its visibility unchanged.
        if(methodName.equals("GetDetails")){
            ResultSetOfBranchEntity resultSet = (ResultSetOfBranchEntity)data;
            BranchEntity branchEntity = resultSet.data;
            if(resultSet.code != 0){
                return;
            }

            if(branchEntity.paymentMethod == 1)
                paymentLayout.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onDiscountApplied(String discountCode) {
        try {
            discountService.ValidateDiscountAsync(session.getUser().userId, discountCode);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds a new dialog on each call and keeps it in the field, so validation can dismiss the
     * latest one.
     */
    private void showDiscountDialog() {
        discountDialog = DiscountDialogFragment.newInstance();
        discountDialog.show(getSupportFragmentManager(), "dialog");
    }

}
