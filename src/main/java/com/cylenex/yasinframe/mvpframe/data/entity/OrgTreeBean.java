/*
 * Answer whose result is a flat list of nodes, each with orgId, pid, orgName, a leader id and a
 * check flag.
 */
package com.cylenex.yasinframe.mvpframe.data.entity;

import java.io.Serializable;
import java.util.List;

public class OrgTreeBean extends MvpDataResponse {

    private List<DataBean> result;

    public List<DataBean> getResult() {
        return result;
    }

    /**
     * Serializable so a node can be written by Java serialization; its fields are only Strings and
     * a boolean, which serialize as they are.
     */
    public static class DataBean implements Serializable {

        private String orgId;
        private String pid;
        private String orgName;
        private String orgLeaderEmployeeId;
        private boolean check;

        public String getOrgId() {
            return orgId;
        }

        /**
         * orgId and orgName have setters, so a node can also be built or renamed in code, not only
         * parsed.
         */
        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        public String getPid() {
            return pid;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public String getOrgLeaderEmployeeId() {
            return orgLeaderEmployeeId;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
