/*
 * Binds the settings fragment's views for ButterKnife. The constructor looks up five display views
 * and stores them on the target fragment. It then finds six tappable rows and cards, keeps each in
 * a field of this class, and sends every tap to the fragment's single onViewClicked(View) handler.
 * unbind() must run once, after the constructor, and undoes both halves: it nulls the fragment's
 * view fields, then detaches and drops each stored clickable view.
 */
package com.vr9.cv62.tvl.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vr9.cv62.tvl.R;

public class SettingFragment_ViewBinding implements Unbinder {
  public SettingFragment target;

  /**
   * The clickable views are kept here only so that unbind() can remove their listeners later.
   */
  public View settingScoreView;

  public View settingInvitedView;

  public View aboutUpdateView;

  public View testGoogleView;

  public View aboutNoticeView;

  public View aboutCardView;

  @UiThread
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw IllegalStateException, naming the quoted
    // field or method, when the layout lacks the id, so a missing view fails at bind time instead
    // of showing up later as a null.
    target.tv_about_version = Utils.findRequiredViewAsType(source, R.id.tv_about_version, "field 'tv_about_version'", TextView.class);
    target.tv_about_title_en = Utils.findRequiredViewAsType(source, R.id.tv_about_title_en, "field 'tv_about_title_en'", TextView.class);
    target.viewTag = Utils.findRequiredView(source, R.id.viewTag, "field 'viewTag'");
    target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
    target.iv_new_update = Utils.findRequiredViewAsType(source, R.id.iv_new_update, "field 'iv_new_update'", ImageView.class);
    // One local variable is reused for each clickable id, and all six listeners call the same
    // handler, so onViewClicked has to tell the taps apart by v.getId().
    view = Utils.findRequiredView(source, R.id.rl_setting_score, "method 'onViewClicked'");
    settingScoreView = view;
    // DebouncingOnClickListener drops a tap that arrives while an earlier one is still pending, so
    // a quick double tap reaches doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_invited, "method 'onViewClicked'");
    settingInvitedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_update, "method 'onViewClicked'");
    aboutUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_test_google, "method 'onViewClicked'");
    testGoogleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_notice, "method 'onViewClicked'");
    aboutNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_about, "method 'onViewClicked'");
    aboutCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingFragment target = this.target;
    // The first unbind() nulls target, so a second call throws here instead of clearing everything
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_about_version = null;
    target.tv_about_title_en = null;
    target.viewTag = null;
    target.iv_screen = null;
    target.iv_new_update = null;

    // Each anonymous listener captures target, so it is removed before the view reference is
    // dropped; otherwise a view that outlives the binding would keep the fragment reachable.
    settingScoreView.setOnClickListener(null);
    settingScoreView = null;
    settingInvitedView.setOnClickListener(null);
    settingInvitedView = null;
    aboutUpdateView.setOnClickListener(null);
    aboutUpdateView = null;
    testGoogleView.setOnClickListener(null);
    testGoogleView = null;
    aboutNoticeView.setOnClickListener(null);
    aboutNoticeView = null;
    aboutCardView.setOnClickListener(null);
    aboutCardView = null;
  }
}
