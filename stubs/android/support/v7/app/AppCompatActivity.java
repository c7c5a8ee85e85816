// Stand-in for the Android support library's v7 AppCompatActivity: the stand-in FragmentActivity.
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

/**
 * Empty body, so this has none of the real AppCompatActivity's app bar or theme support.
 */
public class AppCompatActivity extends FragmentActivity {
}
