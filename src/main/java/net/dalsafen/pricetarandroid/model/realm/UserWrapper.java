/*
 * Single shared gateway to User rows, backed by one Realm in a static field that first, present,
 * deleteAll and save all use. The field is filled from the default Realm when the class first
 * loads, so the default configuration must be set before anything touches INSTANCE. setRealm swaps
 * that Realm for every caller. save writes inside a transaction, creating a managed User keyed by
 * the given user's id and copying its token along with the separately passed mail.
 */
package net.dalsafen.pricetarandroid.model.realm;

import kotlin.KotlinNullPointerException;

import app.util2.RealmKt;

import android.annotation.SuppressLint;

import kotlin.jvm.internal.Intrinsics;

import io.realm.Realm;
import io.realm.RealmObject;

public final class UserWrapper implements UserProvider {

    public static final UserWrapper INSTANCE = new UserWrapper();
    @SuppressLint({"StaticFieldLeak"})
    private static Realm realm = Realm.getDefaultInstance();

    private UserWrapper() {
    }

    @Override
    public void deleteAll() {
        RealmKt.deleteAll(realm, User.class);
    }

    @Override
    public User first() {
        try {
            RealmObject firstUser = RealmKt.findFirst(realm, User.class);
            Intrinsics.checkNotNull(firstUser);
            return (User) firstUser;
        } catch (NullPointerException e) {
            // Reached when no User is found; the rethrown exception reports how many User rows the
            // query sees.
            throw new KotlinNullPointerException("Realm User Object size :" + realm.where(User.class).findAll().size());
        }
    }

    public final Realm getRealm() {
        return realm;
    }

    @Override
    public boolean present() {
        return realm.where(User.class).findAll().size() > 0;
    }

    @Override
    public void save(final User user, final String mail) {
        Intrinsics.checkNotNullParameter(user, "user");
        Intrinsics.checkNotNullParameter(mail, "mail");
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public final void execute(Realm transactionRealm) {
                UserWrapper.save$lambda0(user, mail, transactionRealm);
            }
        });
    }

    public final void setRealm(Realm realm) {
        Intrinsics.checkNotNullParameter(realm, "<set-?>");
        UserWrapper.realm = realm;
    }

    private static void save$lambda0(User user, String mail, Realm transactionRealm) {
        Intrinsics.checkNotNullParameter(user, "$user");
        Intrinsics.checkNotNullParameter(mail, "$mail");
        // createObject makes a new managed row keyed by the passed user's id; only token and mail
        // are then copied, and mail comes from the argument, not from the user.
        User managedUser = realm.createObject(User.class, user.getId());
        managedUser.setToken(user.getToken());
        managedUser.setMail(mail);
    }
}
