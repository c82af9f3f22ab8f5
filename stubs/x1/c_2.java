// Stand-in for the Play Billing client: connection listener (a: set up, b: disconnected).
package x1;

public interface c_2 {
    void a(e_2 billingResult);

    void b();
}
