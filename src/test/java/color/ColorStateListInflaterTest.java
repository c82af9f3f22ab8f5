/*
 * Checks ColorStateListInflater on a selector resource and on bad input. lstar turns a color into
 * CIE L* using CamUtils' sRGB-to-XYZ row for Y, so the test can check the lightness a selector
 * item asked for; Cam16 checks that the hue stayed near the base color.
 */
package color;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.Xml;

import com.galrilix.language.translator.free.dictionary.R;

import java.io.StringReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

@RunWith(RobolectricTestRunner.class)
public class ColorStateListInflaterTest {
    private final Resources res = RuntimeEnvironment.getApplication().getResources();

    private static XmlPullParser parser(String xml) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader(xml));
        return parser;
    }

    /**
     * Y is the dot product of row 1 of srgbToXyz with the linearised channels, and the division by
     * 100 puts it on a 0 to 1 scale; L* = 116·cbrt(Y) − 16 is the CIE formula above its linear
     * dark range, which is enough near L* 70.
     */
    private static double lstar(int color) {
        float[] y = CamUtils.srgbToXyz[1];
        double lum = (y[0] * CamUtils.linearize(Color.red(color)) + y[1] * CamUtils.linearize(Color.green(color))
                + y[2] * CamUtils.linearize(Color.blue(color))) / 100.0;
        return 116.0 * Math.cbrt(lum) - 16.0;
    }

    @Test
    public void selectorItemsGetScaledAlphaAndAskedLStar() throws Exception {
        ColorStateList list = ColorStateListInflater.createFromXml(res, res.getXml(R.color.lstar_selector), null);

        int pressed = list.getColorForState(new int[]{android.R.attr.state_pressed}, 0);
        // Alpha 128 shows the item's alpha was scaled. An L* within 1.0 of 70 shows the lightness
        // was replaced, while the hue stays within 2 degrees of the base color.
        assertEquals(128, Color.alpha(pressed));
        assertEquals(70.0, lstar(pressed), 1.0);
        assertEquals(Cam16.fromColor(0xff3366cc).hue, Cam16.fromColor(pressed).hue, 2.0);
        // The default color is the base color, unaltered.
        assertEquals(0xff3366cc, list.getDefaultColor());
    }

    @Test
    public void nonSelectorAndEmptyDocumentsThrow() {
        // A root other than selector, and an empty document, both end in XmlPullParserException.
        assertThrows(XmlPullParserException.class,
                () -> ColorStateListInflater.createFromXml(res, parser("<list><item/></list>"), null));
        assertThrows(XmlPullParserException.class,
                () -> ColorStateListInflater.createFromXml(res, parser(""), null));
    }
}
