/*
 * Built with a ToolFragment and its root view, it looks up four required views into the fragment's
 * fields. It also puts a debouncing click listener on every id in CLICK_IDS, each forwarding to
 * onViewClicked. unbind is its only teardown: it clears those fields and listeners and may run
 * once.
 */
package com.vr9.cv62.tvl.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vr9.cv62.tvl.R;

/**
 * Binds ToolFragment's four fields and sends taps on its ten tool views to onViewClicked. The
 * click views are kept so unbind can remove their listeners.
 */
public class ToolFragment_ViewBinding implements Unbinder {
  /**
   * Order here matches clickViews, so index i in both refers to the same view. rmb is both a bound
   * field and a click target.
   */
  public static final int[] CLICK_IDS = {R.id.cesu, R.id.led, R.id.jsq, R.id.salary, R.id.item_change, R.id.rmb, R.id.huilv, R.id.tv_to_look, R.id.daikuan, R.id.safe};

  public ToolFragment target;

  public View[] clickViews = new View[CLICK_IDS.length];

  @UiThread
  public ToolFragment_ViewBinding(final ToolFragment target, View source) {
    this.target = target;

    target.rc_measure = Utils.findRequiredViewAsType(source, R.id.rc_measure, "field 'rc_measure'", RecyclerView.class);
    // findRequiredViewAsType throws if the id is missing or the view is not a ConstraintLayout.
    // The message text names the field for that error.
    target.rmb = Utils.findRequiredViewAsType(source, R.id.rmb, "field 'rmb' and method 'onViewClicked'", ConstraintLayout.class);
    target.cl_financial = Utils.findRequiredViewAsType(source, R.id.cl_financial, "field 'cl_financial'", ConstraintLayout.class);
    target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
    for (int i = 0; i < CLICK_IDS.length; i++) {
      View view = Utils.findRequiredView(source, CLICK_IDS[i], "method 'onViewClicked'");
      clickViews[i] = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    ToolFragment target = this.target;
    // target is nulled right after this check, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rc_measure = null;
    target.rmb = null;
    target.cl_financial = null;
    target.iv_screen = null;

    for (int i = 0; i < clickViews.length; i++) {
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }
  }
}
