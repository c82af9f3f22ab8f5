// Stand-in for the Play Billing client: acknowledge-purchase listener.
package x1;

public interface b_2 {
    void b(e_2 billingResult);
}
