/*
 * Wraps one private SharedPreferences file. Each save writes a single key with apply(). The list
 * methods turn their models into a JSON string with Gson under that key, so the list methods and
 * the plain-string methods share one key space. readList turns the stored JSON back into a list,
 * using a TypeToken that keeps the element type Gson needs.
 */
package com.zenromex.anita.apphelper;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenromex.anita.dataprovider.models.CreditCardModel;
import com.zenromex.anita.modelclass.WorkoutCompletedModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's own preference file: plain values, and lists kept as JSON. A missing string reads as
 * null, a missing list as an empty one.
 */
public class PreferencesUtil {

    private static final String PREFERENCES_NAME = "booth_camp_preferences";
    private final SharedPreferences mPreferences;
    private final Gson mGson = new Gson();

    public PreferencesUtil(Context context) {
        // MODE_PRIVATE makes the file readable only by this app.
        mPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public void savePreferences(String key, String value) {
        // apply() updates memory at once and writes the file in the background, so a read right
        // after the save already sees the new value.
        mPreferences.edit().putString(key, value).apply();
    }

    public String getPreferences(String key) {
        return mPreferences.getString(key, null);
    }

    public void savePreferencesBoolean(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }

    public boolean getPreferencesBoolean(String key) {
        // A missing key reads as false here and as 0 in getPreferencesInt.
        return mPreferences.getBoolean(key, false);
    }

    public void savePreferencesInt(String key, int value) {
        mPreferences.edit().putInt(key, value).apply();
    }

    public int getPreferencesInt(String key) {
        return mPreferences.getInt(key, 0);
    }

    public void clearPreferences(String key) {
        mPreferences.edit().remove(key).apply();
    }

    public void savePreferencesCrediCard(String key, List<CreditCardModel> cards) {
        savePreferences(key, mGson.toJson(cards));
    }

    public List<CreditCardModel> getCreditCardModels(String key) {
        return readList(key, new TypeToken<List<CreditCardModel>>() {
        }.getType());
    }

    public void savePreferencesStoryArray(String key, List<WorkoutCompletedModel> story) {
        savePreferences(key, mGson.toJson(story));
    }

    public List<WorkoutCompletedModel> getPreferencesStoryArray(String key) {
        return readList(key, new TypeToken<List<WorkoutCompletedModel>>() {
        }.getType());
    }

    private <T> List<T> readList(String key, java.lang.reflect.Type type) {
        String json = getPreferences(key);
        // Saving a null list stores the literal "null", which parses back to null, so that case
        // also returns an empty list.
        List<T> list = json == null ? null : mGson.<List<T>>fromJson(json, type);
        return list == null ? new ArrayList<T>() : list;
    }
}
