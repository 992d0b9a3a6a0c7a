/*
 * Signs a customer in with email and password or through Facebook, using CustomCustomerService
 * calls whose results all return through FensaLioFinished, keyed by method name. The Facebook path
 * gets a token, either the current one or one from the LoginManager flow, reads the profile with a
 * Graph "me" request and sends the Facebook id to FacebookLogin. If that call returns code 2, the
 * customer is registered with SocialRegisterCustomer. On every success path a local User record is
 * saved and the activity finishes with RESULT_OK for its caller. The Facebook SDK and the token
 * tracker are set up in onCreate before anything else, and the tracker is stopped in onDestroy.
 */
package com.priraren.smartspa.activity;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.TextViewCompat;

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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import app.client.core.util.AppUtils;

public class LoginActivity extends BaseActivity {
    private ImageView logoView;
    private TextView forgotPasswordView;
    private TextView loginView;
    private TextView facebookLabel;
    private LinearLayout facebookLayout;
    private EditText emailField;
    private EditText passwordField;
    private CallbackManager callbackManager;
    private AccessTokenTracker accessTokenTracker;
    private String facebookName;
    private String facebookEmail;
    private String facebookId;
    private CustomCustomerService customerService;

    /**
     * Copies the service's customer fields into a new local User and saves it. This is the shared
     * success step for the email login and the Facebook login.
     */
    private void saveCustomer(CustomerEntity customer) {
        final User user = new User();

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
        user.userCity = customer.city;
        // The image is turned into bytes with toBytes only when present; a customer with no image
        // is stored with a null userImage.
        user.userImage = (customer.image != null) ? customer.image.toBytes() : null;
        user.userFacebookImage = customer.facebookImage;
        user.userFacebookId = customer.facebookId;
        user.userPaymentId = customer.paymentId;
        user.userRg = customer.document;

        user.save();
    }

    /**
     * With a current token, the profile is requested at once. With no token, the Facebook login
     * dialog is opened and the profile request runs from onSuccess. Cancel and error only show a
     * toast.
     */
    private void loginWithFacebook() {
        final AccessToken accessToken = AccessToken.getCurrentAccessToken();

        if (accessToken == null) {
            final List<String> permissionNeeds = new ArrayList<>();

            permissionNeeds.add("email");
            permissionNeeds.add("public_profile");
            // The dialog's result comes back through onActivityResult, which hands it to
            // callbackManager; that is what triggers the callback registered next.
            LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
            LoginManager.getInstance().registerCallback(this.callbackManager, new FacebookCallback<LoginResult>() {
                public void onCancel() {
                    Toast.makeText(LoginActivity.this, LoginActivity.this.getString(R.string.facebook_error), Toast.LENGTH_LONG).show();
                }

                public void onError(final FacebookException error) {
                    Toast.makeText(LoginActivity.this, LoginActivity.this.getString(R.string.facebook_error), Toast.LENGTH_LONG).show();
                }

                public void onSuccess(final LoginResult fbLogin) {
                    final AccessToken accessToken = fbLogin.getAccessToken();
                    LoginActivity.this.requestFacebookProfile(accessToken);
                }
            });
            return;
        }
        this.requestFacebookProfile(accessToken);
    }

