/*
 * Socket message whose data holds pk_id, pk_type, a double energy, and TargetInfo and ActiveInfo
 * objects, all exposed through unchecked get/set pairs.
 */
package com.dratelor.doushu.entity.response.socket;

public class BeginPk extends BaseSocket<BeginPk.DataBean> {
    /**
     * As in AskPk, this is an inner class, so direct construction needs an enclosing BeginPk
     * instance.
     */
    public class DataBean {

        private String pk_id;
        private String pk_type;
        /**
         * Unlike the object and string fields, energy defaults to 0.0 rather than null when never
         * set.
         */
        private double energy;
        private TargetInfo target_info;
        private ActiveInfo active_info;

        public String getPk_id() {
            return pk_id;
        }

        public void setPk_id(String pk_id) {
            this.pk_id = pk_id;
        }

        public double getEnergy() {
            return energy;
        }

        public void setEnergy(double energy) {
            this.energy = energy;
        }

        public TargetInfo getTarget_info() {
            return target_info;
        }

        public void setTarget_info(TargetInfo target_info) {
            this.target_info = target_info;
        }

        public ActiveInfo getActive_info() {
            return active_info;
        }

        public void setActive_info(ActiveInfo active_info) {
            this.active_info = active_info;
        }

        public String getPk_type() {
            return pk_type;
        }

        public void setPk_type(String pk_type) {
            this.pk_type = pk_type;
        }
    }
}
