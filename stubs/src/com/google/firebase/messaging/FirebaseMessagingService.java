// Stand-in for com.google.firebase.messaging.FirebaseMessagingService (firebase-messaging), whose
// dependencies do not resolve here. Only the members the app calls. Like the real service, it
// receives the delivery intents (a message, or a new token) and hands them to the callbacks.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
  static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
  static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";

  public void onMessageReceived(RemoteMessage message) {
  }

  public void onNewToken(String token) {
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    if (intent != null) {
      if (ACTION_RECEIVE.equals(intent.getAction())) {
        Bundle extras = intent.getExtras();
        // The callbacks run on the main thread here, within onStartCommand; the SDK calls them on
        // a background thread.
        onMessageReceived(new RemoteMessage(extras == null ? new Bundle() : extras));
      } else if (ACTION_NEW_TOKEN.equals(intent.getAction())) {
        onNewToken(intent.getStringExtra("token"));
      }
    }
    stopSelf(startId);
    return START_NOT_STICKY;
  }

  @Override
  public final IBinder onBind(Intent intent) {
    return null;
  }
}
