package app.functional;

import kotlin.jvm.functions.Function2;

/**
 * Two-argument counterpart of UnaryFunction; typed as Function2 of Object so that it sits beside
 * SuspendLambda, whose Function is of Object too.
 */
public interface BinaryFunction extends Function2<Object, Object, Object> {
}
