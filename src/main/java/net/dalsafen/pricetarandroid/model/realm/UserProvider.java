/*
 * Store of User rows: clear, fetch first, test presence, save with a mail.
 */
package net.dalsafen.pricetarandroid.model.realm;

public interface UserProvider {
    void deleteAll();

    User first();

    boolean present();

    void save(User user, String mail);
}
