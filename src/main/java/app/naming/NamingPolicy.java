/*
 * Naming policy options; the enum attaches no behavior to any constant.
 */
package app.naming;

public enum NamingPolicy {
  NO_POLICY, IDENTITY, CAMEL_CASE, PASCAL_CASE, LOWER_CASE_WITH_UNDERSCORES,
}
