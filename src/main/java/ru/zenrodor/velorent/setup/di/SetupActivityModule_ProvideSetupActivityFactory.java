/*
 * Supplies the SetupActivity returned by SetupActivityModule.provideSetupActivity, with no further
 * dependencies. get() passes through provideInstance to proxyProvideSetupActivity, which rejects a
 * null result.
 */
package ru.zenrodor.velorent.setup.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.zenrodor.velorent.setup.SetupActivity;

public final class SetupActivityModule_ProvideSetupActivityFactory implements Factory<SetupActivity> {
  private final SetupActivityModule module;

  public SetupActivityModule_ProvideSetupActivityFactory(SetupActivityModule module) {
    this.module = module;
  }

  @Override
  public SetupActivity get() {
    return provideInstance(module);
  }

  public static SetupActivity provideInstance(SetupActivityModule module) {
    return proxyProvideSetupActivity(module);
  }

  public static SetupActivityModule_ProvideSetupActivityFactory create(SetupActivityModule module) {
    return new SetupActivityModule_ProvideSetupActivityFactory(module);
  }

  public static SetupActivity proxyProvideSetupActivity(SetupActivityModule instance) {
    // A null here throws NullPointerException, so provideSetupActivity must return a non-null
    // activity whenever this factory is asked.
    return Preconditions.checkNotNull(instance.provideSetupActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
