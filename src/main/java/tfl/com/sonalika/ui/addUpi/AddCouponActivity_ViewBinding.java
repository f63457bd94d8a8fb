/*
 * Wires five clickable views of an AddCouponActivity to its handler methods and later detaches
 * them. The constructor finds each view by id under a root, keeps it in a field and installs a
 * debouncing click listener that calls the matching method on the target. unbind clears those
 * listeners and references again. Binding must happen on the UI thread, and unbind works only once
 * per binding.
 */
package tfl.com.sonalika.ui.addUpi;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tfl.com.sonalika.R;

public final class AddCouponActivity_ViewBinding implements Unbinder {
  private AddCouponActivity target;

  private View view2131296653;

  private View view2131296452;

  private View view2131296311;

  private View view2131296656;

  private View view2131296306;

  @UiThread
  public AddCouponActivity_ViewBinding(AddCouponActivity target) {
    // The default root is the window's decor view, so ids are searched across the activity's whole
    // view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCouponActivity_ViewBinding(final AddCouponActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent under source; the string names the bound method
    // for that failure message.
    view = Utils.findRequiredView(source, R.id.tvSearch, "method 'search$app_release'");
    // Kept so that unbind can remove this listener later.
    view2131296653 = view;
    // The debouncing listener drops rapid repeat taps, so one burst of taps runs
    // search$app_release once rather than several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search$app_release();
      }
    });
    // The remaining four views follow the same pattern: scan, add, verify and submit each call
    // their own handler.
    view = Utils.findRequiredView(source, R.id.btnScanCode, "method 'onClickBarcode$app_release'");
    view2131296452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBarcode$app_release();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAddCode, "method 'addCoupons$app_release'");
    view2131296311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCoupons$app_release();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvVerify, "method 'onClickVerify$app_release'");
    view2131296656 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVerify$app_release();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubmitUPI, "method 'onClickSubmitUpi$app_release'");
    view2131296306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmitUpi$app_release();
      }
    });
  }

  @Override
  public void unbind() {
    AddCouponActivity target = this.target;
    // A second unbind fails fast here because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listeners drops the anonymous classes, which hold a reference to the activity.
    view2131296653.setOnClickListener(null);
    view2131296653 = null;
    view2131296452.setOnClickListener(null);
    view2131296452 = null;
    view2131296311.setOnClickListener(null);
    view2131296311 = null;
    view2131296656.setOnClickListener(null);
    view2131296656 = null;
    view2131296306.setOnClickListener(null);
    view2131296306 = null;
  }
}
