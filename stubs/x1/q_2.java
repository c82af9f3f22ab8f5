// Stand-in for the Play Billing client: one asked product id (a).
package x1;

public class q_2 {
    public final String a;

    public q_2(String sku) {
        a = sku;
    }
}
