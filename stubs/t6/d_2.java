// Stand-in for the Play-store review service: the failure when no store app is there.
package t6;

public class d_2 extends Exception {
    public d_2() {
        super("Play Store app is not installed");
    }
}
