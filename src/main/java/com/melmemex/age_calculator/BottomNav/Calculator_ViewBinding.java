/*
 * Connects the Calculator screen to its layout with ButterKnife. The constructor looks up sixteen
 * views in a root view by id and stores each one in a matching field of the Calculator, and unbind
 * sets those same sixteen fields back to null. The object keeps the target only between those two
 * calls, so construction must come first and unbind may run once.
 */
package com.melmemex.age_calculator.BottomNav;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melmemex.age_calculator.R;

/**
 * Holds the Calculator whose fields it fills. The reference is dropped on unbind, and its being
 * null is what marks the bindings as already cleared.
 */
public class Calculator_ViewBinding implements Unbinder {
  private Calculator target;

  /**
   * Each lookup is required. If an id is absent from source, or the view is not of the given
   * class, ButterKnife throws, and the quoted field text names the field that failed, so the
   * layout must contain all sixteen ids.
   */
  public Calculator_ViewBinding(Calculator target, View source) {
    this.target = target;

    target.textViewNextBirthdayMonths = Utils.findRequiredViewAsType(source, R.id.textViewNextBirthdayMonths, "field 'textViewNextBirthdayMonths'", TextView.class);
    target.textViewNextBirthdayDays = Utils.findRequiredViewAsType(source, R.id.textViewNextBirthdayDays, "field 'textViewNextBirthdayDays'", TextView.class);
    target.textViewFinalYears = Utils.findRequiredViewAsType(source, R.id.textViewFinalYears, "field 'textViewFinalYears'", TextView.class);
    target.textViewFinalMonths = Utils.findRequiredViewAsType(source, R.id.textViewFinalMonths, "field 'textViewFinalMonths'", TextView.class);
    target.textViewFinalDays = Utils.findRequiredViewAsType(source, R.id.textViewFinalDays, "field 'textViewFinalDays'", TextView.class);
    target.textViewCurrentDay = Utils.findRequiredViewAsType(source, R.id.textViewCurrentDay, "field 'textViewCurrentDay'", TextView.class);
    // These two ids are cast to Button, so the views behind them in the layout must be Buttons or
    // subclasses of Button.
    target.textViewCalculate = Utils.findRequiredViewAsType(source, R.id.textViewCalculate, "field 'textViewCalculate'", Button.class);
    target.textViewClear = Utils.findRequiredViewAsType(source, R.id.textViewClear, "field 'textViewClear'", Button.class);
    target.imageViewCalenderFirst = Utils.findRequiredViewAsType(source, R.id.imageViewCalenderFirst, "field 'imageViewCalenderFirst'", ImageView.class);
    target.imageViewCalenderSecond = Utils.findRequiredViewAsType(source, R.id.imageViewCalenderSecond, "field 'imageViewCalenderSecond'", ImageView.class);
    target.editTextBirthDay = Utils.findRequiredViewAsType(source, R.id.editTextBirthDay, "field 'editTextBirthDay'", EditText.class);
    target.editTextBirthMonth = Utils.findRequiredViewAsType(source, R.id.editTextBirthMonth, "field 'editTextBirthMonth'", EditText.class);
    target.editTextBirthYear = Utils.findRequiredViewAsType(source, R.id.editTextBirthYear, "field 'editTextBirthYear'", EditText.class);
    target.editTextCurrentDay = Utils.findRequiredViewAsType(source, R.id.editTextCurrentDay, "field 'editTextCurrentDay'", EditText.class);
    target.editTextCurrentMonth = Utils.findRequiredViewAsType(source, R.id.editTextCurrentMonth, "field 'editTextCurrentMonth'", EditText.class);
    target.editTextCurrentYear = Utils.findRequiredViewAsType(source, R.id.editTextCurrentYear, "field 'editTextCurrentYear'", EditText.class);
  }

  @Override
  public void unbind() {
    Calculator target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so any second call fails at the check
    // above.
    this.target = null;

    // Nulling every field lets the views be released while the Calculator object itself lives on.
    target.textViewNextBirthdayMonths = null;
    target.textViewNextBirthdayDays = null;
    target.textViewFinalYears = null;
    target.textViewFinalMonths = null;
    target.textViewFinalDays = null;
    target.textViewCurrentDay = null;
    target.textViewCalculate = null;
    target.textViewClear = null;
    target.imageViewCalenderFirst = null;
    target.imageViewCalenderSecond = null;
    target.editTextBirthDay = null;
    target.editTextBirthMonth = null;
    target.editTextBirthYear = null;
    target.editTextCurrentDay = null;
    target.editTextCurrentMonth = null;
    target.editTextCurrentYear = null;
  }
}
