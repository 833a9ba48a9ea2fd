/*
 * Defines the states MainInteractor emits for the main screen. The license outcomes share the
 * abstract LicenseViewState, so the screen can tell them apart from panel, catalyst and no-op
 * states.
 */
package com.selrivex.android.surveyor.businesslogic.interactor.main;

public interface MainViewState {
  /**
   * Groups the five license outcomes that verifyAuthorization can emit.
   */
  abstract class LicenseViewState implements MainViewState {
  }

  final class CheckNetConnection extends LicenseViewState {
  }

  final class NeedActivation extends LicenseViewState {
  }

  final class LicenseExpired extends LicenseViewState {
  }

  final class UnknownError extends LicenseViewState {
  }

  final class LicenseActivated extends LicenseViewState {
    /**
     * Copied from the standard_gps_only preference at the moment the state is built.
     */
    private final boolean useAndroidGpsOnly;

    LicenseActivated(boolean isGpsOnly) {
      useAndroidGpsOnly = isGpsOnly;
    }

    public boolean isUseAndroidGpsOnly() {
      return useAndroidGpsOnly;
    }
  }

  final class InitialPanelState implements MainViewState {
  }

  final class CatalystIsUsing implements MainViewState {
    private final boolean isUsing;

    CatalystIsUsing(boolean isUsing) {
      this.isUsing = isUsing;
    }

    public boolean isUsing() {
      return isUsing;
    }
  }

  final class DoNothing implements MainViewState {
  }
}
