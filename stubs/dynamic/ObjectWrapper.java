// Stand-in for the play-services object wrapper passed across the SDK boundary.
package dynamic;

public class ObjectWrapper<T> {
    public final T value;

    public ObjectWrapper(T value) {
        this.value = value;
    }
}
