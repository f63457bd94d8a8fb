/*
 * Reads and writes three boolean flags in the app's default SharedPreferences. Each getter returns
 * false until its setter has stored a value, and every write uses apply, so the new value is
 * visible at once and reaches disk later.
 */
package tfl.com.sonalika.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The flags kept across launches: signed in, terms agreed, and whether a redemption exists.
 */
public class PrefUtil {
    private static final String IS_LOGGED_IN = "is_logged_in";
    private static final String TERMS_AGREED = "terms_agreed";
    /**
     * The has-earlier-redemption flag is stored under this key, so renaming the key would lose
     * values saved under the old one.
     */
    private static final String IS_ADAPTER_COUNT = "is_adapter_count";

    /**
     * Every PrefUtil, whatever context it is built from, reads the same default preferences, so a
     * flag set through one is seen by another.
     */
    private final SharedPreferences preferences;

    public PrefUtil(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public boolean getIsLoggedIn() {
        return preferences.getBoolean(IS_LOGGED_IN, false);
    }

    public void setIsLoggedIn(boolean isLoggedIn) {
        preferences.edit().putBoolean(IS_LOGGED_IN, isLoggedIn).apply();
    }

    public boolean getTermsAgreed() {
        return preferences.getBoolean(TERMS_AGREED, false);
    }

    public void setTermsAgreed(boolean termsAgreed) {
        preferences.edit().putBoolean(TERMS_AGREED, termsAgreed).apply();
    }

    public boolean getHasEarlierRedemption() {
        return preferences.getBoolean(IS_ADAPTER_COUNT, false);
    }

    public void setHasEarlierRedemption(boolean hasEarlierRedemption) {
        preferences.edit().putBoolean(IS_ADAPTER_COUNT, hasEarlierRedemption).apply();
    }
}
