/*
 * Response model whose result is a list of rows, each with an rid, an organisation address and a
 * position name. The class has getters only, so rows are read as parsed and never built here.
 */
package com.cylenex.yasinframe.mvpframe.data.entity;

import java.util.List;

public class YuangongListInfoBean extends MvpDataResponse {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String rid;
        private String orgAddress;
        private String posName;

        public String getRid() {
            return rid;
        }

        public String getOrgAddress() {
            return orgAddress;
        }

        public String getPosName() {
            return posName;
        }
    }
}
