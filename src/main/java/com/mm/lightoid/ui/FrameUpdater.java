/*
 * Runnable that CustomFrequencyView.update posts on the UI thread to run the next animation frame.
 */
package com.mm.lightoid.ui;

class FrameUpdater implements Runnable {
    final CustomFrequencyView view;

    FrameUpdater(CustomFrequencyView v) {
        this.view = v;
    }

    @Override
    public void run() {
        view.update();
    }
}
