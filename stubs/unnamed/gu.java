// Stand-in for Google Mobile Ads' network extras (obfuscated name `gu`): holds the Bundle of
// extras given to an ad request.
package unnamed;

import android.os.Bundle;

public class gu {
    private final Bundle extras;

    public gu(Bundle extras) {
        this.extras = extras;
    }
}
