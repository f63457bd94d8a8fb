/*
 * Uses ButterKnife to wire fourteen buttons of a BusinessInfoFragment's view to its methods. The
 * constructor looks up each required view under source, keeps it in its own field, and attaches a
 * DebouncingOnClickListener that forwards the click to one target method. Those methods are back
 * and submit navigation, six pick methods and six take methods. unbind may run only once; it
 * detaches every listener and drops every view and the target reference.
 */
package tfl.com.sonalika.ui.adduser.businessInformation;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tfl.com.sonalika.R;

public final class BusinessInfoFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means the binding has already been
   * released.
   */
  private BusinessInfoFragment target;

  /**
   * Each view field is written once in the constructor and kept only so unbind can remove that
   * view's listener.
   */
  private View view2131296313;

  private View view2131296318;

  private View view2131296309;

  private View view2131296319;

  private View view2131296316;

  private View view2131296320;

  private View view2131296315;

  private View view2131296310;

  private View view2131296323;

  private View view2131296322;

  private View view2131296326;

  private View view2131296327;

  private View view2131296325;

  private View view2131296324;

  @UiThread
  public BusinessInfoFragment_ViewBinding(final BusinessInfoFragment target, View source) {
    this.target = target;

    // One local serves every lookup; the field copy made after each lookup is what unbind later
    // uses.
    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'openFirmInfo$app_release'");
    view2131296313 = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a double tap does
    // not run the target method twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls through the captured final constructor parameter rather than the field that unbind
        // sets to null.
        target.openFirmInfo$app_release();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'openAddUser$app_release'");
    view2131296318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openAddUser$app_release();
      }
    });
    // The buttons from here to btn_ac_no call the pick methods, and the scan buttons after them
    // call the take methods. Each document has one of each.
    view = Utils.findRequiredView(source, R.id.btn_pick_adhar, "method 'pickAdharImage$app_release'");
    view2131296309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickAdharImage$app_release();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_altpan, "method 'pickPanImage$app_release'");
    view2131296319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickPanImage$app_release();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_gst, "method 'pickGstImage$app_release'");
    view2131296316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickGstImage$app_release();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_altperson_photograph, "method 'pickPersonImage$app_release'");
    view2131296320 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickPersonImage$app_release();
      }
    });
    // btn_bot_alt_person_photograph is bound to pickGarageImage; the person pick is the
    // btn_altperson_photograph binding above.
    view = Utils.findRequiredView(source, R.id.btn_bot_alt_person_photograph, "method 'pickGarageImage$app_release'");
    view2131296315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickGarageImage$app_release();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_alt_account_no, "method 'pickAccountImage$app_release'");
    view2131296310 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickAccountImage$app_release();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_scan_adhar, "method 'takeAdharImage$app_release'");
    view2131296323 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takeAdharImage$app_release();
      }
    });
    // btn_pan_no goes to the take method for PAN, while btn_altpan above goes to the pick method.
    view = Utils.findRequiredView(source, R.id.btn_pan_no, "method 'takePanImage$app_release'");
    view2131296322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takePanImage$app_release();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_scan_gst, "method 'takeGstImage$app_release'");
    view2131296326 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takeGstImage$app_release();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_scan_altperson_photograph, "method 'takePersonImage$app_release'");
    view2131296327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takePersonImage$app_release();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_scn_garage, "method 'takeGarageImage$app_release'");
    view2131296325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takeGarageImage$app_release();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_scn_account_no, "method 'takeAccountImage$app_release'");
    view2131296324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takeAccountImage$app_release();
      }
    });
  }

  @Override
  public void unbind() {
    // A second call finds target already null and throws, so the owner must call unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views so that a repeated call is caught by the check above.
    target = null;

    // Removing each listener before nulling its field stops a view that outlives the binding from
    // still holding a listener that reaches the fragment.
    view2131296313.setOnClickListener(null);
    view2131296313 = null;
    view2131296318.setOnClickListener(null);
    view2131296318 = null;
    view2131296309.setOnClickListener(null);
    view2131296309 = null;
    view2131296319.setOnClickListener(null);
    view2131296319 = null;
    view2131296316.setOnClickListener(null);
    view2131296316 = null;
    view2131296320.setOnClickListener(null);
    view2131296320 = null;
    view2131296315.setOnClickListener(null);
    view2131296315 = null;
    view2131296310.setOnClickListener(null);
    view2131296310 = null;
    view2131296323.setOnClickListener(null);
    view2131296323 = null;
    view2131296322.setOnClickListener(null);
    view2131296322 = null;
    view2131296326.setOnClickListener(null);
    view2131296326 = null;
    view2131296327.setOnClickListener(null);
    view2131296327 = null;
    view2131296325.setOnClickListener(null);
    view2131296325 = null;
    // Adding a button needs a field, a binding block in the constructor and a matching pair of
    // lines here.
    view2131296324.setOnClickListener(null);
    view2131296324 = null;
  }
}
