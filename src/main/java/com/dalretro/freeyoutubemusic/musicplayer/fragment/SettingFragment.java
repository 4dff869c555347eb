/*
 * Builds the settings screen, where each row either saves a preference through SuperSp, opens a
 * dialog or launches another screen. onCreateView finds the views, sets each switch from its
 * stored value, wires the row clicks, and shows some rows only for the matching install source or
 * consent state. The sleep-timer label is kept current from three places: initStopTime on resume,
 * and the EventBus subscribers for countdown ticks and countdown finish. Those subscribers are
 * registered in onStart and removed in onStop, so while the screen is stopped no ticks arrive, and
 * onResume refreshes the label to make up for them.
 */
package com.dalretro.freeyoutubemusic.musicplayer.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.example.lib_ads.admob.AdmobAdsConsentManager;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import com.dalretro.freeyoutubemusic.musicplayer.R;
import com.dalretro.freeyoutubemusic.musicplayer.bus.PlayerSizeEvent;
import com.dalretro.freeyoutubemusic.musicplayer.country.Country;
import com.dalretro.freeyoutubemusic.musicplayer.country.CountryPicker;
import com.dalretro.freeyoutubemusic.musicplayer.country.listeners.OnCountryPickerListener;
import com.dalretro.freeyoutubemusic.musicplayer.dialog.ToastUtil;
import com.dalretro.freeyoutubemusic.musicplayer.download.custom.DownloadSetting;
import com.dalretro.freeyoutubemusic.musicplayer.service.NotiService;
import com.dalretro.freeyoutubemusic.musicplayer.sleep.countdown.CountDownManager;
import com.dalretro.freeyoutubemusic.musicplayer.sleep.countdown.event.CountFinish;
import com.dalretro.freeyoutubemusic.musicplayer.sleep.countdown.event.CountdownEvent;
import com.dalretro.freeyoutubemusic.musicplayer.sleep.dialog.StopTimeDialog;
import com.dalretro.freeyoutubemusic.musicplayer.sleep.dialog.StopTimeRunningDialog;
import com.dalretro.freeyoutubemusic.musicplayer.sp.SuperSp;
import com.dalretro.freeyoutubemusic.musicplayer.util.CommonUtils;
import com.dalretro.freeyoutubemusic.musicplayer.util.Constants;
import com.dalretro.freeyoutubemusic.musicplayer.util.PermissionUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingFragment extends Fragment {

  RelativeLayout mRateUs;
  RelativeLayout mPowerSaving;
  RelativeLayout mShareApp;
  SwitchCompat mCbLock;
  SwitchCompat mCbNoti;
  RelativeLayout mRlLock;
  RelativeLayout mRlNoti;
  RelativeLayout mCountry;
  ImageView mIvCountry;
  RelativeLayout mSelectSize;
  RelativeLayout mSleep;
  TextView mTvCountMillis;
  RelativeLayout rlDownload;
  RelativeLayout admobPrivacy;
  /**
   * Holds the picker built by the most recent showCountryDialog call; a new picker is built each
   * time the dialog opens.
   */
  private CountryPicker countryPicker;
  /**
   * Set in onCreateView, so showAdmobPrivacy only works after the view has been created.
   */
  private AdmobAdsConsentManager admobAdsConsentManager;

  @Override
  public View onCreateView(LayoutInflater inflater,
                           ViewGroup container,
                           Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.activity_setting, container, false);
    mRateUs = view.findViewById(R.id.rate_us);
    mPowerSaving = view.findViewById(R.id.power_saving);
    mShareApp = view.findViewById(R.id.share_app);
    mCbLock = view.findViewById(R.id.cb_lock);
    mCbNoti = view.findViewById(R.id.cb_noti);
    mRlLock = view.findViewById(R.id.rl_lock);
    mRlNoti = view.findViewById(R.id.rl_noti);
    mCountry = view.findViewById(R.id.country);
    mIvCountry = view.findViewById(R.id.iv_country);
    mSelectSize = view.findViewById(R.id.select_size);
    mSleep = view.findViewById(R.id.sleep);
    mTvCountMillis = view.findViewById(R.id.tv_count_millis);
    rlDownload = view.findViewById(R.id.rl_download);
    admobPrivacy = view.findViewById(R.id.admob_privacy);

    // The lock switch saves its state on click, which fires after the toggle, so isChecked already
    // holds the new value.
    mCbLock.setChecked(SuperSp.isLockEnable(getContext()));
    mCbLock.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        SuperSp.setLockStatus(getContext(), mCbLock.isChecked());
      }
    });
    // Without notification permission the notification-bar row is hidden, but its switch is still
    // set up below.
    if (!PermissionUtils.INSTANCE.hasNotificationPermissions(requireActivity())) {
      mRlNoti.setVisibility(View.GONE);
    }

    // The saved state is applied before the listener is attached, so restoring it does not start
    // or stop the service.
    mCbNoti.setChecked(SuperSp.isNotiBarEnable(getContext()));
    mCbNoti.setOnCheckedChangeListener((buttonView, isChecked) -> {
      SuperSp.setNotiBarStatus(getContext(), isChecked);
      if (isChecked) {
        NotiService.Companion.startService(requireActivity());
      } else {
        NotiService.Companion.stopService(requireActivity());
      }
    });
    admobPrivacy.setOnClickListener(v -> showAdmobPrivacy());
    mRateUs.setOnClickListener(v -> onMRateUsClicked());
    mPowerSaving.setOnClickListener(v -> onMPowerSavingClicked());
    mShareApp.setOnClickListener(v -> onViewClicked());
    mSelectSize.setOnClickListener(v -> onSelectSize());
    mSleep.setOnClickListener(v -> onSleep());
    rlDownload.setOnClickListener(v -> onDownload());
    // The lock and country rows, and the first-run country prompt below, appear only when SuperSp
    // reports the install as coming from Facebook.
    if (SuperSp.isFromFacebook(getContext())) {
      mRlLock.setVisibility(View.VISIBLE);
      mCountry.setVisibility(View.VISIBLE);
    } else {
      mRlLock.setVisibility(View.GONE);
      mCountry.setVisibility(View.GONE);
    }
    setCountryIcon();
    mCountry.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        showCountryDialog();
      }
    });
    // The prompt appears until the country is marked as set; confirming opens the picker, and
    // cancelling marks it as set so the prompt is not shown again.
    if (SuperSp.isFromFacebook(getContext()) && !SuperSp.isCountrySet()) {
      showCountryPromptDialog();
    }

    admobAdsConsentManager = AdmobAdsConsentManager.Companion.getInstance(requireActivity());
    // The privacy row is shown only when the consent manager reports that privacy options are
    // required.
    if (admobAdsConsentManager.isPrivacyOptionsRequired()) {
      admobPrivacy.setVisibility(View.VISIBLE);
    } else {
      admobPrivacy.setVisibility(View.GONE);
    }
    return view;
  }

  /**
   * Not cancelable, so the user has to pick one of the two buttons, and either button leads to the
   * country being marked as set.
   */
  private void showCountryPromptDialog() {
    new MaterialDialog.Builder(getActivity())
            .title(R.string.select_country)
            .content(R.string.country_content)
            .positiveText(R.string.dialog_confirm)
            .negativeText(R.string.dialog_cancel)
            .cancelable(false)
            .onPositive(new MaterialDialog.SingleButtonCallback() {
              @Override
              public void onClick(MaterialDialog dialog, DialogAction which) {
                showCountryDialog();
              }
            })
            .onNegative(new MaterialDialog.SingleButtonCallback() {
              @Override
              public void onClick(MaterialDialog dialog, DialogAction which) {
                SuperSp.setCountrySuccess();
              }
            })
            .show();
  }

  @Override
  public void onResume() {
    super.onResume();
    initStopTime();
  }

  @Override
  public void onStart() {
    super.onStart();
    EventBus.getDefault().register(this);
  }

  @Override
  public void onStop() {
    super.onStop();
    EventBus.getDefault().unregister(this);
  }

  /**
   * Choosing a country saves its lower-cased code, marks the country as set and as changed by the
   * user, and refreshes the flag icon.
   */
  private void showCountryDialog() {
    CountryPicker.Builder builder =
            new CountryPicker.Builder().with(getActivity())
                    .listener(new OnCountryPickerListener() {
                      @Override
                      public void onSelectCountry(Country country) {
                        SuperSp.saveCountryCode(country.getCode().toLowerCase());
                        SuperSp.setCountrySuccess();
                        SuperSp.setUserCountryChange(true);
                        setCountryIcon();
                      }
                    });
    builder.canSearch(true);
    builder.sortBy(CountryPicker.SORT_BY_NAME);
    countryPicker = builder.build();

    Dialog dialog = countryPicker.showDialog(getActivity());
    // Closing the picker in any way, even without a choice, also marks the country as set, so the
    // first-run prompt does not come back.
    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
      @Override
      public void onDismiss(DialogInterface dialog) {
        try {
          SuperSp.setCountrySuccess();
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });
    dialog.show();
  }

  /**
   * Turns the saved country code into a drawable name, for example code "US" becomes "flag_us",
   * and looks that name up at runtime in this package's resources.
   */
  private void setCountryIcon() {
    String flag = "flag_" + SuperSp.getCountryCode().toLowerCase();
    int id = getContext().getResources()
            .getIdentifier(flag, "drawable", getContext().getPackageName());
    mIvCountry.setImageDrawable(getResources().getDrawable(id));
  }

  /**
   * Any error reported when the consent form is closed is shown to the user as a toast; a null
   * error means the form closed normally.
   */
  public void showAdmobPrivacy() {
    admobAdsConsentManager.showPrivacyOptionsForm(requireActivity(),
            new ConsentForm.OnConsentFormDismissedListener() {
              @Override
              public void onConsentFormDismissed(FormError formError) {
                if (formError != null) {
                  ToastUtil.showToast(formError.getMessage());
                }
              }
            });
  }

  public void onMRateUsClicked() {
    showMarket(getActivity());
  }

  public void onMPowerSavingClicked() {
    new MaterialDialog.Builder(getActivity()).title(R.string.power_saving_title)
            .content(R.string.power_saving_content)
            .positiveText(R.string.dialog_confirm)
            .show();
  }

  public void onViewClicked() {
    Intent sendIntent = new Intent();
    sendIntent.setAction(Intent.ACTION_SEND);
    sendIntent.setType("text/plain");
    // The package name is appended to the share text, then a referrer parameter whose value is
    // percent-encoded so that its inner "=" and "&" stay inside that one parameter.
    sendIntent.putExtra(Intent.EXTRA_TEXT, Constants.SHARE_TEXT
            + getActivity().getApplicationContext()
            .getPackageName()
            + "&referrer"
            + "=utm_source%3Dapp%26utm_medium%3Dshare");
    startActivity(Intent.createChooser(sendIntent, "Share link using"));
  }

  /**
   * Opens this app's page in the Play Store app, falling back to the Play Store web page.
   *
   * @param activity
   *         which will be used for starting the Intent
   */
  public static void showMarket(final Activity activity) {
    // A null activity, as getActivity returns after detach, simply does nothing.
    if (activity == null) {
      return;
    }

    final String packageName = activity.getPackageName();

    // First tries to open the Play Store app at this package's details page. Any exception along
    // the way, such as one caused by a null launch intent when the store app is not installed,
    // falls back to the web details page.
    try {
      final Intent marketIntent = activity.getPackageManager()
              .getLaunchIntentForPackage("com.android.vending");
      marketIntent.setComponent(new ComponentName("com.android.vending",
              "com.google.android.finsky.activities.LaunchUrlHandlerActivity"));
      final Uri uri = Uri.parse("market://details?id=" + packageName);
      marketIntent.setData(uri);
      activity.startActivity(marketIntent);
    } catch (final Exception ignored) {
      activity.startActivity(new Intent(Intent.ACTION_VIEW,
              Uri.parse("https://play.google.com/store/apps/details?id="
                      + packageName)));
    }
  }

  public void onSelectSize() {
    // Turns the stored size into a list position for the preselected choice. A stored value that
    // matches no case keeps position 0.
    int size = SuperSp.getSmallPlayerSize(getContext());
    int index = 0;
    switch (size) {
      case 11264:
        index = 0;
        break;
      case 160110:
        index = 1;
        break;
      case 210144:
        index = 2;
        break;
      case 260178:
        index = 3;
        break;
    }
    new MaterialDialog.Builder(getContext()).title(R.string.choose_size)
            .items(R.array.pop_size)
            .itemsCallbackSingleChoice(index,
                    new MaterialDialog.ListCallbackSingleChoice() {
                      @Override
                      public boolean onSelection(MaterialDialog dialog,
                                                 View view, int which, CharSequence text) {
                        // Turns the chosen position back into its size value, defaulting to the
                        // first size for any position outside 0 to 3. The value is stored and also
                        // posted as a PlayerSizeEvent, so listeners can resize without reading it
                        // back. Returning true accepts the choice.
                        int size = 11264;
                        switch (which) {
                          case 0:
                            size = 11264;
                            break;
                          case 1:
                            size = 160110;
                            break;
                          case 2:
                            size = 210144;
                            break;
                          case 3:
                            size = 260178;
                            break;
                        }
                        SuperSp.saveSmallPlayerSize(getContext(), size);
                        EventBus.getDefault().post(new PlayerSizeEvent(size));
                        return true;
                      }
                    })
            .positiveText(R.string.dialog_confirm)
            .negativeText(R.string.dialog_cancel)
            .show();
  }

  public void onSleep() {
    // While a countdown is running, a dialog offers two callbacks: the first cancels and opens the
    // time picker for a new countdown, the second only cancels. With no countdown running, the
    // picker opens directly.
    if (CountDownManager.INSTANCE.isRunning()) {
      new StopTimeRunningDialog(() -> {
        CountDownManager.INSTANCE.cancelCountDown();
        // Refreshing right after cancelling hides the label even if the user then closes the
        // picker without starting a new countdown.
        initStopTime();
        new StopTimeDialog(
                millis -> {
                  // The picked duration and 1000 ms are passed to the manager, and the label is
                  // refreshed at once rather than waiting for the first tick event.
                  CountDownManager.INSTANCE.startCountDown(millis, 1000L);
                  initStopTime();
                  // The callbacks return null because their interface expects a return value.
                  return null;
                }
        ).show(getChildFragmentManager(), "show stop time");
        return null;
      }, () -> {
        CountDownManager.INSTANCE.cancelCountDown();
        initStopTime();
        return null;
      }).show(getChildFragmentManager(), "show running time");
    } else {
      new StopTimeDialog(millis -> {
        CountDownManager.INSTANCE.startCountDown(millis, 1000L);
        initStopTime();
        return null;
      }).show(getChildFragmentManager(), "show stop time");

    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onCountFinishEvent(CountFinish event) {
    initStopTime();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onCountdownEvent(CountdownEvent event) {
    // The label is made visible only when a countdown is running with a known duration, but its
    // text is updated on every tick. For example, 90500 ms remaining becomes 90 seconds after
    // integer division.
    boolean isRunning = CountDownManager.INSTANCE.isRunning();
    if (isRunning && CountDownManager.INSTANCE.getMillis() != null) {
      mTvCountMillis.setVisibility(View.VISIBLE);
    }
    mTvCountMillis.setText(
            CommonUtils.INSTANCE.formatDuration(event.getMillisUntilFinished() / 1000L));
  }

  private void initStopTime() {
    // getMillis may be null, so it is checked before being unboxed. For example, 300000 ms is
    // shown as the formatted value of 300 seconds, and when nothing is running the label is
    // hidden.
    boolean isRunning = CountDownManager.INSTANCE.isRunning();
    if (isRunning && CountDownManager.INSTANCE.getMillis() != null) {
      long time = CountDownManager.INSTANCE.getMillis();
      mTvCountMillis.setVisibility(View.VISIBLE);
      mTvCountMillis.setText(CommonUtils.INSTANCE.formatDuration(time / 1000L));
    } else {
      mTvCountMillis.setVisibility(View.GONE);
    }
  }

  public void onDownload() {
    startActivity(new Intent(getContext(), DownloadSetting.class));
  }
}
