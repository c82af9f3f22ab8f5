/*
 * Builds a ColorStateList from selector XML. createFromXml skips ahead to the first start tag, and
 * createFromXmlInner requires a selector root, then turns each direct item child into one color
 * and one state spec. An item's color may point to another color state list, which is inflated
 * recursively and reduced to its default color. An alpha modifier scales the color's alpha, and an
 * L* modifier searches CAM16 space for a color of the same hue at the requested lightness.
 */
package color;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.TypedValue;
import android.util.Xml;

import com.galrilix.language.translator.free.dictionary.R;

import compat.BuildSupport;

import java.io.IOException;
import java.lang.reflect.Array;

import mathutil.MathUtils;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import styleable.CoreStyleable;

public final class ColorStateListInflater {
    /**
     * Holds one TypedValue per thread, reused for each item. It is read only before the recursive
     * inflation, so that nested call may overwrite it.
     */
    public static final ThreadLocal<TypedValue> typedValueCache = new ThreadLocal<>();

    public static ColorStateList createFromXml(Resources r, XmlPullParser parser, Resources.Theme theme) throws IOException, XmlPullParserException {
        AttributeSet attrs = Xml.asAttributeSet(parser);
        int type;
        // Skips leading events such as whitespace or processing instructions; a document without
        // any start tag ends in the exception below.
        do {
            type = parser.next();
        } while (type != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT);
        if (type == XmlPullParser.START_TAG) {
            return createFromXmlInner(r, parser, attrs, theme);
        }
        throw new XmlPullParserException("No start tag found");
    }

