/*
 * Carries a response whose result is a list of HistoryRecordTxt entries, each holding one
 * searchDetail string.
 */
package com.cylenex.yasinframe.mvpframe.data.entity;

import java.util.List;

public class SelectStaffHistoryBean extends MvpDataResponse {
    private List<HistoryRecordTxt> result;

    public List<HistoryRecordTxt> getResult() {
        return result;
    }

    public void setResult(List<HistoryRecordTxt> result) {
        this.result = result;
    }

    /**
     * Non-static inner class, so each instance keeps a hidden reference to an outer
     * SelectStaffHistoryBean and needs one to be created.
     */
    public class HistoryRecordTxt {
        String searchDetail;

        public String getSearchDetail() {
            return searchDetail;
        }

        public void setSearchDetail(String searchDetail) {
            this.searchDetail = searchDetail;
        }
    }
}
