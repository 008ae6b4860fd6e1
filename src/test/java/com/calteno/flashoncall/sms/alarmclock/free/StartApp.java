/*
 * Each loop step answers the current screen, idles, and launches the activity that screen started,
 * failing if it started none. The loop therefore ends only on reaching MainActivity.
 */
package com.calteno.flashoncall.sms.alarmclock.free;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calteno.flashoncall.sms.alarmclock.free.fServices.NotificationServ;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as a new user would, with Robolectric doing the phone's part: the launcher
 * activity, the terms, the permission screen (notification access on, every permission granted)
 * and the main screen, of which it saves a picture and prints the visible texts.
 * Run with the README's start command; it is not part of the test suite.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    @Test
    public void startTheApp() throws Exception {
        // The user gives the app notification access in the system settings.
        running(NotificationServ.class);

        // The launcher intent names SplashScreen explicitly, so activityClass can resolve it.
        Activity current = launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app, SplashScreen.class));
        while (!(current instanceof MainActivity)) {
            System.out.println("screen: " + current.getClass().getSimpleName());
            // A screen that finished while starting needs no input; the activity it started is
            // still read below.
            if (current.isFinishing()) {
                // passed straight on
            } else if (current instanceof TermsAndConditions) {
                current.findViewById(R.id.acceptTerms).performClick();
            } else if (current instanceof PermissionActivity) {
                current.findViewById(R.id.btn_allow).performClick();
                // Whatever the screen asked for is granted both on the app and in the result. The
                // all-zero int array marks every entry PERMISSION_GRANTED, and the handler is
                // called with 996 as the request code.
                String[] asked = shadowOf(current).getLastRequestedPermission().requestedPermissions;
                shadowOf(app).grantPermissions(asked);
                int[] granted = new int[asked.length];
                current.onRequestPermissionsResult(996, asked, granted);
            }
            idle();
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next == null) {
                throw new IllegalStateException(current.getClass().getSimpleName() + " opened nothing");
            }
            current = launch(next);
        }
        System.out.println("screen: MainActivity");

        View root = current.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The PNG goes to target under the working directory, which must exist, or
        // FileOutputStream throws FileNotFoundException.
        File png = new File("target/main-screen.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture of the main screen: " + png);
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("visible texts: " + texts);
    }

    private Activity launch(Intent intent) {
        // Starts the activity class the intent names, passing the intent along so its extras
        // arrive.
        return start(activityClass(intent), intent);
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // The intent must carry an explicit component; without one, getComponent() returns
            // null and this line throws NullPointerException.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        // isShown is false when the view or any ancestor is not visible, so hidden subtrees are
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        // Any TextView subclass, such as a Button, counts, but empty texts are left out. Children
        // are visited depth-first in child index order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
