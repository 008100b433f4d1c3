/*
 * Reacts to a delivered broadcast by reminding the user of a saved event. It reads a name and a
 * description from the "IDvalue_Uname" preferences, shows them in a long toast, vibrates for two
 * seconds, and posts a notification whose tap opens TabActivity. All work runs synchronously
 * inside onReceive. Each call posts under the same notification id, so a newer reminder replaces
 * the one on screen.
 */
package com.melmemex.age_calculator;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Vibrator;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.melmemex.age_calculator.BottomNav.TabActivity;

public class AlarmReceiver extends BroadcastReceiver {

    public static final int NOTIFICATION_ID = 2;

    private static final String NOTIFICATION_CHANNEL_ID = "v1";
    private static final String CHANNEL_ID = "channel_id02";
    private static final int NOTIFY_ID = 100;

    Context context;

    @Override
    public void onReceive(Context context, Intent intent) {

        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);


        // Missing keys fall back to empty strings, so the message still builds, for example "Hey!
        // Today  !!" when nothing was saved.
        SharedPreferences sharedPreferences = context.getSharedPreferences("IDvalue_Uname", Context.MODE_PRIVATE);
        String uname_text =  sharedPreferences.getString("key_Uname", "");
        String desc_text =  sharedPreferences.getString("key_Udesc", "");

        Toast.makeText(context, "Hey! Today "+ uname_text +" "+desc_text+"!!", Toast.LENGTH_LONG).show();
        v.vibrate(2000);


        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(context)
                        .setColor(ContextCompat.getColor(context, R.color.colorPrimary))
                        .setSmallIcon(R.drawable.no)
                        .setContentTitle("Remainder")
                        .setContentText("Hey! Today "+ uname_text +" "+desc_text+"!!");

        Intent targetIntent = new Intent(context, TabActivity.class);

        // Request code 0 with FLAG_UPDATE_CURRENT makes every reminder reuse one PendingIntent and
        // update it in place rather than create a new one.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, targetIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(contentIntent);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // From Android 8.0 a notification has to belong to a channel to be shown, so the channel
        // is created and assigned to the builder before notify; creating an existing channel id
        // again does not add a second channel.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // Create a NotificationChannel
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "NOTIFICATION_CHANNEL_NAME", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(true);
            builder.setChannelId(NOTIFICATION_CHANNEL_ID);
            manager.createNotificationChannel(notificationChannel);
        }
        // Id 0 is fixed, so a later alarm replaces the visible notification instead of stacking
        // beside it.
        manager.notify(0, builder.build());
    }
}
