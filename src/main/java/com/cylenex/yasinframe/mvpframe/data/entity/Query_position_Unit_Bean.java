/*
 * Answer whose result is a list of unitCode and unitName strings; its key is unitCode, where the
 * sibling position beans use an Id field.
 */
package com.cylenex.yasinframe.mvpframe.data.entity;

import java.util.List;

public class Query_position_Unit_Bean extends MvpDataResponse {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String unitCode;
        private String unitName;

        public String getUnitCode() {
            return unitCode;
        }

        public String getUnitName() {
            return unitName;
        }
    }
}
