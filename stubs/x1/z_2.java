// Stand-in for the Play Billing client: answers a SKU-details request that timed out.
package x1;

public class z_2 implements Runnable {
    private final j_2 listener;

    public z_2(j_2 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(o_2.TIMEOUT, null);
    }
}
