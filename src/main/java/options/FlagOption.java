package options;

/**
 * Marker for option values (such as BooleanOption) that switch a feature on or off.
 */
public interface FlagOption {
}
