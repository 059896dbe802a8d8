package compare;

/**
 * Null-aware comparison of {@link Comparable} values. A {@code null} value orders before any
 * non-null value.
 */
class ComparableUtil {
  @SuppressWarnings("unchecked")
  public static <T extends Comparable<?>> int compare(T a, T b) {
    // The same reference is equal, so two nulls compare as 0.
    if (a == b) {
      return 0;
    }
    if (a == null) {
      return -1;
    }
    if (b == null) {
      return 1;
    }
    // The cast is unchecked, so callers must pass values that can be compared with each other, or
    // compareTo may fail.
    return ((Comparable<Object>) a).compareTo(b);
  }
}
