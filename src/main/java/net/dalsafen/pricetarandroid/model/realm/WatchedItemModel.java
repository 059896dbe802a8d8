/*
 * Realm-stored watched item keyed by a String id, holding an ASIN, a SKU, an isFba flag and three
 * double values. As in User, every public getter and setter goes through a realmGet$/realmSet$
 * accessor. A Realm proxy subclass that overrides those accessors can therefore serve the stored
 * row, while an unmanaged instance uses the plain fields. The constructor binds a proxy's Realm
 * context first and then defaults sku and asin to empty strings; the public setters for those two
 * refuse null.
 */
package net.dalsafen.pricetarandroid.model.realm;

import kotlin.jvm.internal.Intrinsics;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class WatchedItemModel extends RealmObject {

    private String asin;
    private double createdAt;
    /**
     * Primary key with no default: it stays null until setId is called, and setId accepts null.
     */
    @PrimaryKey
    private String id;
    private boolean isFba;
    private String sku;
    private double submitExhibitAt;
    private double submitReservedAt;

    public WatchedItemModel() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Only sku and asin get defaults; the doubles start at 0.0 and isFba at false, per Java
        // field defaults.
        realmSet$sku("");
        realmSet$asin("");
    }

    // region getter setter

    public final String getAsin() {
        return realmGet$asin();
    }

    public final double getCreatedAt() {
        return realmGet$createdAt();
    }

    public final String getId() {
        return realmGet$id();
    }

    public final String getSku() {
        return realmGet$sku();
    }

    public final double getSubmitExhibitAt() {
        return realmGet$submitExhibitAt();
    }

    public final double getSubmitReservedAt() {
        return realmGet$submitReservedAt();
    }

    /**
     * The field isFba is read by isFba() but written by setFba, not setIsFba.
     */
    public final boolean isFba() {
        return realmGet$isFba();
    }

    public final void setAsin(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        realmSet$asin(str);
    }

    public final void setCreatedAt(double d) {
        realmSet$createdAt(d);
    }

    public final void setFba(boolean z) {
        realmSet$isFba(z);
    }

    public final void setId(String str) {
        realmSet$id(str);
    }

    public final void setSku(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        realmSet$sku(str);
    }

    public final void setSubmitExhibitAt(double d) {
        realmSet$submitExhibitAt(d);
    }

    public final void setSubmitReservedAt(double d) {
        realmSet$submitReservedAt(d);
    }

    // endregion

    public String realmGet$asin() {
        return this.asin;
    }

    public double realmGet$createdAt() {
        return this.createdAt;
    }

    public String realmGet$id() {
        return this.id;
    }

    public boolean realmGet$isFba() {
        return this.isFba;
    }

    public String realmGet$sku() {
        return this.sku;
    }

    public double realmGet$submitExhibitAt() {
        return this.submitExhibitAt;
    }

    public double realmGet$submitReservedAt() {
        return this.submitReservedAt;
    }

    public void realmSet$asin(String str) {
        this.asin = str;
    }

    public void realmSet$createdAt(double d) {
        this.createdAt = d;
    }

    public void realmSet$id(String str) {
        this.id = str;
    }

    public void realmSet$isFba(boolean z) {
        this.isFba = z;
    }

    public void realmSet$sku(String str) {
        this.sku = str;
    }

    public void realmSet$submitExhibitAt(double d) {
        this.submitExhibitAt = d;
    }

    public void realmSet$submitReservedAt(double d) {
        this.submitReservedAt = d;
    }
}
