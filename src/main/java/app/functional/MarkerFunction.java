/*
 * Kotlin Function subtype that declares no method of its own.
 */
package app.functional;

import kotlin.Function;

public interface MarkerFunction extends Function {
}
