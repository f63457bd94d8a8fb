/*
 * Hooks three controls of a OneTimeUpdateActivity (close icon, photo-upload button and submit
 * button) to the matching activity methods. The constructor looks up each view under a root,
 * stores it in a field and sets a debouncing click listener. unbind later clears the target and
 * all three listeners. Both steps must run on the UI thread, and unbind may run only once per
 * binding.
 */
package tfl.com.sonalika.ui.oneTimeService;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tfl.com.sonalika.R;

public final class OneTimeUpdateActivity_ViewBinding implements Unbinder {
  private OneTimeUpdateActivity target;

  private View btnClose;

  private View btnUploadPan;

  private View submitView;

  @UiThread
  public OneTimeUpdateActivity_ViewBinding(OneTimeUpdateActivity target) {
    // This constructor delegates with the decor view as the root, which works only after the
    // layout is in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OneTimeUpdateActivity_ViewBinding(final OneTimeUpdateActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing under the root, so the whole binding fails before
    // any listener is attached past that point.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClose$app_release'");
    btnClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose$app_release();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_photo_upload, "method 'onPhotoUpload$app_release'");
    btnUploadPan = view;
    // The upload listener, like the others, ignores repeated taps that arrive before the previous
    // one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhotoUpload$app_release();
      }
    });
    // btn_submit is looked up by id in this screen's own layout.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onSubmit$app_release'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit$app_release();
      }
    });
  }

  @Override
  public void unbind() {
    // The null check on target doubles as the guard against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Listeners are cleared in the same order they were set, and each field is nulled so the views
    // are released.
    btnClose.setOnClickListener(null);
    btnClose = null;
    btnUploadPan.setOnClickListener(null);
    btnUploadPan = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
