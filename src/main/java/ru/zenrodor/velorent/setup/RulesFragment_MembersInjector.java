/*
 * Sets the single rulesFragmentCallback field of a RulesFragment. The provider is stored at
 * construction and queried on every injectMembers call, and its value is written through the
 * static setter.
 */
package ru.zenrodor.velorent.setup;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RulesFragment_MembersInjector implements MembersInjector<RulesFragment> {
  private final Provider<IRulesFragmentCallback> rulesFragmentCallbackProvider;

  public RulesFragment_MembersInjector(
      Provider<IRulesFragmentCallback> rulesFragmentCallbackProvider) {
    this.rulesFragmentCallbackProvider = rulesFragmentCallbackProvider;
  }

  public static MembersInjector<RulesFragment> create(
      Provider<IRulesFragmentCallback> rulesFragmentCallbackProvider) {
    return new RulesFragment_MembersInjector(rulesFragmentCallbackProvider);
  }

  @Override
  public void injectMembers(RulesFragment instance) {
    // Whatever the provider returns, null included, is assigned as is, with no check here.
    injectRulesFragmentCallback(instance, rulesFragmentCallbackProvider.get());
  }

  public static void injectRulesFragmentCallback(
      RulesFragment instance, IRulesFragmentCallback rulesFragmentCallback) {
    instance.rulesFragmentCallback = rulesFragmentCallback;
  }
}
