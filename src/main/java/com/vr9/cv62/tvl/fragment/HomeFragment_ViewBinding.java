/*
 * Binds HomeFragment's six view fields by id and routes clicks on cl_guide, tv_ad and cl_add to
 * its onViewClicked. The three clickable views are also kept in their own fields, so unbind can
 * detach their listeners after clearing the fragment's fields. unbind may run only once.
 */
package com.vr9.cv62.tvl.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vr9.cv62.tvl.R;

public class HomeFragment_ViewBinding implements Unbinder {
  public HomeFragment target;

  /**
   * cl_add has no field on the fragment, so this reference is the only way unbind can remove its
   * listener.
   */
  public View addCardView;

  public View guideView;

  public View adView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
    target.rv_card = Utils.findRequiredViewAsType(source, R.id.rv_card, "field 'rv_card'", RecyclerView.class);
    target.iv_tips = Utils.findRequiredViewAsType(source, R.id.iv_tips, "field 'iv_tips'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The view is first found without a type check, then castView checks it as a ConstraintLayout.
    // The same view object then receives the click listener.
    view = Utils.findRequiredView(source, R.id.cl_guide, "field 'cl_guide' and method 'onViewClicked'");
    target.cl_guide = Utils.castView(view, R.id.cl_guide, "field 'cl_guide'", ConstraintLayout.class);
    guideView = view;
    // The debouncing listener sits in front of onViewClicked, which applies its own isFastClick
    // guard as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ad, "field 'tv_ad' and method 'onViewClicked'");
    target.tv_ad = Utils.castView(view, R.id.tv_ad, "field 'tv_ad'", ConstraintLayout.class);
    adView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound for its click only; the fragment keeps no field for this view.
    view = Utils.findRequiredView(source, R.id.cl_add, "method 'onViewClicked'");
    addCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_screen = null;
    target.rv_card = null;
    target.iv_tips = null;
    target.tv_title = null;
    target.cl_guide = null;
    target.tv_ad = null;

    // The listeners are detached because each anonymous listener holds the fragment, and the views
    // would otherwise keep it reachable.
    guideView.setOnClickListener(null);
    guideView = null;
    adView.setOnClickListener(null);
    adView = null;
    addCardView.setOnClickListener(null);
    addCardView = null;
  }
}
