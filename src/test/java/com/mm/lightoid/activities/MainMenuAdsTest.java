/*
 * Robolectric tests for the menu's banner and interstitial ads and for the uncaught-exception
 * wrapper installed for ad worker threads. The banner test swaps the menu's private adView for a
 * recorder that writes lifecycle calls as letters, then calls MainMenuAdListener's callbacks
 * between pauses and resumes to check when the banner box is shown.
 */
package com.mm.lightoid.activities;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.mm.sport.safety.light.lightoid.R;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainMenuAdsTest {

  /**
   * Appends D, P, R or L in call order instead of calling into the ad SDK.
   */
  static class RecordingAdView extends AdView {
    String calls = "";
    RecordingAdView(Context c) { super(c); }
    @Override public void destroy() { calls += "D"; }
    @Override public void pause() { calls += "P"; }
    @Override public void resume() { calls += "R"; }
    @Override public void loadAd(AdRequest r) { calls += "L"; }
  }

  @Test
  public void bannerShowsWhenLoadedAndExpiresAfter120s() throws Exception {
    ActivityController<MainMenuActivity> c = Robolectric.buildActivity(MainMenuActivity.class).setup();
    MainMenuActivity a = c.get();
    View box = a.findViewById(R.id.adViewContainer);
    assertTrue(((ViewGroup) box).getChildAt(0) instanceof AdView);
    assertEquals(View.GONE, box.getVisibility());
    RecordingAdView ad = new RecordingAdView(a);
    // The field is private, so reflection swaps in the recorder after setup; calls made during
    // setup go to the real view.
    Field f = MainMenuActivity.class.getDeclaredField("adView");
    f.setAccessible(true);
    f.set(a, ad);
    MainMenuAdListener l = new MainMenuAdListener(a);
    // Adds P and R to the record.
    c.pause().resume();
    l.onAdLoaded();
    assertEquals(View.VISIBLE, box.getVisibility());
    assertEquals(View.VISIBLE, ad.getVisibility());
    c.pause().resume();
    // A failed load hides the box.
    l.onAdFailedToLoad(2);
    assertEquals(View.GONE, box.getVisibility());
    // Opening and then closing the ad within the time limit keeps the banner visible.
    l.onAdLoaded();
    l.onAdOpened();
    l.onAdClosed();
    assertEquals(View.VISIBLE, box.getVisibility());
    l.onAdFailedToLoad(2);
    c.pause().resume();
    // The stored open time is moved 121 s back, past the 120 s limit, so the close after the next
    // resume hides the banner.
    a.getSharedPreferences("Reflexodid.MainMenuActivity.Prefs", 0).edit()
        .putLong("AD_OPEN_TIME_MS", System.currentTimeMillis() - 121_000L).commit();
    c.pause().resume();
    l.onAdLoaded();
    l.onAdClosed();
    assertEquals(View.GONE, box.getVisibility());
    // A load while paused does not show the box.
    c.pause();
    l.onAdLoaded();
    assertEquals(View.GONE, box.getVisibility());
    c.stop().destroy();
    // Each pause and resume adds P and R, and destroy adds D; one L falls between the first two
    // resumes and one between the last resume and the final pause, while the two failures add
    // none.
    assertEquals("PRLPRPRPRLPD", ad.calls);
  }

  @Test
  public void interstitialLoadsAtMostOncePerMenuAndShowsWhenVisible() throws Exception {
    ActivityController<MainMenuActivity> c = Robolectric.buildActivity(MainMenuActivity.class).setup();
    MainMenuActivity a = c.get();
    // Random(currentTimeMillis) answers alike for up to 8.2 s of seeds: the bound spans 10 s.
    for (int i = 0; i < 500 && a.interstitialAd == null; i++) {
      // Retried up to 500 times, 20 ms apart, until one return creates an interstitial.
      a.onActivityResult(10, Activity.RESULT_OK, null);
      Thread.sleep(20);
    }
    InterstitialAd first = a.interstitialAd;
    assertNotNull(first);
    // Further returns keep the same instance, at most one per menu.
    for (int i = 0; i < 20; i++) {
      a.onActivityResult(10, Activity.RESULT_OK, null);
      Thread.sleep(2);
    }
    assertSame(first, a.interstitialAd);
    MainMenuInterstitialListener l = new MainMenuInterstitialListener(a);
    // Only the load while the menu is visible logs under Ads; the load after pause adds nothing,
    // leaving one entry.
    l.onAdLoaded();
    c.pause();
    l.onAdLoaded();
    assertEquals(1, ShadowLog.getLogsForTag("Ads").size());
  }

  @Test
  public void adWorkerCrashesAreOnlyLogged() {
    Thread.UncaughtExceptionHandler saved = Thread.getDefaultUncaughtExceptionHandler();
    Throwable[] got = new Throwable[1];
    // Records what the previous default handler would receive.
    Thread.setDefaultUncaughtExceptionHandler((t, e) -> got[0] = e);
    // Two menus are built, and the second must not wrap the first menu's wrapper again.
    Robolectric.buildActivity(MainMenuActivity.class).setup();
    Robolectric.buildActivity(MainMenuActivity.class).setup();
    Thread.UncaughtExceptionHandler h = Thread.getDefaultUncaughtExceptionHandler();
    Thread.setDefaultUncaughtExceptionHandler(saved);
    RuntimeException boom = new RuntimeException();
    // A crash on a thread named like an ad worker is logged under ADMOB and not passed on.
    h.uncaughtException(new Thread("AdWorker(Google) #1"), boom);
    assertNull(got[0]);
    assertEquals(1, ShadowLog.getLogsForTag("ADMOB").size());
    // Crashes on other threads reach the saved default handler unchanged.
    h.uncaughtException(new Thread("main"), boom);
    assertSame(boom, got[0]);
    assertFalse(((AdWorkerExceptionHandler) h).defaultHandler instanceof AdWorkerExceptionHandler); // one wrapper after two menus
    // With null constructor arguments the wrapper throws a RuntimeException whose cause is the
    // original throwable.
    try {
      new AdWorkerExceptionHandler(null, null).uncaughtException(new Thread("main"), boom);
      fail();
    } catch (RuntimeException e) {
      assertSame(boom, e.getCause());
    }
  }
}
