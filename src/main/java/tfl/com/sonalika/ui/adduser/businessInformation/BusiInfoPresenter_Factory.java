/*
 * Supplies BusiInfoPresenter objects to Dagger. create always hands back the one shared factory,
 * and each get call on it builds a new presenter without needing any dependencies.
 */
package tfl.com.sonalika.ui.adduser.businessInformation;

import dagger.internal.Factory;

public final class BusiInfoPresenter_Factory implements Factory<BusiInfoPresenter> {
  private static final BusiInfoPresenter_Factory INSTANCE = new BusiInfoPresenter_Factory();

  @Override
  public BusiInfoPresenter get() {
    return new BusiInfoPresenter();
  }

  public static Factory<BusiInfoPresenter> create() {
    return INSTANCE;
  }
}
