/*
 * Checks what the installed app presents at launch. The launcher intent resolves to splash, whose
 * set-up screen shows the expected title, orientation, fullscreen flag, status bar colour and
 * page, and the app requests its own signature-protected C2D_MESSAGE permission. webView is shared
 * with CourseTest to reach a screen's WebView.
 */
package io.zaldatec.laskarsamim073.moody52;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
  private final PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
  private final Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
      .setPackage(RuntimeEnvironment.getApplication().getPackageName());

  @Test
  public void launcherOpensSplashDefinedThroughItsFrame() {
    // Resolution reads the manifest's launcher entry, so this fails if another activity takes that
    // role.
    ActivityInfo info = packageManager.resolveActivity(launcher, 0).activityInfo;
    assertEquals(splash.class.getName(), info.name);

    splash screen = Robolectric.buildActivity(splash.class, launcher.setClassName(info.packageName, info.name)).setup().get();
    assertEquals("moody52", screen.getTitle().toString());
    assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.getRequestedOrientation());
    assertNotEquals(0, screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
    assertEquals(splash.COLOR, screen.getWindow().getStatusBarColor());
    assertEquals(Course.COURSE_SITE, shadowOf(webView(screen)).getLastLoadedUrl());
  }

  @Test
  public void appHoldsTheC2dMessagePermission() throws Exception {
    String[] requested = packageManager.getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(),
        PackageManager.GET_PERMISSIONS).requestedPermissions;
    // Manifest here is this package's class, not android.Manifest, since neither is imported, so
    // the permission is the app's own.
    assertTrue(Arrays.asList(requested).contains(Manifest.permission.C2D_MESSAGE));
    assertEquals(PermissionInfo.PROTECTION_SIGNATURE,
        packageManager.getPermissionInfo(Manifest.permission.C2D_MESSAGE, 0).getProtection());
  }

  /** The screen's only view: its WebViewer's WebView, in the screen's layout. */
  static WebView webView(Activity screen) {
    ViewGroup content = screen.findViewById(android.R.id.content);
    // Relies on the screen's layout being the content view's first child and on the WebView being
    // that layout's first child.
    return (WebView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
  }
}
