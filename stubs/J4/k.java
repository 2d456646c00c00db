// Stand-in for Firebase Messaging's request deduplicator: b maps a request key to its running task.
package J4;

public class k {
    public final v.e_2<String, b3.h_2> b = new v.e_2<>();
}
