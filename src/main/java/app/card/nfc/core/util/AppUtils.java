package app.card.nfc.core.util;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.vr9.cv62.tvl.application.App;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.lib.common.core.util.ToastUtil;

public final class AppUtils {

    public static void showToast(Context context, String message) {
        ToastUtil.show(context, message);
    }

    /**
     * Today as "yyyy-MM-dd".
     */
    public static String currentDate() {
        // A new formatter on each call, since SimpleDateFormat is not safe to share between
        // threads.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }

    /**
     * True when no screen of the phone answers the NFC settings action, so the in-app guide is
     * the only help.
     */
    public static boolean isLimitedMode() {
        // Needs App.onCreate to have run; until then the context is null.
        Context context = App.getContext();
        return new Intent(Settings.ACTION_NFC_SETTINGS).resolveActivity(context.getPackageManager()) == null;
    }
}
