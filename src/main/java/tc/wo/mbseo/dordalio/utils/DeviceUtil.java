/*
 * Gives an ID for the device. It is made once from the system ANDROID_ID and then cached in the
 * "user" shared preferences.
 */
package tc.wo.mbseo.dordalio.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.UUID;

public class DeviceUtil {
    public static final String PREF_KEY = "user";
    public static final String PREF_ANDROID_ID_KEY = "android_id";


    public static String getAndroidID(Context context) {
        //UUID
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        // An empty stored value means nothing has been saved yet and triggers the ID to be made.
        String android_id = sharedPreferences.getString(PREF_ANDROID_ID_KEY, "");

        if ("".equals(android_id)) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            final String tmDevice;
            // Adding the text to "" gives "null" when the setting is absent, so hashCode never
            // runs on null.
            tmDevice = "" + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // The 32-bit hash, sign-extended, fills the high bits and the low bits are zero, so
            // the text always ends in "0000-000000000000".
            android_id = new UUID(tmDevice.hashCode(), 0L).toString();
            // Saving it means later calls return the cached value.
            saveAndroidId(context, android_id);
        }

        return android_id;
    }

    public static void saveAndroidId(Context context, String androind_id) {
        getSharedPreferences(context).edit().putString(PREF_ANDROID_ID_KEY, androind_id).apply();
    }

    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(PREF_KEY, Context.MODE_PRIVATE);
    }


}
