// Stand-in for com.google.firebase.messaging.RemoteMessage (firebase-messaging). Only the members
// the app calls. A message is the delivery intent's extras; its notification payload is
// under the "gcm.n." / "gcm.notification." keys (none when the message is data-only).
package com.google.firebase.messaging;

import android.os.Bundle;

public final class RemoteMessage {
  private final Bundle bundle;

  public RemoteMessage(Bundle bundle) {
    this.bundle = bundle;
  }

  /**
   * Only title and body are read; the SDK's Notification also carries keys such as icon, color and
   * click action.
   */
  public Notification getNotification() {
    String title = value("title");
    String body = value("body");
    if (title == null && body == null) {
      return null;
    }
    return new Notification(title, body);
  }

  private String value(String name) {
    String v = bundle.getString("gcm.n." + name);
    return v != null ? v : bundle.getString("gcm.notification." + name);
  }

  public static class Notification {
    private final String title;
    private final String body;

    Notification(String title, String body) {
      this.title = title;
      this.body = body;
    }

    public String getTitle() {
      return title;
    }

    public String getBody() {
      return body;
    }
  }
}
