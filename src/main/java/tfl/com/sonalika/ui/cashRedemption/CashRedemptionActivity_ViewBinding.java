/*
 * Wires four views of a CashRedemptionActivity to its methods, so that clicks on rb_cash,
 * btnAction, rb_paytm and btnRedemption each call one target method. The two-argument constructor
 * looks each id up under the given root, stores the view and attaches a listener. The one-argument
 * form uses the window's decor view as that root, so the activity's layout must be set before
 * binding. unbind reverses the binding and may run only once.
 */
package tfl.com.sonalika.ui.cashRedemption;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tfl.com.sonalika.R;

public final class CashRedemptionActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so null means the bindings are already cleared.
   */
  private CashRedemptionActivity target;

  /**
   * Each of these view fields exists only so unbind can reach its view and remove the listener.
   */
  private View view2131296543;

  private View view2131296470;

  private View view2131296544;

  private View view2131296304;

  @UiThread
  public CashRedemptionActivity_ViewBinding(CashRedemptionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashRedemptionActivity_ViewBinding(final CashRedemptionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source, and the quoted method name appears
    // in that error message.
    view = Utils.findRequiredView(source, R.id.rb_cash, "method 'showCashLayout$app_release'");
    view2131296543 = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a quick
    // double tap runs showCashLayout$app_release once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCashLayout$app_release();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAction, "method 'doAction$app_release'");
    view2131296470 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doAction$app_release();
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_paytm, "method 'showPaytmLayout$app_release'");
    view2131296544 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPaytmLayout$app_release();
      }
    });
    // btnRedemption leads to redeemCash$app_release, which is separate from the
    // doAction$app_release handler on btnAction.
    view = Utils.findRequiredView(source, R.id.btnRedemption, "method 'redeemCash$app_release'");
    view2131296304 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.redeemCash$app_release();
      }
    });
  }

  @Override
  public void unbind() {
    // Calling unbind a second time fails loudly instead of passing, because target is already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener drops the anonymous object that holds the activity, and nulling the
    // field releases the view.
    view2131296543.setOnClickListener(null);
    view2131296543 = null;
    view2131296470.setOnClickListener(null);
    view2131296470 = null;
    view2131296544.setOnClickListener(null);
    view2131296544 = null;
    view2131296304.setOnClickListener(null);
    view2131296304 = null;
  }
}
