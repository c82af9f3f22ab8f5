/*
 * Starts the remove-ads purchase through the activity's billing client, using the product details
 * the activity already holds.
 */
package actions;

import android.widget.Toast;

import com.android.billingclient.api.SkuDetails;
import com.galrilix.language.translator.free.dictionary.MainDGActivity;

public final class ActivityActions {
    /** Starts the purchase of "remove_ads", once the store has sent its details. */
    public static void handleClick(MainDGActivity activity) {
        for (SkuDetails details : activity.skuDetailsList) {
            if ("remove_ads".equals(details.getSku())) {
                activity.billingClient.launchBillingFlow(activity, details);
                return;
            }
        }
        // Reached when no loaded details carry the remove_ads id, which includes an empty list
        // before the store has answered.
        Toast.makeText(activity, "Purchase not available yet, please try again", Toast.LENGTH_SHORT).show();
    }
}
