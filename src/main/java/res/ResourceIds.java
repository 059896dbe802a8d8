/*
 * Holds one fixed integer resource identifier as a public constant.
 */
package res;

public final class ResourceIds {
  
  public static final int resourceId = 2131230831;
}
