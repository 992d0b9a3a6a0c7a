/*
 * Drives the profile and edit-profile screens end to end under Robolectric. Helpers register or
 * seed a customer, open the profile through Home's menu and read back its text and picture, while
 * the tests check what the screens show, which screens they start and what the server then stores.
 * Camera and gallery picks go through the Media provider, which maps each content URI to a PNG in
 * the app cache, so a test can write the photo file before handing the result back. Server effects
 * are checked by calling the customer service and the image endpoint directly, polling with
 * waitFor because uploads and lookups finish asynchronously.
 */
package com.priraren.smartspa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.FensaLio.WebServices.CustomerService.CustomCustomerService;
import com.FensaLio.WebServices.CustomerService.CustomerEntity;
import com.activeandroid.query.Select;
import com.priraren.smartspa.activity.EditProfileActivity;
import com.priraren.smartspa.activity.HomeActivity;
import com.priraren.smartspa.activity.ProfileActivity;
import com.priraren.smartspa.activity.WalletActivity;
import com.priraren.smartspa.dao.User;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ProfileTest extends AppTest {

    /** The device's media store as the profile uses it: each row's DATA column names a file in the cache folder. */
    public static class Media extends ContentProvider {
        /**
         * Counts inserts for the life of the class, across tests, so each camera capture gets a
         * fresh photoN segment and never overwrites an earlier photo's file.
         */
        private static int rows;

        /**
         * Only the last path segment is used, so the inserted .../photo1 becomes
         * cacheDir/photo1.png and a picked .../gallery42 becomes cacheDir/gallery42.png; two URIs
         * ending in the same segment share one file.
         */
        static File file(Uri uri) {
            return new File(RuntimeEnvironment.getApplication().getCacheDir(), uri.getLastPathSegment() + ".png");
        }

        @Override public boolean onCreate() { return true; }
        /**
         * The pre-increment makes the first URI handed out end in photo1, not photo0.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return Uri.withAppendedPath(uri, "photo" + ++rows); }
        /**
         * Projection, selection and order are ignored: any URI, inserted or not, answers one row
         * whose DATA column is its cache file path, so code that turns a URI into a file through
         * DATA reads what photo() wrote.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[] {file(uri).getPath()});
            return cursor;
        }
        @Override public String getType(Uri uri) { return "image/png"; }
        /**
         * Delete and update change nothing and report zero rows affected.
         */
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** A new customer (unique e-mail, no CPF, so no payment id) saved as the sign-in screen saves it. */
    private static User newCustomer(String phone) {
        // System.nanoTime in the address keeps every registration unique on the shared server, so
        // reruns are not refused as a duplicate e-mail; 123456 is the password the edit test later
        // logs in with.
        CustomerEntity c = new CustomCustomerService(null).RegisterCustomer("Rita Prado",
                "rita" + System.nanoTime() + "@example.com", "123456", phone, "", null).data;
        User user = new User();
        user.userId = c.id;
        user.userName = c.name;
        user.userEmail = c.email;
        user.userPhone = c.phone;
        // Without this local row the profile has no signed-in user to show.
        user.save();
        return user;
    }

    /** Opens the profile from Home's drawer menu (row 8), as a tap on the row does. */
    private static ProfileActivity openProfile() {
        HomeActivity home = launchHome();
        RecyclerView menu = home.findViewById(R.id.recyclerView);
        RecyclerView.Adapter adapter = menu.getAdapter();
        // The row is created and bound directly rather than found in the list, so the click does
        // not depend on position 8 being laid out within the list's visible height.
        RecyclerView.ViewHolder row = adapter.createViewHolder(menu, adapter.getItemViewType(8));
        adapter.bindViewHolder(row, 8);
        row.itemView.performClick();
        return next(home, ProfileActivity.class);
    }

    /** The colour at the centre of the picture the profile shows, once it has loaded. */
    private static int pictureColour(ProfileActivity profile) {
        // The picture is read only after the progress bar is gone; earlier, the ImageView may
        // still hold a drawable that is not the loaded picture.
        waitFor(() -> profile.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        BitmapDrawable picture = (BitmapDrawable) ((ImageView) profile.findViewById(R.id.imgUser)).getDrawable();
        // The mask drops the alpha byte, so an opaque 0xFFCC2200 pixel compares equal to the
        // test's 0xCC2200.
        return picture.getBitmap().getPixel(picture.getBitmap().getWidth() / 2, picture.getBitmap().getHeight() / 2) & 0xFFFFFF;
    }

    /** A photo of one colour, written as PNG to the file of the given media row. */
    private static void photo(Uri row, int rgb) throws Exception {
        // Large enough that the upload is scaled down: the camera test expects the served copy at
        // half size, 800 wide.
        BufferedImage image = new BufferedImage(1600, 1200, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 1600; x++) for (int y = 0; y < 1200; y++) image.setRGB(x, y, rgb);
        // Writes to the same file the provider reports in DATA for this URI, standing where the
        // camera or gallery app would have left its image.
        ImageIO.write(image, "png", Media.file(row));
    }

    /** The customer's picture as the server serves it. */
    private static BufferedImage served(int customerId) {
        try {
            // Reads the picture from the server itself, past the app, so the tests see what was
            // really uploaded.
            return ImageIO.read(new URL("https://api.example/GetImage.ashx?Id=" + customerId + "&ImageEntity=customer"));
        } catch (IOException e) {
            // Rethrown unchecked so served() can be called inside the waitFor conditions.
            throw new UncheckedIOException(e);
        }
    }

    private static void choosePictureSource(ProfileActivity profile, int item) {
        // Tapping the picture opens a list dialog; in these tests item 0 starts the camera and
        // item 1 the gallery.
        profile.findViewById(R.id.imgUser).performClick();
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        items.performItemClick(items.getAdapter().getView(item, null, items), item, item);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    @Test
    public void theProfileShowsTheSavedUserHerPictureAndOpensTheWallet() {
        // Uses the signed-in user set up by the test base, whose name, city and picture the
        // assertions expect.
        signedIn();
        ProfileActivity profile = openProfile();
        assertEquals("Ana Souza", text(profile, R.id.txName));
        assertEquals("São Paulo, SP", text(profile, R.id.txCity));
        assertEquals(0x5B8DEF, pictureColour(profile)); // the server's customer picture (no upload yet)
        profile.findViewById(R.id.layWallet).performClick();
        // This user passes the wallet check, so the wallet opens with no toast.
        next(profile, WalletActivity.class);
    }

    @Test
    public void aFacebookUserWithoutPaymentIdSeesHerFacebookPictureAndIsSentToEditTheAccount() {
        User user = newCustomer("(11) 91234-5678");
        user.userFacebookId = "fb" + user.userId;
        // A flag of 1 makes the profile show the social-login picture rather than the server's
        // customer picture; the camera test expects an upload to reset it to 0.
        user.userFacebookImage = 1;
        user.save();
        ProfileActivity profile = openProfile();
        assertEquals(0x3B5998, pictureColour(profile));
        // newCustomer registers no CPF and so no payment id, so the wallet is refused with a toast
        // and the edit screen opens instead.
        profile.findViewById(R.id.layWallet).performClick();
        assertEquals("Você precisa atualizar seus dados para prosseguir", ShadowToast.getTextOfLatestToast());
        next(profile, EditProfileActivity.class);
    }

    @Test
    public void aPictureFromTheCameraOrTheGalleryIsUploadedAndShownOnTheNextLoad() throws Exception {
        Robolectric.setupContentProvider(Media.class, "media");
        User user = newCustomer("(11) 91234-5678");
        ProfileActivity profile = openProfile();
        // Waits for the first load to finish before the picture is replaced; the colour it returns
        // is not checked here.
        pictureColour(profile);

        // With the camera permission already granted, choosing item 0 starts the capture at once,
        // unlike the gallery below, which first asks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        choosePictureSource(profile, 0);
        Intent camera = shadowOf(profile).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // EXTRA_OUTPUT is the URI the profile got from Media.insert, so writing there plays the
        // camera app filling its output.
        photo(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT), 0xCC2200);
        // The result Intent is empty because the photo already sits at EXTRA_OUTPUT.
        shadowOf(profile).receiveResult(camera, Activity.RESULT_OK, new Intent());
        assertEquals("Foto atualizada.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, new Select().from(User.class).<User>executeSingle().userFacebookImage);
        // getRGB returns ARGB, so an opaque 0xCC2200 pixel reads 0xFFCC2200.
        waitFor(() -> served(user.userId).getRGB(0, 0) == 0xFFCC2200);
        assertEquals(800, served(user.userId).getWidth()); // 1600 x 1200 sampled to half, still at least 400 a side
        // A freshly opened profile must load the uploaded picture from the server.
        assertEquals(0xCC2200, pictureColour(openProfile()));

        choosePictureSource(profile, 1); // no storage permission yet: asked for, then granted
        assertEquals(902, shadowOf(profile).getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Robolectric records the request but never answers it, so the test grants the permission
        // and calls the callback itself with the same request code.
        profile.onRequestPermissionsResult(902, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[] {PackageManager.PERMISSION_GRANTED});
        Intent gallery = shadowOf(profile).getNextStartedActivity();
        shadowOf(profile).clearNextStartedActivities(); // the permission request, started before it
        // The last segment is gallery plus the user id, so the photo goes to its own cache file,
        // apart from the camera's photoN files.
        Uri picked = Uri.parse("content://media/external/images/media/gallery" + user.userId);
        photo(picked, 0x22AA44);
        // The gallery answers with the chosen URI as the Intent's data.
        shadowOf(profile).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
        waitFor(() -> served(user.userId).getRGB(0, 0) == 0xFF22AA44);
        assertEquals(0x22AA44, pictureColour(openProfile()));

        // the system recreates the screen while the camera is open: the photo still goes up
        choosePictureSource(profile, 0);
        camera = shadowOf(profile).getNextStartedActivity();
        photo(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT), 0x7711AA);
        Bundle state = new Bundle();
        // The result Intent stays empty, so the recreated screen can find the camera's output only
        // through what it saved here and restores from this bundle.
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(profile, state);
        ProfileActivity recreated = Robolectric.buildActivity(ProfileActivity.class, profile.getIntent()).setup(state).get();
        // The result goes to the new instance, not to the one that started the camera.
        shadowOf(recreated).receiveResult(camera, Activity.RESULT_OK, new Intent());
        waitFor(() -> served(user.userId).getRGB(0, 0) == 0xFF7711AA);
    }

    @Test
    public void editingFillsFromTheUserLooksUpTheCepAndSavesTheAccount() {
        User user = newCustomer("(11) 91234-5678");
        ProfileActivity profile = openProfile();
        // Editing is started for a result; peeking leaves it queued for next() and keeps its
        // Intent to hand the result back later.
        shadowOf(profile).clickMenuItem(R.id.menu_item_edit_user_data);
        ShadowActivity.IntentForResult forResult = shadowOf(profile).peekNextStartedActivityForResult();
        EditProfileActivity edit = next(profile, EditProfileActivity.class);
        assertEquals("Rita Prado", text(edit, R.id.edtName));
        assertEquals(user.userEmail, text(edit, R.id.edtEmail));
        assertEquals("(11) 91234-5678", text(edit, R.id.edtPhone));

        type(edit, R.id.edtName, "Rita Prado Lima");
        type(edit, R.id.edtCpf, "529.982.247-25");
        type(edit, R.id.edtBirthday, "15/04/1992");
        type(edit, R.id.acGender, "Feminino");
        // Firing IME_ACTION_NEXT on the CEP field, as the keyboard does when leaving it, starts
        // the address lookup; its answer comes asynchronously, hence the wait for a non-empty
        // address.
        type(edit, R.id.edtCep, "01310-100");
        ((EditText) edit.findViewById(R.id.edtCep)).onEditorAction(EditorInfo.IME_ACTION_NEXT);
        waitFor(() -> text(edit, R.id.edtAddress).length() > 0);
        assertEquals("Avenida Paulista", text(edit, R.id.edtAddress));
        assertEquals("Bela Vista", text(edit, R.id.edtNeighbour));
        assertEquals("São Paulo", text(edit, R.id.acState));
        assertEquals("São Paulo", text(edit, R.id.acCity));
        type(edit, R.id.edtNumber, "1000");

        // The screen finishes only once the server accepts the save, so the wait ends after the
        // round trip.
        edit.findViewById(R.id.txEdit).performClick();
        waitFor(edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        User saved = new Select().from(User.class).executeSingle();
        assertEquals("529.982.247-25", saved.userCpf);
        // Saving with a CPF gives the account a payment id, the id the wallet check needs.
        assertTrue(saved.userPaymentId > 0);
        // Logging in with the same e-mail and password reads the server's copy, to compare it with
        // the local row.
        CustomerEntity stored = new CustomCustomerService(null).Login(user.userEmail, "123456", null).data;
        assertEquals("Avenida Paulista", stored.address);
        assertEquals(saved.userPaymentId, stored.paymentId);

        // Handing back OK makes the profile reload from the updated user, so the new name shows
        // and the wallet now opens.
        shadowOf(profile).receiveResult(forResult.intent, Activity.RESULT_OK, null);
        assertEquals("Rita Prado Lima", text(profile, R.id.txName));
        assertEquals("São Paulo, SP", text(profile, R.id.txCity));
        profile.findViewById(R.id.layWallet).performClick();
        next(profile, WalletActivity.class);
    }

    @Test
    public void aCepInAnotherStateOffersThatStatesCities() {
        signedIn();
        // Built directly, without the profile, so the fields come from the signed-in user, whose
        // city is São Paulo.
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        assertEquals("São Paulo", text(edit, R.id.acCity));
        // A CEP in another state; the editor action starts the lookup, and the wait ends only on
        // that CEP's street.
        type(edit, R.id.edtCep, "22021-001");
        ((EditText) edit.findViewById(R.id.edtCep)).onEditorAction(EditorInfo.IME_ACTION_NEXT);
        waitFor(() -> text(edit, R.id.edtAddress).equals("Avenida Atlântica"));
        assertEquals("Rio de Janeiro", text(edit, R.id.acState));
        // Moving focus into the city field and away again, as a user tabbing through would, must
        // leave the city of the new state, not the old São Paulo.
        edit.findViewById(R.id.acCity).requestFocus();
        edit.findViewById(R.id.edtNumber).requestFocus();
        assertEquals("Rio de Janeiro", text(edit, R.id.acCity));
    }

    @Test
    public void theEditChecksAndTheServerRefusalShowTheirMessagesAndKeepTheScreen() {
        // An empty phone leaves the phone field empty, which the visible placeholder below
        // reflects.
        newCustomer("");
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        assertEquals(View.VISIBLE, edit.findViewById(R.id.edtPhonePlaceholder).getVisibility());

        // Valid values first, so each case below fails on its own field only.
        type(edit, R.id.edtCpf, "529.982.247-25");
        type(edit, R.id.edtPhone, "(11) 91234-5678");
        type(edit, R.id.edtBirthday, "15/04/1992");
        type(edit, R.id.acGender, "Feminino");
        // Each row gives the field's id name, a bad value and the toast it must raise; the last
        // row's address passes the format check and is refused by the server as already
        // registered.
        String[][] cases = {
                {"edtCpf", "529.982", "CPF inválido."},
                {"edtPhone", "(11) 9123", "Telefone inválido."},
                {"edtCep", "0131", "CEP inválido."},
                {"edtEmail", "rita.example.com", "E-mail inválido."},
                {"edtConfirmPassword", "654321", "As senhas não conferem."},
                {"edtEmail", "ana@example.com", "Este e-mail já está cadastrado."},
        };
        for (String[] c : cases) {
            // Resolves the id from its name in the row, e.g. "edtCpf" to R.id.edtCpf.
            int id = edit.getResources().getIdentifier(c[0], "id", edit.getPackageName());
            String good = text(edit, id);
            type(edit, id, c[1]);
            // A password is typed only for the confirm case, so 123456 against 654321 raises the
            // mismatch; for every other row it is emptied.
            type(edit, R.id.edtPassword, c[0].equals("edtConfirmPassword") ? "123456" : "");
            // Clearing old toasts makes the wait below end on this click's toast, not the previous
            // case's.
            ShadowToast.reset();
            edit.findViewById(R.id.txEdit).performClick();
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            // The bad value serves as the failure message, naming the case that failed.
            assertEquals(c[1], c[2], ShadowToast.getTextOfLatestToast());
            assertFalse(edit.isFinishing());
            // Putting the valid value back keeps later cases from failing on this field.
            type(edit, id, good);
        }
    }
}
