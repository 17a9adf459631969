package com.dratelor.doushu.entity.response;

import com.star.baselibrary.entity.BaseResponse;

/**
 * Youth-protection state after setting its password (juvenileprotectionSetPwd).
 */
public class JuvenileprotectionSetPwdBean extends BaseResponse<JuvenileprotectionSetPwdBean.DataBean> {

    public static class DataBean {
        private int youth_model;
        private int time_lock_switch;
        private LockTimeBean lock_time;

        public int getYouth_model() {
            return youth_model;
        }

        public int getTime_lock_switch() {
            return time_lock_switch;
        }

        public LockTimeBean getLock_time() {
            return lock_time;
        }

        /**
         * The time lock: value in minutes and its name.
         */
        public static class LockTimeBean {
            private String value;
            private String name;

            public String getValue() {
                return value;
            }

            public String getName() {
                return name;
            }
        }
    }
}
