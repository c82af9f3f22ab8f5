// Stand-in for the Play Billing client: a purchase read from its JSON.
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class Purchase {
    public final JSONObject c;

    /**
     * Takes only the JSON; the Play Billing Purchase also takes the purchase signature.
     */
    public Purchase(String json) throws JSONException {
        c = new JSONObject(json);
    }

    public ArrayList<String> getSkus() {
        ArrayList<String> skus = new ArrayList<>();
        JSONArray ids = c.optJSONArray("productIds");
        if (ids == null) {
            skus.add(c.optString("productId", null));
        } else {
            for (int i = 0; i < ids.length(); i++) {
                skus.add(ids.optString(i));
            }
        }
        return skus;
    }

    public String getPurchaseToken() {
        return c.optString("purchaseToken", null);
    }
}
