/*
 * Uses ButterKnife to connect a GenInfoFragment's view to its handlers. Four views forward
 * debounced clicks: two date pickers, the address step and iv_back. Three spinners forward the
 * position of the chosen item. Every view is found as required and kept in a field; unbind,
 * callable only once, removes each click or item-selected listener before dropping the references.
 */
package tfl.com.sonalika.ui.adduser.personalInformation;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tfl.com.sonalika.R;

public final class GenInfoFragment_ViewBinding implements Unbinder {
  private GenInfoFragment target;

  private View view2131296308;

  private View view2131296312;

  private View view2131296318;

  private View view2131296313;

  private View view2131296598;

  private View view2131296592;

  private View view2131296600;

  @UiThread
  public GenInfoFragment_ViewBinding(final GenInfoFragment target, View source) {
    this.target = target;

    View view;
    // Both date fields react to clicks, each through its own picker method.
    view = Utils.findRequiredView(source, R.id.et_DOB, "method 'openDatePicker$app_release'");
    view2131296308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openDatePicker$app_release();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_anniversary, "method 'openAnniversaryDatePicker$app_release'");
    view2131296312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openAnniversaryDatePicker$app_release();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_address, "method 'openAddressFragment$app_release'");
    view2131296318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openAddressFragment$app_release();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'opengeninfo$app_release'");
    view2131296313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.opengeninfo$app_release();
      }
    });
    // Spinners get an item-selected listener instead of a click listener, so the view is cast to
    // AdapterView; a different view type under sp_spe would make that cast throw.
    view = Utils.findRequiredView(source, R.id.sp_spe, "method 'onSpeSelect'");
    view2131296598 = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the position p2 is passed on; the row view and row id are dropped, so the fragment
        // maps the position to its own data. Android also calls this when the spinner first sets
        // its initial selection, not only when the user picks an item.
        target.onSpeSelect(p2);
      }

      // A cleared selection is ignored, so the fragment keeps the last position it received.
      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    view = Utils.findRequiredView(source, R.id.sp_distributor, "method 'onDistributorSelect'");
    view2131296592 = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onDistributorSelect(p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    view = Utils.findRequiredView(source, R.id.sp_stockiest, "method 'onStockiestSelect'");
    view2131296600 = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onStockiestSelect(p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
  }

  @Override
  public void unbind() {
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Click views are detached with setOnClickListener(null) and spinners with
    // setOnItemSelectedListener(null), each matching the way it was bound.
    view2131296308.setOnClickListener(null);
    view2131296308 = null;
    view2131296312.setOnClickListener(null);
    view2131296312 = null;
    view2131296318.setOnClickListener(null);
    view2131296318 = null;
    view2131296313.setOnClickListener(null);
    view2131296313 = null;
    ((AdapterView<?>) view2131296598).setOnItemSelectedListener(null);
    view2131296598 = null;
    ((AdapterView<?>) view2131296592).setOnItemSelectedListener(null);
    view2131296592 = null;
    ((AdapterView<?>) view2131296600).setOnItemSelectedListener(null);
    view2131296600 = null;
  }
}
