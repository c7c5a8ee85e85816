/*
 * Binds PlusOneFragment's views and click handlers through ButterKnife. It finds the +1 button and
 * the like row in the inflated layout, assigns them to the fragment's fields, and wires the like
 * row and the Done button to onLikeItClick and onDoneClick. findRequiredView fails if an id is
 * absent, and the quoted text names the field or method in its error. reset clears both fields but
 * leaves the click listeners on the views.
 */
package com.mm.lightoid.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.mm.sport.safety.light.lightoid.R;

public class PlusOneFragment$$ViewInjector<T extends PlusOneFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.plus_one_button, "field 'mPlusOneButton'");
    target.mPlusOneButton = finder.castView(view, R.id.plus_one_button, "field 'mPlusOneButton'");
    view = finder.findRequiredView(source, R.id.llLikeIt, "field 'mLikeView' and method 'onLikeItClick'");
    target.mLikeView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onLikeItClick();
        }
      });
    view = finder.findRequiredView(source, R.id.btDone, "method 'onDoneClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onDoneClick();
        }
      });
  }

  @Override public void reset(T target) {
    target.mPlusOneButton = null;
    target.mLikeView = null;
  }
}
