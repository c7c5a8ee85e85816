/*
 * Builds the about screen: the shared back-row header is titled with the about string, a click on
 * it goes to ReadAboutBackClickListener, and the WebView's content is loaded by
 * ReadAboutLoadRunnable.
 */
package com.mm.lightoid.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.mm.sport.safety.light.lightoid.R;

public class ReadAboutFragment extends android.support.v4.app.Fragment
{
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.about_fragment, container, false);

        View menuBackView = view.findViewById(R.id.llMenuBack);
        menuBackView.setOnClickListener(new ReadAboutBackClickListener(this));

        TextView tvHeader = (TextView) view.findViewById(R.id.tvBack);
        tvHeader.setText(getResources().getString(R.string.about_title));

        WebView wvContent = (WebView) view.findViewById(R.id.webView);

        // post defers the load to the UI thread's queue, so it runs after the view is attached
        // rather than during inflation.
        wvContent.post(new ReadAboutLoadRunnable(this, wvContent));

        return view;
    }

}