    /**
     * The Graph request runs asynchronously. Its callback fills facebookName, facebookEmail and
     * facebookId and then calls FacebookLoginAsync, whose answer arrives in FensaLioFinished under
     * "FacebookLogin".
     */
    private void requestFacebookProfile(final AccessToken accessToken) {
        final GraphRequest request = GraphRequest.newMeRequest(accessToken, new GraphRequest.GraphJSONObjectCallback() {
            public void onCompleted(final JSONObject jsonObject, final GraphResponse response) {
                String email = "";

                // A null profile ends the flow here: the inherited progress dialog is dismissed
                // and an error toast is shown.
                if (jsonObject == null) {
                    LoginActivity.this.progressDialog.dismiss();
                    Toast.makeText(LoginActivity.this, LoginActivity.this.getString(R.string.facebook_error), Toast.LENGTH_LONG).show();
                    return;
                }

                accessToken.getToken();
                String.valueOf(accessToken.getExpires().getTime());

                try {
                    if (jsonObject.has("email")) {
                        email = jsonObject.getString("email");
                    }
                    else {
                        email = jsonObject.getString("name").replace(" ", ".") + "@facebook.com";
                    }

                    LoginActivity.this.facebookName = jsonObject.getString("name");
                    LoginActivity.this.facebookId = jsonObject.getString("id");
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }

                LoginActivity.this.facebookEmail = AppUtils.normalize(email.toLowerCase());

                try {
                    LoginActivity.this.customerService.FacebookLoginAsync(LoginActivity.this.facebookId);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        final Bundle parameters = new Bundle();
        // Asks the Graph API for just these profile fields; "email" comes back only when that
        // permission was granted.
        parameters.putString("fields", "id, name, link, email");
        request.setParameters(parameters);
        request.executeAsync();
    }

    /**
     * Runs only for code 0. It saves a smaller User than saveCustomer does: id, name and email,
     * plus the Facebook id and userFacebookImage = 1 when a non-empty Facebook id is known.
     */
    private void onSocialRegisterResult(final int code, final ResultSetOfCustomerEntity result) {
        if (code == 0) {
            final CustomerEntity customer = result.data;
            final User user = new User();
            user.userId = customer.id;
            user.userName = customer.name;
            user.userEmail = customer.email;
            if (this.facebookId != null && !this.facebookId.isEmpty()) {
                user.userFacebookId = this.facebookId;
                user.userFacebookImage = 1;
            }
            user.save();

            // The session is refreshed after the save, so the shared session sees the newly
            // registered user.
            session.refresh();

            this.setResult(RESULT_OK);
            this.finish();
        }
    }

    protected void setupClickListeners() {
        TextViewCompat.setAutoSizeTextTypeWithDefaults(this.facebookLabel, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        this.forgotPasswordView.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                LoginActivity.this.trackSelectContent("Click", "Esqueceu sua senha?");

                final Intent intent = new Intent(LoginActivity.this, RecoverPasswordActivity.class);
                Bundle options = new Bundle();

                // The shared-element transition on the logo is used only on API 21 and above;
                // older devices get an empty options bundle.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    options = ActivityOptions.makeSceneTransitionAnimation(LoginActivity.this, LoginActivity.this.logoView, "logo").toBundle();
                }
                LoginActivity.this.startActivity(intent, options);
            }
        });

        this.loginView.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                LoginActivity.this.trackSelectContent("Click", "Login");

                final String email = LoginActivity.this.emailField.getText().toString().trim();
                final String password = LoginActivity.this.passwordField.getText().toString().trim();
                // Checks run in this order: both fields filled, then email format, then a password
                // of at least 6 characters after trimming. Only the first failing check shows a
                // toast.
                if (email.isEmpty() || password.isEmpty()) {
                    Toast.makeText(LoginActivity.this, LoginActivity.this.getString(R.string.all_fields_required), Toast.LENGTH_LONG).show();
                }
                else if (!AppUtils.isValidEmail(email)) {
                    Toast.makeText(LoginActivity.this, LoginActivity.this.getString(R.string.invalid_email), Toast.LENGTH_LONG).show();
                }
                else if (password.length() < 6) {
                    Toast.makeText(LoginActivity.this, LoginActivity.this.getString(R.string.invalid_password), Toast.LENGTH_LONG).show();
                }
                else {
                    try {
                        LoginActivity.this.customerService.LoginAsync(email, password);
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        this.facebookLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                LoginActivity.this.trackSelectContent("Click", "Criar Conta");
                LoginActivity.this.loginWithFacebook();
            }
        });
    }

    protected void bindViews() {
        this.emailField = (EditText)this.findViewById(R.id.edtEmail);
        this.passwordField = (EditText)this.findViewById(R.id.edtPassword);
        this.forgotPasswordView = (TextView)this.findViewById(R.id.txForgotPassword);
        this.loginView = (TextView)this.findViewById(R.id.txLogin);
        this.facebookLabel = (TextView)this.findViewById(R.id.txFacebook);
        this.logoView = (ImageView)this.findViewById(R.id.imgLogo);
        this.facebookLayout = (LinearLayout)this.findViewById(R.id.layFacebook);
    }

