/*
 * Runs a screen outside the test suite. It picks the launcher activity, or the class named by the
 * screen system property, builds and sets it up under Robolectric, and prints its title and view
 * tree. print recurses through view groups with a growing indent, showing each view's layout size
 * and, for a WebView, the last loaded address.
 */
package io.zaldatec.laskarsamim073.moody52;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts a screen under Robolectric as Android would and prints what it shows. Not a test: run it
 * with `mvn -q test -Dtest=Start` (the launcher's screen) or add `-Dscreen=Course`.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
  @Test
  public void start() throws Exception {
    String screen = System.getProperty("screen", "");
    Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setPackage(RuntimeEnvironment.getApplication().getPackageName());
    if (screen.isEmpty()) {
      ActivityInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo;
      intent.setClassName(launcher.packageName, launcher.name);
    } else {
      // For example, -Dscreen=Course appends .Course to the app's package name, so the name must
      // be a class in that package.
      intent = new Intent().setClassName(intent.getPackage(), intent.getPackage() + "." + screen);
    }
    Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
        .asSubclass(Activity.class), intent).setup().get();
    System.out.println("screen " + activity.getLocalClassName() + ", title \"" + activity.getTitle() + "\"");
    print(activity.findViewById(android.R.id.content), "  ");
  }

  private static void print(View view, String indent) {
    ViewGroup.LayoutParams params = view.getLayoutParams();
    // MATCH_PARENT and WRAP_CONTENT print as -1 and -2.
    System.out.println(indent + view.getClass().getSimpleName() + " " + params.width + "x" + params.height
        + (view instanceof WebView ? " showing " + shadowOf((WebView) view).getLastLoadedUrl() : ""));
    // A WebView is a ViewGroup, but its own children are not printed.
    if (view instanceof ViewGroup && !(view instanceof WebView)) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        print(((ViewGroup) view).getChildAt(i), indent + "  ");
      }
    }
  }
}
