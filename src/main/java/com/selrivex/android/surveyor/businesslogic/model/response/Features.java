/*
 * Gson-deserialized feature collection. Each Feature has a type, a geometry of coordinate rows, a
 * style string and properties with layer, subclass and entity handle. getLayersColor reduces the
 * collection to one colour per layer, and toString serializes the whole tree back to JSON.
 */
package com.selrivex.android.surveyor.businesslogic.model.response;

import android.util.ArrayMap;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public final class Features {
    @SerializedName("features")
    public Feature[] features;

    @SuppressWarnings("SpellCheckingInspection")
    public static class Feature {
        @SerializedName("type")
        public String type;

        @SerializedName("geometry")
        public Geometry geometry;

        @SerializedName("style")
        public String style;

        @SerializedName("properties")
        public Properties properties;

        public static class Geometry {
            @SerializedName("type")
            public String type;

            @SerializedName("coordinates")
            public double[][] coordinates;
        }

        public static class Properties {
            @SerializedName("Layer")
            public String layer;

            @SerializedName("SubClasses")
            public String subClasses;

            @SerializedName("EntityHandle")
            public String entityHandle;
        }
    }

    @Override
    public String toString() {
        // A new Gson is built per call, and the output uses the JSON keys from SerializedName,
        // such as Layer and SubClasses, rather than the field names.
        return new Gson().toJson(this);
    }

    /**
     * Keeps the first feature's colour for each layer and skips later features on the same layer.
     * For example, two features on layer A followed by one on B yield two entries, with A's colour
     * taken from the first. Each style must be at least 13 characters, or substring throws.
     */
    public ArrayMap<String, String> getLayersColor() {
        final ArrayMap<String, String> map = new ArrayMap<>();
        for (Feature feature : features) {
            if (!map.containsKey(feature.properties.layer)) {
                // the "#RRGGBB" colour sits at a fixed offset in the style string
                map.put(feature.properties.layer, feature.style.substring(6, 13));
            }
        }

        return map;
    }
}