    /**
     * Receives the answers to the service's async calls. The three method names are checked with
     * separate ifs, and each casts data to ResultSetOfCustomerEntity, where code 0 means success.
     */
    public void FensaLioFinished(final String methodName, final Object data) {
        if (methodName.equals("Login")) {
            final ResultSetOfCustomerEntity result = (ResultSetOfCustomerEntity)data;
            final CustomerEntity customer = result.data;
            final int code = result.code;

            Toast.makeText(this, result.message, Toast.LENGTH_LONG).show();

            if (code != 0) {
                Toast.makeText(this, result.message, Toast.LENGTH_LONG).show();
            }
            else {
                this.saveCustomer(customer);

                this.setResult(RESULT_OK);
                this.finish();
            }
        }

        // The progress dialog is dismissed before the result is looked at, so it closes whatever
        // the code is.
        if (methodName.equals("FacebookLogin")) {
            this.progressDialog.dismiss();
            final ResultSetOfCustomerEntity result = (ResultSetOfCustomerEntity)data;
            final CustomerEntity customer = result.data;
            final int code = result.code;

            if (code != 0) {
                // Code 2 leads to a new account from the Facebook profile. Any other non-zero code
                // ends the Facebook flow with no message.
                if (code == 2) {
                    try {
                        // The third argument is a fresh random UUID string; the last two arguments
                        // are empty strings.
                        this.customerService.SocialRegisterCustomerAsync(this.facebookName, this.facebookEmail, UUID.randomUUID().toString(), this.facebookId, "", "");
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            else {
                // The profile values from Facebook replace the server's email, name and Facebook
                // id before the customer is saved locally.
                customer.email = this.facebookEmail;
                customer.name = this.facebookName;
                customer.facebookId = this.facebookId;
                customer.facebookImage = 1;

                this.saveCustomer(customer);

                Toast.makeText(this, result.message, Toast.LENGTH_LONG).show();

                this.setResult(RESULT_OK);
                this.finish();
            }
        }

        // Handles the reply to the code-2 registration above. Its message is shown whether or not
        // the registration succeeded.
        if (methodName.equals("SocialRegisterCustomer")) {
            final ResultSetOfCustomerEntity result = (ResultSetOfCustomerEntity)data;
            this.onSocialRegisterResult(result.code, result);
            Toast.makeText(this, result.message, Toast.LENGTH_LONG).show();
        }
    }

    public boolean onOptionsItemSelected(final MenuItem item) {
        final int id = item.getItemId();
        if (id == android.R.id.home) {
            this.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // request code used by the Facebook login flow
        if (requestCode == 64206) {
            this.callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    protected void onCreate(final Bundle savedInstanceState) {
        // The SDK is initialised, and the callback manager created, before super.onCreate, so they
        // exist before any Facebook call or activity result is handled.
        FacebookSdk.sdkInitialize(this.getApplicationContext());
        this.callbackManager = CallbackManager.Factory.create();
        this.accessTokenTracker = new AccessTokenTracker() {
            @Override
            protected void onCurrentAccessTokenChanged(final AccessToken oldAccessToken, final AccessToken currentAccessToken) {
                AccessToken.setCurrentAccessToken(currentAccessToken);
            }
        };
        // Tracking lasts until onDestroy stops it. While it runs, each token change is set as the
        // current token, which loginWithFacebook then reads.
        this.accessTokenTracker.startTracking();
        AccessToken.refreshCurrentAccessTokenAsync();
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_login);
        this.screenName = "Entrar";
        this.setShowProgress(true);
        this.customerService = new CustomCustomerService(this);
        this.setupToolbar(true);
        this.bindViews();
        this.setupClickListeners();
    }

    public void onDestroy() {
        super.onDestroy();
        this.accessTokenTracker.stopTracking();
    }
}
