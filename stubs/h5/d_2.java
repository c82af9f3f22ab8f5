// Stand-in for the Play-services task failure listener (d gets the task's exception).
package h5;

public interface d_2 {
    void d(Exception exception);
}
