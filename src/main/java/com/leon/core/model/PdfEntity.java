/*
 * A reply whose data is the list of PdfBean videos, alongside BaseResult's code and msg.
 */
package com.leon.core.model;

import com.leon.core.result.BaseResult;
import java.util.ArrayList;

public class PdfEntity extends BaseResult {

    private ArrayList<PdfBean> data;

    public ArrayList<PdfBean> getData() {
        return data;
    }
}
