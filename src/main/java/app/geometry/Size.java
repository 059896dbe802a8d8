/*
 * Immutable width and height pair with value equality.
 */
package app.geometry;

import androidx.annotation.RecentlyNonNull;

public final class Size {
  private final int height;
  private final int width;

  public Size(@RecentlyNonNull final int width, @RecentlyNonNull final int height) {
    this.width = width;
    this.height = height;
  }

  @RecentlyNonNull
  public final int getHeight() {
    return height;
  }

  @RecentlyNonNull
  public final int getWidth() {
    return width;
  }

  /**
   * Equal only to another Size with the same width and height; null and other types compare
   * unequal.
   */
  @Override
  @RecentlyNonNull
  public final boolean equals(final Object other) {
    if (other == null)
      return false;
    if (this == other)
      return true;
    if (!(other instanceof Size))
      return false;
    final Size otherSize = (Size) other;
    return this.width == otherSize.width && this.height == otherSize.height;
  }

  /**
   * Example: Size(1, 2) gives 65536 ^ 2 = 65538, while Size(2, 1) gives 131072 ^ 1 = 131073, so
   * swapped dimensions hash differently.
   */
  @Override
  @RecentlyNonNull
  public final int hashCode() {
    // Width is rotated by 16 bits before being mixed with height.
    return this.height ^ (this.width << 16 | this.width >>> 16);
  }

  /**
   * Formats as width, "x", height, such as 640x480. The initial capacity of 23 fits two
   * 11-character ints like -2147483648 plus the separator.
   */
  @Override
  @RecentlyNonNull
  public final String toString() {
    final int w = this.width;
    final int h = this.height;
    return (new StringBuilder(23)).append(w).append("x").append(h).toString();
  }
}
