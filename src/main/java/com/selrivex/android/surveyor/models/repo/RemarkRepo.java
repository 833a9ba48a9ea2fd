package com.selrivex.android.surveyor.models.repo;

import android.content.Context;

import com.selrivex.android.surveyor.dao.PointDao;
import com.selrivex.android.surveyor.models.Remark;

import java.util.ArrayList;
import java.util.List;

/**
 * It serves for providing specified Remark collection.
 */

public class RemarkRepo {
    /**
     * Return the fixed remarks for buried depth and layer, with translated column names
     *
     * @see Remark#isFixed
     */
    public List<Remark> getOthersRemark(Context context) {
        String[] items = new String[]{"buried_depth", "layer"};
        boolean isCnLocale = context.getResources().getConfiguration().locale.getCountry().equals("CN");
        String[] itemTranslations = PointDao.Table.getTranslateColNames(isCnLocale ? 1 : 0, items);
        List<Remark> remarks = new ArrayList<>();
        remarks.add(new Remark(itemTranslations[0], 1, true, "0"));
        remarks.add(new Remark(itemTranslations[1], 0, true, null));
        return remarks;
    }
}
