// Stand-in for the Play Billing client: acknowledge-purchase parameters (a: purchase token).
package x1;

public class a_2 {
    public String a;
}
