/*
 * Binds two buttons and five selection views of an AddressFragment to the fragment's handlers. The
 * buttons get debouncing click listeners. The state, district, tehsil, post-office and village
 * views get item-selected listeners that forward only the chosen position and ignore the
 * nothing-selected case. Only the (target, source) constructor exists, so the caller must pass the
 * root view that holds these ids. unbind removes every listener and reference and fails if it is
 * called a second time.
 */
package tfl.com.sonalika.ui.adduser.address;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tfl.com.sonalika.R;

public final class AddressFragment_ViewBinding implements Unbinder {
  private AddressFragment target;

  private View view2131296313;

  private View view2131296318;

  private View view2131296599;

  private View view2131296593;

  private View view2131296601;

  private View view2131296597;

  private View view2131296602;

  @UiThread
  public AddressFragment_ViewBinding(final AddressFragment target, View source) {
    this.target = target;

    View view;
    // The failure message for a missing view names the method in the string.
    view = Utils.findRequiredView(source, R.id.bt_back, "method 'openGenInfo$app_release'");
    // Stored so that unbind can detach the listener.
    view2131296313 = view;
    // Debouncing keeps a quick double tap from calling openGenInfo$app_release twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openGenInfo$app_release();
      }
    });
    // This view opens the firm section, while bt_back returns to the general section.
    view = Utils.findRequiredView(source, R.id.bt_open_faimie_info, "method 'openFirmInfo$app_release'");
    view2131296318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openFirmInfo$app_release();
      }
    });
    // The cast below requires sp_state to be an AdapterView, or it throws ClassCastException.
    view = Utils.findRequiredView(source, R.id.sp_state, "method 'onStateSelect'");
    // Each selection view is kept in its own field so unbind can cast it back and clear its
    // listener.
    view2131296599 = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the position p2 is forwarded; the row view and row id are dropped, so choosing the
        // third entry passes 2, and the fragment must map that index to its own data.
        target.onStateSelect(p2);
      }

      // The empty body means a cleared selection never reaches the fragment, so it keeps acting on
      // the last position it received.
      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    // The district list is bound the same way, forwarding only the selected index.
    view = Utils.findRequiredView(source, R.id.sp_district, "method 'onDistrictSelect'");
    view2131296593 = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onDistrictSelect(p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    // sp_tehsil is routed to onCitySelect, so a tehsil choice arrives at the fragment under that
    // method name.
    view = Utils.findRequiredView(source, R.id.sp_tehsil, "method 'onCitySelect'");
    view2131296601 = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onCitySelect(p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    // The post-office list forwards its selected position to onPostofficeSelect.
    view = Utils.findRequiredView(source, R.id.sp_post_office, "method 'onPostofficeSelect'");
    view2131296597 = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onPostofficeSelect(p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    // The village list forwards its selected position to onVillageSelect in the same way.
    view = Utils.findRequiredView(source, R.id.sp_village, "method 'onVillageSelect'");
    view2131296602 = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onVillageSelect(p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
  }

  @Override
  public void unbind() {
    AddressFragment target = this.target;
    // The target is the marker for whether bindings are still active, so a repeat call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The click listeners are cleared first and then the item-selected listeners, so none of them
    // keeps holding the fragment.
    view2131296313.setOnClickListener(null);
    view2131296313 = null;
    view2131296318.setOnClickListener(null);
    view2131296318 = null;
    ((AdapterView<?>) view2131296599).setOnItemSelectedListener(null);
    view2131296599 = null;
    ((AdapterView<?>) view2131296593).setOnItemSelectedListener(null);
    view2131296593 = null;
    ((AdapterView<?>) view2131296601).setOnItemSelectedListener(null);
    view2131296601 = null;
    ((AdapterView<?>) view2131296597).setOnItemSelectedListener(null);
    view2131296597 = null;
    ((AdapterView<?>) view2131296602).setOnItemSelectedListener(null);
    view2131296602 = null;
  }
}
