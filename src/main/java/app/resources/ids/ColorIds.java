/*
 * Holds color resource identifiers as integer constants for lookup in code.
 */
package app.resources.ids;

public final class ColorIds {

    public static final int color7f06001d = 2131099677;

    public static final int color7f060022 = 2131099682;

    public static final int color7f0600b1 = 2131099825;

    public static final int color7f0600b4 = 2131099828;
}
