/*
 * Result type emitted by AreaCalcInteractor, carrying the node count and a formatted area string.
 */
package com.selrivex.android.surveyor.businesslogic.interactor.mapedit;

public interface AreaCalcViewState {
    final class CalcResult implements AreaCalcViewState {
        private int ringPoiCount;
        /**
         * Null when fewer than three nodes were given.
         */
        private String area;

        CalcResult(int ringPoiCount, String area) {
            this.ringPoiCount = ringPoiCount;
            this.area = area;
        }

        public String getArea() {
            return area;
        }

        public int getRingPoiCount() {
            return ringPoiCount;
        }
    }
}
