/*
 * Middle link of the class chain, adding nothing to ComparableUtilExtension.
 */
package compare;

class ComparableUtilSubclass extends ComparableUtilExtension {}
