// Stand-in for the Play Billing client: answers a consume request that timed out.
package x1;

public class y_2 implements Runnable {
    private final g_2 listener;
    private final f_2 params;

    public y_2(g_2 listener, f_2 params) {
        this.listener = listener;
        this.params = params;
    }

    @Override
    public void run() {
        listener.a(o_2.TIMEOUT, params.a);
    }
}
