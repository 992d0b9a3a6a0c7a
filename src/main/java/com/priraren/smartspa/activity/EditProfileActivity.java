/*
 * Lets the signed-in user edit their profile. onCreate binds the views, wires the listeners and
 * then fills the fields from the session user. Submitting checks the form locally and sends an
 * asynchronous update. FensaLioFinished receives the reply, writes the returned customer into the
 * local User row and finishes the activity on success. Pressing the editor action on a CEP asks
 * the service for an address, and its reply fills address, district, state and city. The state and
 * city dropdowns share stateValues and cityValues: city options are rebuilt whenever a state is
 * picked or filled in.
 */
package com.priraren.smartspa.activity;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.CompletionInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.FensaLio.WebServices.CustomerService.AddressEntity;
import com.FensaLio.WebServices.CustomerService.CustomCustomerService;
import com.FensaLio.WebServices.CustomerService.CustomerEntity;
import com.FensaLio.WebServices.CustomerService.ResultSetOfAddressEntity;
import com.FensaLio.WebServices.CustomerService.ResultSetOfCustomerEntity;
import com.FensaLio.WebServices.VectorByte;
import com.activeandroid.query.Select;
import com.priraren.smartspa.R;
import com.priraren.smartspa.dao.User;

import app.client.core.util.AppUtils;

import java.util.Arrays;
import java.util.Calendar;

public class EditProfileActivity extends BaseActivity {
    private TextView submitButton;
    private EditText nameField;
    private EditText emailField;
    private EditText passwordField;
    private EditText confirmPasswordField;
    private EditText cpfField;
    private EditText phoneField;
    private EditText birthdayField;
    private EditText addressField;
    private EditText numberField;
    private EditText complementField;
    private EditText cepField;
    private EditText districtField;
    private AutoCompleteTextView genderInput;
    private AutoCompleteTextView stateInput;
    private AutoCompleteTextView cityInput;
    /**
     * These EditTexts sit over the CPF, CEP and phone fields as placeholders. When one gains focus
     * it hides itself and hands focus to its real field.
     */
    private EditText cpfPlaceholder;
    private EditText cepPlaceholder;
    private EditText phonePlaceholder;
    private CustomCustomerService customerService;
    /**
     * Display names from state_value, set in setupInputListeners. They are matched by index
     * against state_key, so both arrays must have the same length and order. fillProfileFields and
     * submitProfile loop over this array, so it must be set before they run.
     */
    private String[] stateValues;
    /**
     * City options for the current state. It is rebuilt by getCitiesForState whenever the state
     * changes.
     */
    private String[] cityValues;
    /**
     * Taken from the session in fillProfileFields and replaced by the database row after a
     * successful update. Its userId identifies the customer on submit.
     */
    private User user;
    /**
     * Read once in onCreate from the intent extra.
     */
    private boolean redirect;

    /**
     * Maps a state position to the string array named "cities_" plus that state's key, found by
     * name at runtime. For example, position 2 reads state_key[2] and then the array cities_<that
     * key>. Position -1 (no matching state) gives an empty array, and the city field then clears
     * any text when it loses focus. Each state_key entry needs a matching cities_ array resource.
     */
    private String[] getCitiesForState(int stateIndex) {
        if (stateIndex == -1) {
            return new String[0];
        }
        String stateKey = getStateKey(stateIndex);
        int citiesArrayId = getResources().getIdentifier("cities_" + stateKey, "array", getPackageName());
        return getResources().getStringArray(citiesArrayId);
    }

    /**
     * The index must lie within state_key. Callers pass positions found in stateValues, which
     * relies on state_key and state_value lining up.
     */
    private String getStateKey(int stateIndex) {
        String[] keyValues = getResources().getStringArray(R.array.state_key);
        return keyValues[stateIndex];
    }

