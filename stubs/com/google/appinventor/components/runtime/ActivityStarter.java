// Stand-in for the App Inventor component runtime's ActivityStarter (no reachable registry serves
// that runtime): starts an activity for a result through its screen, and raises
// AfterActivity(result) with the returned data's address, "" when cancelled.
package com.google.appinventor.components.runtime;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class ActivityStarter implements Component {
  private final Form form;
  private final int requestCode;
  private String action = Intent.ACTION_MAIN;
  private String dataUri = "";
  private String dataType = "";
  private String extraKey = "";
  private String extraValue = "";

  public ActivityStarter(Form container) {
    form = container;
    requestCode = container.registerForActivityResult(this);
  }

  public void Action(String action) {
    this.action = action;
  }

  public void DataUri(String uri) {
    dataUri = uri;
  }

  public void DataType(String type) {
    dataType = type;
  }

  public void ExtraKey(String key) {
    extraKey = key;
  }

  public void ExtraValue(String value) {
    extraValue = value;
  }

  public void StartActivity() {
    Intent intent = new Intent(action);
    intent.setDataAndType(dataUri.isEmpty() ? null : Uri.parse(dataUri), dataType.isEmpty() ? null : dataType);
    if (!extraKey.isEmpty()) {
      intent.putExtra(extraKey, extraValue);
    }
    // App Inventor's ActivityStarter catches a missing target activity and reports it as a screen
    // error; this stub lets startActivityForResult's exception escape from StartActivity.
    form.startActivityForResult(intent, requestCode);
  }

  void resultReturned(int resultCode, Intent data) {
    String result = resultCode == Activity.RESULT_OK && data != null ? data.getDataString() : null;
    form.raise(this, "AfterActivity", result == null ? "" : result);
  }
}
