/*
 * Binds an OrderManagmentActivity's add-list, submit and part-search controls to its click
 * methods. The constructor resolves each required view from a root, keeps it and attaches a
 * debouncing listener that forwards the tap to the activity. unbind detaches all three and clears
 * the target, and it is allowed only once.
 */
package tfl.com.sonalika.ui.ordermanagment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tfl.com.sonalika.R;

public final class OrderManagmentActivity_ViewBinding implements Unbinder {
  private OrderManagmentActivity target;

  private View btnAdd;

  private View submitOrderView;

  private View ivSearch;

  @UiThread
  public OrderManagmentActivity_ViewBinding(OrderManagmentActivity target) {
    // The decor view serves as the root for every lookup below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderManagmentActivity_ViewBinding(final OrderManagmentActivity target, View source) {
    this.target = target;

    View view;
    // The button in btn_add_list triggers addList, and its reference is stored in btnAdd so unbind
    // can detach it.
    view = Utils.findRequiredView(source, R.id.btn_add_list, "method 'addList$app_release'");
    btnAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addList$app_release();
      }
    });
    // The view with id btn_submit is stored as submitOrderView and forwards taps to submitOrder.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'submitOrder$app_release'");
    submitOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitOrder$app_release();
      }
    });
    // The view with id btn_search_part is kept in a field named ivSearch and calls searchFilter.
    view = Utils.findRequiredView(source, R.id.btn_search_part, "method 'searchFilter$app_release'");
    ivSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchFilter$app_release();
      }
    });
  }

  @Override
  public void unbind() {
    // A repeated unbind throws IllegalStateException here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener is removed before its field is nulled, so no view keeps calling the activity
    // after unbind.
    btnAdd.setOnClickListener(null);
    btnAdd = null;
    submitOrderView.setOnClickListener(null);
    submitOrderView = null;
    ivSearch.setOnClickListener(null);
    ivSearch = null;
  }
}
