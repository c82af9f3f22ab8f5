// Stand-in for the Play Billing client: purchases-updated listener.
package x1;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface i_2 {
    void a(e_2 billingResult, List<Purchase> purchases);
}
