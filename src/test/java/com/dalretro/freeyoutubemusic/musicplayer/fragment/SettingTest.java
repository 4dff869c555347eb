/*
 * Drives SettingFragment under Robolectric, hosted by a bare AppCompatActivity, by clicking its
 * rows. Results are checked in the CountDownManager singleton, SuperSp preferences, EventBus,
 * started or stopped services and the DownloadSetting screen. Each test opens a fresh fragment
 * with open(), then advances the main looper's virtual clock with idle() so that clicks, dialogs
 * and timer ticks run at chosen times. The countdown is a process-wide singleton, so tearDown
 * cancels it after every test. Consent status is forced by reflection and reset in a finally
 * block.
 */
package com.dalretro.freeyoutubemusic.musicplayer.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dalretro.freeyoutubemusic.musicplayer.R;
import com.dalretro.freeyoutubemusic.musicplayer.bus.PlayerSizeEvent;
import com.dalretro.freeyoutubemusic.musicplayer.download.custom.DownloadSetting;
import com.dalretro.freeyoutubemusic.musicplayer.service.NotiService;
import com.dalretro.freeyoutubemusic.musicplayer.sleep.countdown.CountDownManager;
import com.dalretro.freeyoutubemusic.musicplayer.sleep.dialog.StopTimeDialog;
import com.dalretro.freeyoutubemusic.musicplayer.sleep.dialog.StopTimeRunningDialog;
import com.dalretro.freeyoutubemusic.musicplayer.sp.SuperSp;
import com.dalretro.freeyoutubemusic.musicplayer.util.CommonUtils;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;

