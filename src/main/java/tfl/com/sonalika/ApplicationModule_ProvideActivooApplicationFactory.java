/*
 * Supplies the application object through the Factory interface: get() asks the wrapped module for
 * it on every call, with no caching, and throws a NullPointerException if the module returns null;
 * create() only wraps a module.
 */
package tfl.com.sonalika;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideActivooApplicationFactory implements Factory<SonalikaApplication> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideActivooApplicationFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public SonalikaApplication get() {
    return Preconditions.checkNotNull(module.provideActivooApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SonalikaApplication> create(ApplicationModule module) {
    return new ApplicationModule_ProvideActivooApplicationFactory(module);
  }
}
