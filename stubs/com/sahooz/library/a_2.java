// Replaces the sahooz country-code picker's Country under its obfuscated name
// com.sahooz.library.a_2: field a is the country's calling code, a(String) reads a country from
// the JSON that PickActivity returns in its "country" extra.
package com.sahooz.library;

import org.json.JSONException;
import org.json.JSONObject;

public class a_2 {

    /** calling code, e.g. 86 */
    public int a;
    /** name */
    public String b;

    a_2(int code, String name) {
        a = code;
        b = name;
    }

    /** fromJson; null when the text is not a country */
    public static a_2 a(String json) {
        if (json == null) {
            return null;
        }
        try {
            JSONObject o = new JSONObject(json);
            return new a_2(o.getInt("code"), o.optString("name"));
        } catch (JSONException e) {
            return null;
        }
    }

    String toJson() {
        try {
            return new JSONObject().put("code", a).put("name", b).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
