/*
 * Opens a chooser to send an email with a preset subject to a fixed address. A short toast appears
 * when no app can take it, and the click is reported to analytics either way.
 */
package com.mm.lightoid.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.mm.lightoid.AnalyticsApplication;
import com.mm.sport.safety.light.lightoid.R;

class ContactDeveloperClickListener implements View.OnClickListener {
    final AboutMenuFragment fragment;

    ContactDeveloperClickListener(AboutMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type asks for apps that accept email messages.
        emailIntent.setType("message/rfc822");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"contact@mail.example"});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Lightoid - the best flashlight");

        try {
            fragment.startActivity(Intent.createChooser(emailIntent, fragment.getActivity().getString(R.string.dialog_send_email_action)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(fragment.getContext(), "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }

        // Placed after the try block, so the event is recorded whether or not a chooser opened.
        AnalyticsApplication.getInstance(fragment.getContext()).sendEvent("Contact developer click");
    }
}
