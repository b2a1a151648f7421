/*
 * Drives a fully set-up Course activity under Robolectric and watches its WebView through
 * Robolectric's shadow. Handlers are reached either by real input (the back key, progress
 * callbacks, activity results) or through dispatchEvent, and each test checks the loaded page, the
 * title or whether the screen is finishing.
 */
package io.zaldatec.laskarsamim073.moody52;

import static io.zaldatec.laskarsamim073.moody52.LaunchTest.webView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;
import com.google.appinventor.components.runtime.ActivityStarter;
import com.google.appinventor.components.runtime.WebViewer;
import gnu.mapping.Symbol;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CourseTest {
  /**
   * setup() runs the activity through creation, so $define has built the components before each
   * test, and each test gets a new screen.
   */
  private final Course course = Robolectric.buildActivity(Course.class).setup().get();
  private final WebView webView = webView(course);

  @Test
  public void opensWithItsComponentsAndTheHomePage() throws Throwable {
    assertTrue(course.Web_Viewer1 instanceof WebViewer);
    assertTrue(course.Activity_Starter1 instanceof ActivityStarter);
    assertSame(course.Web_Viewer1, course.lookupInFormEnvironment.apply1(Symbol.valueOf("Web_Viewer1")));
    assertEquals("Course", course.getTitle().toString());
    course.Web_Viewer1.GoToUrl("https://example.org/elsewhere");
    // Returns true because $define binds Course to the screen itself; the earlier GoToUrl makes
    // the home-page check meaningful.
    assertTrue(course.dispatchEvent(course, "Course", "Initialize", new Object[0]));
    assertEquals(Course.COURSE_SITE, shadowOf(webView).getLastLoadedUrl());
  }

  @Test
  public void backGoesBackInTheWebHistoryThenClosesTheScreen() {
    shadowOf(webView).pushEntryToHistory("https://example.org/a");
    shadowOf(webView).pushEntryToHistory("https://example.org/b");
    // The two history entries let the first press go back instead of closing the screen.
    pressBack();
    assertEquals(1, shadowOf(webView).getGoBackInvocations());
    assertFalse(course.isFinishing());
    pressBack();
    assertTrue(course.isFinishing());
  }

  @Test
  public void titleFollowsPageProgress() {
    // Calls the WebView's chrome client as a page load would, which raises Web_Viewer1's
    // ProgressChanged.
    shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 40);
    assertEquals("Course 40%", course.getTitle().toString());
    shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
    assertEquals("Course", course.getTitle().toString());
  }

  @Test
  public void activityResultAddressOpensInTheWebViewerAndCancelChangesNothing() {
    course.Activity_Starter1.StartActivity();
    ShadowActivity.IntentForResult started = shadowOf(course).getNextStartedActivityForResult();
    assertEquals(Intent.ACTION_VIEW, started.intent.getAction());
    assertEquals(Uri.parse(Course.COURSE_SITE), started.intent.getData());
    String address = "https://example.org/course/view.php?id=2";
    // The stub ActivityStarter turns this OK result into AfterActivity with the data's address.
    // The cancel that follows yields an empty result, so the address stays.
    shadowOf(course).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse(address)));
    assertEquals(address, shadowOf(webView).getLastLoadedUrl());
    shadowOf(course).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
    assertEquals(address, shadowOf(webView).getLastLoadedUrl());
  }

  @Test
  public void throwingHandlerEndsInAnAlertThatEndsTheScreen() throws Throwable {
    // Goes through the frame as the runtime does; "x" as the progress makes the handler's cast to
    // Number fail.
    course.frame.apply4(course.dispatchEvent, course.Web_Viewer1, "Web_Viewer1", "ProgressChanged", new Object[] {"x"});
    AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
    assertTrue(alert.isShowing());
    assertTrue(shadowOf(alert).getMessage().toString().contains("java.lang.Number"));
    assertFalse(course.isFinishing());
    alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    // Lets anything the button click posted to the main thread run before isFinishing is checked.
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(course.isFinishing());
  }

  private void pressBack() {
    // Android acts on back when the up of a tracked down arrives, so both events are sent.
    course.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    course.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
  }
}
