/*
 * Declares an empty interface with no members, so it supplies only a type.
 */
package net.dalsafen.pricetarandroid.model.data.pricetarbin;

public interface Address {
}
