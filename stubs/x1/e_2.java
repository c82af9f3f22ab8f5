// Stand-in for the Play Billing client: a billing result (a: response code, 0 = OK).
package x1;

public class e_2 {
    public final int a;

    public e_2(int responseCode) {
        a = responseCode;
    }
}
