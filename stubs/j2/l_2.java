// Stand-in for Glide's downsample strategy; b is the one the app asks for (fit inside).
package j2;

public class l_2 {
    public static final l_2 b = new l_2();
}
