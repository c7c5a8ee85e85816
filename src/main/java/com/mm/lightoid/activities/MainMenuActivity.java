/*
 * Hosts the main menu: a ViewPager of tab fragments, a banner ad under it, and the LightSettings
 * object that fragments read and change through getSettings. Settings and an ad counter are loaded
 * from one private preferences file at the end of onCreate and written back in each onPause, so
 * fragment edits reach storage only when the activity pauses. The banner starts hidden and is
 * requested on resume only while no ad is visible and at least 120 s have passed since the last
 * recorded ad open. A successful return from request 10 offers an interstitial or, failing that, a
 * rating prompt.
 */
package com.mm.lightoid.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.ads.mediation.admob.AdMobExtras;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.mm.lightoid.AnalyticsApplication;
import com.mm.lightoid.settings.BrightnessMode;
import com.mm.lightoid.settings.FrequencyMode;
import com.mm.lightoid.settings.LightMode;
import com.mm.lightoid.settings.LightSettings;
import com.mm.lightoid.ui.AppRatingHelper;
import com.mm.sport.safety.light.lightoid.R;

import java.util.Random;

public class MainMenuActivity extends FragmentActivity
{
    /**
     * Static, so it is shared by all instances; changed only by hideAds and showAds, and read by
     * onResume to skip a banner request while an ad is visible.
     */
    private static boolean adVisible = false;

    /**
     * Incremented on each onStop, stored by saveState and restored by loadState, where 2 is the
     * default when nothing is stored.
     */
    private static int adCounter = 0;
    /**
     * Reassigned to adCounter + 1 on each maybeShowInterstitial call.
     */
    private static int adThreshold = 2;

    /**
     * Per instance, so each new activity may start one interstitial again.
     */
    private boolean interstitialShown = false;

    private AdView adView;
    private FrameLayout adContainer;

    private MainMenuPagerAdapter pagerAdapter;

    private ViewPager viewPager;

    private PagerTabStrip tabStrip;

    private LightSettings settings;

    /**
     * True from onCreate or onResume until onPause.
     */
    boolean isVisible;

    /**
     * Replaced by a new instance each time loadInterstitialAd runs.
     */
    InterstitialAd interstitialAd;

    /**
     * Fills each of the checked fields with a default after loading, so callers get no null mode,
     * frequency or brightness and no zero color. Because 0 is both the unset value and fully
     * transparent black, a stored 0 always becomes red.
     */
    public static LightSettings loadSettings(SharedPreferences prefs)
    {
        LightSettings settings = LightSettings.load(prefs);

        if (settings.brightness == null)
        {
            settings.brightness = BrightnessMode.Bright;
        }

        if (settings.frontLightMode == null)
        {
            settings.frontLightMode = LightMode.Flash;
        }

        if (settings.frontLightFrequency == null)
        {
            settings.frontLightFrequency = FrequencyMode.SuperFast;
        }

        if (settings.rearLightMode == null)
        {
            settings.rearLightMode = LightMode.Flash;
        }

        if (settings.rearLightFrequency == null)
        {
            settings.rearLightFrequency = FrequencyMode.SuperFast;
        }

        if (settings.rearLightColor == 0)
        {
            settings.rearLightColor = Color.RED;
        }

        return settings;
    }

    /**
     * Returns true when Play services reports its success code 0; any other code shows the
     * library's matching error dialog and returns false.
     */
    public boolean checkPlayServices()
    {
        // Check that Google Play services is available
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if (resultCode == 0)
        {
            return true;
        }
        else
        {
            // Get the error dialog from Google Play services
            Dialog errorDialog = GooglePlayServicesUtil.getErrorDialog(resultCode, this, 0);
            errorDialog.show();
            return false;
        }
    }

