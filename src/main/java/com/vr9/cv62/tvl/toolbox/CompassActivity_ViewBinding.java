/*
 * Built with a CompassActivity and its root view, it fills the activity's screen and
 * chaosCompassView fields and sends iv_back taps through a debouncing listener to onViewClicked.
 * unbind clears both fields and the listener. It nulls target first, so a second call throws
 * IllegalStateException.
 */
package com.vr9.cv62.tvl.toolbox;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.toolbox.view.Compass.ChaosCompassView;

/**
 * Binds CompassActivity's screen spacer and dial, and sends back-button clicks to onViewClicked.
 */
public class CompassActivity_ViewBinding implements Unbinder {
  public CompassActivity target;

  public View backView;

  @UiThread
  public CompassActivity_ViewBinding(final CompassActivity target, View source) {
    this.target = target;
    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // contain all three ids.
    target.screen = Utils.findRequiredViewAsType(source, R.id.screen, "field 'screen'", ImageView.class);
    target.chaosCompassView = Utils.findRequiredViewAsType(source, R.id.chaosCompassView, "field 'chaosCompassView'", ChaosCompassView.class);
    View view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.screen = null;
    target.chaosCompassView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
