// Stand-in for Play services' default clock (its callers read System.currentTimeMillis directly).
package I2;

public class a_2 {
}
