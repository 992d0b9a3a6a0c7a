package app.client.core.manager;

import android.content.Context;

import com.activeandroid.query.Select;
import com.priraren.smartspa.dao.User;

/**
 * The signed-in user is the one stored User row (saved at login or registration, deleted at
 * logout). It is read from the database on every call, so it is never stale.
 */
public class SessionManager {

    private static final SessionManager INSTANCE = new SessionManager();

    private SessionManager() {
    }

    public static SessionManager getInstance(Context context) {
        return INSTANCE;
    }

    /** The signed-in user, or null when nobody is signed in. */
    public static User getCurrentUser() {
        return new Select().from(User.class).executeSingle();
    }

    public User getUser() {
        return getCurrentUser();
    }

    public boolean isLoggedIn() {
        return getCurrentUser() != null;
    }

    /** Nothing is held in memory: the next read already sees the saved row. */
    public void refresh() {
    }
}
