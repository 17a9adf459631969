package com.dratelor.doushu.entity.response;

import com.star.baselibrary.entity.BaseResponse;

/**
 * Youth-protection switches after a lock change (closeTimeLock).
 */
public class CloseTimeLockBean extends BaseResponse<CloseTimeLockBean.DataBean> {

    public static class DataBean {
        private int time_lock_switch;       // 时间锁开关
        private int time_lock_day_switch;   // 每日可使用时间开关
        private int youth_model;            // 是否开启青少年模式

        public int getTime_lock_switch() {
            return time_lock_switch;
        }

        public int getTime_lock_day_switch() {
            return time_lock_day_switch;
        }

        public int getYouth_model() {
            return youth_model;
        }
    }
}
