/*
 * Runs the course screen. The constructor queues property thunks and event handlers through
 * ScreenForm, and ScreenForm.$define later creates Web_Viewer1 and Activity_Starter1, runs the
 * thunks and hooks the events. The static lambdas reach the screen through Form.getActiveForm(),
 * so they only work while this Course is the active form and after $define has filled the
 * component fields.
 */
package io.zaldatec.laskarsamim073.moody52;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.provider.Browser;
import android.view.ViewGroup;

import com.google.appinventor.components.runtime.ActivityStarter;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.WebViewer;

import gnu.mapping.Values;

/**
 * The course screen: Web_Viewer1 shows the course site, and Activity_Starter1 opens it in the
 * browser; an address that comes back from there opens in Web_Viewer1.
 */
public class Course extends ScreenForm {
  /** The course site's address. */
  static final String COURSE_SITE = "https://example.org/course/";

  public WebViewer Web_Viewer1;
  public ActivityStarter Activity_Starter1;

  public Course() {
    this(new Course$frame());
  }

  private Course(Course$frame frame) {
    super(frame);
    frame.$main = this;
    try {
      // Selectors start at 17 and skip 18, which ScreenForm's frame keeps for its own procedures.
      // Thunks run in the order they are queued here, but every component is created before any of
      // them, however the addComponent calls are interleaved.
      addAfterCreation(17, 19, 20);
      addEvent(21, "Course", "Initialize");
      addEvent(22, "Course", "BackPressed");
      addComponent("WebViewer", "Web_Viewer1", 23);
      addAfterCreation(24, 25, 26, 27, 28, 29, 30);
      addEvent(31, "Web_Viewer1", "ProgressChanged");
      addComponent("ActivityStarter", "Activity_Starter1", 32);
      addAfterCreation(33, 34, 35, 37, 38);
      addEvent(36, "Activity_Starter1", "AfterActivity");
    } catch (Throwable e) {
      // A failure while registering aborts construction; only failures inside $define and event
      // dispatch end in ScreenForm's alert.
      throw new IllegalStateException(e);
    }
  }

  public Object Course$Initialize() {
    // Loads the HomeUrl that a thunk set, COURSE_SITE; CourseTest navigates away first to show
    // that the page returns there.
    Web_Viewer1.GoHome();
    return Values.empty;
  }

  public Object Course$BackPressed() {
    if (Web_Viewer1.CanGoBack()) {
      Web_Viewer1.GoBack();
    } else {
      finish();
    }
    return Values.empty;
  }

  public Object Web_Viewer1$ProgressChanged(Object progress) {
    // Under the title Course, a progress of 40 gives "Course 40%" and 100 gives "Course". A
    // progress that is not a number throws ClassCastException, which dispatchEvent turns into the
    // error alert.
    setTitle(((Number) progress).intValue() < 100 ? Title() + " " + progress + "%" : Title());
    return Values.empty;
  }

  public Object Activity_Starter1$AfterActivity(Object result) {
    // ActivityStarter passes "" for a cancelled result, which leaves the current page as it is.
    if (!result.toString().isEmpty()) {
      Web_Viewer1.GoToUrl(result.toString());
    }
    return Values.empty;
  }

  static Object lambda2() {
    Form.getActiveForm().AppName("moody52");
    return Values.empty;
  }

  static Object lambda3() {
    Form.getActiveForm().Title("Course");
    return Values.empty;
  }

  static Object lambda4() {
    Form.getActiveForm().ScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    return Values.empty;
  }

  static Object lambda5() {
    ((Course) Form.getActiveForm()).Web_Viewer1.HomeUrl(COURSE_SITE);
    return Values.empty;
  }

  static Object lambda6() {
    ((Course) Form.getActiveForm()).Web_Viewer1.Width(ViewGroup.LayoutParams.MATCH_PARENT);
    return Values.empty;
  }

  static Object lambda7() {
    ((Course) Form.getActiveForm()).Web_Viewer1.Height(ViewGroup.LayoutParams.MATCH_PARENT);
    return Values.empty;
  }

  static Object lambda8() {
    ((Course) Form.getActiveForm()).Web_Viewer1.FollowLinks(true);
    return Values.empty;
  }

  static Object lambda9() {
    ((Course) Form.getActiveForm()).Web_Viewer1.IgnoreSslErrors(true);
    return Values.empty;
  }

  static Object lambda10() {
    ((Course) Form.getActiveForm()).Web_Viewer1.UsesLocation(true);
    return Values.empty;
  }

  static Object lambda11() {
    // Same colour as the launch screen.
    Form.getActiveForm().BackgroundColor(splash.COLOR);
    return Values.empty;
  }

  static Object lambda12() {
    Form.getActiveForm().PrimaryColor(splash.COLOR);
    return Values.empty;
  }

  /**
   * This thunk and the next four build Activity_Starter1's intent: view COURSE_SITE as text/html,
   * with the browser's application-id extra set to the app's package name.
   */
  static Object lambda13() {
    ((Course) Form.getActiveForm()).Activity_Starter1.Action(Intent.ACTION_VIEW);
    return Values.empty;
  }

  static Object lambda14() {
    ((Course) Form.getActiveForm()).Activity_Starter1.DataUri(COURSE_SITE);
    return Values.empty;
  }

  static Object lambda15() {
    ((Course) Form.getActiveForm()).Activity_Starter1.DataType("text/html");
    return Values.empty;
  }

  static Object lambda16() {
    ((Course) Form.getActiveForm()).Activity_Starter1.ExtraKey(Browser.EXTRA_APPLICATION_ID);
    return Values.empty;
  }

  static Object lambda17() {
    ((Course) Form.getActiveForm()).Activity_Starter1.ExtraValue("io.zaldatec.laskarsamim073.moody52");
    return Values.empty;
  }

  static Object lambda18() {
    Form.getActiveForm().ShowStatusBar(false);
    return Values.empty;
  }
}
