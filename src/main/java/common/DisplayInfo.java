package common;

/**
 * Screen facts written by BaseActivity on every resume.
 */
public class DisplayInfo {
    /** Width of the default display in pixels. */
    public static int screenWidth;
}
