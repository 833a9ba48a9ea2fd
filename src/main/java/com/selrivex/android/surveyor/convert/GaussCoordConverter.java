package com.selrivex.android.surveyor.convert;

import android.content.Context;

import com.meldara.sopackage.ChangshaGeoidModalWrapper;
import com.meldara.sopackage.GeoidModal;
import com.meldara.sopackage.GeoidModalUtils;
import com.selrivex.android.surveyor.utils.IOUtils;
import com.selrivex.surveymath.COOR_BLH;
import com.selrivex.surveymath.COOR_xyh;
import com.selrivex.surveymath.CoorTran;
import com.selrivex.surveymath.GeoidModelTran;
import com.selrivex.surveymath.GeoidModelTranObj;

import java.io.File;
import java.io.IOException;

import timber.log.Timber;

/**
 * Converts between geodetic coordinates (B, L in packed DDD.MMSS, ellipsoidal H) and local grid
 * coordinates (x north, y east, h) with one transformation model: a built-in Shanghai model
 * (surveymath CoorTran), the loaded geoid model library, or an imported .tran/.tran2 model
 * chosen by name. With no usable model, convert() gives null.
 */
public class GaussCoordConverter implements Converter {

    /**
     * The built-in models, by their preference value.
     */
    public enum ModelType {
        /** CGCS2000 positions (CORS 2000) to the Shanghai local grid. */
        SH2000_CORS2000("SH2000-CORS2000-3D"),
        /** Shanghai CORS (WGS-84) positions to the Shanghai local grid. */
        SH_SHCORS("SH-SHCORS-3D"),
        /** DJ CORS positions to the Shanghai local grid. */
        SH_DJCORS("SH-DJCORS-3D"),
        /** Positions of the CGCS2000 network service to the Shanghai local grid. */
        SH_QXWZ2000("SH-QXWZ2000-3D"),
        /** WGS-84 positions, first taken to CGCS2000, to the Shanghai local grid. */
        SH_2000("SH-2000-3D"),
        /** The geoid model library loaded by LoadGeoidModalActivity. */
        SO_GEOID_MODAL("SO-GEOID-MODAL");

        private final String value;

        ModelType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    private Context context;
    private ModelType modelType;
    private GeoidModelTran customModel;

    public GaussCoordConverter() {
    }

    public GaussCoordConverter from(Context context, ModelType modelType) {
        this.context = context.getApplicationContext();
        this.modelType = modelType;
        this.customModel = null;
        return this;
    }

    /**
     * Uses the imported model file kept under this name (see IOUtils.copyTran).
     */
    public GaussCoordConverter fromCustom(Context context, String modelName) {
        this.context = context.getApplicationContext();
        this.modelType = null;
        this.customModel = null;
        File file = IOUtils.findTran(context, modelName);
        if (file == null) {
            Timber.w("no model file for \"%s\"", modelName);
            return this;
        }
        try {
            if (file.getName().endsWith(".tran2")) {
                customModel = GeoidModelTranObj.loadTRANFile(file).toGeoidModelTran();
            } else {
                customModel = new GeoidModelTran(file.getAbsolutePath());
            }
        } catch (IOException e) {
            Timber.e(e, "cannot read the model %s", file);
        }
        return this;
    }

    public BlhConversion blh(COOR_BLH blh) {
        return new BlhConversion(blh);
    }

    public XyhConversion xyh(COOR_xyh xyh) {
        return new XyhConversion(xyh);
    }

    private GeoidModal loadedGeoidModal() {
        if (!GeoidModalUtils.isGeoidModalFilesLoaded(context)) {
            return null;
        }
        return GeoidModal.get(context);
    }

    /**
     * Geodetic to grid.
     */
    public final class BlhConversion {
        private final COOR_BLH blh;

        BlhConversion(COOR_BLH blh) {
            this.blh = blh;
        }

        public COOR_xyh convert() {
            if (customModel != null) {
                return customModel.TranBLH2xyh(blh);
            }
            if (modelType == null) {
                return null;
            }
            switch (modelType) {
                case SH2000_CORS2000:
                case SH_QXWZ2000:
                    return CoorTran.TranCGCS2000BLH2SHCS(blh);
                case SH_SHCORS:
                    return CoorTran.TranWGS84BLH2SHCS(blh);
                case SH_DJCORS:
                    return CoorTran.TranDJZXCORSBLH2SHCS(blh);
                case SH_2000:
                    return CoorTran.TranCGCS2000BLH2SHCS(CoorTran.TranWGS84BLH2CGCS2000BLH(blh));
                case SO_GEOID_MODAL:
                    GeoidModal geoidModal = loadedGeoidModal();
                    return geoidModal == null ? null : ChangshaGeoidModalWrapper.convert(geoidModal, blh);
                default:
                    return null;
            }
        }
    }

    /**
     * Grid to geodetic.
     */
    public final class XyhConversion {
        private final COOR_xyh xyh;

        XyhConversion(COOR_xyh xyh) {
            this.xyh = xyh;
        }

        public COOR_BLH convert() {
            if (customModel != null) {
                return customModel.Tranxyh2BLH(xyh);
            }
            if (modelType == null) {
                return null;
            }
            switch (modelType) {
                case SH2000_CORS2000:
                case SH_QXWZ2000:
                    return CoorTran.TranSHCS2CGCS2000BLH(xyh);
                case SH_SHCORS:
                    return CoorTran.TranSHCS2WGS84BLH(xyh);
                case SH_DJCORS:
                    return CoorTran.TranSHCS2DJZXCORSBLH(xyh);
                case SH_2000:
                    return CoorTran.TranCGCS2000BLH2WGS84BLH(CoorTran.TranSHCS2CGCS2000BLH(xyh));
                case SO_GEOID_MODAL:
                    return loadedGeoidModal() == null ? null : ChangshaGeoidModalWrapper.reconvert(xyh);
                default:
                    return null;
            }
        }
    }
}
