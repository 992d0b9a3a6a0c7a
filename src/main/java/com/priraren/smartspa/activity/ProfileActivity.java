/*
 * Shows the signed-in customer's profile and lets them replace the profile picture with a camera
 * photo or a gallery image. A dialog picks the source, and a permission check gates each choice.
 * onActivityResult then decodes the returned file at reduced size and turns it by its EXIF
 * orientation. It stores the result as PNG on the local User row and sends it Base64-encoded to
 * the customer web service, whose reply comes back through FensaLioFinished. Request codes tie the
 * steps together: 205 camera, 206 gallery, 207 profile edit, and 901 and 902 for permission
 * prompts.
 */
package com.priraren.smartspa.activity;

import android.Manifest;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.loader.content.CursorLoader;

import com.FensaLio.WebServices.CustomerService.CustomCustomerService;
import com.FensaLio.WebServices.ResultSetOfBoolean;
import com.activeandroid.query.Select;
import com.priraren.smartspa.R;
import com.priraren.smartspa.dao.User;
import app.client.core.util.AppUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class ProfileActivity extends BaseActivity {

    /**
     * Local User row set by loadUserData; onCreate reads its userFacebookImage flag right after
     * loading it.
     */
    private User user;

    private ImageView userImageView;
    private TextView nameText;
    private TextView cityText;
    private LinearLayout walletLayout;
    private ProgressBar progressBar;

    private Uri pictureUri;

    /**
     * Async web service client built with this activity, so replies reach FensaLioFinished here.
     */
    private CustomCustomerService customerService;

    //Carrega a imagem do usuário vinculado ao facebook
    private void loadFacebookPicture() {

        // Clearing userImage and setting userFacebookImage to 1 marks the linked account's picture
        // as current, so onCreate keeps taking this branch until a saved photo sets the flag back
        // to 0.
        User user = session.getUser();

        user.userImage = null;
        user.userFacebookImage = 1;
        user.save();

        // Asks for a 600x600 picture keyed by userFacebookId and passes progressBar and
        // userImageView along to AppUtils.loadPicture.
        AppUtils.loadPicture(this, "https://graph.facebook.com/" + user.userFacebookId + "/picture?width=600&height=600",
                progressBar, userImageView);

    }

    /**
     * Called directly when CAMERA is already granted, or from onRequestPermissionsResult once
     * request 901 succeeds.
     */
    private void startCameraCapture() {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "ProfilePicture");
        values.put(MediaStore.Images.Media.DESCRIPTION, "CameraPicture");
        // The capture target is a new MediaStore row created before the camera starts. Its URI is
        // kept in pictureUri, saved with the instance state, because the result intent is not read
        // for request 205, and getRealPathFromUri resolves it there.
        pictureUri = getContentResolver().insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        Intent cameraIntent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT set, the full-size photo is written to that MediaStore row instead of
        // coming back in the result intent.
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, pictureUri);
        startActivityForResult(cameraIntent,
                205);
    }

    /**
     * Opens a chooser over image content under request 206; the picked item's URI comes back as
     * the result intent's data.
     */
    private void pickImageFromGallery() {
        Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        galleryIntent.setType("image/*");
        startActivityForResult(Intent.createChooser(galleryIntent,
                "Select File"),
                206);
    }

    /**
     * Reads the first User row from the local ActiveAndroid table rather than the session copy;
     * runs at creation and again when the edit screen returns with 207.
     */
    private void loadUserData() {
        user = new Select().from(User.class).executeSingle();

        nameText.setText(user.userName);

        // City and state are shown as "City, State" only when a city is stored; otherwise cityText
        // keeps its layout text.
        if (user.userCity != null) {
            cityText.setText(user.userCity + ", " + user.userState);
        }
    }

    /**
     * BitmapFactory ignores EXIF, so the orientation tag is read from the file at path and the
     * three rotation values are mapped to degrees; normal, undefined and mirrored values give 0.
     * Throws IOException when the EXIF data cannot be read.
     */
    private Bitmap rotateImage(Bitmap source, String path) throws IOException {
        ExifInterface exif = new ExifInterface(path);
        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_UNDEFINED);

        int rotation = 0;
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                rotation = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                rotation = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                rotation = 270;
                break;
        }

        // Always returns a new bitmap, rotated by 0 when the orientation is not handled
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        // With the full source rectangle, a 90 or 270 degree turn swaps the sides, e.g. 750x1000
        // becomes 1000x750; the last argument filters the result.
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * The click handler decides the source by comparing the chosen text against the same string
     * resources used to build the list.
     */
    private void showPictureDialog() {

        final CharSequence[] options = { getString(R.string.use_camera), getString(R.string.use_existent_image),
                getString(R.string.cancel) };
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.choose_picture));
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].equals(getString(R.string.use_camera))) {

                    //Valida permissoes de camera
                    int hasCameraPermission = ContextCompat.checkSelfPermission(ProfileActivity.this, Manifest.permission.CAMERA);

                    // Only CAMERA is checked here, but when it is missing both CAMERA and
                    // WRITE_EXTERNAL_STORAGE are requested under 901, and the result handler needs
                    // both granted before it starts the camera.
                    if (hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(ProfileActivity.this, new String[]
                                        {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                901);
                    } else {
                        startCameraCapture();
                    }

                } else if (options[item].equals(getString(R.string.use_existent_image))) {

                    //Valida permissoes da galeria
                    int hasGalleryPermission = ContextCompat.checkSelfPermission(ProfileActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

                    // Without storage permission the gallery is opened later from
                    // onRequestPermissionsResult under request 902.
                    if (hasGalleryPermission != PackageManager.PERMISSION_GRANTED) {

                        ActivityCompat.requestPermissions(ProfileActivity.this, new String[]
                                        {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                902);
                    } else {
                        pickImageFromGallery();
                    }

                } else if (options[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * PNG is lossless and ignores the quality value of 100, so the stored bytes keep every pixel
     * of the bitmap.
     */
    public byte[] compressToPng(Bitmap imageToStore) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        imageToStore.compress(Bitmap.CompressFormat.PNG, 100, stream);
        return stream.toByteArray();
    }

    /**
     * Resolves a content URI to a file path through the MediaStore DATA column and returns an
     * empty string when the query yields no row; in the camera branch the later decode of that
     * path then fails and leaves bitmap null.
     */
    public String getRealPathFromUri(Uri contentUri) {
        String filePath;

        String[] proj = { MediaStore.Images.Media.DATA };
        Cursor cursor = this.getContentResolver().query(contentUri, proj, null, null, null);
        if (cursor.moveToFirst()) {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            filePath = cursor.getString(column_index);
        } else {
            filePath = "";
        }
        cursor.close();

        return filePath;
    }

    protected void setListeners() {

        //Clique na imagem do usuario
        userImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showPictureDialog();
            }
        });

        //Carteira
        walletLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                User user = session.getUser();


                // A positive userPaymentId opens the wallet; otherwise the user is sent to
                // EditProfileActivity with plain startActivity, so unlike the menu route no 207
                // result reloads the labels afterwards.
                if (user.userPaymentId > 0) {
                    Intent intent = new Intent(ProfileActivity.this, WalletActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(ProfileActivity.this, "Você precisa atualizar seus dados para prosseguir",Toast.LENGTH_LONG).show();
                    // redirect for update profile on edit profile activity
                    Intent intent = new Intent(ProfileActivity.this, EditProfileActivity.class);
                    startActivity(intent);
                }

            }
        });
    }

    /**
     * Must run after setContentView, because findViewById searches the inflated activity_profile
     * layout.
     */
    protected void bindViews() {

        userImageView = (ImageView) findViewById(R.id.imgUser);
        nameText = (TextView) findViewById(R.id.txName);
        cityText = (TextView) findViewById(R.id.txCity);
        TextView descriptionText = (TextView) findViewById(R.id.txDescription);
        walletLayout = (LinearLayout) findViewById(R.id.layWallet);
        progressBar = (ProgressBar)findViewById(R.id.progressBar);

    }

    /**
     * Handles only the UpdateCustomerPicture reply: a non-zero code, or code 0 with a false data
     * flag, shows the server's message, while success stays silent because onActivityResult
     * already showed picture_updated.
     */
    @Override
    public void FensaLioFinished(String methodName, Object data) {

        //Valida método de atualizar o customerpicture
        if (methodName.equals("UpdateCustomerPicture")) {

            ResultSetOfBoolean result = (ResultSetOfBoolean) data;
            Boolean retVal = result.data;

            if (result.code != 0) {

                Toast.makeText(ProfileActivity.this, result.message,
                        Toast.LENGTH_LONG).show();

            } else {

                if (!retVal) {

                    Toast.makeText(ProfileActivity.this, result.message,
                            Toast.LENGTH_LONG).show();

                }

            }

            //Fim de valida o metodo de attualizar o customerpicture
        }

    }

    /**
     * Acts only on RESULT_OK, so a cancelled camera, gallery or edit screen changes nothing. The
     * camera and gallery branches try to leave a non-null bitmap for the shared save step, while
     * 207 reloads the user and returns first.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {

            Bitmap bitmap = null;
            String path;

            if (requestCode == 205){

                try {
                    path = getRealPathFromUri(pictureUri);

                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // This first pass only fills outWidth and outHeight and returns null, so
                    // bitmap stays null unless a later step sets it.
                    options.inJustDecodeBounds = true;
                    bitmap = BitmapFactory.decodeFile(path, options);

                    final int REQUIRED_WIDTH = 400;
                    final int REQUIRED_HEIGHT = 400;

                    int scaleFactor = 1;

                    // Doubles the sample size while halving once more still leaves both sides at
                    // least 400. Example: 3000x4000 gives 1500x2000, so 2; then 750x1000, so 4;
                    // then 375 is below 400 and the loop stops, and inSampleSize 4 decodes about
                    // 750x1000. A failed bounds read sets outWidth to -1 and keeps the factor at
                    // 1.
                    while ((options.outWidth / scaleFactor / 2 >= REQUIRED_WIDTH)
                            && (options.outHeight / scaleFactor / 2 >= REQUIRED_HEIGHT)) {

                        scaleFactor *= 2;
                    }

                    options.inSampleSize = scaleFactor;
                    options.inJustDecodeBounds = false;

                    Bitmap decodedBitmap = BitmapFactory.decodeFile(path, options);
                    // Any exception here, such as an unreadable path or EXIF data, is caught below
                    // and leaves bitmap null, so the shared step shows picture_not_updated.
                    bitmap = rotateImage(decodedBitmap, path);
                    userImageView.setImageBitmap(bitmap);

                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }else if (requestCode == 206){

                //PATH
                Uri uri = data.getData();
                // The picked URI is resolved to a file path through the DATA column so that
                // BitmapFactory and ExifInterface can read the file directly.
                String[] projection = { MediaStore.Images.Media.DATA };
                CursorLoader cursorLoader = new CursorLoader(this, uri, projection, null, null, null);
                // Called directly, loadInBackground runs the query synchronously on this thread.
                Cursor cursor = cursorLoader.loadInBackground();
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                path = cursor.getString(column_index);
                cursor.close();

                //IMAGE
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                bitmap = BitmapFactory.decodeFile(path, options);

                final int REQUIRED_WIDTH = 400;
                final int REQUIRED_HEIGHT = 400;

                int scaleFactor = 1;

                // Same rule as the camera branch: an image at least 800 pixels on both sides is
                // sampled down until its shorter side falls between 400 and 799 pixels.
                while ((options.outWidth / scaleFactor / 2 >= REQUIRED_WIDTH)
                        && (options.outHeight / scaleFactor / 2 >= REQUIRED_HEIGHT)) {

                    scaleFactor *= 2;
                }

                options.inSampleSize = scaleFactor;
                options.inJustDecodeBounds = false;

                Bitmap decodedBitmap = BitmapFactory.decodeFile(path, options);

                if (path == null || path.isEmpty()) {
                    Toast.makeText(ProfileActivity.this, getString(R.string.picture_not_updated),
                            Toast.LENGTH_LONG).show();
                } else {
                    try {
                        // If the EXIF data cannot be read, bitmap keeps the null from the bounds
                        // pass and the save step below reports picture_not_updated.
                        bitmap = rotateImage(decodedBitmap, path);
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                    userImageView.setImageBitmap(bitmap);
                }
            }else if (requestCode == 207){

                // The edit screen may have changed the name or city, so the labels are reloaded;
                // returning here skips the picture save.
                loadUserData();

                return;

            }

            // The bitmap is saved locally before the server call, so the local copy changes even
            // if the upload later fails.
            if (bitmap != null){

                Toast.makeText(ProfileActivity.this, getString(R.string.picture_updated), Toast.LENGTH_LONG).show();


                User user = new Select().from(User.class).executeSingle();
                // PNG bytes replace the stored image, and userFacebookImage 0 makes the next
                // onCreate load the server image instead of the linked account's picture.
                user.userImage = compressToPng(bitmap);
                user.userFacebookImage = 0;
                user.save();

                //Atualiza a imagem no servidor
                String base64 = Base64.encodeToString(user.userImage, Base64.DEFAULT);
                try{
                    // The reply arrives in FensaLioFinished under "UpdateCustomerPicture".
                    customerService.UpdateCustomerPictureAsync(session.getUser().userId, base64);
                }catch (Exception ex){
                    ex.printStackTrace();
                }


                //FIM ATUALIZA IMAGEM SERVIDOR

            }else{

                Toast.makeText(ProfileActivity.this, getString(R.string.picture_not_updated), Toast.LENGTH_LONG).show();

            }


        }

    }

    /**
     * Order matters: the layout must exist before bindViews, the listeners need the bound views,
     * and loadUserData must set user before its userFacebookImage flag is read.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_profile);

        screenName = "Minha Conta";

        customerService = new CustomCustomerService(this);

        // A screen recreated while the camera was open takes back the capture target.
        if (savedInstanceState != null) {
            pictureUri = savedInstanceState.getParcelable("pictureUri");
        }

        setupToolbar(true);

        bindViews();
        setListeners();

        loadUserData();

        if (user.userFacebookImage == 1){
            loadFacebookPicture();
        } else {

            // Otherwise the picture is fetched from the service's image handler, keyed by the
            // session userId with ImageEntity=customer.
            String url = "https://api.example/GetImage.ashx?Id=" + session.getUser().userId + "&ImageEntity=customer";
            AppUtils.loadImage(this, url, progressBar, userImageView);

        }

    }

    /**
     * Pairs with onCreate: the capture URI survives if the activity is destroyed while the camera
     * app is in front.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("pictureUri", pictureUri);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.user_menu, menu);
        return true;
    }

    /**
     * The edit item uses request 207 so that returning reloads the name and city; the home button
     * behaves like Back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id){
            case R.id.menu_item_edit_user_data:
                Intent intent  = new Intent(ProfileActivity.this, EditProfileActivity.class);
                startActivityForResult(intent, 207);
                return true;

            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An interrupted request delivers empty results and is left alone.
        if(requestCode == 901 && grantResults.length > 1){

            // grantResults follows the order of the requested array, so for 901 index 0 is CAMERA
            // and index 1 is WRITE_EXTERNAL_STORAGE.
            int grantResultForCameraDevice = grantResults[0];
            int grantResultForWriteExternalStorage = grantResults[1];

            if ((grantResultForCameraDevice == PackageManager.PERMISSION_GRANTED)
                    && (grantResultForWriteExternalStorage == PackageManager.PERMISSION_GRANTED)){

                startCameraCapture();

            } else {

                // When the system offers no rationale after a denial, the prompt will not appear
                // again, so the user is pointed to the app settings instead.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)){

                    Toast.makeText(ProfileActivity.this, "Acesse as opções da aplicação para habilitar a permissão necessária.", Toast.LENGTH_LONG).show();

                }

            }


        } else if (requestCode == 902 && grantResults.length > 0){

            int grantResult = grantResults[0];

            // A grant opens the gallery at once, without showing the source dialog again.
            if (grantResult == PackageManager.PERMISSION_GRANTED){

                pickImageFromGallery();

            } else {

                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)){

                    Toast.makeText(ProfileActivity.this, "Acesse as opções da aplicação para habilitar a permissão necessária.", Toast.LENGTH_LONG).show();

                }
            }
        }
    }
}
