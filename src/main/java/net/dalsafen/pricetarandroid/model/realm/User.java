/*
 * Realm-stored user record, also filled from JSON by Gson, whose public getters and setters all go
 * through realmGet$/realmSet$ accessors rather than the fields. A Realm proxy subclass overrides
 * those accessors, so it can read and write the stored row; on an unmanaged instance they read and
 * write the plain fields. The constructor gives token, status and mail empty defaults, and the
 * public string setters refuse null, so those three stay non-null unless they are set through the
 * realmSet$ methods.
 */
package net.dalsafen.pricetarandroid.model.realm;

import kotlin.jvm.internal.Intrinsics;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import com.google.gson.annotations.SerializedName;

public class User extends RealmObject {

    /**
     * Gson fills this from the JSON key "accesscheck"; Realm stores it under the field name.
     */
    @SerializedName("accesscheck")
    private int accessCheck;
    /**
     * Boxed, so the key may be null; UserWrapper.save uses it as the key of the row it creates.
     */
    @PrimaryKey
    private Integer id;
    private String mail;
    private String status;
    private String token;

    public User() {
        // A proxy instance needs its Realm context bound before the realmSet$ calls below, which
        // it overrides.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$token("");
        realmSet$status("");
        realmSet$mail("");
    }

    // region getter setter

    public final int getAccessCheck() {
        return realmGet$accessCheck();
    }

    public final Integer getId() {
        return realmGet$id();
    }

    public final String getMail() {
        return realmGet$mail();
    }

    public final String getStatus() {
        return realmGet$status();
    }

    public final String getToken() {
        return realmGet$token();
    }

    public final void setAccessCheck(int value) {
        realmSet$accessCheck(value);
    }

    public final void setId(Integer num) {
        realmSet$id(num);
    }

    public final void setMail(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        realmSet$mail(str);
    }

    public final void setStatus(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        realmSet$status(str);
    }

    public final void setToken(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        realmSet$token(str);
    }

    // endregion

    public int realmGet$accessCheck() {
        return this.accessCheck;
    }

    public Integer realmGet$id() {
        return this.id;
    }

    public String realmGet$mail() {
        return this.mail;
    }

    public String realmGet$status() {
        return this.status;
    }

    public String realmGet$token() {
        return this.token;
    }

    public void realmSet$accessCheck(int accessCheck) {
        this.accessCheck = accessCheck;
    }

    public void realmSet$id(Integer num) {
        this.id = num;
    }

    public void realmSet$mail(String str) {
        this.mail = str;
    }

    public void realmSet$status(String str) {
        this.status = str;
    }

    public void realmSet$token(String str) {
        this.token = str;
    }
}
