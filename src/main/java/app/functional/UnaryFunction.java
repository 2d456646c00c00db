/*
 * Function1 over Object that redeclares invoke with an erased Object parameter and result.
 */
package app.functional;

import kotlin.jvm.functions.Function1;

public interface UnaryFunction extends Function1<Object, Object> {
    Object invoke(Object param);
}
