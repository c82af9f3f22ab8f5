// Stand-in for the Play Billing client: the consume request.
package x1;

import com.android.billingclient.api.BillingClientImpl;

import java.util.concurrent.Callable;

public class v_2 implements Callable<Void> {
    private final BillingClientImpl client;
    private final f_2 params;
    private final g_2 listener;

    public v_2(BillingClientImpl client, f_2 params, g_2 listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Void call() {
        listener.a(client.consume(params.a), params.a);
        return null;
    }
}
