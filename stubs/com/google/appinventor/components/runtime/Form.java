// Stand-in for the App Inventor component runtime's Form (no reachable registry serves that
// runtime): a screen as an Android activity. It lays out its components in a vertical container,
// defines the screen and raises the screen's events to the handlers that the screen registered.
package com.google.appinventor.components.runtime;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import java.util.ArrayList;
import java.util.List;

public abstract class Form extends Activity implements Component {
  private static Form activeForm;

  private final List<String[]> events = new ArrayList<>();
  private final List<ActivityStarter> resultListeners = new ArrayList<>();
  private LinearLayout layout;
  private String title = "";

  /** The screen that was created last: the one being defined while its thunks run. */
  public static Form getActiveForm() {
    return activeForm;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    layout = new LinearLayout(this);
    layout.setOrientation(LinearLayout.VERTICAL);
    setContentView(layout);
    activeForm = this;
    $define();
    raise(this, "Initialize");
  }

  @Override
  public void onBackPressed() {
    if (!raise(this, "BackPressed")) {
      super.onBackPressed();
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // A request code this screen never handed out throws an IndexOutOfBoundsException here in this
    // stub, unlike App Inventor's Form, which ignores a result that no listener was registered
    // for.
    resultListeners.get(requestCode).resultReturned(resultCode, data);
  }

  /** Creates the screen's components and registers its events. */
  public abstract void $define();

  /** Runs the handler for componentName's eventName when component is that component. */
  public abstract boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args);

  public abstract void dispatchGenericEvent(Component component, String eventName, boolean notAlreadyHandled, Object[] args);

  /** Has eventName of the component registered under componentName go to dispatchEvent. */
  public void registerEvent(String componentName, String eventName) {
    events.add(new String[] {componentName, eventName});
  }

  /** Raises eventName of component; true when a handler ran. */
  boolean raise(Component component, String eventName, Object... args) {
    boolean handled = false;
    for (String[] event : events) {
      if (event[1].equals(eventName)) {
        handled |= dispatchEvent(component, event[0], eventName, args);
      }
    }
    dispatchGenericEvent(component, eventName, !handled, args);
    return handled;
  }

  void add(View view) {
    layout.addView(view);
  }

  int registerForActivityResult(ActivityStarter starter) {
    resultListeners.add(starter);
    return resultListeners.size() - 1;
  }

  public String Title() {
    return title;
  }

  public void Title(String title) {
    this.title = title;
    setTitle(title);
  }

  /** The name the system shows for the app's task, as in the recent apps list. */
  public void AppName(String name) {
    setTaskDescription(new ActivityManager.TaskDescription(name));
  }

  public void BackgroundColor(int argb) {
    layout.setBackgroundColor(argb);
  }

  /** The colour of the status bar. */
  public void PrimaryColor(int argb) {
    getWindow().setStatusBarColor(argb);
  }

  /** One of ActivityInfo's SCREEN_ORIENTATION_ values. */
  public void ScreenOrientation(int orientation) {
    setRequestedOrientation(orientation);
  }

  public void ShowStatusBar(boolean show) {
    if (show) {
      getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    } else {
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
  }
}
