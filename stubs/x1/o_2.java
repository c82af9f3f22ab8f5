// Stand-in for the Play Billing client: the billing results it answers with.
package x1;

public final class o_2 {
    public static final e_2 OK = new e_2(0);
    public static final e_2 USER_CANCELED = new e_2(1);
    public static final e_2 ITEM_NOT_OWNED = new e_2(8);
    public static final e_2 TIMEOUT = new e_2(-3);
    /** Service disconnected. */
    public static final e_2 l = new e_2(-1);
    /** Developer error. */
    public static final e_2 f = new e_2(5);
}
