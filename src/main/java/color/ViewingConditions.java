/*
 * Precomputes the constants Cam16 needs from a white point, adapting luminance, background Y and
 * surround factors. It also supplies the nonlinear cone response and its inverse. The static
 * standard instance is the one fromColor and fromJch use.
 */
package color;

/** The CAM16 values that depend only on the viewing conditions, computed once. */
public final class ViewingConditions {
    /**
     * D65 white, adapting luminance of a gray of L* 50 under 200 lux ((200 / pi) * Y / 100, about
     * 11.7 cd/m2), background L* 50, average surround, no discounting of the illuminant.
     */
    public static final ViewingConditions standard = new ViewingConditions(CamUtils.whitePointD65,
            (float) (200.0 / Math.PI * CamUtils.yFromLstar(50.0f) / 100.0), CamUtils.yFromLstar(50.0f),
            1.0f, 0.69f, 1.0f, false);

    /**
     * n is the background-to-white Y ratio, and z, nbb and ncb follow from it. fl is the luminance
     * adaptation factor and flRoot its fourth root.
     */
    final float n, aw, nbb, ncb, c, nc, fl, flRoot, z;
    final float[] rgbD;

    /** f, c, nc: surround factors (average surround is 1.0, 0.69, 1.0). */
    ViewingConditions(float[] white, float adaptingLuminance, float backgroundY, float f, float c,
                      float nc, boolean discounting) {
        float[] rgbW = Cam16.toCone(white[0], white[1], white[2]);
        float la = adaptingLuminance;
        // The degree of adaptation D is 1 when the illuminant is discounted. Otherwise it comes
        // from f and La and is clamped to 0..1.
        float d = discounting ? 1.0f
                : Math.max(0.0f, Math.min(1.0f, f * (1.0f - (float) Math.exp((-la - 42.0f) / 92.0f) / 3.6f)));
        rgbD = new float[3];
        float k = 1.0f / (5.0f * la + 1.0f);
        float k4 = k * k * k * k;
        // For the standard La of about 11.7, k is about 1 / 59.6, so k^4 is tiny and the cube-root
        // term dominates fl.
        fl = k4 * la + 0.1f * (1.0f - k4) * (1.0f - k4) * (float) Math.cbrt(5.0 * la);
        flRoot = (float) Math.pow(fl, 0.25);
        // For standard, n is 18.42 / 100, about 0.184.
        n = backgroundY / white[1];
        z = 1.48f + (float) Math.sqrt(n);
        nbb = 0.725f / (float) Math.pow(n, 0.2);
        ncb = nbb;
        this.c = c;
        this.nc = nc;
        float[] rgbAw = new float[3];
        for (int i = 0; i < 3; i++) {
            // adapt reads fl, so fl must already be set above before the white's responses are
            // adapted here to build aw.
            rgbD[i] = d * white[1] / rgbW[i] + 1.0f - d;
            rgbAw[i] = adapt(rgbW[i] * rgbD[i]);
        }
        aw = (2.0f * rgbAw[0] + rgbAw[1] + 0.05f * rgbAw[2]) * nbb;
    }

    /** Post-adaptation cone response of an adapted cone signal (without the 0.1 offset). */
    float adapt(float component) {
        double p = Math.pow(fl * Math.abs(component) / 100.0, 0.42);
        // The response keeps the sign of its input, and its magnitude approaches but never reaches
        // 400 as the input grows.
        return (float) (Math.signum(component) * 400.0 * p / (p + 27.13));
    }

    /** Inverse of {@link #adapt}. */
    float unadapt(float response) {
        double a = Math.abs(response);
        // Expects a magnitude below 400, the range adapt produces; at 400 or more the denominator
        // is zero or negative.
        return (float) (Math.signum(response) * 100.0 / fl * Math.pow(27.13 * a / (400.0 - a), 1.0 / 0.42));
    }
}
