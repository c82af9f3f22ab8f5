// Stand-in for the Play Billing client: the store's details of one product.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    private final JSONObject json;

    public SkuDetails(String json) throws JSONException {
        // An empty productId is not rejected, unlike Play Billing.
        this.json = new JSONObject(json);
    }

    public String getSku() {
        return json.optString("productId");
    }
}