    public static ColorStateList createFromXmlInner(Resources r, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme) throws IOException, XmlPullParserException {
        String name = parser.getName();
        if (!name.equals("selector")) {
            throw new XmlPullParserException(parser.getPositionDescription() + ": invalid color state list tag " + name);
        }
        // Only the selector's direct children count as items; an end tag above that depth means
        // the selector has closed.
        int innerDepth = parser.getDepth() + 1;
        // Starts with room for 20 items; both arrays grow together further down.
        int[][] stateSpecArray = new int[20][];
        int[] colorList = new int[stateSpecArray.length];
        int listSize = 0;
        while (true) {
            int type = parser.next();
            if (type == XmlPullParser.END_DOCUMENT) {
                break;
            }
            int depth = parser.getDepth();
            if (depth < innerDepth && type == XmlPullParser.END_TAG) {
                break;
            }
            if (type == XmlPullParser.START_TAG && depth <= innerDepth && parser.getName().equals("item")) {
                // Without a theme, attributes are read from the resources alone, so theme
                // attribute references are not resolved.
                TypedArray a = theme == null ? r.obtainAttributes(attrs, CoreStyleable.colorStateListItem) : theme.obtainStyledAttributes(attrs, CoreStyleable.colorStateListItem, 0, 0);
                // Index 0 is the color. A -1 here means it was a literal color rather than a
                // resource reference.
                int colorResId = a.getResourceId(0, -1);
                int baseColor = 0;
                boolean inflated = false;
                if (colorResId != -1) {
                    TypedValue value = typedValueCache.get();
                    if (value == null) {
                        value = new TypedValue();
                        typedValueCache.set(value);
                    }
                    r.getValue(colorResId, value, true);
                    // Anything that is not a plain color value is inflated as a nested color state list
                    if (value.type < TypedValue.TYPE_FIRST_COLOR_INT || value.type > TypedValue.TYPE_LAST_COLOR_INT) {
                        try {
                            // Any failure of the nested inflation is swallowed, leaving inflated
                            // false, so getColor below is used instead.
                            baseColor = createFromXml(r, r.getXml(colorResId), theme).getDefaultColor();
                            inflated = true;
                        } catch (Exception e) {
                        }
                    }
                }
                if (!inflated) {
                    // An item with no color attribute gets magenta.
                    baseColor = a.getColor(0, Color.MAGENTA);
                }
                float alphaMod = 1.0f;
                // Alpha at index 1 takes precedence over index 3; with neither present, alpha
                // stays unchanged at 1.0.
                if (a.hasValue(1)) {
                    alphaMod = a.getFloat(1, 1.0f);
                } else if (a.hasValue(3)) {
                    alphaMod = a.getFloat(3, 1.0f);
                }
                float lStarMod;
                // Index 2 is used only where L* is supported and present; otherwise index 4 is
                // read. A -1 default marks the modifier as absent.
                if (BuildSupport.isLStarSupported() && a.hasValue(2)) {
                    lStarMod = a.getFloat(2, -1.0f);
                } else {
                    lStarMod = a.getFloat(4, -1.0f);
                }
                a.recycle();
                int numAttrs = attrs.getAttributeCount();
                int[] stateSpec = new int[numAttrs];
                int j = 0;
                // Every attribute except color, alpha and lStar becomes a state. A false value is
                // stored negated, so state_pressed="false" becomes -state_pressed, and j counts
                // the states kept.
                for (int i = 0; i < numAttrs; i++) {
                    int stateResId = attrs.getAttributeNameResource(i);
                    if (!(stateResId == android.R.attr.color || stateResId == android.R.attr.alpha || stateResId == R.attr.alpha || stateResId == R.attr.lStar)) {
                        int next = j + 1;
                        if (!attrs.getAttributeBooleanValue(i, false)) {
                            stateResId = -stateResId;
                        }
                        stateSpec[j] = stateResId;
                        j = next;
                    }
                }
                // Trims the array to the j states actually written.
                int[] trimmedStateSet = StateSet.trimStateSet(stateSpec, j);
                // The -1 default fails this 0 to 100 range, so it never triggers the search.
                boolean isValidLStar = lStarMod >= 0.0f && lStarMod <= 100.0f;
                if (alphaMod != 1.0f || isValidLStar) {
                    // Rounds the scaled alpha; for example, alpha 255 with a modifier of 0.5 gives
                    // (int)(127.5 + 0.5) = 128.
                    int alpha = MathUtils.clamp((int) (((float) Color.alpha(baseColor)) * alphaMod + 0.5f), 0, 255);
                    if (isValidLStar) {
                        Cam16 baseCam = Cam16.fromColor(baseColor);
                        float hue = baseCam.hue;
                        float chroma = baseCam.chroma;
                        ViewingConditions whitePoint = ViewingConditions.standard;
                        float lStar = lStarMod;
                        // Nearly grey colors, or targets that round to 0 or 100, skip the search
                        // and take the grey of that L*.
                        if (chroma < 1.0f || Math.round(lStar) <= 0.0f || Math.round(lStar) >= 100.0f) {
                            baseColor = CamUtils.colorFromLStar(lStar);
                        } else {
                            float clampedHue = hue < 0.0f ? 0.0f : Math.min(360.0f, hue);
                            // The first pass tries the original chroma. If it fails, chroma is
                            // bisected between 0 and the original: a match raises low and keeps
                            // the answer, no match lowers high. The search stops when the range is
                            // under 0.4.
                            float high = chroma;
                            float mid = chroma;
                            float low = 0.0f;
                            boolean isFirstLoop = true;
                            boolean foundInFirstLoop = false;
                            Cam16 answer = null;
                            // Binary search over chroma; for each chroma, binary search over L* for a close match
                            while (Math.abs(low - high) >= 0.4f) {
                                float lowestDeltaL = 1000.0f;
                                float lowestDeltaE = 1000.0f;
                                float lStarLow = 0.0f;
                                float lStarHigh = 100.0f;
                                Cam16 possibleAnswer = null;
                                // For the current chroma, L* is bisected over 0 to 100 until the
                                // interval is at most 0.01.
                                while (Math.abs(lStarLow - lStarHigh) > 0.01f) {
                                    float midLStar = ((lStarHigh - lStarLow) / 2.0f) + lStarLow;
                                    int possibleAnswerRgb = Cam16.fromJch(midLStar, mid, clampedHue).toColor(ViewingConditions.standard);
                                    float red = CamUtils.linearize(Color.red(possibleAnswerRgb));
                                    float green = CamUtils.linearize(Color.green(possibleAnswerRgb));
                                    float blue = CamUtils.linearize(Color.blue(possibleAnswerRgb));
                                    float[][] matrix = CamUtils.srgbToXyz;
                                    // Relative luminance Y comes from the linear RGB and the Y row
                                    // of the sRGB-to-XYZ matrix, divided by 100. The line below
                                    // converts Y to CIE L*: Y = 1 gives 116 - 16 = 100.
                                    float possibleAnswerY = (red * matrix[1][0] + green * matrix[1][1] + blue * matrix[1][2]) / 100.0f;
                                    float possibleAnswerLStar = possibleAnswerY <= 0.008856452f ? possibleAnswerY * 903.2963f : (((float) Math.cbrt(possibleAnswerY)) * 116.0f) - 16.0f;
                                    float lStarDelta = Math.abs(lStar - possibleAnswerLStar);
                                    // A candidate must be within 0.2 of the target L* and within a
                                    // CAM16 color difference of 1.0 of the same lightness and
                                    // chroma at the target hue. Each passing candidate replaces
                                    // the previous one.
                                    if (lStarDelta < 0.2f) {
                                        Cam16 possibleAnswerCam16 = Cam16.fromColor(possibleAnswerRgb);
                                        Cam16 expectedCam16 = Cam16.fromJch(possibleAnswerCam16.j, possibleAnswerCam16.chroma, clampedHue);
                                        float dJ = possibleAnswerCam16.jstar - expectedCam16.jstar;
                                        float dA = possibleAnswerCam16.astar - expectedCam16.astar;
                                        float dB = possibleAnswerCam16.bstar - expectedCam16.bstar;
                                        float deltaE = (float) (Math.pow(Math.sqrt(dB * dB + (dA * dA + dJ * dJ)), 0.63) * 1.41);
                                        if (deltaE <= 1.0f) {
                                            lowestDeltaE = deltaE;
                                            possibleAnswer = possibleAnswerCam16;
                                            lowestDeltaL = lStarDelta;
                                        }
                                    }
                                    // Exits early only on an exact match for both values.
                                    if (lowestDeltaL == 0.0f && lowestDeltaE == 0.0f) {
                                        break;
                                    }
                                    // A candidate that is too dark raises the lower bound;
                                    // otherwise the upper bound falls.
                                    if (possibleAnswerLStar < lStar) {
                                        lStarLow = midLStar;
                                    } else {
                                        lStarHigh = midLStar;
                                    }
                                }
                                if (isFirstLoop) {
                                    if (possibleAnswer != null) {
                                        baseColor = possibleAnswer.toColor(whitePoint);
                                        foundInFirstLoop = true;
                                        break;
                                    }
                                    // After a failed first pass, chroma is bisected from halfway;
                                    // for example, a chroma of 40 is next tried at 20.
                                    mid = ((high - low) / 2.0f) + low;
                                    isFirstLoop = false;
                                } else {
                                    if (possibleAnswer == null) {
                                        high = mid;
                                    } else {
                                        answer = possibleAnswer;
                                        low = mid;
                                    }
                                    mid = ((high - low) / 2.0f) + low;
                                }
                            }
                            // If no chroma yielded a match, the grey of the requested L* is used.
                            if (!foundInFirstLoop) {
                                if (answer != null) {
                                    baseColor = answer.toColor(whitePoint);
                                } else {
                                    baseColor = CamUtils.colorFromLStar(lStar);
                                }
                            }
                        }
                    }
                    // Keeps the RGB of the result but replaces its alpha byte, even when only L*
                    // was modified.
                    baseColor = (baseColor & 0xffffff) | (alpha << 24);
                }
                int newSize = listSize + 1;
                if (newSize > colorList.length) {
                    // Growth doubles the size, with a minimum of 8; for example, the 21st item
                    // finds listSize 20 and grows both arrays to 40.
                    int[] newColorList = new int[(listSize <= 4 ? 8 : listSize * 2)];
                    System.arraycopy(colorList, 0, newColorList, 0, listSize);
                    colorList = newColorList;
                }
                colorList[listSize] = baseColor;
                if (newSize > stateSpecArray.length) {
                    int[][] stateSpecList = (int[][]) Array.newInstance(stateSpecArray.getClass().getComponentType(), (listSize <= 4 ? 8 : listSize * 2));
                    System.arraycopy(stateSpecArray, 0, stateSpecList, 0, listSize);
                    stateSpecArray = stateSpecList;
                }
                stateSpecArray[listSize] = trimmedStateSet;
                listSize = newSize;
            }
        }
        // Copies into exact-size arrays; a selector without items yields empty arrays.
        int[] colors = new int[listSize];
        int[][] stateSpecs = new int[listSize][];
        System.arraycopy(colorList, 0, colors, 0, listSize);
        System.arraycopy(stateSpecArray, 0, stateSpecs, 0, listSize);
        return new ColorStateList(stateSpecs, colors);
    }
}
