/*
 * Groups two nested holder classes; private constructors stop code outside this class from
 * instantiating them.
 */
package com.belnolia.beanstalkhps.gambanapp.views.permissionnotice;

public final class PermissionNoticeViewModel_HiltModules {
  private PermissionNoticeViewModel_HiltModules() {
  }

  /**
   * Abstract with only a private constructor, so it has no outside subclasses.
   */
  public abstract static class BindsModule {
    private BindsModule() {
    }
  }

  public static final class KeyModule {
    private KeyModule() {
    }
  }
}
