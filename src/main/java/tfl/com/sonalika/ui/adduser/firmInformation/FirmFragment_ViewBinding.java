/*
 * Uses ButterKnife to bind two clickable views of a FirmFragment: tv_back forwards to openAddress
 * and fab_next to openBusiInfo, each through a debouncing click listener. The constructor finds
 * both views, failing if either is absent, and keeps them in fields. unbind is allowed once and
 * removes both listeners before clearing the fields and the target.
 */
package tfl.com.sonalika.ui.adduser.firmInformation;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tfl.com.sonalika.R;

public final class FirmFragment_ViewBinding implements Unbinder {
  private FirmFragment target;

  private View view2131296313;

  private View view2131296318;

  @UiThread
  public FirmFragment_ViewBinding(final FirmFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'openAddress$app_release'");
    view2131296313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openAddress$app_release();
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_next, "method 'openBusiInfo$app_release'");
    view2131296318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openBusiInfo$app_release();
      }
    });
  }

  @Override
  public void unbind() {
    // A repeat call throws, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296313.setOnClickListener(null);
    view2131296313 = null;
    view2131296318.setOnClickListener(null);
    view2131296318 = null;
  }
}
