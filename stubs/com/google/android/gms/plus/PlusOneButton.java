// Stand-in for Google+ PlusOneButton: a plain "+1" button that keeps the URL it is given.
package com.google.android.gms.plus;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class PlusOneButton extends Button {
    private String url;

    public PlusOneButton(Context context) {
        this(context, null);
    }

    public PlusOneButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("+1");
    }

    public void initialize(String url, int activityRequestCode) {
        // The request code is ignored and no +1 count is loaded, unlike the real button.
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
