/*
 * Holds update information three levels deep: result holds a ResultBean, and its versionMes holds
 * a VersionMesBean with the number, title, description, URL string, creation time and
 * versionCompel flag. All three levels implement Serializable. Every reference starts as null, so
 * reading getResult().getVersionMes().getVersionUrl() needs a null check at each step.
 */
package com.cylenex.yasinframe.mvpframe.data.entity;

import java.io.Serializable;

public class VersionUpdateBean extends MvpDataResponse implements Serializable {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {

        private VersionMesBean versionMes;

        public VersionMesBean getVersionMes() {
            return versionMes;
        }

        public void setVersionMes(VersionMesBean versionMes) {
            this.versionMes = versionMes;
        }

        /**
         * Static nested and Serializable, so it can be created and serialized without the outer
         * objects.
         */
        public static class VersionMesBean implements Serializable {

            /**
             * A primitive boolean, so it reads false when never set; an unset value and an
             * explicit false look the same.
             */
            private boolean versionCompel;
            /**
             * A String, so comparing versions with compareTo is lexical: "1.10".compareTo("1.9")
             * is negative, so "1.10" sorts first; a numeric comparison must split the value and
             * parse each part.
             */
            private String versionNum;
            private String createTIme;
            private String versionUrl;
            private String versionTitle;
            private String versionDesc;

            public String getVersionDesc() {
                return versionDesc;
            }

            public void setVersionDesc(String versionDesc) {
                this.versionDesc = versionDesc;
            }

            public String getVersionTitle() {
                return versionTitle;
            }

            public void setVersionTitle(String versionTitle) {
                this.versionTitle = versionTitle;
            }

            public String getCreateTIme() {
                return createTIme;
            }

            public void setCreateTIme(String createTIme) {
                this.createTIme = createTIme;
            }

            public String getVersionNum() {
                return versionNum;
            }

            public void setVersionNum(String versionNum) {
                this.versionNum = versionNum;
            }

            public boolean isVersionCompel() {
                return versionCompel;
            }

            public void setVersionCompel(boolean versionCompel) {
                this.versionCompel = versionCompel;
            }

            public String getVersionUrl() {
                return versionUrl;
            }

            public void setVersionUrl(String versionUrl) {
                this.versionUrl = versionUrl;
            }

        }
    }
}
