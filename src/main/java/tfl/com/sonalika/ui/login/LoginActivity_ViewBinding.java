/*
 * Connects a LoginActivity's sign-in button and forgot-password text to its click handlers, and
 * later detaches them. The constructor finds each required view under a root view, keeps a
 * reference to it, and sets a debouncing listener that calls back into the activity. unbind
 * reverses this and must run only once.
 */
package tfl.com.sonalika.ui.login;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tfl.com.sonalika.R;

public final class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View btnLogin;

  private View forgotpass;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The lookup root is the window's decor view, so the activity's content must already be set,
    // or the required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Throws if btnSignIn is absent; the quoted method name only labels the error message.
    view = Utils.findRequiredView(source, R.id.btnSignIn, "method 'onClickSignIn$app_release'");
    btnLogin = view;
    // The debouncing listener drops rapid repeat taps, so a double tap starts at most one sign-in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSignIn$app_release();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvForgotPassword, "method 'onClickForgotPassword$app_release'");
    forgotpass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForgotPassword$app_release();
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target first makes a second unbind throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // callbacks.
    btnLogin.setOnClickListener(null);
    btnLogin = null;
    forgotpass.setOnClickListener(null);
    forgotpass = null;
  }
}
