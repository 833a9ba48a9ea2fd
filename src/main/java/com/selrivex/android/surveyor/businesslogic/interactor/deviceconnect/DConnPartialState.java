/*
 * Partial updates to the connection screen. Each implementation takes the previous DConnViewState
 * and, except DoNothing, builds a new one through previous.builder(), changing only the fields it
 * names. The Builder copy constructor does not copy needUpdateDriverType, so every update built
 * this way resets that flag to false unless it sets the flag itself. Only SetDriverType sets it to
 * true. DConnInteractor emits these values, and they are applied in emission order.
 */
package com.selrivex.android.surveyor.businesslogic.interactor.deviceconnect;

import com.selrivex.android.surveyor.businesslogic.model.catalyst.ConnectStatus;
import com.selrivex.android.surveyor.businesslogic.model.catalyst.DriverType;

public interface DConnPartialState {

    /**
     * previous must be non-null for every implementation except DoNothing, since the others call
     * previous.builder().
     */
    DConnViewState computeNewState(DConnViewState previous);

    final class DoNothing implements DConnPartialState {

        @Override
        public DConnViewState computeNewState(DConnViewState previous) {
            // Returns the same instance, so even needUpdateDriverType survives.
            return previous;
        }
    }

    final class WaitingMsg implements DConnPartialState {
        private final String message;

        WaitingMsg(String message) {
            this.message = message;
        }

        @Override
        public DConnViewState computeNewState(DConnViewState previous) {
            // An empty message clears the progress text. DConnInteractor sends "" when work ends
            // without a result state.
            return previous.builder()
                    .waitingMsg(message)
                    .build();
        }
    }

    final class HasLoadSubs implements DConnPartialState {
        private final boolean hasLoad;

        HasLoadSubs(boolean hasLoad) {
            this.hasLoad = hasLoad;
        }

        @Override
        public DConnViewState computeNewState(DConnViewState previous) {
            // hasLoadSubs and hasLoadSubsWithTmm are set as a pair: a plain load result clears the
            // TMM flag, and HasLoadSubsWithTmm does the reverse. The waiting message is cleared
            // because the load has finished.
            return previous.builder()
                    .waitingMsg("")
                    .hasLoadSubs(hasLoad)
                    .hasLoadSubsWithTmm(false)
                    .build();
        }
    }

    final class HasLoadSubsWithTmm implements DConnPartialState {
        private final boolean hasLoad;

        HasLoadSubsWithTmm(boolean hasLoad) {
            this.hasLoad = hasLoad;
        }

        @Override
        public DConnViewState computeNewState(DConnViewState previous) {
            // Mirror of HasLoadSubs: the TMM result is stored and the plain load flag is cleared.
            return previous.builder()
                    .waitingMsg("")
                    .hasLoadSubsWithTmm(hasLoad)
                    .hasLoadSubs(false)
                    .build();
        }
    }

    final class FailedActionResult implements DConnPartialState {
        private final String failedPrompt;

        FailedActionResult(String failedPrompt) {
            this.failedPrompt = failedPrompt;
        }

        @Override
        public DConnViewState computeNewState(DConnViewState previous) {
            // Stores the prompt and clears the progress text. DismissAlert later resets the prompt
            // to "".
            return previous.builder()
                    .waitingMsg("")
                    .failedResult(failedPrompt)
                    .build();
        }
    }

    final class DismissAlert implements DConnPartialState {

        @Override
        public DConnViewState computeNewState(DConnViewState previous) {
            // An empty failedResult is the no-alert value, the same as a fresh builder's.
            return previous.builder()
                    .failedResult("")
                    .build();
        }
    }

    final class SetDriverType implements DConnPartialState {
        private final DriverType driverType;

        SetDriverType(DriverType driverType) {
            this.driverType = driverType;
        }

        @Override
        public DConnViewState computeNewState(DConnViewState previous) {
            // A TMM load is needed for USB drivers and for Bluetooth drivers flagged as catalyst.
            // For example, Bluetooth with isCatalyst false gives false.
            final boolean needLoadSubsWithTmm = driverType instanceof DriverType.Usb
                    || (driverType instanceof DriverType.Bluetooth && ((DriverType.Bluetooth) driverType).isCatalyst());

            // needUpdateDriverType is raised so the new driver gets rendered.
            // HasRenderedDriverInfo lowers it again.
            final DConnViewState.Builder builder = previous.builder()
                    .driverType(driverType)
                    .needUpdateDriverType(true);

            // GartaTor never needs a TMM load and drops any earlier connect status.
            if (driverType instanceof DriverType.GartaTor) {

                return builder.needLoadSubsWithTmm(false)
                        .connectStatus(null) // reset connect status

                        .build();
            }

            return builder
                    .needLoadSubsWithTmm(needLoadSubsWithTmm)
                    .build();
        }
    }

    final class HasRenderedDriverInfo implements DConnPartialState {

        @Override
        public DConnViewState computeNewState(DConnViewState previous) {
            // Sent once the driver info has been shown, so the next state does not render it
            // again.
            return previous.builder()
                    .needUpdateDriverType(false)
                    .build();
        }
    }

    final class SetConnectStatus implements DConnPartialState {
        private final ConnectStatus connectStatus;

        SetConnectStatus(ConnectStatus connectStatus) {
            this.connectStatus = connectStatus;
        }

        @Override
        public DConnViewState computeNewState(DConnViewState previous) {
            // Replaces only the connect status; the other fields are copied from previous.
            return previous.builder()
                    .connectStatus(connectStatus)
                    .build();
        }
    }
}
