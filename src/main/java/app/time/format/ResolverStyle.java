/*
 * Enumerates three resolver modes, STRICT, SMART and LENIENT, in that ordinal order.
 */
package app.time.format;

public enum ResolverStyle {
    STRICT,
    SMART,
    LENIENT;

}
