// Stand-in for the Play Billing client: consume listener.
package x1;

public interface g_2 {
    void a(e_2 billingResult, String purchaseToken);
}
