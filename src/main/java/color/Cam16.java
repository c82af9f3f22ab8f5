/*
 * Converts between packed sRGB colors and CAM16 appearance values. fromColor linearizes each
 * channel, maps it to XYZ and then to cone space, adapts it with a ViewingConditions, and derives
 * hue, lightness J and chroma from the opponent and achromatic responses. toColor runs those steps
 * backwards under the conditions it is given. The constructor derives the UCS coordinates from J,
 * chroma and hue, so every instance carries both forms.
 */
package color;

/**
 * A color in the CAM16 color appearance model (Li et al., 2017): lightness J, chroma and hue in
 * degrees, with the CAM16-UCS coordinates j*, a*, b* for color differences.
 */
public final class Cam16 {
    /**
     * Maps XYZ to the CAM16 cone space; CAM16RGB_TO_XYZ below is its inverse and undoes it in
     * toColor.
     */
    static final float[][] XYZ_TO_CAM16RGB = {
            {0.401288f, 0.650173f, -0.051461f},
            {-0.250268f, 1.204414f, 0.045854f},
            {-0.002079f, 0.048952f, 0.953127f}};
    static final float[][] CAM16RGB_TO_XYZ = {
            {1.8620678551f, -1.0112546305f, 0.1491867754f},
            {0.3875265432f, 0.6214474419f, -0.0089739852f},
            {-0.0158414988f, -0.034122938f, 1.0499644369f}};

    /**
     * Set once in the constructor; fromColor always yields a hue in [0, 360).
     */
    public final float hue, chroma, j, jstar, astar, bstar;

    Cam16(float j, float chroma, float hue, ViewingConditions vc) {
        this.j = j;
        this.chroma = chroma;
        this.hue = hue;
        // Colorfulness M is chroma times the fourth root of the luminance adaptation factor. Its
        // log compression gives the UCS radius M*, and the hue gives its direction.
        double m = chroma * vc.flRoot;
        double mstar = Math.log1p(0.0228 * m) / 0.0228;
        double rad = Math.toRadians(hue);
        // For J = 50 this gives 85 / 1.35, about 62.96.
        jstar = 1.7f * j / (1.0f + 0.007f * j);
        astar = (float) (mstar * Math.cos(rad));
        bstar = (float) (mstar * Math.sin(rad));
    }

    /**
     * Multiplies an XYZ triple by XYZ_TO_CAM16RGB; ViewingConditions also uses it for its white
     * point.
     */
    static float[] toCone(float x, float y, float z) {
        float[][] m = XYZ_TO_CAM16RGB;
        return new float[]{m[0][0] * x + m[0][1] * y + m[0][2] * z,
                m[1][0] * x + m[1][1] * y + m[1][2] * z,
                m[2][0] * x + m[2][1] * y + m[2][2] * z};
    }

    /** Eccentricity factor e_t of a hue in radians. */
    private static double eccentricity(double hueRadians) {
        return 0.25 * (Math.cos(hueRadians + 2.0) + 3.8);
    }

    private static double chromaFactor(ViewingConditions vc) {
        return Math.pow(1.64 - Math.pow(0.29, vc.n), 0.73);
    }

