/*
 * Connects CalculatorActivity's @BindView fields to views found under a root view, and clears them
 * again later. The constructor looks up each id and stores the view in the matching public field
 * of the activity. The activity's listener wiring and key handlers read those fields, so they need
 * them set before they run. unbind sets each field back to null and may be called only once.
 */
package com.vr9.cv62.tvl.toolbox;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vr9.cv62.tvl.R;

public class CalculatorActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks the bindings as cleared.
   */
  public CalculatorActivity target;

  @UiThread
  public CalculatorActivity_ViewBinding(CalculatorActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception when the id is not found under source or the
    // view is not of the given class, and the quoted text names the field in that message.
    target.btn_one = Utils.findRequiredViewAsType(source, R.id.one_btn, "field 'btn_one'", Button.class);
    target.btn_two = Utils.findRequiredViewAsType(source, R.id.two_btn, "field 'btn_two'", Button.class);
    target.btn_three = Utils.findRequiredViewAsType(source, R.id.three_btn, "field 'btn_three'", Button.class);
    target.btn_four = Utils.findRequiredViewAsType(source, R.id.four_btn, "field 'btn_four'", Button.class);
    target.btn_five = Utils.findRequiredViewAsType(source, R.id.five_btn, "field 'btn_five'", Button.class);
    target.btn_six = Utils.findRequiredViewAsType(source, R.id.six_btn, "field 'btn_six'", Button.class);
    target.btn_seven = Utils.findRequiredViewAsType(source, R.id.seven_btn, "field 'btn_seven'", Button.class);
    target.btn_eight = Utils.findRequiredViewAsType(source, R.id.eight_btn, "field 'btn_eight'", Button.class);
    target.btn_nine = Utils.findRequiredViewAsType(source, R.id.nine_btn, "field 'btn_nine'", Button.class);
    target.btn_zero = Utils.findRequiredViewAsType(source, R.id.zero_btn, "field 'btn_zero'", Button.class);
    target.btn_delete = Utils.findRequiredViewAsType(source, R.id.del_btn, "field 'btn_delete'", Button.class);
    target.btn_clear = Utils.findRequiredViewAsType(source, R.id.c_btn, "field 'btn_clear'", Button.class);
    target.btn_percent = Utils.findRequiredViewAsType(source, R.id.percent, "field 'btn_percent'", Button.class);
    target.btn_divide = Utils.findRequiredViewAsType(source, R.id.divide_btn, "field 'btn_divide'", Button.class);
    target.btn_multiply = Utils.findRequiredViewAsType(source, R.id.multiply_btn, "field 'btn_multiply'", Button.class);
    target.btn_subtract = Utils.findRequiredViewAsType(source, R.id.sub_btn, "field 'btn_subtract'", Button.class);
    target.btn_add = Utils.findRequiredViewAsType(source, R.id.add_btn, "field 'btn_add'", Button.class);
    target.btn_point = Utils.findRequiredViewAsType(source, R.id.point_btn, "field 'btn_point'", Button.class);
    target.btn_equal = Utils.findRequiredViewAsType(source, R.id.equal_btn, "field 'btn_equal'", Button.class);
    target.btn_leftBracket = Utils.findRequiredViewAsType(source, R.id.btn_leftBracket, "field 'btn_leftBracket'", Button.class);
    target.btn_rightBracket = Utils.findRequiredViewAsType(source, R.id.btn_rightBracket, "field 'btn_rightBracket'", Button.class);
    // The two text boxes, the history list and the back icon are bound the same way as the keys,
    // each id matching the @BindView id on its field.
    target.contentBox = Utils.findRequiredViewAsType(source, R.id.content_box, "field 'contentBox'", TextView.class);
    target.show_input_tv = Utils.findRequiredViewAsType(source, R.id.show_input_tv, "field 'show_input_tv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rc, "field 'recyclerView'", RecyclerView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalculatorActivity target = this.target;
    // A second unbind call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, so the binding no longer holds the activity.
    this.target = null;

    // Nulling each field releases the views while the activity object itself may still be alive.
    target.btn_one = null;
    target.btn_two = null;
    target.btn_three = null;
    target.btn_four = null;
    target.btn_five = null;
    target.btn_six = null;
    target.btn_seven = null;
    target.btn_eight = null;
    target.btn_nine = null;
    target.btn_zero = null;
    target.btn_delete = null;
    target.btn_clear = null;
    target.btn_percent = null;
    target.btn_divide = null;
    target.btn_multiply = null;
    target.btn_subtract = null;
    target.btn_add = null;
    target.btn_point = null;
    target.btn_equal = null;
    target.btn_leftBracket = null;
    target.btn_rightBracket = null;
    target.contentBox = null;
    target.show_input_tv = null;
    target.recyclerView = null;
    target.iv_back = null;
  }
}
