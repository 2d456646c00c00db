// Stand-in for Firebase Messaging's request deduplicator: runningTasks maps a request key to its running task.
package J4;

import androidx.collection.ArrayMap;

public class k {
    public final ArrayMap<String, b3.h_2> runningTasks = new ArrayMap<>();
}
