/*
 * Refreshes each placed widget so that its button launches LightActivity with that widget's own
 * stored light settings. For every id it reads a per-widget preferences file, packs the loaded
 * settings into an intent extra, wraps the intent in a pending intent and pushes new remote views.
 * The settings are captured at update time, so changes saved later reach the button only on the
 * next update.
 */
package com.mm.lightoid.ui.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.mm.lightoid.activities.LightActivity;
import com.mm.lightoid.activities.MainMenuActivity;
import com.mm.lightoid.settings.LightSettings;
import com.mm.sport.safety.light.lightoid.R;

/**
 * Home-screen widget: a tap starts LightActivity with the settings that WidgetConfigurationActivity
 * saved for that widget id.
 */
public class LightoidWidgetProvider extends AppWidgetProvider {

  @Override
  public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
    for (int appWidgetId : appWidgetIds) {
      // The file name ends with the widget id, so widget 7 reads WIDGET_SHARED_PREFS_7 and never
      // another widget's choices.
      LightSettings settings = MainMenuActivity.loadSettings(
          context.getSharedPreferences("WIDGET_SHARED_PREFS_" + appWidgetId, Context.MODE_PRIVATE));

      // FLAG_UPDATE_CURRENT below makes a later update replace the extras of this widget's
      // existing pending intent, so the button carries the newest settings.
      Intent intent = new Intent(context, LightActivity.class);
      intent.putExtra("LightSettingsBundle", settings);
      // The widget id as request code keeps one pending intent per widget.
      PendingIntent pendingIntent = PendingIntent.getActivity(context, appWidgetId, intent,
          PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

      RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.lightoid_widget);
      // The views are built afresh each time, and only btWidget gets the click action.
      views.setOnClickPendingIntent(R.id.btWidget, pendingIntent);
      appWidgetManager.updateAppWidget(appWidgetId, views);
    }
  }
}
