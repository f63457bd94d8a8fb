/*
 * Hooks two views of a GalleryActivity to its methods. A click on btn_proceed calls
 * onProceed$app_release, and a selection in sp_language calls onSelectLanguage$app_release with
 * the chosen position. Both views are looked up under the activity's decor view unless a root is
 * passed in. unbind detaches both listeners and may run only once.
 */
package tfl.com.sonalika.ui.gallery;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tfl.com.sonalika.R;

public final class GalleryActivity_ViewBinding implements Unbinder {
  private GalleryActivity target;

  private View view2131296321;

  private View view2131296594;

  @UiThread
  public GalleryActivity_ViewBinding(GalleryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GalleryActivity_ViewBinding(final GalleryActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_proceed, "method 'onProceed$app_release'");
    view2131296321 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProceed$app_release();
      }
    });
    // sp_language is cast to AdapterView, so any other view type under this id fails here with
    // ClassCastException.
    view = Utils.findRequiredView(source, R.id.sp_language, "method 'onSelectLanguage$app_release'");
    view2131296594 = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        // p2 is the adapter position, so picking the third entry passes 2, and the row view and
        // row id are not passed on.
        target.onSelectLanguage$app_release(p2);
      }

      // A cleared selection triggers nothing on the activity.
      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296321.setOnClickListener(null);
    view2131296321 = null;
    ((AdapterView<?>) view2131296594).setOnItemSelectedListener(null);
    view2131296594 = null;
  }
}
