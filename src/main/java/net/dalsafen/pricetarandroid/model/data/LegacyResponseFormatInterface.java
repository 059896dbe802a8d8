/*
 * Implementers return their response metadata as a Meta through getMeta.
 */
package net.dalsafen.pricetarandroid.model.data;

public interface LegacyResponseFormatInterface extends MetaHolder {
    Meta getMeta();
}
