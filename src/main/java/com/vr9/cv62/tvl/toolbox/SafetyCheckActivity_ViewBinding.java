/*
 * Connects the views of a safety-check screen to the matching fields of a SafetyCheckActivity and
 * routes taps on the back button to that activity. The constructor looks up each view by id in a
 * given root view, casts it and stores it straight into the activity, then attaches a debouncing
 * click listener to the back button. unbind() reverses this by nulling the same fields and
 * detaching the listener. It is meant to be called once, after the constructor; a second call
 * throws.
 */
package com.vr9.cv62.tvl.toolbox;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vr9.cv62.tvl.R;

/**
 * Binding object whose only state is the activity it filled and the back-button view it wired.
 */
public class SafetyCheckActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), so null here means the bindings are already cleared.
   */
  public SafetyCheckActivity target;

  /**
   * Kept so unbind() can remove the click listener that the constructor attached.
   */
  public View backView;

  /**
   * Must run on the UI thread. Lookups run in order, and the first required view that is missing
   * throws, so the activity can be left with only some fields filled.
   */
  @UiThread
  public SafetyCheckActivity_ViewBinding(SafetyCheckActivity target, View source) {
    this.target = target;
    // findRequiredViewAsType fails with an error that quotes the given description when the id is
    // absent from source or the view is not of the given class; the description is used only in
    // that message.
    target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
    target.tv_safe_connect_state = Utils.findRequiredViewAsType(source, R.id.tv_safe_connect_state, "field 'tv_safe_connect_state'", TextView.class);
    target.iv_number_refresh = Utils.findRequiredViewAsType(source, R.id.iv_number_refresh, "field 'iv_number_refresh'", ImageView.class);
    target.tv_connect_number = Utils.findRequiredViewAsType(source, R.id.tv_connect_number, "field 'tv_connect_number'", TextView.class);
    target.iv_safe_scan = Utils.findRequiredViewAsType(source, R.id.iv_safe_scan, "field 'iv_safe_scan'", ImageView.class);
    target.iv_secret_refresh = Utils.findRequiredViewAsType(source, R.id.iv_secret_refresh, "field 'iv_secret_refresh'", ImageView.class);
    target.iv_monitor_refresh = Utils.findRequiredViewAsType(source, R.id.iv_monitor_refresh, "field 'iv_monitor_refresh'", ImageView.class);
    target.iv_fishing_refresh = Utils.findRequiredViewAsType(source, R.id.iv_fishing_refresh, "field 'iv_fishing_refresh'", ImageView.class);
    target.ll_safe_fishing = Utils.findRequiredViewAsType(source, R.id.ll_safe_fishing, "field 'll_safe_fishing'", LinearLayout.class);
    target.ll_safe_monitor = Utils.findRequiredViewAsType(source, R.id.ll_safe_monitor, "field 'll_safe_monitor'", LinearLayout.class);
    target.ll_secret_item = Utils.findRequiredViewAsType(source, R.id.ll_secret_item, "field 'll_secret_item'", LinearLayout.class);
    target.iv_safe_secret = Utils.findRequiredViewAsType(source, R.id.iv_safe_secret, "field 'iv_safe_secret'", ImageView.class);
    target.iv_safe_monitor = Utils.findRequiredViewAsType(source, R.id.iv_safe_monitor, "field 'iv_safe_monitor'", ImageView.class);
    target.iv_safe_fishing = Utils.findRequiredViewAsType(source, R.id.iv_safe_fishing, "field 'iv_safe_fishing'", ImageView.class);
    target.tv_safe_secret = Utils.findRequiredViewAsType(source, R.id.tv_safe_secret, "field 'tv_safe_secret'", TextView.class);
    target.tv_safe_monitor = Utils.findRequiredViewAsType(source, R.id.tv_safe_monitor, "field 'tv_safe_monitor'", TextView.class);
    target.tv_safe_fishing = Utils.findRequiredViewAsType(source, R.id.tv_safe_fishing, "field 'tv_safe_fishing'", TextView.class);
    target.iv_dns_refresh = Utils.findRequiredViewAsType(source, R.id.iv_dns_refresh, "field 'iv_dns_refresh'", ImageView.class);
    target.iv_arp_refresh = Utils.findRequiredViewAsType(source, R.id.iv_arp_refresh, "field 'iv_arp_refresh'", ImageView.class);
    target.iv_ssl_refresh = Utils.findRequiredViewAsType(source, R.id.iv_ssl_refresh, "field 'iv_ssl_refresh'", ImageView.class);
    target.iv_pay_refresh = Utils.findRequiredViewAsType(source, R.id.iv_pay_refresh, "field 'iv_pay_refresh'", ImageView.class);
    target.iv_fish_top_refresh = Utils.findRequiredViewAsType(source, R.id.iv_fish_top_refresh, "field 'iv_fish_top_refresh'", ImageView.class);
    target.iv_person_refresh = Utils.findRequiredViewAsType(source, R.id.iv_person_refresh, "field 'iv_person_refresh'", ImageView.class);
    target.ll_safe_ssl = Utils.findRequiredViewAsType(source, R.id.ll_safe_ssl, "field 'll_safe_ssl'", LinearLayout.class);
    target.ll_safe_arp = Utils.findRequiredViewAsType(source, R.id.ll_safe_arp, "field 'll_safe_arp'", LinearLayout.class);
    target.ll_dns_item = Utils.findRequiredViewAsType(source, R.id.ll_dns_item, "field 'll_dns_item'", LinearLayout.class);
    target.iv_safe_dns = Utils.findRequiredViewAsType(source, R.id.iv_safe_dns, "field 'iv_safe_dns'", ImageView.class);
    target.iv_safe_arp = Utils.findRequiredViewAsType(source, R.id.iv_safe_arp, "field 'iv_safe_arp'", ImageView.class);
    target.iv_safe_ssl = Utils.findRequiredViewAsType(source, R.id.iv_safe_ssl, "field 'iv_safe_ssl'", ImageView.class);
    target.tv_safe_ssl = Utils.findRequiredViewAsType(source, R.id.tv_safe_ssl, "field 'tv_safe_ssl'", TextView.class);
    target.tv_safe_arp = Utils.findRequiredViewAsType(source, R.id.tv_safe_arp, "field 'tv_safe_arp'", TextView.class);
    target.tv_safe_dns = Utils.findRequiredViewAsType(source, R.id.tv_safe_dns, "field 'tv_safe_dns'", TextView.class);
    target.iv_top_result = Utils.findRequiredViewAsType(source, R.id.iv_top_result, "field 'iv_top_result'", ImageView.class);
    target.tv_top_result = Utils.findRequiredViewAsType(source, R.id.tv_top_result, "field 'tv_top_result'", TextView.class);
    target.iv_pay_oval = Utils.findRequiredViewAsType(source, R.id.iv_pay_oval, "field 'iv_pay_oval'", ImageView.class);
    target.iv_fish_oval = Utils.findRequiredViewAsType(source, R.id.iv_fish_oval, "field 'iv_fish_oval'", ImageView.class);
    target.iv_person_oval = Utils.findRequiredViewAsType(source, R.id.iv_person_oval, "field 'iv_person_oval'", ImageView.class);
    // The layout id is banner_container while the field is named container, so the description
    // carries the field name for the error message.
    target.container = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'container'", FrameLayout.class);
    target.iv_ad_close = Utils.findRequiredViewAsType(source, R.id.iv_ad_close, "field 'iv_ad_close'", ImageView.class);
    // Plain lookup with no cast, since the view is only needed to receive a click listener; the
    // description names the handler method instead of a field.
    View view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    this.backView = view;
    // DebouncingOnClickListener drops a click that comes too soon after a previous one, so a
    // double tap does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
            // Uses the constructor parameter, not this.target, so clearing the field in unbind()
            // does not stop this call; detaching the listener in unbind() is what stops it.
            target.onViewClicked(clickedView);
          }
        });
  }

  /**
   * Subclasses that override this must call it, or the fields and listener stay bound.
   */
  @Override
  @CallSuper
  public void unbind() {
    // A local copy is needed because the field is cleared before the view fields are nulled.
    SafetyCheckActivity safetyCheckActivity = this.target;
    if (safetyCheckActivity != null) {
      // Clearing the field first makes any later call reach the exception below.
      this.target = null;
      safetyCheckActivity.iv_screen = null;
      safetyCheckActivity.tv_safe_connect_state = null;
      safetyCheckActivity.iv_number_refresh = null;
      safetyCheckActivity.tv_connect_number = null;
      safetyCheckActivity.iv_safe_scan = null;
      safetyCheckActivity.iv_secret_refresh = null;
      safetyCheckActivity.iv_monitor_refresh = null;
      safetyCheckActivity.iv_fishing_refresh = null;
      safetyCheckActivity.ll_safe_fishing = null;
      safetyCheckActivity.ll_safe_monitor = null;
      safetyCheckActivity.ll_secret_item = null;
      safetyCheckActivity.iv_safe_secret = null;
      safetyCheckActivity.iv_safe_monitor = null;
      safetyCheckActivity.iv_safe_fishing = null;
      safetyCheckActivity.tv_safe_secret = null;
      safetyCheckActivity.tv_safe_monitor = null;
      safetyCheckActivity.tv_safe_fishing = null;
      safetyCheckActivity.iv_dns_refresh = null;
      safetyCheckActivity.iv_arp_refresh = null;
      safetyCheckActivity.iv_ssl_refresh = null;
      safetyCheckActivity.iv_pay_refresh = null;
      safetyCheckActivity.iv_fish_top_refresh = null;
      safetyCheckActivity.iv_person_refresh = null;
      safetyCheckActivity.ll_safe_ssl = null;
      safetyCheckActivity.ll_safe_arp = null;
      safetyCheckActivity.ll_dns_item = null;
      safetyCheckActivity.iv_safe_dns = null;
      safetyCheckActivity.iv_safe_arp = null;
      safetyCheckActivity.iv_safe_ssl = null;
      safetyCheckActivity.tv_safe_ssl = null;
      safetyCheckActivity.tv_safe_arp = null;
      safetyCheckActivity.tv_safe_dns = null;
      safetyCheckActivity.iv_top_result = null;
      safetyCheckActivity.tv_top_result = null;
      safetyCheckActivity.iv_pay_oval = null;
      safetyCheckActivity.iv_fish_oval = null;
      safetyCheckActivity.iv_person_oval = null;
      safetyCheckActivity.container = null;
      safetyCheckActivity.iv_ad_close = null;
      // Removing the listener drops the anonymous class, and with it the reference it holds to the
      // activity, from the back-button view.
      this.backView.setOnClickListener(null);
      this.backView = null;
      return;
    }
    // Reached on a second call to unbind(), or on any call after the field was cleared.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
