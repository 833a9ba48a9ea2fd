/*
 * Turns the stream of polygon nodes from AreaCalcAction into area readouts, recomputing on the
 * computation scheduler each time a node list is emitted, and forwards undo requests back to the
 * same action source so the next emission reflects the removed node.
 */
package com.selrivex.android.surveyor.businesslogic.interactor.mapedit;

import com.selrivex.android.surveyor.businesslogic.interactor.AreaCalcAction;
import com.selrivex.android.surveyor.businesslogic.managers.GaodeUtils;
import com.selrivex.android.surveyor.businesslogic.model.MapActionData;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class AreaCalcInteractor {
    private final AreaCalcAction areaCalcAction;

    @Inject
    public AreaCalcInteractor(AreaCalcAction areaCalcAction) {
        this.areaCalcAction = areaCalcAction;
    }

    public Observable<AreaCalcViewState> calcResult(Boolean ignore) {
        return areaCalcAction.nodes()
                .observeOn(Schedulers.computation())
                .map(nodes -> {
                    int size = nodes.size();
                    // Fewer than three nodes cannot enclose an area, so the result carries only
                    // the count and a null area string.
                    if (size < 3) {
                        return new AreaCalcViewState.CalcResult(size, null);
                    } else {
                        List<GaodeUtils.Poi> list = new ArrayList<>();
                        for (MapActionData node : nodes) {
                            // Poi takes longitude before latitude.
                            list.add(new GaodeUtils.Poi(node.getLatLng().longitude, node.getLatLng().latitude));
                        }

                        BigDecimal area = GaodeUtils.getArea(list);

                        String value;

                        // Areas below one square kilometre are shown in square metres, so 0.0025
                        // becomes "2500.0 m²" while 1.5 becomes "1.500 km²"; Locale.US keeps the
                        // decimal separator a dot.
                        if (area.doubleValue() < 1) {
                            // convert to square meter
                            value = String.format(Locale.US, "%.1f m\u00b2", area.doubleValue() * 1000000);
                        } else {
                            value = String.format(Locale.US, "%.3f km\u00b2", area.doubleValue());
                        }

                        return new AreaCalcViewState.CalcResult(size, value);
                    }
                });
    }

    public Completable undo(Boolean ignore) {
        return areaCalcAction.undoPrevious();
    }
}