    public LightSettings getSettings()
    {
        return settings;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request 10 with RESULT_OK is handled; the rating dialog is offered only when no
        // interstitial load was started, so the two are never both triggered by one return.
        if (requestCode == 10 && resultCode == RESULT_OK)
        {
            boolean shown = maybeShowInterstitial();
            if (!shown)
                AppRatingHelper.maybeShowRatingDialog(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        AnalyticsApplication.getInstance(this).sendScreenView("Main Menu Activity");

        setContentView(R.layout.main_menu_activity);
        AnalyticsApplication.requestCameraPermission(this, 1);

        isVisible = true;

        pagerAdapter = new MainMenuPagerAdapter(this, getSupportFragmentManager());
        viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(pagerAdapter);

        tabStrip = (PagerTabStrip) findViewById(R.id.pager_tab_strip);
        tabStrip.setDrawFullUnderline(true);
        tabStrip.setTabIndicatorColor(Color.WHITE);
        tabStrip.setGravity(Gravity.CENTER_VERTICAL);

        // Create an ad.
        adContainer = (FrameLayout) findViewById(R.id.adViewContainer);
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        adContainer.addView(adView);

        // Starts hidden: both views are GONE and the static adVisible flag is cleared, so the
        // first onResume can request a banner if isAdExpired allows.
        hideAds();

        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        // The ad listener is set only when Play services reports success; otherwise the error
        // dialog is shown and the banner gets no listener.
        if (resultCode == 0)
            adView.setAdListener(new MainMenuAdListener(this));
        else
        {
            // Get the error dialog from Google Play services
            Dialog errorDialog = GooglePlayServicesUtil.getErrorDialog(resultCode, this, 0);
            errorDialog.show();
        }

        // The current default handler has to be read before it is replaced. Swapping these two
        // lines would pass the new handler to itself as its predecessor. An earlier menu's
        // handler is replaced rather than wrapped, so it and its activity are let go.
        Thread.UncaughtExceptionHandler threadHandler = Thread.getDefaultUncaughtExceptionHandler();
        if (threadHandler instanceof AdWorkerExceptionHandler)
            threadHandler = ((AdWorkerExceptionHandler) threadHandler).defaultHandler;
        Thread.setDefaultUncaughtExceptionHandler(new AdWorkerExceptionHandler(this, threadHandler));

        AppRatingHelper.incrementLaunchCount(this);

        // settings is null until this call, so getSettings returns null before it.
        loadState();
    }

    @Override
    public void onDestroy()
    {
        // Destroy the AdView.
        if (adView != null)
        {
            adView.destroy();
        }

        super.onDestroy();
    }

    @Override
    public void onPause()
    {
        // Runs on every pause, rotation included, and is the point where edits the tab fragments
        // made through getSettings reach storage.
        saveState();
        isVisible = false;

        if (adView != null)
        {
            adView.pause();
        }

        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();

        isVisible = true;

        if (adView != null)
        {
            adView.resume();

            // Request a new ad only when none is shown and enough time has passed
            // since the last ad was opened.
            if (!adVisible && isAdExpired())
            {
                AdRequest request = buildAdRequest();
                adView.loadAd(request);
            }
        }
    }

    @Override
    protected void onStop()
    {
        // onPause runs before onStop, so this increment is stored only by the next onPause.
        adCounter++;

        super.onStop();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        switch (requestCode)
        {
            case 1:
            {
                // An empty results array, as when the request is interrupted, counts as denied.
                boolean cameraAccepted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (!cameraAccepted)
                {
                    AnalyticsApplication.getInstance(this).sendEvent("Camera permission not granted");
                    // The explanation appears only while the system still allows a rationale, that
                    // is after a denial without the never-ask-again choice.
                    if(ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA))
                    {
                        new AlertDialog.Builder(this)
                                .setTitle(R.string.dialog_permission_revoked_title)
                                .setMessage(R.string.dialog_permission_revoked_message)
                                .setPositiveButton(android.R.string.ok, null)
                                .show();
                    }
                }
                else
                {
                    // On grant the activity restarts itself, finishing and launching a fresh
                    // MainMenuActivity.
                    finish();
                    startActivity(new Intent(this, MainMenuActivity.class));
                }
                break;
            }
        }
    }

    private void saveState()
    {
        // Same preferences file as loadState, recordAdOpenTime and isAdExpired; commit writes
        // synchronously on the calling thread. settings must already be loaded, which onCreate
        // does before any pause.
        SharedPreferences prefs = getSharedPreferences("Reflexodid.MainMenuActivity.Prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = prefs.edit();

        settings.saveTo(ed);
        ed.putInt("PREFS_AD_COUNTER", adCounter);
        ed.commit();
    }

    private void loadState()
    {
        SharedPreferences prefs = getSharedPreferences("Reflexodid.MainMenuActivity.Prefs", Context.MODE_PRIVATE);
        settings = loadSettings(prefs);
        adCounter = prefs.getInt("PREFS_AD_COUNTER", 2);
    }

    /**
     * Creates and starts loading a fresh interstitial on each call and attaches
     * MainMenuInterstitialListener after loadAd; this method never calls show, so displaying it is
     * left to the listener.
     */
    private void loadInterstitialAd()
    {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");

        // Create ad request.
        AdRequest adRequest = buildAdRequest();

        // Begin loading your ad.
        interstitialAd.loadAd(adRequest);

        // Set the AdListener.
        interstitialAd.setAdListener(new MainMenuInterstitialListener(this));
    }

    /**
     * Null checks allow a call before onCreate has built the views; the static flag is cleared
     * either way.
     */
    final void hideAds()
    {
        if (adContainer != null)
            adContainer.setVisibility(View.GONE);
        if (adView != null)
            adView.setVisibility(View.GONE);
        adVisible = false;
    }

    /**
     * Mirror of hideAds: makes both views visible and sets the static flag, which stops onResume
     * from requesting new banners.
     */
    final void showAds()
    {
        if (adContainer != null)
            adContainer.setVisibility(View.VISIBLE);
        if (adView != null)
            adView.setVisibility(View.VISIBLE);
        adVisible = true;
    }

    /**
     * A new Random seeded with the current millisecond is built per call, and nextInt(2) yields 0
     * or 1.
     */
    private boolean shouldShowInterstitial()
    {
        // 50% chance to show the interstitial ad, at most once per activity instance.
        return !interstitialShown && new Random(System.currentTimeMillis()).nextInt(2) == 0;
    }

    /**
     * Returns whether an interstitial load was started, marking the instance so later calls return
     * false. adThreshold is reset whether or not one is shown, e.g. adCounter 5 gives 6.
     */
    private boolean maybeShowInterstitial()
    {
        boolean canShow = shouldShowInterstitial();

        if (canShow)
        {
            loadInterstitialAd();
            interstitialShown = true;
        }

        adThreshold = adCounter + 1;

        return canShow;
    }

    /**
     * Stamps the moment an ad was opened; for the next 120 s isAdExpired returns false, which both
     * blocks banner requests in onResume and keeps hideAdsIfExpired from hiding.
     */
    final void recordAdOpenTime()
    {
        SharedPreferences prefs = getSharedPreferences("Reflexodid.MainMenuActivity.Prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = prefs.edit();

        // Stored in milliseconds of wall-clock time, which, unlike System.nanoTime, goes on across
        // reboots. isAdExpired subtracts it from a later reading.
        ed.putLong("AD_OPEN_TIME_MS", System.currentTimeMillis());

        ed.commit();
    }

    /**
     * Hides ads only when isAdExpired holds, that is when no open time is stored or 120 s have
     * passed.
     */
    final void hideAdsIfExpired()
    {
        if (isAdExpired())
        {
            hideAds();
        }
    }

    /**
     * Returns true when no open time is stored, or when at least 120 s (120,000 ms) have passed.
     * Example: opened 90 s ago gives a delta of 90,000, which is below the limit, so it returns
     * false.
     */
    private boolean isAdExpired()
    {
        SharedPreferences prefs = getSharedPreferences("Reflexodid.MainMenuActivity.Prefs", Context.MODE_PRIVATE);
        if (prefs.contains("AD_OPEN_TIME_MS"))
        {
            long adOpenTime = prefs.getLong("AD_OPEN_TIME_MS", 0);
            long currentTime = System.currentTimeMillis();
            // If the clock is set back below the stored time, delta is negative and stays under
            // the limit, so the ad counts as unexpired until the clock passes the stored time by
            // 120 s.
            long delta = currentTime - adOpenTime;

            // 120 seconds
            if (delta < 120000L)
                return false;
        }

        return true;
    }

    /**
     * Builds the request used for both banner and interstitial: color theme values wrapped as
     * AdMob network extras, with the emulator and the listed device ids registered as test
     * devices, which get test ads instead of live ones.
     */
    private AdRequest buildAdRequest()
    {
        Bundle extras = new Bundle();
        extras.putString("color_bg", "8a6b0e");
        extras.putString("color_bg_top", "f8c017");
        extras.putString("color_border", "000000");
        extras.putString("color_link", "fff9c8");
        extras.putString("color_text", "eeeeee");
        extras.putString("color_url", "fffdc8");

        AdMobExtras theme = new AdMobExtras(extras);

        return new AdRequest.Builder()
                .addNetworkExtras(theme)
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("YOUR_TEST_DEVICE_ID_1")
                .addTestDevice("YOUR_TEST_DEVICE_ID_2")
                .addTestDevice("YOUR_TEST_DEVICE_ID_3")
                .build();
    }

}
