/*
 * Fetches the system configuration from the server at startup, caches it in preferences and then
 * sends the user on. onCreate starts the asynchronous GetConfiguration request, and its reply
 * arrives in FensaLioFinished, or in FensaLioFinishedWithException if it fails. A good reply
 * stores each setting and then checks the installed version against the one the server advertises.
 * A mismatch shows the update dialog. A match, a nonzero result code or a failure goes straight to
 * goToNextScreen, which registers the push token and opens the home or main screen. The
 * notification channel is created on every launch, whatever the request does.
 */
package com.priraren.smartspa.activity;

import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import app.storage.prefs.core.PreferencesHelper;

import com.FensaLio.WebServices.ConfigService.CustomConfigService;
import com.FensaLio.WebServices.ConfigService.ResultSetOfSystemConfigEntity;
import com.FensaLio.WebServices.ConfigService.SystemConfigEntity;
import com.priraren.smartspa.R;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

public class SplashScreenActivity extends BaseActivity {

    private CustomConfigService configService;

    @Override
    public void FensaLioFinished(String methodName, Object requestResult) {
        // Only the GetConfiguration reply is handled here; replies from any other method name are
        // ignored.
        if (methodName.equals("GetConfiguration")) {
            ResultSetOfSystemConfigEntity result = (ResultSetOfSystemConfigEntity) requestResult;
            SystemConfigEntity configuration = result.data;

            // A nonzero code means the server reported an error, so the cached settings are left
            // as they were and no version check is done.
            if (result.code != 0) {
                // Algo aconteceu
                goToNextScreen();
            } else {
                // These keys are read by other screens later, for example TermsActivity shows
                // "usageTerms" from here.
                PreferencesHelper.putInt("minimumSessionRequestTime", configuration.minimumSessionRequestTime);
                PreferencesHelper.putInt("searchRange", configuration.searchRange);
                PreferencesHelper.putInt("maxCancelTime", configuration.maxCancelTime);
                PreferencesHelper.putString("usageTerms", configuration.usageTerms);
                PreferencesHelper.putString("discountRule", configuration.discountRule);
                PreferencesHelper.putBoolean("isPercent", configuration.isPercentage);
                PreferencesHelper.putDouble("discountValue", configuration.discountValue);

                String versionName;

                try {
                    versionName = getPackageManager()
                            .getPackageInfo(this.getPackageName(), 0).versionName;

                    // Any difference in the text triggers the dialog, older or newer. For example,
                    // an installed "1.2" against a server "1.3" shows it, while "1.3" against
                    // "1.3" moves on; the letter case is ignored.
                    if (!versionName.equalsIgnoreCase(configuration.androidCustomerAppVersion)) {
                        showUpdateDialog();
                    } else {
                        goToNextScreen();
                    }

                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    goToNextScreen();
                }
            }
        }
    }

    @Override
    public void FensaLioFinishedWithException(Exception ex) {
        // The base class shows the error message first, and then the flow continues as if no
        // configuration had been received.
        super.FensaLioFinishedWithException(ex);
        // A failed request routes on like a nonzero code; it is reported from the worker thread.
        runOnUiThread(new Runnable() {
            public void run() {
                goToNextScreen();
            }
        });
    }

    /**
     * The positive button leaves the app for the store, while the negative button and a cancel
     * both continue into the app, so every way of closing the dialog moves the user off the
     * splash.
     */
    private void showUpdateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(SplashScreenActivity.this);
        builder.setMessage(getString(R.string.update_message));
        builder.setTitle(getString(R.string.update_title));
        builder.setCancelable(true);
        builder.setPositiveButton(getString(R.string.update_button), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                final String appPackageName = getPackageName();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }

                // Closes the splash without opening the next screen, so coming back goes to
                // whatever is below it.
                finish();
            }
        });

        builder.setNegativeButton(getString(R.string.update_button_no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                goToNextScreen();
            }
        });

        Dialog dialog = builder.create();

        // Because the builder is cancelable, Back or a tap outside also closes the dialog; this
        // listener makes that act like "no".
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                goToNextScreen();
            }
        });

        dialog.show();
    }

    private void goToNextScreen() {

        // The token lookup is asynchronous and may finish after this activity has closed. The
        // token is saved under "push_token" before appConfig is asked to update it.
        FirebaseInstanceId.getInstance()
                .getInstanceId()
                .addOnSuccessListener(new OnSuccessListener<InstanceIdResult>() {
                    public void onSuccess(InstanceIdResult instanceIdResult) {
                        // Get new Instance ID token
                        String mToken = instanceIdResult.getToken();
                        PreferencesHelper.putString("push_token", mToken);

                        appConfig.updatePushToken();
                    }
                });

        Intent intent;

        // A stored session skips the entry screen and goes straight to HomeActivity.
        if (session.isLoggedIn()) {
            intent = new Intent(this, HomeActivity.class);
        } else {
            intent = new Intent(this, MainActivity.class);
        }

        startActivity(intent);
        // Finishing removes the splash from the back stack, so Back from the next screen does not
        // return here.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splashscreen);

        configService = new CustomConfigService(this);

        try {
            // Asynchronous; the response arrives in FensaLioFinished.
            configService.GetConfigurationAsync();
        } catch (Exception e) {
            e.printStackTrace();
            // If the request cannot even be started, the user goes on with whatever settings were
            // cached earlier.
            goToNextScreen();
        }

        createNotificationChannel();
    }


    /**
     * Implementação necessária a partir do Oreo.
     * Cria o canal de notificação identificado por client_channel_id.
     */
    private void createNotificationChannel() {

        // Notification channels exist only from Android O onward; on older versions nothing is
        // created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getString(R.string.channel_name);
            String description = getString(R.string.channel_description);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel("client_channel_id", name, importance);
            channel.setDescription(description);
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

}
