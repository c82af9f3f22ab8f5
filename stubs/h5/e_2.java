// Stand-in for the Play-services task success listener (c gets the task's result).
package h5;

public interface e_2 {
    void c(Object result);
}
