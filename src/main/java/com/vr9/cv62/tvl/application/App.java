package com.vr9.cv62.tvl.application;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;

import org.litepal.LitePal;

/**
 * The application: sets up card storage and preferences at start.
 */
public class App extends Application {

    public static App app;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first. getContext() and getPreferences() fail until this line has run.
        app = this;
        LitePal.initialize(this);
        PreferenceUtil.init(this);
    }

    public static Context getContext() {
        return app;
    }

    /**
     * The app's own settings, such as "uid_format".
     */
    public static SharedPreferences getPreferences() {
        // This is the default shared-preferences file name, so values match those written through
        // PreferenceManager's default preferences.
        return app.getSharedPreferences(app.getPackageName() + "_preferences", MODE_PRIVATE);
    }
}
