// Stand-in for Glide's base request options: the transformation that fits the image to its view.
package s2;

import j2.j_2;
import j2.l_2;

public class a_2 {
    protected j_2 transformation;

    /** Sets how the image is scaled (strategy) and fitted (transformation). */
    public a_2 p(l_2 strategy, j_2 transformation) {
        this.transformation = transformation;
        return this;
    }
}
