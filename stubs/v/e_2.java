// Stand-in for androidx.collection's ArrayMap (a plain map here).
package v;

import java.util.HashMap;

public class e_2<K, V> extends HashMap<K, V> {
}
