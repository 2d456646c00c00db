// Stand-in for a Flutter plugin's once-only event gate: c is true while the next event may pass.
package Z5;

import java.util.concurrent.atomic.AtomicBoolean;

public class d_2 {
    public final AtomicBoolean c = new AtomicBoolean(true);
}
