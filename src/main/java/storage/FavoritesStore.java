/*
 * Saves and loads typed lists as Gson JSON strings in one private SharedPreferences file, one key
 * per list. putList and getList must be called with the same key and a matching element type.
 */
package storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists of objects kept as JSON under a key in the "DGALanguageTranslatorPref" preferences.
 */
public class FavoritesStore {
    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    public FavoritesStore(Context context) {
        preferences = context.getSharedPreferences("DGALanguageTranslatorPref", Context.MODE_PRIVATE);
    }

    /** The stored list, or an empty one when nothing is stored under the key. */
    public <T> ArrayList<T> getList(String key, Class<T> type) {
        String json = preferences.getString(key, null);
        if (json == null) {
            return new ArrayList<>();
        }
        // The parameterized type keeps the element class, so Gson builds T instances instead of
        // generic maps. Each call returns a fresh ArrayList.
        return gson.fromJson(json, TypeToken.getParameterized(ArrayList.class, type).getType());
    }

    public <T> void putList(String key, List<T> list) {
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        // A later putList with the same key replaces the whole list.
        preferences.edit().putString(key, gson.toJson(list)).apply();
    }
}
