// Stand-in for the transport runtime's unit of work run against the store (not served under this name).
package n1;

public interface b_2 {
    Object execute();
}
