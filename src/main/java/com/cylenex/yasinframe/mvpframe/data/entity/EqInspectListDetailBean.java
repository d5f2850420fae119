/*
 * Response for a paged list of inspection records, one record per piece of equipment. Each entry
 * has recordId, equipment id, name, model and area, orgName and creation time, plus a checked
 * flag. Unlike the enclosing classes, entries have setters for every field and implement
 * Serializable.
 */
package com.cylenex.yasinframe.mvpframe.data.entity;

import java.io.Serializable;
import java.util.List;

public class EqInspectListDetailBean extends MvpDataResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        /**
         * Read through isIsLastPage; false when absent.
         */
        private boolean isLastPage;
        /**
         * null when the response has no list.
         */
        private List<ListBean> list;

        public boolean isIsLastPage() {
            return isLastPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Serializable lets a single entry be passed on its own, for example as an Intent extra.
         * The enclosing ResultBean does not implement Serializable, so a whole page cannot be
         * passed that way.
         */
        public static class ListBean implements Serializable {

            /**
             * recordId identifies the record, while equipId identifies the equipment it belongs
             * to; both are strings.
             */
            private String recordId;
            private String equipId;
            private String equipName;
            private String equipModel;
            private String equipArea;
            private String orgName;
            private String createTime;
            /**
             * Defaults to false and changes only through setChecked. It is a non-transient field,
             * so its value travels with the serialized entry.
             */
            private boolean checked;

            public String getRecordId() {
                return recordId;
            }

            public void setRecordId(String recordId) {
                this.recordId = recordId;
            }

            public String getEquipId() {
                return equipId;
            }

            public void setEquipId(String equipId) {
                this.equipId = equipId;
            }

            public String getEquipName() {
                return equipName;
            }

            public void setEquipName(String equipName) {
                this.equipName = equipName;
            }

            public String getEquipModel() {
                return equipModel;
            }

            public void setEquipModel(String equipModel) {
                this.equipModel = equipModel;
            }

            public String getEquipArea() {
                return equipArea;
            }

            public void setEquipArea(String equipArea) {
                this.equipArea = equipArea;
            }

            public String getOrgName() {
                return orgName;
            }

            public void setOrgName(String orgName) {
                this.orgName = orgName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }
    }
}
