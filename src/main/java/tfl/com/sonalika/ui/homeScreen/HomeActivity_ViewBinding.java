/*
 * Turns taps on seven views of HomeActivity, from ll_redemption through ll_add_user, into calls to
 * its methods. For each id, the two-argument constructor finds the view under the given root,
 * stores it and sets a debouncing click listener that calls one target method. The one-argument
 * form uses the window decor view as the root, so the layout must already be set. unbind must
 * follow construction and run exactly once, and it clears every listener and field.
 */
package tfl.com.sonalika.ui.homeScreen;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tfl.com.sonalika.R;

public final class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated unbind is detected.
   */
  private HomeActivity target;

  /**
   * This and the six fields below are kept only so unbind can reach each view and remove its
   * listener.
   */
  private View view2131296483;

  private View view2131296494;

  private View view2131296484;

  private View view2131296480;

  private View view2131296478;

  private View view2131296479;

  private View view2131296477;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // If an id is missing, findRequiredView throws at that point, and any views bound earlier in
    // this constructor keep their listeners.
    view = Utils.findRequiredView(source, R.id.ll_redemption, "method 'onClickCashRedemption$app_release'");
    view2131296483 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCashRedemption$app_release();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_coupon_history, "method 'onClickCouponHistory$app_release'");
    view2131296494 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCouponHistory$app_release();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cash_redemption_history, "method 'onClickCashRedemptionHistory$app_release'");
    view2131296484 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCashRedemptionHistory$app_release();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_UPI, "method 'onClickAddUPI$app_release'");
    view2131296480 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddUPI$app_release();
      }
    });
    // ll_mechanics and ll_add_user are separate ids with different handlers. Keep them apart
    // when editing the layout.
    view = Utils.findRequiredView(source, R.id.ll_mechanics, "method 'onMechanic$app_release'");
    view2131296478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMechanic$app_release();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_retailer, "method 'onRetailer$app_release'");
    view2131296479 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetailer$app_release();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_user, "method 'onClickMechanic$app_release'");
    view2131296477 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMechanic$app_release();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws IllegalStateException because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Views are released in the same order they were bound, and each listener is removed before
    // its field is nulled, since the field is the only handle to that view.
    view2131296483.setOnClickListener(null);
    view2131296483 = null;
    view2131296494.setOnClickListener(null);
    view2131296494 = null;
    view2131296484.setOnClickListener(null);
    view2131296484 = null;
    view2131296480.setOnClickListener(null);
    view2131296480 = null;
    view2131296478.setOnClickListener(null);
    view2131296478 = null;
    view2131296479.setOnClickListener(null);
    view2131296479 = null;
    view2131296477.setOnClickListener(null);
    view2131296477 = null;
  }
}
