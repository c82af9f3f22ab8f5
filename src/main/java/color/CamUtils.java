/*
 * Holds the sRGB and XYZ matrices and the transfer curves that Cam16 and ViewingConditions use. Y
 * and the linear channels are scaled to 0..100 rather than 0..1.
 */
package color;

/** sRGB, linear RGB, XYZ (D65) and L* conversions used by the CAM16 code. */
public final class CamUtils {
    /**
     * Rows give X, Y and Z from linear R, G and B. The middle row sums to 1, so white (100, 100,
     * 100) has Y = 100.
     */
    public static final float[][] srgbToXyz = {
            {0.41233895f, 0.35762064f, 0.18051042f},
            {0.2126f, 0.7152f, 0.0722f},
            {0.01932141f, 0.11916382f, 0.95034478f}};
    /**
     * Inverse of srgbToXyz; it turns XYZ back into linear sRGB.
     */
    static final float[][] xyzToSrgb = {
            {3.2413774792f, -1.5376652403f, -0.4988536685f},
            {-0.9691452513f, 1.8758853451f, 0.0415658562f},
            {0.0556209369f, -0.2039552456f, 1.0571799111f}};
    /** D65 white point, Y = 100. */
    static final float[] whitePointD65 = {95.047f, 100.0f, 108.883f};

    private CamUtils() {}

    /** An 8-bit sRGB channel to linear light in 0..100. */
    public static float linearize(int channel) {
        float n = channel / 255.0f;
        // The curve is linear up to 0.04045 and a 2.4 power above it; channel 255 gives n = 1 and
        // the result 100.
        return (n <= 0.04045f ? n / 12.92f : (float) Math.pow((n + 0.055f) / 1.055f, 2.4f)) * 100.0f;
    }

    /** Linear light in 0..100 to an 8-bit sRGB channel, clamped. */
    static int delinearize(double linear) {
        double n = linear / 100.0;
        double v = n <= 0.0031308 ? n * 12.92 : 1.055 * Math.pow(n, 1.0 / 2.4) - 0.055;
        // Rounding and then clamping keeps out-of-gamut input in range; linear 120 encodes above 1
        // and ends at 255.
        return Math.max(0, Math.min(255, (int) Math.round(v * 255.0)));
    }

    static int colorFromLinear(double r, double g, double b) {
        // Alpha is always 0xff.
        return 0xff000000 | delinearize(r) << 16 | delinearize(g) << 8 | delinearize(b);
    }

    static int colorFromXyz(double x, double y, double z) {
        float[][] m = xyzToSrgb;
        return colorFromLinear(m[0][0] * x + m[0][1] * y + m[0][2] * z,
                m[1][0] * x + m[1][1] * y + m[1][2] * z,
                m[2][0] * x + m[2][1] * y + m[2][2] * z);
    }

    /** Relative luminance Y (0..100) of an L*. */
    static float yFromLstar(float lstar) {
        double fy = (lstar + 16.0) / 116.0;
        // Above L* 8, Y is ((L* + 16) / 116)^3 times 100. For L* 50, fy is about 0.5690 and Y is
        // about 18.42.
        return (float) (lstar > 8.0f ? fy * fy * fy * 100.0 : lstar / 903.2963 * 100.0);
    }

    /** The gray of the given L*. */
    public static int colorFromLStar(float lstar) {
        float y = yFromLstar(lstar);
        return colorFromLinear(y, y, y);
    }
}
