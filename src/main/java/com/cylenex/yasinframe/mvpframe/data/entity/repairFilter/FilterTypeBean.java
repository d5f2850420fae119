/*
 * Holds a type option as a typeId and typeName pair. Unlike the response models beside it, it has
 * no MvpDataResponse parent, and it offers a two-argument constructor and setters, so lists of
 * options can be built in code rather than parsed.
 */
package com.cylenex.yasinframe.mvpframe.data.entity.repairFilter;

public class FilterTypeBean {

    public static class ResultBean {

        private String typeId;
        private String typeName;

        public ResultBean() {
        }

        public ResultBean(String typeId, String typeName) {
            this.typeId = typeId;
            this.typeName = typeName;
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

        /**
         * The option text when a list of these goes to OptionPicker.
         */
        @Override
        public String toString() {
            // Returns null when typeName was never set, for example after the no-argument
            // constructor.
            return typeName;
        }
    }
}
