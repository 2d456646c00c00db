// Stand-in for Play services' Continuation: the next result made from a finished task.
package b3;

public interface g_2 {
    Object e(h_2 task);
}
