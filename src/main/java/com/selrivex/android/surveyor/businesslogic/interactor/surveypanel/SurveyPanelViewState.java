/*
 * Defines the states a survey panel screen can be told to show, each as a small immutable class
 * that implements one marker interface. Consumers tell the states apart by type and read any
 * payload through getters. Apart from ParsedError's, the constructors that take a payload are
 * package-private, so only code in this package can build those states.
 */
package com.selrivex.android.surveyor.businesslogic.interactor.surveypanel;

import com.selrivex.android.surveyor.businesslogic.model.catalyst.CatalystPosition;
import com.selrivex.android.surveyor.businesslogic.model.catalyst.IPosition;

import java.util.Locale;

public interface SurveyPanelViewState {
    /**
     * Common parent of the two parse outcomes, so a consumer can check for either one with a
     * single instanceof test before asking which one it is.
     */
    abstract class PostComplete implements SurveyPanelViewState {

    }

    /**
     * Parse failure outcome; it carries the exception that caused the failure.
     */
    final class ParsedError extends PostComplete {
        private final Throwable throwable;

        public ParsedError(Throwable t) {
            this.throwable = t;
        }

        public Throwable getThrowable() {
            return throwable;
        }
    }

    final class ParsedSuccess extends PostComplete {

    }

    final class Posting implements SurveyPanelViewState {

    }

    final class DoNothing implements SurveyPanelViewState {

    }

    final class SurveyEnd implements SurveyPanelViewState {

    }

    final class UseGpsOnly implements SurveyPanelViewState {
        private final boolean isOnly;

        UseGpsOnly(boolean isOnly) {
            this.isOnly = isOnly;
        }

        public boolean isOnly() {
            return isOnly;
        }
    }

    final class TcpConnect implements SurveyPanelViewState {
        private final ConnectStatus status;

        TcpConnect(ConnectStatus status) {
            this.status = status;
        }

        public ConnectStatus getStatus() {
            return status;
        }
    }

    final class UpdateSatelliteStatus implements SurveyPanelViewState {
        /**
         * Holds both counts in one two-element array: index 0 is the number of satellites in use
         * and index 1 the number in view, as the getters read them.
         */
        private final int[] inUsedAndInView;

        UpdateSatelliteStatus(int inUsed, int inView) {
            this.inUsedAndInView = new int[]{inUsed, inView};
        }

        public int getInUse() {
            return this.inUsedAndInView[0];
        }

        public int getInView() {
            return this.inUsedAndInView[1];
        }
    }

    final class UpdateDataReceive implements SurveyPanelViewState {
        private final long receivedCorrectionData;

        UpdateDataReceive(long rCD) {
            receivedCorrectionData = rCD;
        }

        public long getReceivedCorrectionData() {
            return receivedCorrectionData;
        }

        /**
         * Formats the correction data count for display. Zero gives an empty string. A negative
         * value gives a prefixed label followed by its magnitude. Values below 10000 are shown as
         * bytes, and larger values are divided by 1000 and shown as kB with one decimal. For
         * example, 9999 gives "9999 Bytes", 12345 gives "12.3 kB" and -5 gives the label followed
         * by 5. Locale.CHINA fixes the decimal separator as '.' whatever the device locale is.
         */
        public String getRCDString() {
            if (receivedCorrectionData == 0) {
                return "";
            } else if (receivedCorrectionData < 0) {
                return String.format(Locale.CHINA, "延迟%d", -receivedCorrectionData);
            } else if (receivedCorrectionData < 10000) {
                return String.format(Locale.CHINA, "%d Bytes", receivedCorrectionData);
            } else {
                return String.format(Locale.CHINA, "%.1f kB", (double) receivedCorrectionData / 1000.0);
            }
        }
    }

    final class UpdatePosition implements SurveyPanelViewState {
        private final IPosition position;

        /**
         * Public default that starts from a fresh CatalystPosition, so getPosition() does not
         * return null for a state built this way.
         */
        public UpdatePosition() {
            position = new CatalystPosition();
        }

        UpdatePosition(IPosition position) {
            this.position = position;
        }

        public IPosition getPosition() {
            return position;
        }
    }

    /**
     * Carries whether PointDao needs to be re-initialized.
     */
    final class ReInitPointDao implements SurveyPanelViewState {
        private final boolean needReInitialize;

        ReInitPointDao(boolean need) {
            needReInitialize = need;
        }

        public boolean isNeedReInitialize() {
            return needReInitialize;
        }
    }
}
