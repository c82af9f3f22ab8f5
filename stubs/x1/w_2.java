// Stand-in for the Play Billing client: the SKU-details request; the store knows every asked id.
package x1;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.SkuDetails;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class w_2 implements Callable<Void> {
    private final String skuType;
    private final List<q_2> skus;
    private final j_2 listener;

    public w_2(BillingClientImpl client, String skuType, ArrayList<q_2> skus, j_2 listener) {
        this.skuType = skuType;
        this.skus = skus;
        this.listener = listener;
    }

    @Override
    public Void call() throws Exception {
        List<SkuDetails> details = new ArrayList<>();
        for (q_2 sku : skus) {
            details.add(new SkuDetails(new JSONObject().put("productId", sku.a).put("type", skuType).toString()));
        }
        listener.a(o_2.OK, details);
        return null;
    }
}
