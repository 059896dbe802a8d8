/*
 * Runs the start and login screens under Robolectric against the server object from AppTestBase
 * and checks which activity or view intent each step starts, which dialog text appears and what
 * ends up stored. Every test begins with no stored user, and tests that need one call storeUser
 * first. typeLogin is the shared path for a login attempt: it builds LoginActivity, fills mail and
 * password, clicks login and calls settle before returning the activity. Callers then read the
 * result through nextStarted, the latest dialog, UserWrapper or server.requests().
 */
package net.dalsafen.pricetarandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import net.dalsafen.pricetarandroid.activities.HomeActivity;
import net.dalsafen.pricetarandroid.activities.IntroActivity;
import net.dalsafen.pricetarandroid.activities.LoginActivity;
import net.dalsafen.pricetarandroid.activities.MainActivity;
import net.dalsafen.pricetarandroid.model.SettingService;
import net.dalsafen.pricetarandroid.model.WalkThrough;
import net.dalsafen.pricetarandroid.model.realm.UserWrapper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Jobs of the start: the app's start, log in, the reminder link, the intro and the auth-error exit. */
public class StartAndLoginTest extends AppTestBase {

    /**
     * Runs before each test, so a user stored by another test cannot send MainActivity past the
     * login or count as stored in refusedLoginsShowWhyAndStoreNothing.
     */
    @Before
    public void noStoredUser() {
        UserWrapper.INSTANCE.deleteAll();
    }

    static LoginActivity typeLogin(String mail, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.loginIdInput)).setText(mail);
        ((EditText) login.findViewById(R.id.passwordInput)).setText(password);
        login.findViewById(R.id.loginButton).performClick();
        // settle() follows the click so the login's outcome is in place before the caller asserts
        // on it.
        settle();
        return login;
    }

    @Test
    public void startWithoutUserOpensLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void startWithUserOpensHomeOrIntro() {
        storeUser(1, "demo-token-1");
        // Storing the current walk-through version marks the intro as seen, so a start with a user
        // goes to HomeActivity. Setting it to "0" below makes it differ from
        // lastDisplayWalkVersion(), and the same start then goes to IntroActivity.
        new SettingService().setWalkThroughVersion(new WalkThrough().lastDisplayWalkVersion());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(HomeActivity.class.getName(), nextStarted(main).getComponent().getClassName());

        new SettingService().setWalkThroughVersion("0");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(IntroActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void loginStoresUserAndOpensAccount() {
        // A different user (id 9, "previous-token") is stored first. After the login the first
        // stored user must carry "demo-token-1", and the account page must open for user_id=1, not
        // 9.
        storeUser(9, "previous-token");
        LoginActivity login = typeLogin("demo@example.com", "demo-pass");
        assertTrue(UserWrapper.INSTANCE.present());
        assertEquals("demo-token-1", UserWrapper.INSTANCE.first().getToken());
        Intent account = nextStarted(login);
        assertEquals(Intent.ACTION_VIEW, account.getAction());
        assertTrue(account.getDataString().startsWith("https://app.example/entry/loginbysignatureandredirectseller?user_id=1&signature="));
        // Entries of server.requests() are written as method plus path, so this checks that the
        // login also posted to createarnforuser.
        assertTrue(server.requests().contains("POST /api/createarnforuser"));
    }

    @Test
    public void loginWithAccessCheckOpensIntro() {
        // Setting accesscheck to 1 on the server's user with id "1" is the only change from the
        // previous test, and it turns the login's next screen from the account page into
        // IntroActivity.
        server.findUser("id", "1").addProperty("accesscheck", 1);
        LoginActivity login = typeLogin("demo@example.com", "demo-pass");
        assertEquals(IntroActivity.class.getName(), nextStarted(login).getComponent().getClassName());
    }

    /**
     * Fails on a missing dialog before reading it, then compares the dialog's android.R.id.message
     * text with the resolved string resource.
     */
    private static void assertDialogShows(int messageRes) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals(dialog.getContext().getString(messageRes), message.getText().toString());
    }

    @Test
    public void refusedLoginsShowWhyAndStoreNothing() throws Exception {
        // A wrong password and a locked account each get their own message, and neither may leave
        // a user stored.
        typeLogin("demo@example.com", "wrong");
        assertDialogShows(R.string.email_and_password_not_found);
        typeLogin("locked@example.com", "locked-pass");
        assertDialogShows(R.string.lockout_error_msg);
        assertFalse(UserWrapper.INSTANCE.present());

        // After server.reload() the request log must still be empty once both blank-field attempts
        // ran, so an empty mail or password has to be refused before anything is sent.
        server.reload();
        typeLogin("", "demo-pass");
        assertDialogShows(R.string.email_is_required);
        typeLogin("demo@example.com", "");
        assertDialogShows(R.string.password_is_required);
        assertTrue(server.requests().isEmpty());
    }

    @Test
    public void introPagesThroughToHomeAndStoresVersion() {
        storeUser(1, "demo-token-1");
        new SettingService().setWalkThroughVersion("0");
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        // One click on the next button per content page. With three pages, nothing may be started
        // before clicks one, two and three, and HomeActivity is expected only after the third.
        int pages = new WalkThrough().getLastContent().size();
        for (int i = 0; i < pages; i++) {
            assertNull(nextStarted(intro));
            intro.findViewById(R.id.intro_next_button).performClick();
            settle();
        }
        assertEquals(HomeActivity.class.getName(), nextStarted(intro).getComponent().getClassName());
        // Finishing the intro must store the same version that startWithUserOpensHomeOrIntro
        // compares against.
        assertEquals(new WalkThrough().lastDisplayWalkVersion(), new SettingService().getWalkThroughVersion());
    }

    @Test
    public void reminderOpensReminderPage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.reminderButton).performClick();
        Intent intent = nextStarted(login);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://service.example/entry/reminder", intent.getDataString());
    }

    @Test
    public void authErrorSendsUserToLogin() {
        // Home opens with a token other than the "demo-token-1" a login yields, and after settle
        // it must have started LoginActivity.
        storeUser(1, "stale-token");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle();
        Intent intent = nextStarted(home);
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        // The flags are compared exactly: NEW_TASK plus CLEAR_TASK and nothing else, so the login
        // screen replaces the whole task instead of stacking on Home.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags());
    }
}
