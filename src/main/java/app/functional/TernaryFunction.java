/*
 * Kotlin Function taking three untyped arguments and returning an untyped result.
 */
package app.functional;

import kotlin.Function;

public interface TernaryFunction extends Function {
    Object invoke(Object param1, Object param2, Object param3);
}
