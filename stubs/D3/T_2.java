// Stand-in for the collections library's immutable list (not served under this name).
package D3;

import java.util.AbstractList;

public class T_2 extends AbstractList<Object> {
    private final Object[] items;

    T_2(Object[] items) {
        this.items = items;
    }

    @Override
    public Object get(int index) {
        return items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