/** Settings (issue 10): sleep timer, player size, switches, download folders, privacy row. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    /**
     * Gives each test a fresh folder that is deleted afterwards; the download test picks a
     * subfolder of it so a real, writable directory exists.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * The Robolectric application, used as the preferences context and, through its shadow, to
     * read service starts and stops.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Last PlayerSizeEvent received by onPlayerSize; it stays null until the test registers with
     * EventBus and a size is confirmed.
     */
    private PlayerSizeEvent sizeEvent;

    @After
    public void tearDown() {
        // CountDownManager.INSTANCE outlives each test, so a timer left running would carry into
        // the next one; cancelling here makes every test start with the timer stopped.
        CountDownManager.INSTANCE.cancelCountDown();
    }

    /**
     * Builds a new host activity on every call, so a test may call open() twice, as the switch and
     * privacy tests do, to see a fragment created after preferences or consent were changed.
     */
    private SettingFragment open() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SettingFragment fragment = new SettingFragment();
        // commitNow attaches the fragment synchronously, so requireView works as soon as this
        // returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle(Duration.ZERO);
        return fragment;
    }

    /**
     * Advances the main looper's clock by d and runs every task due by then; with Duration.ZERO
     * only tasks already due run, which flushes clicks without letting the countdown tick.
     */
    private static void idle(Duration d) {
        shadowOf(Looper.getMainLooper()).idleFor(d);
    }

    /**
     * Clicks the view with the given id inside the fragment, then flushes due main-thread work so
     * that effects such as a shown dialog are visible afterwards.
     */
    private static void click(SettingFragment f, int id) {
        f.requireView().findViewById(id).performClick();
        idle(Duration.ZERO);
    }

    private static StopTimeDialog stopTimeDialog(SettingFragment f) {
        // Looks up the picker by the tag the fragment shows it under; if the sleep row did not
        // open it, this returns null and the caller fails with a NullPointerException.
        return (StopTimeDialog) f.getChildFragmentManager().findFragmentByTag("show stop time");
    }

    /**
     * Starts a 3-second timer, then checks the label before the first tick, after 1 s, and after
     * the full 3 s, when the timer must be over and the label hidden.
     */
    @Test
    public void sleepTimerCountsDownShowsTimeLeftAndFinishes() {
        SettingFragment f = open();
        TextView left = f.requireView().findViewById(R.id.tv_count_millis);
        assertEquals(View.GONE, left.getVisibility());
        click(f, R.id.sleep);
        StopTimeDialog picker = stopTimeDialog(f);
        // Sets minute 0 and second 3 on the pickers directly, giving a 3000 ms countdown once
        // Start is pressed.
        picker.getBinding().dialogTimepickMinute.setValue(0);
        picker.getBinding().dialogTimepickSecond.setValue(3);
        picker.getBinding().btnStart.performClick();
        idle(Duration.ZERO);
        assertTrue(CountDownManager.INSTANCE.isRunning());
        assertEquals(View.VISIBLE, left.getVisibility());
        // No virtual time has passed, so the time left lies in (2000, 3000]; with 2999 ms left,
        // the label must equal formatDuration(2).
        assertShowsTimeLeft(left, 2000, 3000);
        idle(Duration.ofSeconds(1));
        assertShowsTimeLeft(left, 1000, 2000);
        // Two more seconds bring the virtual clock to 3 s; the countdown is then over and its time
        // left is cleared to null.
        idle(Duration.ofSeconds(2));
        assertFalse(CountDownManager.INSTANCE.isRunning());
        assertNull(CountDownManager.INSTANCE.getMillis());
        assertEquals(View.GONE, left.getVisibility());
    }

    /** The label shows the manager's time left, which lies in (low, high] milliseconds. */
    private static void assertShowsTimeLeft(TextView label, long low, long high) {
        // getMillis is null when no timer runs (see the test above), so calling this helper
        // without a running timer unboxes null and throws.
        long millis = CountDownManager.INSTANCE.getMillis();
        assertTrue(millis + " ms left", millis > low && millis <= high);
        // Seconds are truncated by integer division; for example, 1500 ms left must be shown as
        // formatDuration(1).
        assertEquals(CommonUtils.INSTANCE.formatDuration(millis / 1000), label.getText().toString());
    }

    /**
     * Starts a 15-minute timer and reopens the sleep row to reach the running dialog. It then
     * resets and picks 30 minutes, and finally ends the timer, checking the singleton and the
     * label after each step.
     */
    @Test
    public void runningTimerDialogShowsTimeLeftAndCanBeResetOrEnded() {
        SettingFragment f = open();
        TextView left = f.requireView().findViewById(R.id.tv_count_millis);
        click(f, R.id.sleep);
        stopTimeDialog(f).getBinding().btn15m.performClick();
        idle(Duration.ofSeconds(1));
        // 15 minutes is 900000 ms; after one second of ticking, the time left must lie in (898000,
        // 899000].
        assertShowsTimeLeft(left, 898000, 899000);

        // While a timer runs, the sleep row shows the running dialog under its own tag instead of
        // the picker.
        click(f, R.id.sleep);
        StopTimeRunningDialog running = (StopTimeRunningDialog) f.getChildFragmentManager().findFragmentByTag("show running time");
        assertShowsTimeLeft(running.getBinding().tvStopTime, 898000, 899000);
        idle(Duration.ofSeconds(1));
        assertShowsTimeLeft(running.getBinding().tvStopTime, 897000, 898000);
        // Reset must stop the timer and hide the label; the picker found next then starts a
        // 30-minute timer.
        running.getBinding().btnReset.performClick();
        idle(Duration.ZERO);
        assertFalse(CountDownManager.INSTANCE.isRunning());
        assertEquals(View.GONE, left.getVisibility());
        stopTimeDialog(f).getBinding().btn30m.performClick();
        idle(Duration.ZERO);
        // Checked with no clock advance, so the full 1800000 ms may still be left, which the
        // inclusive upper bound allows.
        assertShowsTimeLeft(left, 1799000, 1800000);

        click(f, R.id.sleep);
        running = (StopTimeRunningDialog) f.getChildFragmentManager().findFragmentByTag("show running time");
        running.getBinding().btnEnd.performClick();
        // Two seconds of ticks pass after End; the timer must stay stopped and the label hidden.
        idle(Duration.ofSeconds(2));
        assertFalse(CountDownManager.INSTANCE.isRunning());
        assertEquals(View.GONE, left.getVisibility());
    }

    /**
     * EventBus calls this for each PlayerSizeEvent posted while this test instance is registered.
     */
    @Subscribe
    public void onPlayerSize(PlayerSizeEvent event) {
        sizeEvent = event;
    }

    @Test
    public void playerSizeIsStoredAndPosted() {
        SettingFragment f = open();
        // Registered only around the dialog steps and always unregistered in finally, since the
        // default bus is shared by the whole process.
        EventBus.getDefault().register(this);
        try {
            click(f, R.id.select_size);
            MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
            // Chooses the third option (index 2) and confirms it; the stored size and the posted
            // event type must both be 210144.
            dialog.setSelectedIndex(2);
            dialog.getActionButton(DialogAction.POSITIVE).performClick();
            idle(Duration.ZERO);
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(210144, SuperSp.getSmallPlayerSize(context));
        assertEquals(210144, sizeEvent.getType());
    }

    @Test
    public void switchesAreStoredAndStartStopTheNotificationBar() {
        // Without the notification permission, the notification row is hidden.
        assertEquals(View.GONE, open().requireView().findViewById(R.id.rl_noti).getVisibility());

        // Granting POST_NOTIFICATIONS before the next open() is what makes the new fragment show
        // the notification row.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Forces the switch to start unchecked, so the first click turns it on.
        SuperSp.setNotiBarStatus(context, false);
        SettingFragment f = open();
        assertEquals(View.VISIBLE, f.requireView().findViewById(R.id.rl_noti).getVisibility());
        SwitchCompat noti = f.requireView().findViewById(R.id.cb_noti);
        assertFalse(noti.isChecked());
        noti.performClick();
        assertTrue(SuperSp.isNotiBarEnable(context));
        // Turning the switch on must store true and start NotiService; turning it off stores false
        // and stops it.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(NotiService.class.getName(), started.getComponent().getClassName());
        noti.performClick();
        assertFalse(SuperSp.isNotiBarEnable(context));
        Intent stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
        assertEquals(NotiService.class.getName(), stopped.getComponent().getClassName());

        SwitchCompat lock = f.requireView().findViewById(R.id.cb_lock);
        // This test stores no lock value, yet the switch starts checked, so one click turns the
        // setting off.
        assertTrue(lock.isChecked());
        lock.performClick();
        assertFalse(SuperSp.isLockEnable(context));
    }

    /**
     * Writes the private status field of the consent object by reflection, so the fragment sees
     * the chosen privacy-options requirement without any consent request being made.
     */
    private static void consentSays(Context context, ConsentInformation.PrivacyOptionsRequirementStatus value) throws Exception {
        Field status = ConsentInformation.class.getDeclaredField("privacyOptionsRequirementStatus");
        status.setAccessible(true);
        // Changes the instance returned for this context; the test expects a fragment opened
        // afterwards to read the new value.
        status.set(UserMessagingPlatform.getConsentInformation(context), value);
    }

    @Test
    public void privacyRowFollowsTheConsentManager() throws Exception {
        // The finally block puts back NOT_REQUIRED, so tests run later in the same process see the
        // row hidden.
        try {
            consentSays(context, ConsentInformation.PrivacyOptionsRequirementStatus.NOT_REQUIRED);
            assertEquals(View.GONE, open().requireView().findViewById(R.id.admob_privacy).getVisibility());
            consentSays(context, ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED);
            SettingFragment f = open();
            assertEquals(View.VISIBLE, f.requireView().findViewById(R.id.admob_privacy).getVisibility());
            click(f, R.id.admob_privacy);
            // Only the field was forced, so clicking the row still gets the library's answer that
            // no form is needed, shown as a toast.
            assertEquals("Privacy options form is not required.", ShadowToast.getTextOfLatestToast());
        } finally {
            consentSays(context, ConsentInformation.PrivacyOptionsRequirementStatus.NOT_REQUIRED);
        }
    }

    /**
     * Opens the download settings screen from the intent the row started. An existing folder
     * picked for audio must be stored and shown. A missing folder picked for video must be refused
     * with a dialog and leave the stored value unchanged.
     */
    @Test
    public void downloadFolderIsStoredAndAnUnwritableOneRefused() throws Exception {
        SettingFragment f = open();
        click(f, R.id.rl_download);
        Intent settings = shadowOf(f.requireActivity()).getNextStartedActivity();
        DownloadSetting screen = Robolectric.buildActivity(DownloadSetting.class, settings).setup().get();
        String audioKey = context.getString(R.string.download_path_audio_key);
        String videoKey = context.getString(R.string.download_path_video_key);
        // Read before any pick, so the refused pick can be shown to leave whatever value was there
        // before.
        String videoBefore = PreferenceManager.getDefaultSharedPreferences(context).getString(videoKey, "");

        File folder = tmp.newFolder("Songs");
        // 4662 for audio and 4661 for video are the request codes that pick() checks the screen
        // sends.
        pick(screen, R.id.rl_audio_path, 4662, Uri.fromFile(folder));
        assertEquals(Uri.fromFile(folder).toString(), PreferenceManager.getDefaultSharedPreferences(context).getString(audioKey, ""));
        // The stored value is the full file URI string, while the label shows only the folder's
        // path.
        assertEquals(folder.getPath(), ((TextView) screen.findViewById(R.id.tv_audio_path)).getText().toString());

        // A child of the temporary folder that was never created, so the screen has no usable
        // directory there.
        pick(screen, R.id.rl_video_path, 4661, Uri.fromFile(new File(folder, "missing")));
        assertEquals(videoBefore, PreferenceManager.getDefaultSharedPreferences(context).getString(videoKey, ""));
        assertEquals(context.getString(R.string.no_available_dir),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    /**
     * Clicks a path row, checks that it asked for a document tree with the expected request code,
     * then feeds back a successful result carrying the tree URI.
     */
    private static void pick(Activity screen, int row, int requestCode, Uri tree) {
        screen.findViewById(row).performClick();
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, request.intent.getAction());
        assertEquals(requestCode, request.requestCode);
        // receiveResult delivers the result against the request the screen sent, so the screen's
        // onActivityResult sees that same request code.
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(tree));
        idle(Duration.ZERO);
    }
}
