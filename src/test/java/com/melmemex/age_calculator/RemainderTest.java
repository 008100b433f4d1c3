/*
 * Exercises the Remainder tab and the add form under Robolectric. The tests check the picked-date
 * label, live listing of one database node's reminders, saving through SendData, its validation,
 * and the alarm with its toast, vibration and notification. remainderTab stores the node name
 * before opening the tabs, and add drives the form the floating button starts.
 */
package com.melmemex.age_calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.widget.CalendarView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.FirebaseDatabase;
import com.melmemex.age_calculator.BottomNav.TabActivity;
import com.melmemex.age_calculator.Remainder.DataPOJO;
import com.melmemex.age_calculator.Remainder.SendData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class RemainderTest {

    /** The tabs of a user whose reminders lie under the given node, on the Remainder tab. */
    private static TabActivity remainderTab(String dbname) {
        // Written before the tabs are built, so the Remainder fragment reads this node name when
        // it opens.
        RuntimeEnvironment.getApplication().getSharedPreferences("IDvalue_dbname", 0)
                .edit().putString("key_dbname", dbname).commit();
        TabActivity tabs = Robolectric.buildActivity(TabActivity.class).setup().get();
        tabs.findViewById(R.id.nav_remainder).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return tabs;
    }

    /**
     * Reads the count from the list's adapter, so it reflects the items the fragment has received.
     */
    private static int listed(TabActivity tabs) {
        return ((RecyclerView) tabs.findViewById(R.id.recyclewView)).getAdapter().getItemCount();
    }

    /** Opens SendData from the floating button, fills it and saves. */
    private static SendData add(TabActivity tabs, String name, String desc, String date, String time) {
        tabs.findViewById(R.id.fab_add).performClick();
        // The floating button only starts an intent; Robolectric does not launch it, so the form
        // is built from that intent here.
        SendData form = Robolectric.buildActivity(SendData.class, shadowOf(tabs).getNextStartedActivity()).setup().get();
        ((EditText) form.findViewById(R.id.editTextName)).setText(name);
        ((EditText) form.findViewById(R.id.editTextDesc)).setText(desc);
        ((EditText) form.findViewById(R.id.editTextDate)).setText(date);
        ((EditText) form.findViewById(R.id.editTextTime)).setText(time);
        form.findViewById(R.id.buttonSave).performClick();
        return form;
    }

    @Test
    public void pickedDayIsShown() {
        TabActivity tabs = remainderTab("calendar_user");
        CalendarView calendar = tabs.findViewById(R.id.calendarView1);
        // The fragment's listener is held inside CalendarView's delegate, so reflection fetches it
        // in order to simulate a user's pick.
        CalendarView.OnDateChangeListener listener = ReflectionHelpers.getField(ReflectionHelpers.getField(calendar, "mDelegate"), "mOnDateChangeListener");
        // Month 11 is zero-based December, shown as "25/12/2026".
        listener.onSelectedDayChange(calendar, 2026, 11, 25);
        assertEquals("Date: 25/12/2026", ((TextView) tabs.findViewById(R.id.textView1)).getText().toString());
    }

    @Test
    public void listsEachReminderOfTheNodeOnce() {
        // Pushed before the tab opens, so the first load must include it.
        FirebaseDatabase.getInstance().getReference("list_user").push().setValue(new DataPOJO("Mom", "birthday", "01/01/2027", "09:00"));
        TabActivity tabs = remainderTab("list_user");
        assertEquals(1, listed(tabs));
        // A push after opening is listed without reopening, and a push to another node is not.
        FirebaseDatabase.getInstance().getReference("list_user").push().setValue(new DataPOJO("Dad", "birthday", "02/01/2027", "09:00"));
        assertEquals(2, listed(tabs));
        FirebaseDatabase.getInstance().getReference("someone_else").push().setValue(new DataPOJO("Tom", "party", "03/01/2027", "09:00"));
        assertEquals(2, listed(tabs));

        RecyclerView list = tabs.findViewById(R.id.recyclewView);
        // Measuring and laying out creates the row views so their text can be read.
        list.measure(0, 0);
        list.layout(0, 0, 400, 800);
        // Row 1 holds "Dad", the second push, so rows follow the order of the pushes.
        assertEquals("Dad", ((TextView) list.getChildAt(1).findViewById(R.id.rowName)).getText().toString());

        // After leaving the tab, the old list's adapter stays at 2 while its node gains a third
        // reminder.
        tabs.findViewById(R.id.nav_calculator).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FirebaseDatabase.getInstance().getReference("list_user").push().setValue(new DataPOJO("Ann", "birthday", "04/01/2027", "09:00"));
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void addedRemindersAreStoredAndListed() {
        TabActivity tabs = remainderTab("add_user");
        // Each successful save finishes the form, and both reminders reach the list.
        assertTrue(add(tabs, "Mom", "birthday", "01/01/2027", "09:00").isFinishing());
        assertTrue(add(tabs, "Dad", "anniversary", "02/01/2027", "10:30").isFinishing());
        assertEquals(2, listed(tabs));
        // Holds the second save's description, because each save overwrites the stored one.
        assertEquals("anniversary", RuntimeEnvironment.getApplication().getSharedPreferences("IDvalue_Uname", 0).getString("key_Udesc", null));
    }

    @Test
    public void anEmptyFieldOrABadDateWarnsAndStays() {
        TabActivity tabs = remainderTab("empty_user");
        // An empty description is refused with a toast and the form stays open.
        SendData form = add(tabs, "Mom", "", "01/01/2027", "09:00");
        assertEquals("All fields are required", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        // An ISO-style date fails the dd/MM/yyyy pattern, so nothing is saved.
        assertFalse(add(tabs, "Mom", "birthday", "2027-01-01", "09:00").isFinishing());
        assertEquals("Date is DD/MM/YYYY, time is HH:MM", ShadowToast.getTextOfLatestToast());
        assertEquals(0, listed(tabs));
        // Neither failed save scheduled an alarm.
        assertNull(shadowOf((AlarmManager) form.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm());
    }

    @Test
    public void theAlarmRemindsWithANotification() throws Exception {
        SendData form = add(remainderTab("alarm_user"), "Mom", "birthday", "01/01/2027", "09:00");
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) form.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        // The trigger time must equal the same pattern parsed in the default time zone.
        assertEquals(new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US).parse("01/01/2027 09:00").getTime(), alarm.triggerAtTime);

        // Firing the alarm's PendingIntent delivers the broadcast that the receiver handles.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        // The message combines the stored name and description: "Mom" and "birthday".
        assertEquals("Hey! Today Mom birthday!!", ShadowToast.getTextOfLatestToast());
        assertEquals(2000, shadowOf((Vibrator) form.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        Notification notification = shadowOf((NotificationManager) form.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        assertEquals("Hey! Today Mom birthday!!", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Tapping the notification opens the tabs.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(TabActivity.class.getName(), opens.getComponent().getClassName());
    }
}
