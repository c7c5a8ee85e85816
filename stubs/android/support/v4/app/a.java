// Stand-in for the Android support library's ActivityCompat/ContextCompat (obfuscated name `a`):
// the permission calls, handed on to the framework (API 23 and up).
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;

public final class a {
    private a() {
    }

    /** shouldShowRequestPermissionRationale. */
    public static boolean a(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }

    /** checkSelfPermission. */
    public static int a(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }

    /** requestPermissions. */
    public static void a(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
