package com.priraren.smartspa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.client.core.manager.SessionManager;

import com.facebook.AccessToken;
import com.priraren.smartspa.activity.HomeActivity;
import com.priraren.smartspa.activity.LoginActivity;
import com.priraren.smartspa.activity.MainActivity;
import com.priraren.smartspa.activity.RecoverPasswordActivity;
import com.priraren.smartspa.activity.RegisterActivity;
import com.priraren.smartspa.activity.SplashScreenActivity;
import com.priraren.smartspa.dao.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends AppTest {

    /**
     * Runs both before and after each test, so none starts with a leftover token or identity, and
     * none leaves one behind.
     */
    @Before
    @After
    public void noFacebookIdentity() {
        AccessToken.setCurrentAccessToken(null);
        System.clearProperty("facebook.id");
        System.clearProperty("facebook.name");
        System.clearProperty("facebook.email");
    }

    /**
     * Builds the splash screen, then follows the activity it starts, which must be MainActivity.
     */
    private static MainActivity launchMain() {
        return next(Robolectric.buildActivity(SplashScreenActivity.class).setup().get(), MainActivity.class);
    }

    /**
     * Clicks the given button on Main and returns the activity that click started, checked against
     * type.
     */
    private static <T extends Activity> T open(MainActivity main, int button, Class<T> type) {
        main.findViewById(button).performClick();
        return next(main, type);
    }

    /** The screen finishes with RESULT_OK, Main gets it and opens Home; returns the saved user. */
    private static User signsIn(MainActivity main, Activity screen) {
        // The request is asynchronous, so the test waits until the screen finishes.
        waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // Hands the result back to Main by hand, as the Robolectric shadow does not deliver it;
        // Main must then open Home and finish.
        shadowOf(main).receiveResult(screen.getIntent(), Activity.RESULT_OK, null);
        next(main, HomeActivity.class);
        assertTrue(main.isFinishing());
        return SessionManager.getCurrentUser();
    }

    private static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    /**
     * Clearing first means a toast with the same text from an earlier step cannot satisfy the
     * wait.
     */
    private static void toastAfterClick(Activity screen, int button, String expected) {
        ShadowToast.reset();
        screen.findViewById(button).performClick();
        waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void facebookIdentity(String id, String name, String email) {
        System.setProperty("facebook.id", id);
        System.setProperty("facebook.name", name);
        System.setProperty("facebook.email", email);
    }

    /** A Facebook account has no password that another such account shares: the e-mail with the app's own string is refused. */
    private static void noSharedPassword(String email) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edtEmail, email);
        type(login, R.id.edtPassword, login.getString(R.string.pass));
        toastAfterClick(login, R.id.txLogin, "E-mail ou senha inválidos.");
    }

    @Test
    public void signInWithEmailAndPassword() {
        // Carla's known credentials must sign her in as user 3.
        MainActivity main = launchMain();
        LoginActivity login = open(main, R.id.layLogin, LoginActivity.class);
        type(login, R.id.edtEmail, "carla@example.com");
        type(login, R.id.edtPassword, "carla123");
        login.findViewById(R.id.txLogin).performClick();
        User user = signsIn(main, login);
        assertEquals(3, user.userId);
        assertEquals("Carla Dias", user.userName);
        assertEquals("carla@example.com", user.userEmail);
    }

    @Test
    public void signInChecksAndTheServerRefusal() {
        LoginActivity login = open(launchMain(), R.id.layLogin, LoginActivity.class);
        // The checks fire in this order: empty fields, then e-mail format ("carla@"), then
        // password ("123"). Only after those does a wrong password or an unknown e-mail reach the
        // server and get its refusal.
        toastAfterClick(login, R.id.txLogin, login.getString(R.string.all_fields_required));
        type(login, R.id.edtEmail, "carla@");
        type(login, R.id.edtPassword, "carla123");
        toastAfterClick(login, R.id.txLogin, login.getString(R.string.invalid_email));
        type(login, R.id.edtEmail, "carla@example.com");
        type(login, R.id.edtPassword, "123");
        toastAfterClick(login, R.id.txLogin, login.getString(R.string.invalid_password));
        type(login, R.id.edtPassword, "errada1");
        toastAfterClick(login, R.id.txLogin, "E-mail ou senha inválidos.");
        type(login, R.id.edtEmail, "ninguem@example.com");
        toastAfterClick(login, R.id.txLogin, "E-mail ou senha inválidos.");
        // After every refusal the screen stays open and no user is stored.
        assertFalse(login.isFinishing());
        assertNull(SessionManager.getCurrentUser());
    }

    @Test
    public void registerANewCustomer() {
        MainActivity main = launchMain();
        RegisterActivity register = open(main, R.id.layRegister, RegisterActivity.class);
        // nanoTime makes the e-mail unique on each run, so the server never answers that it is
        // already taken.
        String email = "diego" + System.nanoTime() + "@example.com";
        type(register, R.id.edtName, "Diego Alves");
        type(register, R.id.edtEmail, email);
        type(register, R.id.edtPassword, "diego123");
        type(register, R.id.edtConfirmPassword, "diego123");
        type(register, R.id.edtPhone, "(11) 91234-5678");
        register.findViewById(R.id.txRegister).performClick();
        User user = signsIn(main, register);
        // New accounts get ids above the existing ones.
        assertTrue(user.userId > 3);
        assertEquals("Diego Alves", user.userName);
        assertEquals(email, user.userEmail);
        assertEquals("(11) 91234-5678", user.userPhone);
    }

    @Test
    public void registerWithAnInviteCode() {
        MainActivity main = launchMain();
        RegisterActivity register = open(main, R.id.layRegister, RegisterActivity.class);
        String email = "elisa" + System.nanoTime() + "@example.com";
        type(register, R.id.edtName, "Elisa Rocha");
        type(register, R.id.edtEmail, email);
        type(register, R.id.edtPassword, "elisa123");
        type(register, R.id.edtConfirmPassword, "elisa123");
        type(register, R.id.edtPhone, "(21) 99888-7777");
        // An unknown invite code is refused before registering; the valid code then goes through.
        type(register, R.id.edtDiscount, "INVALIDO");
        toastAfterClick(register, R.id.txRegister, "Código de convite inválido.");
        type(register, R.id.edtDiscount, "ANA2024");
        register.findViewById(R.id.txRegister).performClick();
        assertEquals(email, signsIn(main, register).userEmail);
    }

    @Test
    public void registerChecksAndTheServerRefusal() {
        RegisterActivity register = open(launchMain(), R.id.layRegister, RegisterActivity.class);
        toastAfterClick(register, R.id.txRegister, register.getString(R.string.all_fields_required));
        type(register, R.id.edtName, "Ana Souza");
        type(register, R.id.edtEmail, "ana@example.com");
        type(register, R.id.edtPassword, "123456");
        type(register, R.id.edtConfirmPassword, "654321");
        type(register, R.id.edtPhone, "(11) 98765-4321");
        toastAfterClick(register, R.id.txRegister, register.getString(R.string.password_not_match));
        type(register, R.id.edtConfirmPassword, "123456");
        type(register, R.id.edtPhone, "(11) 9876");
        toastAfterClick(register, R.id.txRegister, register.getString(R.string.invalid_phone));
        type(register, R.id.edtPhone, "(11) 98765-4321");
        toastAfterClick(register, R.id.txRegister, "Este e-mail já está cadastrado.");
        assertFalse(register.isFinishing());
        assertNull(SessionManager.getCurrentUser());
    }

    @Test
    public void facebookOnLoginSignsInAKnownAccount() {
        // A Facebook id the server knows signs in as the existing user 2 rather than creating an
        // account.
        facebookIdentity("100200300", "Bruno Lima", "bruno@example.com");
        MainActivity main = launchMain();
        LoginActivity login = open(main, R.id.layLogin, LoginActivity.class);
        login.findViewById(R.id.layFacebook).performClick();
        User user = signsIn(main, login);
        assertEquals(2, user.userId);
        assertEquals("100200300", user.userFacebookId);
        assertEquals(1, user.userFacebookImage);
    }

    @Test
    public void facebookOnLoginRegistersANewAccount() {
        // A fresh id and e-mail make the server create an account.
        String id = String.valueOf(System.nanoTime());
        facebookIdentity(id, "Fabio Nunes", "fabio" + id + "@example.com");
        MainActivity main = launchMain();
        LoginActivity login = open(main, R.id.layLogin, LoginActivity.class);
        login.findViewById(R.id.layFacebook).performClick();
        User user = signsIn(main, login);
        assertTrue(user.userId > 3);
        assertEquals("Fabio Nunes", user.userName);
        assertEquals(id, user.userFacebookId);
        // The new Facebook account must not accept the app's R.string.pass string as its password.
        noSharedPassword(user.userEmail);
    }

    @Test
    public void facebookOnRegisterRegistersANewAccount() {
        String id = String.valueOf(System.nanoTime());
        facebookIdentity(id, "Gabi Prado", "gabi" + id + "@example.com");
        MainActivity main = launchMain();
        RegisterActivity register = open(main, R.id.layRegister, RegisterActivity.class);
        register.findViewById(R.id.layFacebook).performClick();
        User user = signsIn(main, register);
        assertEquals("gabi" + id + "@example.com", user.userEmail);
        assertEquals(id, user.userFacebookId);
        noSharedPassword(user.userEmail);
    }

    /**
     * The taken e-mail is refused, but the screen stays open. The form then registers a different
     * e-mail with an invite code, and the account still carries the Facebook id.
     */
    @Test
    public void facebookOnRegisterWithATakenEmailGoesOnWithTheFormAndAnInviteCode() {
        String id = String.valueOf(System.nanoTime());
        facebookIdentity(id, "Carla Dias", "carla@example.com");
        MainActivity main = launchMain();
        RegisterActivity register = open(main, R.id.layRegister, RegisterActivity.class);
        toastAfterClick(register, R.id.layFacebook, "Este e-mail já está cadastrado.");
        assertFalse(register.isFinishing());
        type(register, R.id.edtName, "Carla Dias");
        type(register, R.id.edtEmail, "carla" + id + "@example.com");
        type(register, R.id.edtPassword, "carla456");
        type(register, R.id.edtConfirmPassword, "carla456");
        type(register, R.id.edtPhone, "(11) 95555-1234");
        type(register, R.id.edtDiscount, "BRUNO2");
        register.findViewById(R.id.txRegister).performClick();
        User user = signsIn(main, register);
        assertEquals("carla" + id + "@example.com", user.userEmail);
        assertEquals(id, user.userFacebookId);
    }

    /**
     * With no identity properties set, the Facebook button shows facebook_error on both screens
     * and signs no one in.
     */
    @Test
    public void facebookWithoutIdentityShowsTheError() {
        LoginActivity login = open(launchMain(), R.id.layLogin, LoginActivity.class);
        toastAfterClick(login, R.id.layFacebook, login.getString(R.string.facebook_error));
        RegisterActivity register = open(launchMain(), R.id.layRegister, RegisterActivity.class);
        toastAfterClick(register, R.id.layFacebook, register.getString(R.string.facebook_error));
        assertNull(SessionManager.getCurrentUser());
    }

    /**
     * An unknown e-mail keeps the recovery screen open; a known one shows the success text and
     * closes it.
     */
    @Test
    public void recoverPassword() {
        LoginActivity login = open(launchMain(), R.id.layLogin, LoginActivity.class);
        login.findViewById(R.id.txForgotPassword).performClick();
        RecoverPasswordActivity recover = next(login, RecoverPasswordActivity.class);
        type(recover, R.id.edtEmail, "ninguem@example.com");
        toastAfterClick(recover, R.id.txRecoverPassword, "E-mail não cadastrado.");
        assertFalse(recover.isFinishing());
        type(recover, R.id.edtEmail, "bruno@example.com");
        toastAfterClick(recover, R.id.txRecoverPassword, recover.getString(R.string.password_recovered));
        assertTrue(recover.isFinishing());
    }

    /**
     * signedIn and launchHome start Home with a stored user. Adapter position 11 of the menu is
     * the log-out entry, which must be scrolled into view before it can be clicked. The final
     * launchMain checks that the app again starts at Main.
     */
    @Test
    public void logOut() {
        signedIn();
        HomeActivity home = launchHome();
        RecyclerView menu = home.findViewById(R.id.recyclerView);
        menu.scrollToPosition(11);
        waitFor(() -> menu.findViewHolderForAdapterPosition(11) != null);
        menu.findViewHolderForAdapterPosition(11).itemView.performClick();
        assertEquals(home.getString(R.string.success_logout), ShadowToast.getTextOfLatestToast());
        next(home, MainActivity.class);
        assertTrue(home.isFinishing());
        assertNull(SessionManager.getCurrentUser());
        launchMain();
    }
}
