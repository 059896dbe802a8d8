/*
 * A single Robolectric test: it finds the launcher activity in the manifest, can log in first,
 * launches the launcher, then replays each explicit activity start until the app starts no further
 * screen. It then prints the visible view tree to standard output and renders the decor view into
 * a PNG. Each step is followed by settle() from AppTestBase, so posted work and server answers
 * arrive before the next screen is read.
 */
package net.dalsafen.pricetarandroid;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import net.dalsafen.pricetarandroid.activities.LoginActivity;

import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start under its host here (Robolectric): starts the replacement server (AppTestBase),
 * lets Robolectric create the Application, launches the manifest's launcher activity, follows the
 * screens it starts, then prints the view tree of the screen shown and writes
 * target/app-screen.png. Run: mvn -q test -Dtest=AppRunner
 * With -Dapp.login=mail:password it first logs in on the login screen, then starts the app again
 * with that user stored.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRunner extends AppTestBase {

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
        // The first resolved launcher is used; if the manifest has none, get(0) throws and the
        // test fails.
        Class<? extends Activity> launcher = Class.forName(launchers.get(0).activityInfo.name).asSubclass(Activity.class);
        String login = System.getProperty("app.login");
        if (login != null) {
            Activity loginScreen = Robolectric.buildActivity(LoginActivity.class).setup().get();
            ((EditText) loginScreen.findViewById(R.id.loginIdInput)).setText(login.substring(0, login.indexOf(':')));
            ((EditText) loginScreen.findViewById(R.id.passwordInput)).setText(login.substring(login.indexOf(':') + 1));
            loginScreen.findViewById(R.id.loginButton).performClick();
            // Waits for the login answer, so the user is stored before the launcher starts.
            settle();
        }
        Activity shown = Robolectric.buildActivity(launcher, launch).setup().get();
        settle();
        // Follow the screens the app starts, as the platform would.
        for (Intent next = nextStarted(shown); next != null && next.getComponent() != null; next = nextStarted(shown)) {
            // The loop ends on null or on an implicit intent, since only an explicit component can
            // be built; each screen is set up with the intent that started it.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, next).setup();
            settle();
            shown = controller.get();
        }
        View root = shown.getWindow().getDecorView();
        System.out.println("Screen: " + shown.getClass().getName());
        print(root, "");
        // createBitmap rejects a zero size, so a root that was never laid out still gets a 1x1
        // bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/app-screen.png")) {
            // PNG is lossless, so the quality value of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/app-screen.png");
    }

    private static void print(View view, String indent) {
        // A gone view is skipped together with its whole subtree.
        if (view.getVisibility() == View.GONE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        // An id with a zero top byte is not a resource id, so no name lookup is tried; if a lookup
        // fails, the id is printed in hex, for example 7f0a0123.
        if (view.getId() != View.NO_ID && (view.getId() >>> 24) != 0) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                line.append(" #").append(Integer.toHexString(view.getId()));
            }
        }
        // Text takes priority over the hint; the hint is printed only when the text is empty.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        } else if (view instanceof TextView && ((TextView) view).getHint() != null) {
            line.append(" hint \"").append(((TextView) view).getHint()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Children are printed depth-first, two more spaces deep for each level.
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
