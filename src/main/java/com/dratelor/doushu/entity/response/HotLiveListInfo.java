package com.dratelor.doushu.entity.response;

import com.dratelor.doushu.entity.response.bean.HotLiveListBean;
import com.star.baselibrary.entity.BaseResponse;

import java.util.List;

/**
 * Hot live tab page (getNewHotLiveList): recommended rooms and the room list.
 */
public class HotLiveListInfo extends BaseResponse<HotLiveListInfo.DataBean> {

    public static class DataBean {
        private List<RecommendOneBean> recommend;
        private List<HotLiveListBean> list;

        public List<RecommendOneBean> getRecommend() {
            return recommend;
        }

        public List<HotLiveListBean> getList() {
            return list;
        }

        public static class RecommendOneBean extends BaseRecommendBean {
            private String room_model;      // 4:语音聊天
            private String status_desc;
            private String jump;

            public String getRoom_model() {
                return room_model;
            }

            public String getStatus_desc() {
                return status_desc;
            }

            public String getJump() {
                return jump;
            }
        }
    }
}
