/*
 * Publishes DXF conversion results: each Feature in a Features result is emitted one by one on a
 * BehaviorSubject, and for V2 the layer-to-color map follows on a second subject. The Converter
 * and parsing type passed alongside are stored for later readers. Since subjects replay only their
 * latest value, a late subscriber sees only the last feature, not the whole set.
 */
package com.selrivex.android.surveyor.businesslogic.interactor;

import android.util.ArrayMap;

import com.selrivex.android.surveyor.businesslogic.model.response.Features;
import com.selrivex.android.surveyor.convert.Converter;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import timber.log.Timber;

public class DxfParsed {
    private final BehaviorSubject<Features.Feature> dxfFeatures;
    private final BehaviorSubject<ArrayMap<String, String>> dxfLyrColor;
    private Converter converter;

    /**
     * Public and also set by both setDxfFeatures overloads; null until the first call.
     */
    public ParsingType parsingType;

    public DxfParsed(){
        // Both subjects start with empty values so new subscribers receive something immediately.
        dxfFeatures = BehaviorSubject.createDefault(new Features.Feature());
        dxfLyrColor = BehaviorSubject.createDefault(new ArrayMap<>());
        Timber.d("new a DxfParsed object");
    }

    public Observable<Features.Feature> dxfFeaturesObservable() {
        return dxfFeatures;
    }

    public Observable<ArrayMap<String, String>> dxfLyrColorObservable() {
        return dxfLyrColor;
    }

    public void setDxfFeatures(Features features, Converter converter) {
        this.converter = converter;
        this.parsingType = ParsingType.V1;
        // Features go out synchronously, in list order, on the caller's thread.
        for (Features.Feature feature : features.features) {
            dxfFeatures.onNext(feature);
        }
    }

    public void setDxfFeatures(Features features, Converter converter, ParsingType type) {
        this.converter = converter;
        this.parsingType = type;
        for (Features.Feature feature : features.features) {
            dxfFeatures.onNext(feature);
        }
        // V1 never emits on the color stream.
        if (type == ParsingType.V2) {
            // The colors are followed by an empty map, so the subject then retains the empty map
            // and later subscribers do not receive the colors.
            dxfLyrColor.onNext(features.getLayersColor());

            // finally send an empty ArrayMap
            dxfLyrColor.onNext(new ArrayMap<>());
        }
    }

    public Converter getConverter() {
        return converter;
    }

    public ParsingType getParsingType(){
        return parsingType;
    }

    public enum ParsingType {
        V1,
        V2
    }
}
