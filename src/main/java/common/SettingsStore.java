/*
 * Reads and writes single values in one preferences file. Each call fetches the file again and
 * keeps it, and the last editor, in the public fields.
 */
package common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App settings kept in the "DGALanguageTranslatorPref" preferences; missing values read as 0 or
 * false.
 */
public class SettingsStore {
    public static final String PREFS_NAME = "DGALanguageTranslatorPref";

    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    public int getInt(Context context, String key) {
        // Mode 0 is MODE_PRIVATE, so only this app can read the file.
        preferences = context.getSharedPreferences(PREFS_NAME, 0);
        return preferences.getInt(key, 0);
    }

    public boolean getBoolean(Context context, String key) {
        preferences = context.getSharedPreferences(PREFS_NAME, 0);
        return preferences.getBoolean(key, false);
    }

    public void putBoolean(Context context, String key, boolean value) {
        preferences = context.getSharedPreferences(PREFS_NAME, 0);
        editor = preferences.edit();
        editor.putBoolean(key, value);
        // commit writes synchronously and returns only after the value is stored.
        editor.commit();
    }
}
