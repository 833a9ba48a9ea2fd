/*
 * Immutable snapshot of the device-connection screen, created only through Builder.build().
 * builder() copies an existing state into a Builder so partial states can change selected fields
 * and build a new snapshot. The no-arg Builder gives the initial state: empty waiting message and
 * failure prompt, hasLoadSubs and needUpdateDriverType true, both TMM flags false, and no driver
 * type or connect status.
 */
package com.selrivex.android.surveyor.businesslogic.interactor.deviceconnect;

import com.selrivex.android.surveyor.businesslogic.model.catalyst.ConnectStatus;
import com.selrivex.android.surveyor.businesslogic.model.catalyst.DriverType;

public final class DConnViewState {

    /**
     * Progress text. Partial states set it to "" when an action finishes or fails.
     */
    private final String waitingMsg;

    /**
     * hasLoadSubs starts true in a fresh builder, and a load result overwrites it.
     */
    private final boolean hasLoadSubs;
    private final boolean needUpdateDriverType;

    /**
     * needLoadSubsWithTmm is derived from the driver type in SetDriverType. hasLoadSubsWithTmm is
     * set by TMM load results and is cleared whenever a plain load result arrives.
     */
    private final boolean needLoadSubsWithTmm;
    private final boolean hasLoadSubsWithTmm;

    private final DriverType driverType;
    /**
     * driverType and connectStatus may be null. A fresh builder leaves both unset, and GartaTor
     * clears connectStatus.
     */
    private final ConnectStatus connectStatus;

    /**
     * "" means no failure. FailedActionResult sets a prompt, and DismissAlert clears it.
     */
    private final String failedResult;

    /**
     * Parameter order differs from the field order, so build() must pass the arguments in exactly
     * this sequence.
     */
    private DConnViewState(
            String waitingMsg, boolean hasLoadSubs, boolean needUpdateDriverType, DriverType driverType,
            ConnectStatus connectStatus, String failedResult, boolean needLoadSubsWithTmm, boolean hasLoadSubsWithTmm) {
        this.waitingMsg = waitingMsg;
        this.hasLoadSubs = hasLoadSubs;
        this.needUpdateDriverType = needUpdateDriverType;
        this.driverType = driverType;
        this.connectStatus = connectStatus;
        this.failedResult = failedResult;
        this.needLoadSubsWithTmm = needLoadSubsWithTmm;
        this.hasLoadSubsWithTmm = hasLoadSubsWithTmm;
    }

    public String getWaitingMsg() {
        return waitingMsg;
    }

    public boolean isHasLoadSubs() {
        return hasLoadSubs;
    }

    public boolean isNeedUpdateDriverType() {
        return needUpdateDriverType;
    }

    public boolean isNeedLoadSubsWithTmm() {
        return needLoadSubsWithTmm;
    }

    public boolean isHasLoadSubsWithTmm() {
        return hasLoadSubsWithTmm;
    }

    public DriverType getDriverType() {
        return driverType;
    }

    public ConnectStatus getConnectStatus() {
        return connectStatus;
    }

    public String getFailedResult() {
        return failedResult;
    }

    /**
     * Package-private so the partial states in this package can derive new snapshots. The copy
     * does not carry needUpdateDriverType.
     */
    Builder builder() {
        return new Builder(this);
    }

    public static final class Builder {
        private String waitingMsg = "";
        private boolean hasLoadSubs = true;
        private boolean needUpdateDriverType;

        private boolean needLoadSubsWithTmm = false;
        private boolean hasLoadSubsWithTmm = false;

        private DriverType driverType;
        private ConnectStatus connectStatus;
        private String failedResult = "";

        public Builder() {
            needUpdateDriverType = true;
        }

        // needUpdateDriverType is not carried over; it stays false unless set again
        public Builder(DConnViewState viewState) {
            waitingMsg = viewState.waitingMsg;
            hasLoadSubs = viewState.hasLoadSubs;
            driverType = viewState.driverType;
            connectStatus = viewState.connectStatus;
            failedResult = viewState.failedResult;
            needLoadSubsWithTmm = viewState.needLoadSubsWithTmm;
            hasLoadSubsWithTmm = viewState.hasLoadSubsWithTmm;
        }

        /**
         * Setters are package-private and return the builder for chaining. build() is public.
         */
        Builder waitingMsg(String waitingMsg) {
            this.waitingMsg = waitingMsg;
            return this;
        }

        Builder hasLoadSubs(boolean hasLoadSubs) {
            this.hasLoadSubs = hasLoadSubs;
            return this;
        }

        Builder needUpdateDriverType(boolean needUpdateDriverType) {
            this.needUpdateDriverType = needUpdateDriverType;
            return this;
        }

        Builder driverType(DriverType driverType) {
            this.driverType = driverType;
            return this;
        }

        Builder connectStatus(ConnectStatus connectStatus) {
            this.connectStatus = connectStatus;
            return this;
        }

        Builder failedResult(String failedResult) {
            this.failedResult = failedResult;
            return this;
        }

        Builder needLoadSubsWithTmm(boolean needLoadSubsWithTmm) {
            this.needLoadSubsWithTmm = needLoadSubsWithTmm;
            return this;
        }

        Builder hasLoadSubsWithTmm(boolean hasLoadSubsWithTmm) {
            this.hasLoadSubsWithTmm = hasLoadSubsWithTmm;
            return this;
        }

        /**
         * Each call creates a new snapshot, so one builder can produce several states.
         */
        public DConnViewState build() {
            return new DConnViewState(waitingMsg, hasLoadSubs, needUpdateDriverType, driverType,
                    connectStatus, failedResult, needLoadSubsWithTmm, hasLoadSubsWithTmm);
        }
    }
}
