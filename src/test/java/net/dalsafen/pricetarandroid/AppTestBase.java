package net.dalsafen.pricetarandroid;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;

import java.io.IOException;
import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.service.RetrofitClients;

import net.dalsafen.pricetarandroid.model.realm.User;
import net.dalsafen.pricetarandroid.model.realm.UserWrapper;

import stubserver.ReplacementServer;

/**
 * Runs the app under Robolectric against the replacement server (stubs/server), started once per
 * test JVM on a loopback port; the app's base URL setting points at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static ReplacementServer server;

    static {
        try {
            server = ReplacementServer.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("pricetar.baseUrl", server.baseUrl());
    }

    @Before
    public void resetServer() throws IOException {
        server.reload();
        RetrofitClients.setBaseUrl(server.baseUrl());
        // The manifest's providers are not created by Robolectric; Picasso.get() needs this one.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /** Stores a logged-in user as the login does (UserWrapper), replacing any other. */
    protected static User storeUser(int id, String token) {
        UserWrapper.INSTANCE.deleteAll();
        User user = new User();
        user.setId(id);
        user.setToken(token);
        user.setStatus("success");
        UserWrapper.INSTANCE.save(user, "demo@example.com");
        return user;
    }

    /** Lets the main looper run posted work and answers arriving from the server. */
    protected static void settle() {
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper();
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** The text of the latest dialog's message. */
    protected static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? null : ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** How many requests the server has served for a "class/function" (or path). */
    protected static long served(String endpoint) {
        return server.requests().stream().filter(request -> request.endsWith(" " + endpoint)).count();
    }

    /** Types the value into a notice rule slot's value form and confirms it. */
    protected static void confirmRuleValue(Activity screen, String value) {
        android.view.View form = screen.findViewById(R.id.rule_change_form);
        ((android.widget.EditText) form.findViewById(R.id.valueEditText)).setText(value);
        form.findViewById(R.id.btn_confirm).performClick();
        settle();
    }

    protected static Intent nextStarted(Activity activity) {
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }
}
