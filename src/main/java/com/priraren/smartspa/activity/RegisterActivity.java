/*
 * Runs the account-creation screen, which registers a customer either from the typed form or
 * through a Facebook login. Submitting the form validates the fields and calls one of four
 * asynchronous customer-service registration methods, chosen by whether a Facebook id is held and
 * whether a discount code was typed. The Facebook path asks for read permissions, fetches the
 * profile with a Graph request, keeps name, e-mail and id in fields, then asks the service to log
 * in by that id. Service results come back by method name through the completion callback, which
 * saves a local User and closes the screen with RESULT_OK on code 0.
 */
package com.priraren.smartspa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.FensaLio.WebServices.CustomerService.CustomCustomerService;
import com.FensaLio.WebServices.CustomerService.CustomerEntity;
import com.FensaLio.WebServices.CustomerService.ResultSetOfCustomerEntity;
import com.priraren.smartspa.R;
import com.priraren.smartspa.dao.User;
import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import app.client.core.util.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uses progressDialog, appConfig, screenName and trackSelectContent, all inherited rather than
 * declared here.
 */
public class RegisterActivity extends BaseActivity {

    private EditText nameInput;
    private EditText emailInput;
    private EditText passwordInput;
    private EditText confirmPasswordInput;
    private EditText discountInput;
    private EditText phoneInput;
    private EditText phonePlaceholderInput;
    private Spinner knowSpinner;

    private LinearLayout facebookLayout;

    private TextView registerText;

    private CustomCustomerService customerService;
    /**
     * Filled by requestFacebookProfile; a non-empty facebookId later makes submitRegistration and
     * handleRegisterResult take the social path.
     */
    private String facebookName;
    private String facebookEmail;
    private String facebookId;
    /**
     * Created in onCreate and fed by onActivityResult, so the login callback registered on it only
     * fires after the login activity returns.
     */
    private CallbackManager callbackManager;
    private AccessTokenTracker accessTokenTracker;

