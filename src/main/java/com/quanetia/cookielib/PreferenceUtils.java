/*
 * Reads and writes single SharedPreferences values in a named private file. The runtime type of
 * the value or default passed in picks the typed getter or setter. The methods without a context
 * use AppContextProvider.getApplication() and delegate to the InContext variants. Writes go
 * through Editor.apply, which updates the in-memory copy at once and writes to disk in the
 * background. ApplyCompat offers a reflective apply that falls back to commit.
 */
package com.quanetia.cookielib;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Preference的工具类
 */
public class PreferenceUtils {

    public static <T> T getValue(String preference, @NonNull String key, T defaultValue) {

        Context context = AppContextProvider.getApplication();
        return getValueInContext(context, preference, key, defaultValue);

    }

    public static void putValue(String preference, @NonNull String key, @NonNull Object value) {
        Context context = AppContextProvider.getApplication();
        putValueInContext(context, preference, key, value);

    }

    public static void putValueInContext(Context context, String preference, @NonNull String key,
                                         @NonNull Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(preference, Context
                .MODE_PRIVATE).edit();

        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, ((Float) value));
        } else if (value instanceof Long) {
            editor.putLong(key, ((Long) value));
        } else {
            // Any other type is saved as its toString text, so reading it back needs a String or
            // null default.
            editor.putString(key, value.toString());
        }
        // Returns before the disk write finishes, but a following read in the same process already
        // sees the new value.
        editor.apply();
    }
    public static <T> T getValueInContext(Context context, String preference, @NonNull String
            key, T defaultValue) {

        SharedPreferences prefs = context.getSharedPreferences(preference, Context
                .MODE_PRIVATE);

        // The default's class picks the getter, so a key stored under a different type makes
        // SharedPreferences throw ClassCastException.
        if (defaultValue instanceof String) {

            return (T) prefs.getString(key, (String) defaultValue);

        } else if (defaultValue instanceof Integer) {

            return (T) (Integer) prefs.getInt(key, (Integer) defaultValue);

        } else if (defaultValue instanceof Boolean) {

            return (T) (Boolean) prefs.getBoolean(key, (Boolean) defaultValue);

        } else if (defaultValue instanceof Float) {

            return (T) (Float) prefs.getFloat(key, (Float) defaultValue);

        } else if (defaultValue instanceof Long) {

            return (T) (Long) prefs.getLong(key, (Long) defaultValue);

        } else if (defaultValue == null) {

            // A null default can only read a String, so a key stored as int or boolean also throws
            // ClassCastException here.
            return (T) prefs.getString(key, null);
        }
        // A default of any other type, for example a Double, returns null without reading the
        // file.
        return null;

    }

    public static void clearPreferences(String preference) {
        Context context = AppContextProvider.getApplication();
        // Removes every key in that file, not only keys written through this class.
        context.getSharedPreferences(preference, Context.MODE_PRIVATE).edit().clear().apply();
    }

    protected static class ApplyCompat {
        /**
         * If apply is not found, APPLY_METHOD stays null and apply falls back to commit.
         */
        private static final Method APPLY_METHOD = lookupApplyMethod();

        private static Method lookupApplyMethod() {
            Method result = null;
            try {
                result = SharedPreferences.Editor.class.getMethod("apply");
            } catch (NoSuchMethodException e) {

                e.printStackTrace();
            }

            return result;
        }

        /**
         * When the reflective call succeeds it returns at once, so commit does not also run; if
         * the method is missing or invoke throws, it falls through to a synchronous commit.
         */
        public static void apply(SharedPreferences.Editor editor) {
            try {

                if (APPLY_METHOD != null) {

                    APPLY_METHOD.invoke(editor);

                    return;
                }
            } catch (IllegalAccessException e) {

                e.printStackTrace();
            } catch (InvocationTargetException e) {

                e.printStackTrace();
            }

            if (editor != null) {

                editor.commit();
            }
        }
    }
}
