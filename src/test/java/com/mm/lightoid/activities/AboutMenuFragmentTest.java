/*
 * Robolectric tests for the About page of the main menu: the about text, rating, sharing, liking,
 * contacting and the analytics opt-out. Each test builds a fresh MainMenuActivity after granting
 * camera access, selects the third pager page by clicking its tab title and taps one button there.
 * Outcomes are read from the shadow activity's started intents, the shadow WebView, toasts and the
 * log lines under the Analytics tag.
 */
package com.mm.lightoid.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.android.gms.plus.PlusOneButton;
import com.mm.lightoid.AnalyticsApplication;
import com.mm.sport.safety.light.lightoid.R;

import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AboutMenuFragmentTest {
  /**
   * Must equal what AppLinks.getAppUrl builds for this package; the share and like checks compare
   * against it.
   */
  static final String STORE = "https://play.google.com/store/apps/details?id=com.mm.sport.safety.light.lightoid";
  Application app;
  MainMenuActivity menu;

  @Before
  public void setUp() {
    app = RuntimeEnvironment.getApplication();
    // Granted before any menu is built, so every test starts on the path where camera access is
    // already given.
    shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
  }

  /** Starts the menu and taps the About tab title; returns the About page's view. */
  View about() {
    // The menu is kept in a field so the helpers below can look up its fragments and started
    // intents.
    menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
    ((ViewGroup) menu.findViewById(R.id.pager_tab_strip)).getChildAt(2).performClick();
    // Pager fragments are tagged android:switcher:<pager id>:<position>, so position 2 is the
    // About page.
    return menu.getFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":2").getView();
  }

  ReadAboutFragment readAbout(View page) {
    page.findViewById(R.id.btAbout).performClick();
    // The about fragment comes from a posted transaction, so the looper is idled before it is
    // looked up in the acMainMenu container.
    shadowOf(Looper.getMainLooper()).idle();
    return (ReadAboutFragment) menu.getFragmentManager().findFragmentById(R.id.acMainMenu);
  }

  String loadedUrl(ReadAboutFragment f) {
    // This is the URL handed to the WebView, not rendered content.
    return shadowOf((WebView) f.getView().findViewById(R.id.webView)).getLastLoadedUrl();
  }

  boolean logged(String text) {
    // A hit counts when any message under the Analytics tag contains the text.
    for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
      if (item.msg.contains(text)) return true;
    }
    return false;
  }

  @Test
  public void readAboutShowsPageByLocaleAndBackReturns() {
    View page = about();
    ReadAboutFragment f = readAbout(page);
    assertEquals(menu.getString(R.string.about_title), ((TextView) f.getView().findViewById(R.id.tvBack)).getText().toString());
    // The default locale loads the plain about.html asset.
    assertEquals("file:///android_asset/html/about.html", loadedUrl(f));
    f.getView().findViewById(R.id.llMenuBack).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(f.isAdded());
    // Back removes only the about fragment; the menu itself stays open.
    assertFalse(menu.isFinishing());

    // The default locale is switched to Polish for one check and restored in finally, so later
    // tests keep the original.
    Locale saved = Locale.getDefault();
    try {
      Locale.setDefault(new Locale("pl", "PL"));
      // The same page view is reused; the second tap creates a new fragment whose URL gains the
      // _pl suffix.
      assertEquals("file:///android_asset/html/about_pl.html", loadedUrl(readAbout(page)));
    } finally {
      Locale.setDefault(saved);
    }
  }

  @Test
  public void rateOpensStoreAndSendsEvent() {
    about().findViewById(R.id.btRate).performClick();
    // getNextStartedActivity takes the intent off the queue, so each check sees only its own
    // click's launch.
    Intent intent = shadowOf(menu).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, intent.getAction());
    // Rating uses the market scheme, unlike the https store page used by share and like.
    assertEquals("market://details?id=com.mm.sport.safety.light.lightoid", intent.getDataString());
    assertTrue(logged("Rate click"));
  }

  @Test
  public void shareOpensFacebookSharePage() {
    about().findViewById(R.id.btShare).performClick();
    Intent intent = shadowOf(menu).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, intent.getAction());
    // The store URL must appear encoded inside the u parameter, as FacebookShare builds it.
    assertEquals("https://www.facebook.com/sharer/sharer.php?u=" + Uri.encode(STORE), intent.getDataString());
  }

  @Test
  public void likeOpensLikeActivityWithPlusOne() {
    about().findViewById(R.id.btLike).performClick();
    IntentForResult started = shadowOf(menu).getNextStartedActivityForResult();
    // LikeActivity is started for a result with request code 1.
    assertEquals(1, started.requestCode);
    assertEquals(LikeActivity.class.getName(), started.intent.getComponent().getClassName());

    // The captured intent is replayed into a real LikeActivity to check its +1 button and its
    // like-it row.
    ActivityController<LikeActivity> controller = Robolectric.buildActivity(LikeActivity.class, started.intent).setup();
    Activity like = controller.get();
    assertEquals(STORE, ((PlusOneButton) like.findViewById(R.id.plus_one_button)).getUrl());
    like.findViewById(R.id.llLikeIt).performClick();
    // Tapping the like-it row opens the web store page.
    assertEquals(STORE, shadowOf(like).getNextStartedActivity().getDataString());
    shadowOf(Looper.getMainLooper()).idle();

    // After the activity is recreated exactly one fragment exists, so the restored fragment is not
    // added a second time.
    like = controller.recreate().get();
    assertEquals(1, like.getFragmentManager().getFragments().size());
    // Done finishes the activity.
    like.findViewById(R.id.btDone).performClick();
    assertTrue(like.isFinishing());
  }

  @Test
  public void contactOpensEmailChooserOrToast() {
    View page = about();
    page.findViewById(R.id.btContact).performClick();
    // Contact wraps an ACTION_SEND mail intent with a fixed recipient and subject in a chooser.
    Intent chooser = shadowOf(menu).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, mail.getAction());
    assertArrayEquals(new String[]{"contact@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
    assertEquals("Lightoid - the best flashlight", mail.getStringExtra(Intent.EXTRA_SUBJECT));

    // With checkActivities on, Robolectric's startActivity throws when nothing resolves the
    // intent, which drives the page into its no-email-client toast.
    shadowOf(app).checkActivities(true);
    page.findViewById(R.id.btContact).performClick();
    assertEquals("There are no email clients installed.", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void analyticsBoxStoresChoiceAndGatesHits() {
    View page = about();
    CheckBox box = page.findViewById(R.id.cbAllowAnalytics);
    // Analytics starts allowed, and building the menu already logs its screen hit.
    assertTrue(box.isChecked());
    assertTrue(logged("screen=Main Menu Activity"));

    // Unchecking the box stores the choice on the application object.
    box.performClick();
    assertFalse(AnalyticsApplication.getInstance(app).isAnalyticsAllowed());
    // The log is cleared so that only hits after opting out are seen: neither the rate click nor a
    // new LikeActivity may log.
    ShadowLog.clear();
    page.findViewById(R.id.btRate).performClick();
    Robolectric.buildActivity(LikeActivity.class).setup();
    assertTrue(ShadowLog.getLogsForTag("Analytics").isEmpty());
    // A newly built menu reads the stored choice and shows the box unchecked.
    assertFalse(((CheckBox) about().findViewById(R.id.cbAllowAnalytics)).isChecked());
  }
}
