package com.dratelor.doushu.entity.response.socket;

import com.dratelor.doushu.entity.response.bean.LiveGiftBean;

/**
 * A locked gift was unlocked ("unlockGift").
 */
public class UnlockGiftInfo extends BaseSocket<UnlockGiftInfo.DataBean> {

    public static class DataBean {
        private LiveGiftBean gift_info;

        public LiveGiftBean getGift_info() {
            return gift_info;
        }

        public void setGift_info(LiveGiftBean gift_info) {
            this.gift_info = gift_info;
        }
    }
}
