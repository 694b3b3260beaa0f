/*
 * Binds the screen image view of a SoundMeterActivity and sends debounced back-button clicks to
 * its onViewClicked, and unbind() clears both and throws if called again.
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

public class SoundMeterActivity_ViewBinding implements Unbinder {
  public SoundMeterActivity target;

  public View backView;

  @UiThread
  public SoundMeterActivity_ViewBinding(SoundMeterActivity target, View source) {
    this.target = target;
    // Throws, quoting the description, if the id is missing from source or the view is not an
    // ImageView.
    target.screen = Utils.findRequiredViewAsType(source, R.id.screen, "field 'screen'", ImageView.class);
    View view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    this.backView = view;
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
    SoundMeterActivity soundMeterActivity = this.target;
    if (soundMeterActivity != null) {
      this.target = null;
      soundMeterActivity.screen = null;
      // Detaching the listener frees the activity reference held by the anonymous listener.
      this.backView.setOnClickListener(null);
      this.backView = null;
      return;
    }
    throw new IllegalStateException("Bindings already cleared.");
  }
}
