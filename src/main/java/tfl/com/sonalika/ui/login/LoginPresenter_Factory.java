/*
 * Builds LoginPresenter objects that need no arguments. create hands back one shared factory, and
 * each get call makes a new presenter.
 */
package tfl.com.sonalika.ui.login;

import dagger.internal.Factory;

public final class LoginPresenter_Factory 
    implements Factory<LoginPresenter>
{

  private static final LoginPresenter_Factory INSTANCE = new LoginPresenter_Factory();

  @Override
  public LoginPresenter get() {
    return new LoginPresenter();
  }

  public static Factory<LoginPresenter> create() {
    return INSTANCE;
  }

}
