// Stand-in for the Flutter host's method call: the method name and its arguments.
package N5;

import java.util.Map;

public final class m_2 {
    public final String a;
    public final Map<String, Object> arguments;

    public m_2(String method, Map<String, Object> arguments) {
        this.a = method;
        this.arguments = arguments;
    }

    public final Object a(String key) {
        return arguments == null ? null : arguments.get(key);
    }
}
