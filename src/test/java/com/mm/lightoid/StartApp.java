/*
 * Starts one activity under Robolectric as a smoke run, with the activity and the widget id taken
 * from system properties. It builds the launch intent, adds the extra that the light screen or the
 * widget screen reads, drives the activity through setup and the main looper, then prints the
 * visible texts and renders the window to a file.
 */
package com.mm.lightoid;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mm.lightoid.activities.MainMenuActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part of starting the app, with Robolectric standing for Android: creates the activity
 * named by -Dactivity through the manifest, runs its main looper, prints the visible texts and saves
 * the window as target/start-NAME.png. Left out of the test run; ./start runs it (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

  @Test
  public void start() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    String name = System.getProperty("activity", "MainMenuActivity");
    // The property is a simple class name placed after the activities package, so LightActivity
    // becomes com.mm.lightoid.activities.LightActivity; an unknown name fails at Class.forName.
    Intent intent = new Intent(Intent.ACTION_MAIN).setClassName(context, "com.mm.lightoid.activities." + name);
    if (name.equals("LightActivity")) {
      // The light screen needs a LightSettings extra, loaded here from the same preference file
      // the main menu reads.
      intent.putExtra("LightSettingsBundle", MainMenuActivity.loadSettings(
          context.getSharedPreferences("Reflexodid.MainMenuActivity.Prefs", Context.MODE_PRIVATE)));
    } else if (name.equals("WidgetConfigurationActivity")) {
      // The widget screen gets id 1 unless -DwidgetId gives another.
      intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, Integer.getInteger("widgetId", 1));
    }

    @SuppressWarnings("unchecked")
    Class<Activity> type = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
    Activity activity = Robolectric.buildActivity(type, intent).setup().get();
    // Idling runs the work posted during setup, so the texts and image show the settled screen.
    shadowOf(Looper.getMainLooper()).idle();

    System.out.println("Application: " + activity.getApplication().getClass().getName());
    System.out.println("Screen: " + activity.getClass().getName() + " \"" + activity.getTitle() + "\"");
    View decor = activity.getWindow().getDecorView();
    printTexts(decor, "  ");

    // The decor view has its laid-out size only after setup; a zero width or height would make
    // createBitmap throw.
    Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
    decor.draw(new Canvas(bitmap));
    // The file goes into target relative to the working directory, and FileOutputStream does not
    // create a missing directory.
    File png = new File("target/start-" + name + ".png");
    try (FileOutputStream out = new FileOutputStream(png)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("Window saved as " + png.getPath());
  }

  private static void printTexts(View view, String indent) {
    // A hidden or gone view is skipped together with all its children, so only what a user could
    // see is printed.
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        // Children keep the same indent, so the output is a flat list with one line per non-empty
        // text.
        printTexts(((ViewGroup) view).getChildAt(i), indent);
      }
    }
  }
}
