/*
 * Stores string, int and InputStream values in one map by key, and a later put replaces an earlier
 * value under the same key. isContainFile reports whether any value is a stream, toJson turns the
 * other values into string properties, and toHashMap returns the map object itself.
 */
package tc.wo.mbseo.minecraftskin.utils;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;

/**
 * Collects request parameters. Text and int values are sent as form fields, and InputStream values
 * mark the request as carrying a file.
 */
public class JRequestParams {
    HashMap<String, Object> map = new HashMap<>();

    public void put(String key, String value) {
        map.put(key, value);
    }

    public void put(String key, int value) {
        map.put(key, value);
    }

    public void put(String key, InputStream value) {
        map.put(key, value);
    }

    public Boolean isContainFile() {
        for (String key : map.keySet()) {
            Object obj = map.get(key);
            if (obj instanceof InputStream) {
                return true;
            }
        }

        return false;
    }

    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        for (String key : map.keySet()) {
            Object obj = map.get(key);
            if (!(obj instanceof File) && !(obj instanceof InputStream)) {
                // Int values are sent as strings, so 5 becomes "5".
                json.addProperty(key, obj.toString());
            }
        }

        return json;
    }

    public HashMap<String, Object> toHashMap() {
        return map;
    }
}
