// Stand-in for the AMap SDK (com.amap.api:3dmap): a camera move, applied by AMap.animateCamera.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public final class CameraUpdate {

    interface Move {
        CameraPosition apply(CameraPosition current, Projection projection);
    }

    private final Move move;

    CameraUpdate(Move move) {
        this.move = move;
    }

    CameraPosition apply(CameraPosition current, Projection projection) {
        return move.apply(current, projection);
    }
}
