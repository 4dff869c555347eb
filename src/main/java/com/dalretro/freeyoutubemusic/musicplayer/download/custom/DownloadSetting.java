/*
 * Lets the user pick download folders for video, audio and captions with the system document-tree
 * picker. Each row starts the picker with its own request code, and onActivityResult maps that
 * code to a preference key. The result is checked for write access through StoredDirectoryHelper,
 * its URI string is saved, and the three labels are refreshed. An interstitial ad is shown after a
 * successful change. The labels read their values through NewPipeSettings, which seeds defaults
 * when a key is empty.
 */
package com.dalretro.freeyoutubemusic.musicplayer.download.custom;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.MenuItem;

import com.example.lib_ads.SuperAdSp;
import com.example.lib_ads.admob.AdmobInterstitialSingleton;
import com.example.lib_ads.admob.EmptyAdmobListener;
import com.example.lib_ads.applovin.EmptyMaxListener;
import com.example.lib_ads.applovin.MaxInterstitialSingleton;
import com.dalretro.freeyoutubemusic.musicplayer.R;
import com.dalretro.freeyoutubemusic.musicplayer.activity.BaseVMActivity;
import com.dalretro.freeyoutubemusic.musicplayer.databinding.ActivityDownlaodSettingBinding;
import com.dalretro.freeyoutubemusic.musicplayer.download.giga.io.StoredDirectoryHelper;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

public class DownloadSetting extends BaseVMActivity<ActivityDownlaodSettingBinding> {
    /**
     * These preference keys are loaded from string resources in initView and must match the keys
     * NewPipeSettings reads.
     */
    private String DOWNLOAD_PATH_VIDEO_PREFERENCE;
    private String DOWNLOAD_PATH_AUDIO_PREFERENCE;
    private String DOWNLOAD_PATH_CAPTION_PREFERENCE;
    /**
     * Set in initView and used by showMessageDialog and the ad calls, so those need initView to
     * have run.
     */
    Context context;
    protected SharedPreferences defaultPreferences;

    @Override
    public ActivityDownlaodSettingBinding getViewBinding() {
        return ActivityDownlaodSettingBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        binding.toolBar.setNavigationIcon(R.drawable.g1);
        setSupportActionBar(binding.toolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        defaultPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        DOWNLOAD_PATH_VIDEO_PREFERENCE = this.getString(R.string.download_path_video_key);
        DOWNLOAD_PATH_AUDIO_PREFERENCE = this.getString(R.string.download_path_audio_key);
        DOWNLOAD_PATH_CAPTION_PREFERENCE = this.getString(R.string.download_path_caption_key);

        // Reading the folders here may write default values into the preferences through
        // NewPipeSettings.getDir.
        updateNewPath();
        context = this;
        binding.rlVideoPath.setOnClickListener(view -> onRlVideoPathClicked());
        binding.rlAudioPath.setOnClickListener(view -> onRlAudioPathClicked());
        binding.rlCaptionPath.setOnClickListener(view -> onRlCaptionPathClicked());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // The toolbar's up arrow closes the screen.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public void onRlVideoPathClicked() {
        // Request codes 4661, 4662 and 4663 must match the checks in onActivityResult.
        openFileSelector(4661); //4661 vid
    }

    public void onRlAudioPathClicked() {
        openFileSelector(4662);  // 4662 aud
    }

    public void onRlCaptionPathClicked() {
        openFileSelector(4663);  // 4663 caption
    }

    private void openFileSelector(int requestCode) {  //根據這個id 選擇想要的對應位置
        // The extra asks the picker to show advanced storage roots. The flags ask for read, write
        // and persistable grants on the chosen tree.
        startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE).putExtra("android.content.extra.SHOW_ADVANCED", true).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION), requestCode);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled picker leaves the saved folder unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        String key;

        if (requestCode == 4661) {
            key = DOWNLOAD_PATH_VIDEO_PREFERENCE;
        } else if (requestCode == 4662) {
            key = DOWNLOAD_PATH_AUDIO_PREFERENCE;
        } else if (requestCode == 4663) {
            key = DOWNLOAD_PATH_CAPTION_PREFERENCE;  // 這代表不同的目录
        } else {
            // Results for any other request code are ignored.
            return;
        }
        Uri uri = intent.getData();
        if (uri == null) {
            showMessageDialog(R.string.general_error, R.string.invalid_directory);
            return;
        }

        final Context ctx = getApplicationContext();
        if (ctx == null) {
            throw new NullPointerException("getContext()");
        }
        forgetSAFTree(ctx, defaultPreferences.getString(key, ""));


        try {
            // Grants the app itself read and write access to the returned tree before it is
            // probed.
            ctx.grantUriPermission(ctx.getPackageName(), uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            final StoredDirectoryHelper mainStorage = new StoredDirectoryHelper(ctx, uri, null);
            Log.i("DownloadSetting", "Acquiring tree success from " + uri.toString());
            // Throwing here sends an unwritable tree to the same catch as other IO errors, so
            // nothing is saved and an error dialog is shown.
            if (!mainStorage.canWrite()) {
                throw new IOException("No write permissions on " + uri.toString());
            }

        } catch (IOException e) {
            Log.e("DownloadSetting", "Error acquiring tree from " + uri.toString(), e);
            showMessageDialog(R.string.general_error, R.string.no_available_dir);
            return;
        }
        // Stores the raw URI string, such as a content: tree URI. getSimplePath decodes it only
        // for display.
        defaultPreferences.edit().putString(key, uri.toString()).apply();
        updateNewPath();

        // Uses the MAX interstitial when SuperAdSp.getIfRemove() is true and the AdMob one
        // otherwise.
        if (SuperAdSp.INSTANCE.getIfRemove()) {
            MaxInterstitialSingleton.Companion.getInstance((Activity) context, new EmptyMaxListener()).showInterstitialNow();
        } else {
            AdmobInterstitialSingleton.Companion.getInstance((Activity) context, new EmptyAdmobListener()).showInterstitialNow();
        }

    }


    private void forgetSAFTree(final Context context, final String oldTree) {

        return;
    }


    /**
     * Builds on the context field, not the application context, because an AlertDialog needs an
     * Activity.
     */
    private void showMessageDialog(final int title, final int message) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok, null);
        builder.show();
    }

    private void updateNewPath() {
        binding.tvAudioPath.setText(getSimplePath(NewPipeSettings.getAudioDownloadFolder(this), R.string.download_path_audio_summary));
        binding.tvVideoPath.setText(getSimplePath(NewPipeSettings.getVideoDownloadFolder(this), R.string.download_path_summary));
        binding.tvCaptionPath.setText(getSimplePath(NewPipeSettings.getCaptionDownloadFolder(this), R.string.download_path_caption_summary));  //更新地址 改为新地址
    }


    private String getSimplePath(final String path, final int defaultRes) {
        if (path == null || path.isEmpty()) {
            return getString(defaultRes);
        } else if (path.charAt(0) == File.separatorChar) {
            return path;
        } else if (path.startsWith("file")) {
            return new File(URI.create(path)).getPath();
        } else {
            try {

                return URLDecoder.decode(path, StandardCharsets.UTF_8.name());
            } catch (UnsupportedEncodingException ignored) {
                // UTF-8 must be available
            }
            // Reached only if UTF-8 decoding were unavailable, and then it returns the value
            // undecoded.
            return path;
        }
    }
}
