/*
 * Tests the intro pager activity SplashAdsActivity: that it is the launcher, its four pages and
 * dots, the timer that turns pages, and the skip on later launches. The timer runs in real time,
 * so the tests sleep 1100 ms and then idle the main looper to apply the page change it posted.
 * SplashAdsActivity.currentPage is static and follows the pager's page, so a test that checks it
 * sets it before building the activity.
 */
package com.velnevan.mobilenumberlocationtrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.TextView;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** A SplashAdsActivity keeps its page timer running until it is destroyed, so the timer tests run first. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class IntroPagerTest {

    /** The manifest's MAIN/LAUNCHER activity, as a launcher finds it. */
    static Class<? extends Activity> launcherActivity() throws ClassNotFoundException {
        // Resolves MAIN plus LAUNCHER within this package only. Exactly one activity must answer,
        // and its class is then loaded by name.
        Context context = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(main, 0);
        assertEquals(1, found.size());
        return Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
    }

    static void assertOnlyDotActive(SplashAdsActivity activity, int page) {
        // The active color for a page is read from array_dot_active at that page's index. Each of
        // the four dots must match it only at the given page.
        int active = activity.getResources().getIntArray(R.array.array_dot_active)[page];
        for (int i = 0; i < 4; i++) {
            assertEquals(i == page, ((TextView) activity.dotsLayout.getChildAt(i)).getCurrentTextColor() == active);
        }
    }

    /** A destroyed intro's timer turns no more pages. */
    @Test
    public void destroyedIntroTurnsNoMorePages() throws Exception {
        ActivityController<SplashAdsActivity> intro = Robolectric.buildActivity(SplashAdsActivity.class).setup();
        // The activity is destroyed first, then the page is read. A sleep longer than one timer
        // interval must leave that page unchanged.
        intro.destroy();
        int page = intro.get().viewPager.getCurrentItem();
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(page, intro.get().viewPager.getCurrentItem());
    }

    /** Job 1: the launcher shows four pages and four dots, the timer turns the page and Next opens the picker. */
    @Test
    public void firstLaunchShowsFourPagesThatTheTimerTurnsAndNextOpensThePicker() throws Exception {
        Class<? extends Activity> launcher = launcherActivity();
        assertEquals(SplashAdsActivity.class, launcher);
        // Reset because the static page value may have changed in an earlier test run in this
        // class.
        SplashAdsActivity.currentPage = 0;
        SplashAdsActivity activity = (SplashAdsActivity) Robolectric.buildActivity(launcher).setup().get();
        assertEquals(4, activity.viewPager.getAdapter().getCount());
        assertEquals(4, activity.dotsLayout.getChildCount());
        // Idling before reading the page applies setup's posted work, so the dot check sees the
        // settled first state.
        shadowOf(Looper.getMainLooper()).idle();
        int before = activity.viewPager.getCurrentItem();
        assertOnlyDotActive(activity, before);

        // Waiting 1100 ms of real time and then idling must turn at least one page. The static
        // currentPage must follow the new page.
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idle();
        int after = activity.viewPager.getCurrentItem();
        assertNotEquals(before, after);
        assertEquals(after, SplashAdsActivity.currentPage);
        assertOnlyDotActive(activity, after);

        // Next starts SplashActivity and finishes the intro.
        activity.btnNext.performClick();
        assertEquals(SplashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /** The timer's step wraps from the last page to the first. */
    @Test
    public void timerStepWrapsAfterTheLastPage() {
        SplashAdsActivity activity = Robolectric.buildActivity(SplashAdsActivity.class).setup().get();
        // Setting page 3 must update the static currentPage to 3, which the next line checks.
        activity.viewPager.setCurrentItem(3, false);
        assertEquals(3, SplashAdsActivity.currentPage);
        // One step is run directly on the test thread, built with the activity and 3. From the
        // last page it must move to page 0 and reset currentPage to 0.
        new app.listeners.SplashRunnable(activity, 3).run();
        assertEquals(0, activity.viewPager.getCurrentItem());
        assertEquals(0, SplashAdsActivity.currentPage);
    }

    /** A stored IsFirstTimeLaunch=false skips the intro straight to SplashActivity. */
    @Test
    public void laterLaunchSkipsTheIntro() {
        // commit writes the flag synchronously, so it is stored before the activity reads it
        // during setup.
        RuntimeEnvironment.getApplication().getSharedPreferences("androidhive-welcome", Context.MODE_PRIVATE)
                .edit().putBoolean("IsFirstTimeLaunch", false).commit();
        SplashAdsActivity activity = Robolectric.buildActivity(SplashAdsActivity.class).setup().get();
        assertEquals(SplashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
