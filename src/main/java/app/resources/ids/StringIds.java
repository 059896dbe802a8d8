/*
 * Holds one string resource identifier as an integer constant.
 */
package app.resources.ids;

public final class StringIds {

    public static final int string7f11005e = 2131820638;

}
