/*
 * A Robolectric test of the Android launcher activity. It checks that the app's manifest resolves
 * AndroidLauncher for the MAIN/LAUNCHER intent, and that the activity's content is a
 * RelativeLayout with two children, the second an AdView. It also checks that showAds hides and
 * shows that banner. The libGDX Android backend package is instrumented so that the nested shadow
 * can replace AndroidGraphics.checkGL20.
 */
package com.evdetor.rocketpackinsanity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.google.android.gms.ads.AdView;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AndroidLauncherTest.ShadowAndroidGraphics.class,
        instrumentedPackages = "com.badlogic.gdx.backends.android")
public class AndroidLauncherTest {

    /** The device's GL ES 2.0 check: EGL cannot load under Robolectric. */
    @Implements(AndroidGraphics.class)
    public static class ShadowAndroidGraphics {
        @Implementation
        protected boolean checkGL20() {
            // Answering true skips the device GL query so that activity setup can go on under
            // Robolectric.
            return true;
        }
    }

    @Test
    public void launcherShowsGameViewAndTogglesBanner() {
        // setPackage limits resolution to this app's own package, so only its launcher activity
        // can answer.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        assertEquals(AndroidLauncher.class.getName(), info.activityInfo.name);

        // setup() takes the activity through create, start, resume and visible, so the layout
        // exists before it is inspected.
        AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        ViewGroup content = launcher.findViewById(android.R.id.content);
        // Child 0 of android.R.id.content is the layout the launcher set; the AdView at index 1
        // means it was added after the first child.
        RelativeLayout layout = (RelativeLayout) content.getChildAt(0);
        assertEquals(2, layout.getChildCount());
        assertTrue(layout.getChildAt(1) instanceof AdView);
        // adView is read directly as a field, so it must stay reachable from this package.
        AdView banner = launcher.adView;

        launcher.showAds(false);
        // Visibility is only asserted after the main looper is idled, which runs anything showAds
        // posted there.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, banner.getVisibility());

        launcher.showAds(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
    }
}