    /**
     * Requires bindViews to have run first, because the spinner adapter and every listener use the
     * bound views; onCreate keeps that order.
     */
    protected void setupListeners() {
        ArrayAdapter<CharSequence> spinnerAdapter = ArrayAdapter.createFromResource(this, R.array.register_know_app, R.layout.spinner_item_white);
        knowSpinner.setAdapter(spinnerAdapter);

        registerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackSelectContent( "Click", "Criar Conta");
                // Exceptions from the asynchronous service calls are only printed, so the user
                // sees no message when a call cannot be started.
                try {
                    submitRegistration();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        facebookLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackSelectContent("Click", "Entrar com Facebook");
                startFacebookLogin();
            }
        });

        // The placeholder field only hands focus over to the real phone field
        phonePlaceholderInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    phonePlaceholderInput.setVisibility(View.GONE);
                    phoneInput.requestFocus();
                }
            }
        });

        // On focus loss the placeholder comes back when fewer than two characters were typed, e.g.
        // an empty field or a lone "(", so a barely started number looks blank again.
        phoneInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    phonePlaceholderInput.setVisibility(View.GONE);
                } else {
                    if (phoneInput.getText().toString().length() < 2) {
                        phonePlaceholderInput.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    protected void bindViews() {
        registerText = (TextView) findViewById(R.id.txRegister);
        nameInput = (EditText) findViewById(R.id.edtName);
        emailInput = (EditText) findViewById(R.id.edtEmail);
        passwordInput = (EditText) findViewById(R.id.edtPassword);
        confirmPasswordInput = (EditText) findViewById(R.id.edtConfirmPassword);
        discountInput = (EditText) findViewById(R.id.edtDiscount);
        phoneInput = (EditText) findViewById(R.id.edtPhone);
        phonePlaceholderInput = (EditText) findViewById(R.id.edtPhonePlaceholder);
        knowSpinner = (Spinner) findViewById(R.id.spnKnow);
        facebookLayout = (LinearLayout) findViewById(R.id.layFacebook);
    }

    /**
     * Dispatches on the service method name; for each handled name the data is cast to
     * ResultSetOfCustomerEntity, and any other name is ignored.
     */
    @Override
    public void FensaLioFinished(String methodName, Object data) {
        if (methodName.equals("RegisterCustomer") || methodName.equals("InviteRegisterCustomer")) {
            ResultSetOfCustomerEntity result = (ResultSetOfCustomerEntity) data;
            handleRegisterResult(result.code, result);
            // The refresh and toast run whatever the code, so a non-zero code still shows the
            // service message while the screen stays open.
            appConfig.refresh();
            Toast.makeText(RegisterActivity.this, result.message, Toast.LENGTH_LONG).show();
        }

        if (methodName.equals("SocialRegisterCustomer") || methodName.equals("InviteSocialRegisterCustomer")) {
            ResultSetOfCustomerEntity result = (ResultSetOfCustomerEntity) data;
            handleRegisterResult(result.code, result);
            appConfig.refresh();
            Toast.makeText(RegisterActivity.this, result.message, Toast.LENGTH_LONG).show();
        }

        if (methodName.equals("FacebookLogin")) {
            // The dialog is dismissed before the code is checked; codes other than 0 and 2 match
            // no case and leave the screen open without a message.
            progressDialog.dismiss();
            ResultSetOfCustomerEntity result = (ResultSetOfCustomerEntity) data;
            CustomerEntity entity = result.data;
            int code = result.code;
            switch (code) {
                case 0:
                    // The entity from the service is overwritten with the Facebook profile values
                    // before saving, so the local record keeps the Facebook name and e-mail.
                    entity.email = facebookEmail;
                    entity.name = facebookName;
                    entity.facebookId = facebookId;
                    entity.facebookImage = 1;
                    saveCustomer(entity);
                    appConfig.refresh();
                    Toast.makeText(RegisterActivity.this, result.message, Toast.LENGTH_LONG).show();
                    setResult(RESULT_OK);
                    finish();
                    break;
                case 2:
                    // Customer not found yet: register the Facebook account
                    try {
                        // A random UUID is sent as the password, and the phone and know arguments
                        // are passed empty.
                        customerService.SocialRegisterCustomerAsync(facebookName, facebookEmail, UUID.randomUUID().toString(), facebookId, "", "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code used by the Facebook login flow
        if (requestCode == 64206) {
            callbackManager.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * Copies the profile fields of the entity into a new User and persists it; image bytes are
     * converted only when an image is present, otherwise null is stored. Used by the Facebook
     * login path, which keeps the whole profile, whereas handleRegisterResult stores only id,
     * name, e-mail and phone.
     */
    private void saveCustomer(CustomerEntity entity) {
        User user = new User();
        user.userId = entity.id;
        user.userName = entity.name;
        user.userEmail = entity.email;
        user.userCpf = entity.document;
        user.userPhone = entity.phone;
        user.userGender = entity.gender;
        user.userBirthday = entity.birthdate;
        user.userCep = entity.zipCode;
        user.userAddress = entity.address;
        user.userNumber = entity.number;
        user.userComplement = entity.complement;
        user.userDistrict = entity.district;
        user.userState = entity.state;
        user.userCity = entity.city;
        user.userImage = entity.image != null ? entity.image.toBytes() : null;
        user.userFacebookImage = entity.facebookImage;
        user.userFacebookId = entity.facebookId;
        user.userPaymentId = entity.paymentId;
        user.userRg = entity.document;

        user.save();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The Facebook setup runs before super.onCreate and before any listener is attached, so
        // startFacebookLogin and onActivityResult always find callbackManager set.
        FacebookSdk.sdkInitialize(getApplicationContext());
        callbackManager = CallbackManager.Factory.create();
        accessTokenTracker = new AccessTokenTracker() {
            @Override
            protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {
                // Mirrors each token change into the current token, which startFacebookLogin reads
                // to decide whether a new login is needed.
                AccessToken.setCurrentAccessToken(currentAccessToken);
            }
        };
        accessTokenTracker.startTracking();
        AccessToken.refreshCurrentAccessTokenAsync();

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        screenName = "Criar Conta";
        customerService = new CustomCustomerService(this);
        setShowProgress(Boolean.TRUE);
        setupToolbar(true);
        bindViews();
        setupListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the tracker started in onCreate so it receives no token changes after the screen
        // is gone.
        accessTokenTracker.stopTracking();
    }

    private void startFacebookLogin() {

        // With no current token the login dialog is opened and a callback registered; with a token
        // the profile is fetched at once, skipping the dialog.
        if (AccessToken.getCurrentAccessToken() == null) {
            List<String> permissionNeeds = new ArrayList<String>();
            permissionNeeds.add("email");
            permissionNeeds.add("public_profile");
            LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));

            LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                @Override
                public void onCancel() {
                    Toast.makeText(RegisterActivity.this, getString(R.string.facebook_error), Toast.LENGTH_LONG).show();
                }

                @Override
                public void onError(FacebookException e) {
                    Toast.makeText(RegisterActivity.this, getString(R.string.facebook_error), Toast.LENGTH_LONG).show();
                }

                @Override
                public void onSuccess(LoginResult result) {
                    AccessToken accessToken = result.getAccessToken();
                    requestFacebookProfile(accessToken);
                }
            });
        } else {
            requestFacebookProfile(AccessToken.getCurrentAccessToken());
        }
    }

    /**
     * Checks run in order and stop at the first failure with one toast: required fields, e-mail
     * format, password of at least six characters, matching confirmation, then phone length.
     * Password and confirmation are trimmed before comparison, so surrounding spaces are ignored.
     */
    private void submitRegistration() throws Exception {
        String name = nameInput.getText().toString().trim();
        String email = emailInput.getText().toString().trim();
        String password = passwordInput.getText().toString().trim();
        String confirmPassword = confirmPasswordInput.getText().toString().trim();
        String discount = discountInput.getText().toString().trim();
        String phone = phoneInput.getText().toString().trim();
        // The spinner's selected label is sent unchanged as the know value.
        String know = knowSpinner.getSelectedItem().toString();

        // A phone holding only "(" counts as empty here, just like a blank field.
        if (name.equals("") || email.equals("") || password.equals("") || confirmPassword.equals("") || phone.equals("(") || phone.equals("")) {
            Toast.makeText(RegisterActivity.this, getString(R.string.all_fields_required), Toast.LENGTH_LONG).show();
        } else if (!AppUtils.isValidEmail(email)) {
            Toast.makeText(RegisterActivity.this, getString(R.string.invalid_email), Toast.LENGTH_LONG).show();
        } else if (password.length() < 6) {
            Toast.makeText(RegisterActivity.this, getString(R.string.invalid_password), Toast.LENGTH_LONG).show();
        } else if (!password.equals(confirmPassword)) {
            Toast.makeText(RegisterActivity.this, getString(R.string.password_not_match), Toast.LENGTH_LONG).show();
        } else if (!phone.isEmpty() && phone.length() < 13) {
            Toast.makeText(RegisterActivity.this, getString(R.string.invalid_phone), Toast.LENGTH_LONG).show();
        } else if (facebookId != null && !facebookId.isEmpty()) {
            if (discount.isEmpty()) {
                customerService.SocialRegisterCustomerAsync(name, email, password, facebookId, phone, know);
            } else {
                customerService.InviteSocialRegisterCustomerAsync(name, email, password, facebookId, discount, phone, know);
            }
        } else {
            if (discount.isEmpty()) {
                customerService.RegisterCustomerAsync(name, email, password, phone, know);
            } else {
                customerService.InviteRegisterCustomerAsync(name, email, password, discount, phone, know);
            }
        }
    }

    /**
     * Runs a Graph "me" request asynchronously for id, name, link and email; the callback stores
     * the profile in the Facebook fields, then calls FacebookLoginAsync with the id, whose answer
     * arrives as FacebookLogin in the completion callback.
     */
    private void requestFacebookProfile(final AccessToken accessToken) {
        GraphRequest request = GraphRequest.newMeRequest(accessToken, new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(JSONObject jsonObject, GraphResponse response) {
                if (jsonObject == null) {
                    progressDialog.dismiss();
                    Toast.makeText(RegisterActivity.this, getString(R.string.facebook_error), Toast.LENGTH_LONG).show();
                } else {
                    accessToken.getToken();
                    String expiredToken = String.valueOf(accessToken.getExpires().getTime());
                    String email = "";
                    try {
                        // Without an e-mail permission an address is derived from the profile name
                        if (jsonObject.has("email")) {
                            email = jsonObject.getString("email");
                        } else {
                            email = jsonObject.getString("name").replace(" ", ".") + "@facebook.com";
                        }

                        facebookName = jsonObject.getString("name");
                        facebookId = jsonObject.getString("id");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Lowercasing happens before AppUtils.formatEmail, and this value is what the
                    // FacebookLogin branch writes onto the saved entity.
                    facebookEmail = AppUtils.formatEmail(email.toLowerCase());
                    try {
                        customerService.FacebookLoginAsync(facebookId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        Bundle parameters = new Bundle();
        parameters.putString("fields", "id, name, link, email");
        request.setParameters(parameters);
        request.executeAsync();
    }

    /**
     * Only code 0 saves and closes; the User gets id, name, e-mail and phone, plus the Facebook id
     * and image flag when a Facebook id is held. Other codes leave the screen open, and the caller
     * still shows the service message.
     */
    private void handleRegisterResult(int code, ResultSetOfCustomerEntity result) {
        if (code == 0) {
            CustomerEntity customer = result.data;
            User user = new User();
            user.userId = customer.id;
            user.userName = customer.name;
            user.userEmail = customer.email;
            user.userPhone = customer.phone;
            if (facebookId != null && !facebookId.isEmpty()) {
                user.userFacebookId = facebookId;
                user.userFacebookImage = 1;
            }
            user.save();

            setResult(RESULT_OK);
            finish();
        }
    }
}
