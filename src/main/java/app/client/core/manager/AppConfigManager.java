package app.client.core.manager;

import android.content.Context;
import android.util.Log;

import app.storage.prefs.core.PreferencesHelper;

import com.FensaLio.WebServices.DeviceService.CustomDeviceService;
import com.FensaLio.WebServices.IFensaLioEvents;
import com.FensaLio.WebServices.ResultSetOfBoolean;
import com.priraren.smartspa.dao.User;

/**
 * Keeps the server's device registration in step with this app: the stored push token
 * ("push_token") is registered for the signed-in user and the selected region.
 */
public class AppConfigManager implements IFensaLioEvents {

    private static final String TAG = "AppConfigManager";
    private static final int PLATFORM_ANDROID = 1;
    private static final int APP_ID = 1;
    private static final AppConfigManager INSTANCE = new AppConfigManager();

    private AppConfigManager() {
    }

    public static AppConfigManager getInstance(Context context) {
        return INSTANCE;
    }

    /** Sends RegisterDevice when there is both a token and a signed-in user. */
    public void updatePushToken() {
        String token = PreferencesHelper.getString("push_token", "");
        User user = SessionManager.getCurrentUser();
        if (token.isEmpty() || user == null) {
            return;
        }
        String region = PreferencesHelper.getString("city_state_selected", "");
        try {
            new CustomDeviceService(this).RegisterDeviceAsync(token, PLATFORM_ANDROID, APP_ID, user.userId, region);
        } catch (Exception e) {
            Log.e(TAG, "RegisterDevice", e);
        }
    }

    /** Called once the signed-in user changes, so the device is registered for the new user. */
    public void refresh() {
        updatePushToken();
    }

    @Override
    public void FensaLioStartedRequest() {
    }

    @Override
    public void FensaLioEndedRequest() {
    }

    @Override
    public void FensaLioFinished(String methodName, Object result) {
        ResultSetOfBoolean reply = (ResultSetOfBoolean) result;
        Log.i(TAG, methodName + ": " + reply.code + " " + reply.message);
    }

    @Override
    public void FensaLioFinishedWithException(Exception ex) {
        Log.e(TAG, "RegisterDevice failed", ex);
    }
}
