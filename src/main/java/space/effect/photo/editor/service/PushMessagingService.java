/*
 * Receives Firebase Cloud Messaging callbacks. onNewToken only saves the token through
 * UserSharePreferences; onMessageReceived reads the data payload, drops any message without a
 * package_name, saves that name the same way and posts a notification. Every data pair is copied
 * onto the FeedsActivity intent, so title, message and package_name reach that screen as extras.
 */
package space.effect.photo.editor.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import space.effect.photo.editor.R;
import space.effect.photo.editor.activities.FeedsActivity;
import space.effect.photo.editor.utils.UserSharePreferences;

/**
 * Push messages: stores the device token that the coin server is sent, and for a message that
 * names a package stores it and posts a notification that opens the feed, which then opens that
 * package's store page.
 */
public class PushMessagingService extends FirebaseMessagingService {

    /**
     * Channel id for the notifications; from Android 8.0 a notification is shown only if a channel
     * with its id exists, hence the creation below.
     */
    private static final String CHANNEL_ID = "space_effect_push";

    @Override
    public void onNewToken(String token) {
        new UserSharePreferences().setDeviceToken(this, token);
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        Map<String, String> data = message.getData();
        String packageName = data.get("package_name");
        // A missing or empty package name ends here: nothing is stored and nothing is shown.
        if (packageName == null || packageName.equals("")) {
            return;
        }
        new UserSharePreferences().setPlayUri(this, packageName);

        Intent intent = new Intent(this, FeedsActivity.class);
        for (Map.Entry<String, String> entry : data.entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 and FLAG_UPDATE_CURRENT make each message overwrite the extras of the
        // earlier pending intent; FLAG_ONE_SHOT lets a tap use it once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists adds no second channel, so this is done
            // on every message.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // The title falls back to the app name only when the payload has no title key.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(data.containsKey("title") ? data.get("title") : getString(R.string.app_name))
                .setContentText(data.get("message"))
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        // Notification id 0 every time, so a new message replaces the one still shown instead of
        // adding another.
        manager.notify(0, builder.build());
    }
}
