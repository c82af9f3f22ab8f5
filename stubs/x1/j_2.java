// Stand-in for the Play Billing client: SKU-details listener.
package x1;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

public interface j_2 {
    void a(e_2 billingResult, List<SkuDetails> skuDetails);
}
