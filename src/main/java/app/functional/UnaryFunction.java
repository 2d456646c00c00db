package app.functional;

import f6.Function;

/**
 * One-argument function; the argument and the result are untyped and need casting.
 */
public interface UnaryFunction extends Function {
    Object invoke(Object param);
}
