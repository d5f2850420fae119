/*
 * Response whose result is a bare list of equipment type entries with no paging flag. Each entry
 * holds id, name and mark, plus three code-and-name pairs: orgId/orgName, typeId/typeName and
 * repairCateCode/repairCateName. It also holds a statusCode/statusName pair and a selected flag.
 * Every field has a setter, so entries can be edited in place.
 */
package com.cylenex.yasinframe.mvpframe.data.entity;

import java.util.List;

public class EqTypeListBean extends MvpDataResponse {

    /**
     * A list directly, with no isLastPage, unlike the paged beans; null when absent.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String id;
        private String name;
        private String mark;
        /**
         * Each id or code field is paired with a display name, and the setters change only one
         * side of a pair, so a caller updating a code must also update its name.
         */
        private String orgId;
        private String orgName;
        private String typeId;
        private String typeName;
        /**
         * repairCateCode and repairCateName form a pair; neither is derived from the other.
         */
        private String repairCateCode;
        private String repairCateName;
        /**
         * statusCode is a string, so comparisons must use string equality.
         */
        private String statusCode;
        private String statusName;
        /**
         * Defaults to false and changes only through setSelected.
         */
        private boolean selected;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMark() {
            return mark;
        }

        public void setMark(String mark) {
            this.mark = mark;
        }

        public String getOrgId() {
            return orgId;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public String getTypeId() {
            return typeId;
        }

        public void setTypeId(String typeId) {
            this.typeId = typeId;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getRepairCateCode() {
            return repairCateCode;
        }

        public void setRepairCateCode(String repairCateCode) {
            this.repairCateCode = repairCateCode;
        }

        public String getRepairCateName() {
            return repairCateName;
        }

        public void setRepairCateName(String repairCateName) {
            this.repairCateName = repairCateName;
        }

        public String getStatusCode() {
            return statusCode;
        }

        public void setStatusCode(String statusCode) {
            this.statusCode = statusCode;
        }

        public String getStatusName() {
            return statusName;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

        public boolean isSelected() {
            return selected;
        }

        /**
         * Only this field's value changes; no other entry in the list is cleared, so single
         * selection, if wanted, must be enforced by the caller.
         */
        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
