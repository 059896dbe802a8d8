/*
 * Adds no members and inherits ComparableUtil's null-first static compare unchanged.
 */
package compare;

class ComparableUtilExtension extends ComparableUtil {}
