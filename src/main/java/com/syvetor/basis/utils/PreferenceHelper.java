/*
 * Wraps the app's "<package>_preferences" SharedPreferences file. Getters read it directly, while
 * putLong and putBoolean only stage changes in one Editor until commit or apply writes them.
 */
package com.syvetor.basis.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper {

    private final SharedPreferences preferences;
    private final SharedPreferences.Editor editor;

    private PreferenceHelper(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public static PreferenceHelper getInstance(Context context) {
        // Each call builds a new helper with its own Editor, so values put through one instance
        // are written only by that instance's commit or apply.
        return new PreferenceHelper(context);
    }

    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putLong(String key, long value) {
        editor.putLong(key, value);
    }

    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
    }

    public boolean commit() {
        // commit writes synchronously and returns whether it succeeded, while apply writes in the
        // background and returns nothing.
        return editor.commit();
    }

    public void apply() {
        editor.apply();
    }
}
