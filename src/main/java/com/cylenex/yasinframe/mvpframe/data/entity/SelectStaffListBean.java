/*
 * Holds one batch of staff results: result is a Result whose list holds Staff entries and whose
 * isLastPage boolean defaults to false. Staff stores each person's display and organization fields
 * as Strings, plus a workStatus string and a select boolean that starts false and changes only
 * through setSelect. Nothing here validates, copies or pages anything; callers read and write the
 * fields directly.
 */
package com.cylenex.yasinframe.mvpframe.data.entity;

import java.io.Serializable;
import java.util.List;

public class SelectStaffListBean extends MvpDataResponse {

    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    /**
     * Non-static inner class that does not implement Serializable; outside code needs an outer
     * instance, as in bean.new Result(), to create one.
     */
    public class Result {
        /**
         * The accessors are isLastPage() and setLastPage(), so tools that derive JavaBeans
         * property names from accessors see a property named lastPage, not isLastPage.
         */
        boolean isLastPage;
        private List<Staff> list;

        public boolean isLastPage() {
            return isLastPage;
        }

        public void setLastPage(boolean lastPage) {
            isLastPage = lastPage;
        }

        public List<Staff> getList() {
            return list;
        }

        public void setList(List<Staff> list) {
            this.list = list;
        }


    }

    /**
     * Static and Serializable, so one Staff can be serialized on its own, unlike Result; its
     * fields are Strings and a boolean, which serialize directly.
     */
    public static class Staff implements Serializable {
        private String empImage;
        private String empName;
        private String orgPosName;
        private String rid;
        private String orgId;
        private String posName;
        private String empPhone;
        private String orgName;

        private String posId;

        /**
         * orgaddress and orgAddress are separate fields that differ only in letter case; each has
         * its own getter and setter, and setting one leaves the other unchanged.
         */
        private String  orgaddress;
        private String  orgAddress;

        public String getOrgAddress() {
            return orgAddress;
        }

        public void setOrgAddress(String orgAddress) {
            this.orgAddress = orgAddress;
        }

        /**
         * Not set by anything in this class; it is false for a new Staff until setSelect(true) is
         * called.
         */
        private boolean select;
        private String workStatus;

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public String getWorkStatus() {
            return workStatus;
        }

        public void setWorkStatus(String workStatus) {
            this.workStatus = workStatus;
        }

        public String getPosId() {
            return posId;
        }

        public void setPosId(String posId) {
            this.posId = posId;
        }

        public String getOrgaddress() {
            return orgaddress;
        }

        public void setOrgaddress(String orgaddress) {
            this.orgaddress = orgaddress;
        }

        public String getPosName() {
            return posName;
        }

        public void setPosName(String posName) {
            this.posName = posName;
        }

        public String getEmpPhone() {
            return empPhone;
        }

        public void setEmpPhone(String empPhone) {
            this.empPhone = empPhone;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public String getEmpImage() {
            return empImage;
        }

        public void setEmpImage(String empImage) {
            this.empImage = empImage;
        }

        public String getEmpName() {
            return empName;
        }

        public void setEmpName(String empName) {
            this.empName = empName;
        }

        public String getOrgPosName() {
            return orgPosName;
        }

        public void setOrgPosName(String orgPosName) {
            this.orgPosName = orgPosName;
        }

        public String getRid() {
            return rid;
        }

        public void setRid(String rid) {
            this.rid = rid;
        }

        public String getOrgId() {
            return orgId;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

    }


}
