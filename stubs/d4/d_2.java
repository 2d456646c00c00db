// Stand-in for Firebase components' ComponentFactory: makes an instance from the container.
package d4;

public interface d_2 {
    Object d(r_2 container);
}
