/*
 * Enumerates five sign styles, NORMAL through EXCEEDS_PAD, with ordinals 0 to 4.
 */
package app.time.format;

public enum SignStyle {

    NORMAL,
    ALWAYS,
    NEVER,

    NOT_NEGATIVE,
    EXCEEDS_PAD
}
