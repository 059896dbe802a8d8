/*
 * Public final end of the class chain, so ComparableUtil's null-first compare can be reached from
 * outside the package.
 */
package compare;

public final class ComparableUtilFacade extends ComparableUtilSubclass {}
