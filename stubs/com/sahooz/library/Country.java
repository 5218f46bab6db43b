// Replaces the sahooz country-code picker's com.sahooz.library.Country: code is the country's
// calling code, fromJson(String) reads a country from the JSON that PickActivity returns in its
// "country" extra.
package com.sahooz.library;

import org.json.JSONException;
import org.json.JSONObject;

public class Country {

    /** calling code, e.g. 86 */
    public int code;
    public String name;

    Country(int code, String name) {
        this.code = code;
        this.name = name;
    }

    /** null when the text is not a country */
    public static Country fromJson(String json) {
        if (json == null) {
            return null;
        }
        try {
            JSONObject o = new JSONObject(json);
            return new Country(o.getInt("code"), o.optString("name"));
        } catch (JSONException e) {
            return null;
        }
    }

    String toJson() {
        try {
            return new JSONObject().put("code", code).put("name", name).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
