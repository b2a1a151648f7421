/*
 * Sets up the launch screen. Its constructor queues thunks that name, colour and orient the screen
 * and hide the status bar, then queues Web_Viewer1's address, size and behaviour, and
 * ScreenForm.$define creates Web_Viewer1 and runs them in that order. It handles no events.
 */
package io.zaldatec.laskarsamim073.moody52;

import android.content.pm.ActivityInfo;
import android.view.ViewGroup;

import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.WebViewer;

import gnu.mapping.Values;

/** The launch screen: a full-screen portrait page of the course site under the app's colours. */
public class splash extends ScreenForm {
  /**
   * Opaque colour that Course shares for its background and primary colour; LaunchTest expects it
   * as the window's status bar colour.
   */
  static final int COLOR = 0xFF1A5276;

  public WebViewer Web_Viewer1;

  public splash() {
    this(new splash$frame());
  }

  private splash(splash$frame frame) {
    super(frame);
    frame.$main = this;
    try {
      addAfterCreation(17, 19, 20, 21, 22, 23);
      addComponent("WebViewer", "Web_Viewer1", 24);
      addAfterCreation(25, 26, 27, 28, 29);
    } catch (Throwable e) {
      throw new IllegalStateException(e);
    }
  }

  static Object lambda2() {
    Form.getActiveForm().AppName("moody52");
    return Values.empty;
  }

  static Object lambda3() {
    Form.getActiveForm().Title("moody52");
    return Values.empty;
  }

  static Object lambda4() {
    Form.getActiveForm().BackgroundColor(COLOR);
    return Values.empty;
  }

  static Object lambda5() {
    Form.getActiveForm().PrimaryColor(COLOR);
    return Values.empty;
  }

  static Object lambda6() {
    Form.getActiveForm().ScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    return Values.empty;
  }

  static Object lambda7() {
    Form.getActiveForm().ShowStatusBar(false);
    return Values.empty;
  }

  static Object lambda8() {
    ((splash) Form.getActiveForm()).Web_Viewer1.HomeUrl(Course.COURSE_SITE);
    return Values.empty;
  }

  static Object lambda9() {
    ((splash) Form.getActiveForm()).Web_Viewer1.Width(ViewGroup.LayoutParams.MATCH_PARENT);
    return Values.empty;
  }

  /**
   * A fixed height, unlike Course, whose viewer fills the screen both ways.
   */
  static Object lambda10() {
    ((splash) Form.getActiveForm()).Web_Viewer1.Height(480);
    return Values.empty;
  }

  static Object lambda11() {
    ((splash) Form.getActiveForm()).Web_Viewer1.FollowLinks(true);
    return Values.empty;
  }

  static Object lambda12() {
    ((splash) Form.getActiveForm()).Web_Viewer1.IgnoreSslErrors(true);
    return Values.empty;
  }

  static Object lambda13() {
    ((splash) Form.getActiveForm()).Web_Viewer1.UsesLocation(true);
    return Values.empty;
  }
}
