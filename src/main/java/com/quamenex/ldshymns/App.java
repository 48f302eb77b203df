package com.quamenex.ldshymns;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.Color;
import android.os.Build;

import com.google.firebase.FirebaseApp;

public final class App extends Application {


    // Registers a high-importance notification channel on Android O and later.
    public final void createChannel(String channelId, String channelName) {

        // NotificationChannel exists only from API 26; older releases have no channels, so nothing
        // is registered there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setShowBadge(false);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.BLUE);
            notificationChannel.enableVibration(true);
            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(notificationChannel);

        }
    }
    @Override
    public void onCreate() {
        super.onCreate();
        // Firebase first: AppSettings (Remote Config) and messaging ask for the default app. The
        // init provider does the same on a device; a second call returns the app it made.
        FirebaseApp.initializeApp(this);


        // Runs on every launch. Re-registering an existing id is harmless, but changed lights,
        // vibration or importance won't reach channels already on the device.
        createChannel("General", "General");
        createChannel("DailyReflection", "Daily Reflection");
        createChannel("AppUpdate", "App Update");
    }
}
