package com.ixleren.zan;

import android.app.Application;
import android.content.SharedPreferences;

import cn.bmob.v3.Bmob;
import cn.bmob.v3.BmobUser;

import com.ixleren.zan.bmob.User;
import com.ixleren.zan.bmob.query.BmobActions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.UUID;

/**
 * Starts the Bmob SDK and holds the session state that every screen reads.
 */
public class BaseApplication extends Application {
    /**
     * True once a user is logged in.
     */
    public static boolean loggedIn = false;
    /**
     * True while a log-in is under way.
     */
    public static boolean loggingIn = false;
    /**
     * The stored user at start, then the logged-in one.
     */
    public static User currentUser;
    /**
     * This device's id, kept in the "my" preferences; used for the two-device limit.
     */
    public static String deviceId;
    /**
     * Avatar drawables; a user's headPicUrl is an index into this list.
     */
    public static ArrayList<Integer> avatarResIds = new ArrayList<Integer>(Arrays.asList(R.drawable.head0,
            R.drawable.head1, R.drawable.head2, R.drawable.head3, R.drawable.head4, R.drawable.head5));

    @Override
    public void onCreate() {
        super.onCreate();
        // Bmob must be initialized before the stored user is read or any query runs through
        // BmobActions.
        Bmob.initialize(this, getString(R.string.bmob_app_key));
        BmobActions.instance = new BmobActions(getApplicationContext());
        // Null when no user is stored on this device; MainActivity then skips the automatic
        // log-in.
        currentUser = BmobUser.getCurrentUser(this, User.class);
        SharedPreferences sp = getSharedPreferences("my", MODE_PRIVATE);
        deviceId = sp.getString("deviceId", null);
        // Created once and committed synchronously, so the same id comes back on every later
        // launch while the preferences last.
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            sp.edit().putString("deviceId", deviceId).commit();
        }
    }
}
