// Stand-in for the Flutter host's method channel types: the method-call handler and the reply type
// of a method call (the Flutter engine is not rebuilt).
package io.flutter.plugin.common;

public final class MethodChannel {
    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result reply);
    }

    public interface Result {
    }
}
