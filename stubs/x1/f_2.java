// Stand-in for the Play Billing client: consume parameters (a: purchase token).
package x1;

public class f_2 {
    public String a;
}
