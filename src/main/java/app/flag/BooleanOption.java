/*
 * Holds a single immutable boolean as a FlagOption, fixed at construction.
 */
package app.flag;

import options.FlagOption;

public final class BooleanOption implements FlagOption {

    private final boolean value;

    public BooleanOption(final boolean value) {
        this.value = value;
    }
}
