package com.calteno.flashoncall.sms.alarmclock.free;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.calteno.flashoncall.sms.alarmclock.free.customRoomDatabase.AlarmRoomDatabase;
import com.calteno.flashoncall.sms.alarmclock.free.preferences.AppPreferences;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

/**
 * Shared set-up: a phone with a camera flash, fresh app state, and helpers that play the system's
 * part (running services, starting what the app asked to start).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected Application app;
    protected AppPreferences prefs;

    @Before
    public void setUpPhone() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        prefs = new AppPreferences(app.getSharedPreferences("PrefName", Context.MODE_PRIVATE));
        EventBus.getDefault().removeAllStickyEvents();
        AlarmRoomDatabase.instance = null;
        app.deleteDatabase("alarm_Database");
        // The click sound plays through the host's media player.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(50, 0));
    }

    private final List<ServiceController<?>> services = new ArrayList<>();

    /** Creates and starts a service with the intent the app sent, as the system would. */
    protected <S extends Service> S startService(Class<S> type, Intent intent) {
        ServiceController<S> controller = Robolectric.buildService(type, intent).create().startCommand(0, 1);
        services.add(controller);
        return controller.get();
    }

    @After
    public void closeDatabase() {
        // Services left running would keep their event bus subscriptions and timers.
        for (ServiceController<?> controller : services) {
            controller.destroy();
        }
        // So that no screen of this test goes on observing the database in the next one.
        for (ActivityController<?> controller : activities) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // finished screens may have passed some of these steps already
            }
        }
        if (AlarmRoomDatabase.instance != null) {
            AlarmRoomDatabase db = AlarmRoomDatabase.instance;
            offMain(() -> {
                db.clearAllTables();
                return null;
            });
            db.close();
            AlarmRoomDatabase.instance = null;
        }
    }

    /** What ActivityManager reports as running, as the system would after starting them. */
    protected void running(Class<?>... services) {
        List<ActivityManager.RunningServiceInfo> infos = new ArrayList<>();
        for (Class<?> service : services) {
            ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
            info.service = new ComponentName(app, service);
            infos.add(info);
        }
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(infos);
    }

    private final List<ActivityController<?>> activities = new ArrayList<>();

    protected <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent());
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent.setClass(app, type)).setup();
        activities.add(controller);
        return controller.get();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static final ExecutorService BACKGROUND = Executors.newSingleThreadExecutor();

    /** Runs database work off the main thread, where Room refuses it. */
    protected static <T> T offMain(Callable<T> work) {
        try {
            return BACKGROUND.submit(work).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Waits, up to five seconds, for work on other threads (database, timers, event bus). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        idle();
    }

    protected Intent nextActivity() {
        return shadowOf(app).getNextStartedActivity();
    }

    /** The next start of the given service, passing over starts of others. */
    protected Intent nextService(Class<?> type) {
        Intent intent;
        do {
            intent = shadowOf(app).getNextStartedService();
        } while (intent != null && !type.getName().equals(intent.getComponent().getClassName()));
        return intent;
    }

    @SuppressWarnings("unchecked")
    protected static <T> T field(Object owner, String name) {
        try {
            Class<?> type = owner instanceof Class ? (Class<?>) owner : owner.getClass();
            Field f = type.getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(owner instanceof Class ? null : owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