    /**
     * Reverse lookup: finds the key in state_key, ignoring case and the key's surrounding spaces,
     * and returns the state_value entry at the same index. A key found at index 3 returns
     * state_value[3]. If the key is not found, pos stays -1 and values[-1] throws, so callers must
     * pass a key present in state_key.
     */
    private String getStateValue(String key) {
        String[] keyValues = getResources().getStringArray(R.array.state_key);

        int pos  = -1;
        for (int i = 0; i < keyValues.length; i++) {
            if (key.trim().equalsIgnoreCase(keyValues[i])) {
                pos = i;
                break;
            }
        }

        String[] values = getResources().getStringArray(R.array.state_value);
        return values[pos];
    }

    /**
     * Installs the city adapter and listeners. It is called again on every state change, and each
     * setter replaces the previous listener. The focus listener therefore checks against the
     * cityOptions of the latest call. On focus loss, text that matches no option (ignoring case
     * and spaces) is cleared; gaining focus opens the dropdown.
     */
    private void setupCityAdapter(final String[] cityOptions) {
        final ArrayAdapter<String> adapter = new ArrayAdapter(this, R.layout.spinner_item, cityOptions);
        cityInput.setAdapter(adapter);

        cityInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cityInput.showDropDown();
            }
        });

        cityInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    boolean resetCity = true;
                    for (int i=0; i<cityOptions.length; i++) {
                        if (cityInput.getText().toString().trim().equalsIgnoreCase(cityOptions[i])) {
                            resetCity = false;
                            break;
                        }
                    }
                    if (resetCity) {
                        cityInput.setText("");
                    }
                } else {
                    cityInput.showDropDown();
                }
            }
        });
    }

    /**
     * Copies the session user into the form, hiding each placeholder when its field receives a
     * value. It must run after setupInputListeners, because the city step loops over stateValues.
     */
    private void fillProfileFields() {
        user = session.getUser();
        nameField.setText(user.userName);
        emailField.setText(user.userEmail);
        cpfField.setText(user.userCpf);
        if (!cpfField.getText().toString().isEmpty()) {
            cpfPlaceholder.setVisibility(View.GONE);
        }
        phoneField.setText(user.userPhone);
        // An empty phone or one of only "(" counts as empty, so the placeholder stays visible.
        if (phoneField.getText().toString().length() > 1) {
            phonePlaceholder.setVisibility(View.GONE);
        }
        if (user.userBirthday != null && !user.userBirthday.isEmpty()) {
            birthdayField.setText(AppUtils.formatBirthday(user.userBirthday));
        }
        addressField.setText(user.userAddress);
        numberField.setText(user.userNumber);
        complementField.setText(user.userComplement);
        cepField.setText(user.userCep);
        if (!cepField.getText().toString().isEmpty()) {
            cepPlaceholder.setVisibility(View.GONE);
        }
        districtField.setText(user.userDistrict);
        // The stored gender is a code, and only "male" shows as Masculino. Any other non-empty
        // value shows as Feminino.
        String genderValue = "";
        if (user.userGender != null && !user.userGender.isEmpty()) {
            genderValue = user.userGender.equals("male") ? "Masculino" : "Feminino";
        }
        genderInput.setText(genderValue);
        // The stored state is a key from state_key, converted to its display name for the
        // dropdown.
        if (user.userState != null && !user.userState.isEmpty()) {
            String state = getStateValue(user.userState);
            stateInput.setText(state);
        }
        // The state position is found again from the text just set, so the city adapter matches
        // the shown state. Without a stored city, cityInput gets no adapter until a state is
        // picked.
        if (user.userCity != null && !user.userCity.isEmpty()) {
            int statePosition = -1;
            for (int i=0; i<stateValues.length; i++) {
                if (stateInput.getText().toString().trim().equalsIgnoreCase(stateValues[i])) {
                    statePosition = i;
                    break;
                }
            }
            cityValues = getCitiesForState(statePosition);
            setupCityAdapter(cityValues);
            cityInput.setText(user.userCity);
        }
    }

    /**
     * Starts from today's date, or from the field's text read as day/month/year split on "/". For
     * example, "05/03/1990" gives day 5, month 2 (0-based for Calendar) and year 1990. The text
     * must hold three numeric parts, or parseInt throws. With open false (the field lost focus), a
     * dialog is still built and shown, then cancelled at once, and focus moves to CEP.
     */
    private void showBirthdayPicker(boolean open) {
        final Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int month = calendar.get(Calendar.MONTH);
        int year = calendar.get(Calendar.YEAR);

        String strBirthday = birthdayField.getText().toString();
        if (!strBirthday.isEmpty()) {
            String[] parts = strBirthday.split("/");
            day   = Integer.parseInt(parts[0]);
            month = Integer.parseInt(parts[1]) - 1;
            year  = Integer.parseInt(parts[2]);
        }

        if (open) {
            showDatePicker(day, month, year);
        } else {
            DatePickerDialog datePicker = showDatePicker(day, month, year);
            datePicker.cancel();
            cepField.requestFocus();
        }

    }

    /**
     * Shows a Holo light dialog with a transparent window background, preset to the given date.
     * Picking a date writes day/month/year through AppUtils.twoDigits and moves focus to CEP, and
     * any dismissal does the same. The dialog is returned so showBirthdayPicker can cancel it.
     */
    private DatePickerDialog showDatePicker(int day, int month, int year) {
        DatePickerDialog.OnDateSetListener callback = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                String dayHolder   = AppUtils.twoDigits(day);
                // The listener's month is 0-based, so picking March passes 2 and writes 03.
                String monthHolder = AppUtils.twoDigits(month + 1); // Add one to month since
                // calendar months start at 0
                birthdayField.setText(dayHolder + "/" + monthHolder + "/" + year);
                cepField.requestFocus();
            }
        };
        DatePickerDialog datePicker = new DatePickerDialog(EditProfileActivity.this,
                android.R.style.Theme_Holo_Light_Dialog_NoActionBar, callback, year, month, day);
        Window window = datePicker.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        datePicker.show();
        datePicker.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                cepField.requestFocus();
            }
        });
        return datePicker;
    }

    private void showFieldsRequiredError() {
        Toast.makeText(this, getString(R.string.all_fields_required), Toast.LENGTH_LONG).show();
    }

    /**
     * Reads and trims every field and converts the display values back to codes. Checks run in
     * order, and only the first failure shows a toast; the request is sent only when all pass.
     * Exceptions from UpdateCustomerAsync go to the caller.
     */
    private void submitProfile() throws Exception {
        String name = nameField.getText().toString().trim();
        String email = emailField.getText().toString().trim();
        String password = passwordField.getText().toString().trim();
        String confirmPassword = confirmPasswordField.getText().toString().trim();
        String cpf = cpfField.getText().toString().trim();
        String phone = phoneField.getText().toString().trim();
        String neighbour = districtField.getText().toString().trim();
        String gender = "";
        // "Feminino" in any case becomes female. Any other non-empty text, which the focus
        // listener limits to gender_array entries, becomes male.
        if (!genderInput.getText().toString().trim().isEmpty()) {
            gender = (genderInput.getText().toString().trim().equalsIgnoreCase("Feminino"))
                    ? "female" : "male";
        }
        String birthday = birthdayField.getText().toString().trim();
        String cep = cepField.getText().toString().trim();
        String address = addressField.getText().toString().trim();
        String number = numberField.getText().toString().trim();
        String complement = complementField.getText().toString().trim();
        // Finds the state's index by display name so the key sent to the service can be read from
        // state_key.
        int statePosition = -1;
        for (int i=0; i<stateValues.length; i++) {
            if (stateInput.getText().toString().trim().equalsIgnoreCase(stateValues[i])) {
                statePosition = i;
                break;
            }
        }
        String state = "";
        if (!stateInput.getText().toString().trim().equalsIgnoreCase("")) {
            state = getStateKey(statePosition);
        }
        String city = "";
        if (!cityInput.getText().toString().trim().equalsIgnoreCase("")) {
            city = cityInput.getText().toString().trim();
        }

        // Name, CPF, phone, birthday and gender are required. For example, an empty name together
        // with a bad email reports only the required-fields toast.
        if (name.equals("") || cpf.equals("") || phone.equals("")
                || birthday.equals("") || gender.equals("")) {
            showFieldsRequiredError();
        } else if (!cpf.isEmpty() && cpf.length() < 14) {
            Toast.makeText(this, getString(R.string.invalid_cpf), Toast.LENGTH_LONG).show();
        } else if (!phone.isEmpty() && phone.length() < 13) {
            Toast.makeText(this, getString(R.string.invalid_phone), Toast.LENGTH_LONG).show();
        } else if (!cep.isEmpty() && cep.length() < 9) {
            Toast.makeText(this, getString(R.string.invalid_cep), Toast.LENGTH_LONG).show();
        } else if (!AppUtils.isValidEmail(email)) {
            Toast.makeText(this, getString(R.string.invalid_email), Toast.LENGTH_LONG).show();
        } else if (!password.isEmpty() && password.length() < 6) {
            Toast.makeText(this, getString(R.string.invalid_password), Toast.LENGTH_LONG).show();
        } else if (!password.equals(confirmPassword)) {
            Toast.makeText(this, getString(R.string.password_not_match), Toast.LENGTH_LONG).show();
        } else {
            // Asynchronous. The reply is handled in FensaLioFinished under "UpdateCustomer".
            customerService.UpdateCustomerAsync(
                    user.userId,
                    name,
                    email,
                    password,
                    cpf,
                    phone,
                    gender,
                    birthday,
                    cep,
                    address,
                    number,
                    complement,
                    neighbour,
                    state,
                    city
            );
        }
    }

    /**
     * Overwrites the single User row from executeSingle with every field of the returned customer,
     * and saves it. A null image is stored as null, otherwise as the bytes of the VectorByte. This
     * method never creates the row; it assumes one exists.
     */
    private void saveCustomerToUser(CustomerEntity customer) {
        user = new Select()
                .from(User.class)
                .executeSingle();
        user.userId = customer.id;
        user.userName = customer.name;
        user.userEmail = customer.email;
        user.userCpf = customer.document;
        user.userPhone = customer.phone;
        user.userGender = customer.gender;
        user.userBirthday = customer.birthdate;
        user.userCep = customer.zipCode;
        user.userAddress = customer.address;
        user.userNumber = customer.number;
        user.userComplement = customer.complement;
        user.userDistrict = customer.district;
        user.userState = customer.state;
        VectorByte image = customer.image;
        user.userImage = image != null ? image.toBytes() : null;
        user.userCity = customer.city;
        user.userFacebookId = customer.facebookId;
        user.userPaymentId = customer.paymentId;
        user.save();
    }

    /**
     * Callback for the service's asynchronous replies, dispatched on methodName. data is cast to
     * the result type of that method. Code 0 is treated as success. The service's message is shown
     * as a toast on success and on failure.
     */
    @Override
    public void FensaLioFinished(String methodName, Object data) {
        if(methodName.equals("UpdateCustomer")) {
            ResultSetOfCustomerEntity result = (ResultSetOfCustomerEntity) data;
            CustomerEntity customer = result.data;
            if (result.code == 0) {
                saveCustomerToUser(customer);
                // On success the activity always finishes. With redirect set and no CPF in the
                // reply, it finishes without RESULT_OK; every other success sets RESULT_OK.
                if (redirect) {
                    if (customer.document == null || customer.document.isEmpty()) {
                        finish();
                    } else {
                        setResult(RESULT_OK);
                        finish();
                    }
                } else {
                    setResult(RESULT_OK);
                    finish();
                }
            }
            Toast.makeText(this, result.message, Toast.LENGTH_LONG).show();
        }
        if(methodName.equals("GetAddress")) {
            ResultSetOfAddressEntity result = (ResultSetOfAddressEntity) data;
            AddressEntity address = result.data;
            if (result.code == 0) {
                addressField.setText(address.address);
                districtField.setText(address.district);
                // address.state must be a state_key entry for getStateValue. Setting the text here
                // does not fire the state item-click listener, so the city options are rebuilt
                // here for the new state.
                stateInput.setText(getStateValue(address.state));
                // indexOf matches exactly and is case-sensitive. It finds the state because the
                // text just set came straight from state_value.
                cityValues = getCitiesForState(Arrays.asList(stateValues).indexOf(stateInput.getText().toString()));
                setupCityAdapter(cityValues);
                cityInput.setText(address.city);
            }
            // Focus moves to the number field whether or not the lookup succeeded.
            numberField.requestFocus();
            Toast.makeText(this, result.message, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Wires the dropdowns, placeholders, birthday picker, editor actions and submit. It also sets
     * stateValues, which fillProfileFields and submitProfile depend on, so onCreate calls it
     * first.
     */
    protected void setupInputListeners() {
        final String[] genderOptions = getResources().getStringArray(R.array.gender_array);
        final ArrayAdapter<String> genderAdapter = new ArrayAdapter(this, R.layout.spinner_item, genderOptions);
        genderInput.setAdapter(genderAdapter);
        genderInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                genderInput.showDropDown();
            }
        });

        cpfPlaceholder.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    cpfPlaceholder.setVisibility(View.GONE);
                    cpfField.requestFocus();
                }
            }
        });

        // Losing focus with empty text brings the placeholder back; gaining focus hides it.
        cpfField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (cpfField.getText().toString().length() < 1) {
                        cpfPlaceholder.setVisibility(View.VISIBLE);
                    }
                } else {
                    cpfPlaceholder.setVisibility(View.GONE);
                }
            }
        });

        // On losing focus, gender text matching no gender_array entry (ignoring case and spaces)
        // is cleared. This keeps the gender mapping in submitProfile to known labels.
        genderInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    boolean resetGender = true;
                    for (int i=0; i<genderOptions.length; i++) {
                        if (genderInput.getText().toString().trim().equalsIgnoreCase(genderOptions[i])) {
                            resetGender = false;
                            break;
                        }
                    }
                    if (resetGender) {
                        genderInput.setText("");
                    }
                } else {
                    genderInput.showDropDown();
                }
            }
        });

        stateValues = getResources().getStringArray(R.array.state_value);
        final ArrayAdapter<String> stateAdapter = new ArrayAdapter(this, R.layout.spinner_item, stateValues);
        stateInput.setAdapter(stateAdapter);
        stateInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stateInput.showDropDown();
            }
        });

        // On losing focus, text matching no state clears both state and city. Valid text is
        // committed through onCommitCompletion with an empty CompletionInfo, and the city is still
        // cleared, even when the state did not change.
        stateInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    boolean resetState = true;
                    for (int i=0; i<stateValues.length; i++) {
                        if (stateInput.getText().toString().trim().equalsIgnoreCase(stateValues[i])) {
                            resetState = false;
                            break;
                        }
                    }
                    if (resetState) {
                        stateInput.setText("");
                        cityInput.setText("");
                    } else {
                        stateInput.onCommitCompletion(new CompletionInfo(0, 0, null));
                        cityInput.setText("");
                    }
                } else {
                    stateInput.showDropDown();
                }
            }
        });

        // The city list is rebuilt from the text now in the field, not from the clicked position
        // i.
        stateInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                int statePosition = -1;
                for (int j=0; j<stateValues.length; j++) {
                    if (stateInput.getText().toString().trim().equalsIgnoreCase(stateValues[j])) {
                        statePosition = j;
                        break;
                    }
                }
                cityValues = getCitiesForState(statePosition);
                setupCityAdapter(cityValues);
            }
        });

        birthdayField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBirthdayPicker(true);
            }
        });

        // On gaining focus the picker opens. On losing focus, showBirthdayPicker(false) moves
        // focus on to CEP.
        birthdayField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                showBirthdayPicker(hasFocus);
            }
        });

        // These editor actions return true to consume the action. CPF jumps to birthday, and phone
        // jumps to gender.
        cpfField.setOnEditorActionListener(new TextView.OnEditorActionListener(){
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                birthdayField.requestFocus();
                return true;
            }
        });

        phoneField.setOnEditorActionListener(new TextView.OnEditorActionListener(){
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                genderInput.requestFocus();
                return true;
            }
        });

        // A non-empty CEP other than the literal 99999-999 starts an address lookup, answered in
        // FensaLioFinished under "GetAddress". Any other text moves straight to the address field.
        // If starting the lookup throws, the trace is printed and focus stays put.
        cepField.setOnEditorActionListener(new TextView.OnEditorActionListener(){
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (!cepField.getText().toString().isEmpty() && !cepField.getText().toString().equals("99999-999")) {
                    try {
                        customerService.GetAddressAsync(textView.getText().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    addressField.requestFocus();
                }
                return true;
            }
        });

        cepPlaceholder.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    cepPlaceholder.setVisibility(View.GONE);
                    cepField.requestFocus();
                }
            }
        });

        cepField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (cepField.getText().toString().length() < 1) {
                        cepPlaceholder.setVisibility(View.VISIBLE);
                    }
                } else {
                    cepPlaceholder.setVisibility(View.GONE);
                }
            }
        });

        phonePlaceholder.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    phonePlaceholder.setVisibility(View.GONE);
                    phoneField.requestFocus();
                }
            }
        });

        // The phone placeholder comes back at fewer than 2 characters, the same threshold
        // fillProfileFields uses.
        phoneField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (phoneField.getText().toString().length() < 2) {
                        phonePlaceholder.setVisibility(View.VISIBLE);
                    }
                } else {
                    phonePlaceholder.setVisibility(View.GONE);
                }
            }
        });

        // Exceptions from submitProfile are only printed; the user sees no message.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    submitProfile();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Must run before setupInputListeners and fillProfileFields, which use these fields.
     */
    protected void bindViews() {
        submitButton = (TextView) findViewById(R.id.txEdit);
        nameField = (EditText) findViewById(R.id.edtName);
        emailField = (EditText) findViewById(R.id.edtEmail);
        passwordField = (EditText) findViewById(R.id.edtPassword);
        confirmPasswordField = (EditText) findViewById(R.id.edtConfirmPassword);
        cpfField = (EditText) findViewById(R.id.edtCpf);
        phoneField = (EditText) findViewById(R.id.edtPhone);
        birthdayField = (EditText) findViewById(R.id.edtBirthday);
        addressField = (EditText) findViewById(R.id.edtAddress);
        numberField = (EditText) findViewById(R.id.edtNumber);
        complementField = (EditText) findViewById(R.id.edtComplement);
        cepField = (EditText) findViewById(R.id.edtCep);
        districtField = (EditText) findViewById(R.id.edtNeighbour);
        cpfPlaceholder = (EditText) findViewById(R.id.edtCpfPlaceholder);
        cepPlaceholder = (EditText) findViewById(R.id.edtCepPlaceholder);
        phonePlaceholder = (EditText) findViewById(R.id.edtPhonePlaceholder);
        genderInput = (AutoCompleteTextView) findViewById(R.id.acGender);
        stateInput = (AutoCompleteTextView) findViewById(R.id.acState);
        cityInput = (AutoCompleteTextView) findViewById(R.id.acCity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        // A missing extra means false. It decides whether FensaLioFinished sets RESULT_OK when
        // the reply has no CPF.
        redirect = getIntent().getBooleanExtra("redirect", false);
        // Order matters here: views are bound, then listeners set stateValues, then
        // fillProfileFields reads from them.
        customerService = new CustomCustomerService(this);
        setShowProgress(Boolean.TRUE);
        setupToolbar(true);
        bindViews();
        setupInputListeners();
        fillProfileFields();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