    /** The color under the standard viewing conditions. */
    public static Cam16 fromColor(int argb) {
        ViewingConditions vc = ViewingConditions.standard;
        // The shifts pick the red, green and blue bytes, so the alpha byte is ignored.
        float r = CamUtils.linearize((argb >> 16) & 0xff);
        float g = CamUtils.linearize((argb >> 8) & 0xff);
        float b = CamUtils.linearize(argb & 0xff);
        float[][] s = CamUtils.srgbToXyz;
        float[] cone = toCone(s[0][0] * r + s[0][1] * g + s[0][2] * b,
                s[1][0] * r + s[1][1] * g + s[1][2] * b,
                s[2][0] * r + s[2][1] * g + s[2][2] * b);
        // Each cone signal is scaled by its white-point factor rgbD before the nonlinear response.
        float ra = vc.adapt(cone[0] * vc.rgbD[0]);
        float ga = vc.adapt(cone[1] * vc.rgbD[1]);
        float ba = vc.adapt(cone[2] * vc.rgbD[2]);
        // Opponent red-green a and yellow-blue b, and the achromatic response A.
        double a = ra - 12.0 * ga / 11.0 + ba / 11.0;
        double bb = (ra + ga - 2.0 * ba) / 9.0;
        // atan2 gives -180..180 degrees; adding 360 and taking the remainder maps it into [0,
        // 360), so -90 becomes 270.
        double hue = (Math.toDegrees(Math.atan2(bb, a)) + 360.0) % 360.0;
        double achromatic = (2.0 * ra + ga + 0.05 * ba) * vc.nbb;
        // The white of the conditions has an achromatic response equal to aw, so it gets J = 100.
        // Black has all responses 0 and gets J = 0.
        double j = 100.0 * Math.pow(achromatic / vc.aw, vc.c * vc.z);
        // The 0.305 restores the 0.1 offsets of the three responses that adapt() leaves out.
        double t = 50000.0 / 13.0 * vc.nc * vc.ncb * eccentricity(Math.toRadians(hue)) * Math.hypot(a, bb)
                / (ra + ga + 1.05 * ba + 0.305);
        // Chroma is t^0.9 times sqrt(J / 100) times the background-dependent chromaFactor. For
        // black, J and t are both 0, so chroma is 0.
        double chroma = Math.pow(t, 0.9) * Math.sqrt(j / 100.0) * chromaFactor(vc);
        return new Cam16((float) j, (float) chroma, (float) hue, vc);
    }

    /** The color of lightness J, chroma C and hue h (degrees) under the standard conditions. */
    public static Cam16 fromJch(float j, float c, float h) {
        // The UCS values are computed here from these three, so they stay consistent with j,
        // chroma and hue.
        return new Cam16(j, c, h, ViewingConditions.standard);
    }

    /** The sRGB color of this J, chroma and hue seen under vc, each channel clamped to 0..255. */
    public int toColor(ViewingConditions vc) {
        // This inverts the chroma formula for t. Zero chroma or zero J go straight to t = 0, which
        // also avoids dividing by sqrt(0) when J is 0.
        double t = (chroma == 0.0f || j == 0.0f) ? 0.0
                : Math.pow(chroma / (Math.sqrt(j / 100.0) * chromaFactor(vc)), 1.0 / 0.9);
        double rad = Math.toRadians(hue);
        double cos = Math.cos(rad);
        double sin = Math.sin(rad);
        // The inverted J formula gives the achromatic response A = aw (J / 100)^(1 / (c z)). p2 is
        // A divided by nbb.
        double p2 = vc.aw * Math.pow(j / 100.0, 1.0 / (vc.c * vc.z)) / vc.nbb;
        // Solves the chroma equation for the opponent magnitude gamma = sqrt(a^2 + b^2).
        double gamma = (p2 + 0.305) * t
                / (50000.0 / 13.0 * vc.nc * vc.ncb * eccentricity(rad) + t * (11.0 * cos + 108.0 * sin) / 23.0);
        double a = gamma * cos;
        double b = gamma * sin;
        float[] cone = new float[3];
        // These rows rebuild the three adapted responses from p2, a and b. unadapt removes the
        // nonlinear response, and dividing by rgbD removes the white-point scaling.
        cone[0] = vc.unadapt((float) ((460.0 * p2 + 451.0 * a + 288.0 * b) / 1403.0)) / vc.rgbD[0];
        cone[1] = vc.unadapt((float) ((460.0 * p2 - 891.0 * a - 261.0 * b) / 1403.0)) / vc.rgbD[1];
        cone[2] = vc.unadapt((float) ((460.0 * p2 - 220.0 * a - 6300.0 * b) / 1403.0)) / vc.rgbD[2];
        float[][] m = CAM16RGB_TO_XYZ;
        // colorFromXyz clamps each channel, so a color outside the sRGB gamut comes back with
        // clipped channels rather than failing.
        return CamUtils.colorFromXyz(m[0][0] * cone[0] + m[0][1] * cone[1] + m[0][2] * cone[2],
                m[1][0] * cone[0] + m[1][1] * cone[1] + m[1][2] * cone[2],
                m[2][0] * cone[0] + m[2][1] * cone[1] + m[2][2] * cone[2]);
    }
}
