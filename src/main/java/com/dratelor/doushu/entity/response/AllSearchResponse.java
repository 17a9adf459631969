package com.dratelor.doushu.entity.response;

import com.dratelor.doushu.entity.response.bean.HotLiveListBean;

import java.util.List;

/**
 * Combined search (complex): first users, videos and live rooms, each with a "more" flag.
 */
public class AllSearchResponse {
    private FilmBean film;
    private UserBean user;
    private LiveBean live;

    public FilmBean getFilm() {
        return film;
    }

    public UserBean getUser() {
        return user;
    }

    public LiveBean getLive() {
        return live;
    }

    public static class FilmBean {
        private int more_status;    // 1:有更多
        private List<VideoInfo> list;

        public int getMore_status() {
            return more_status;
        }

        public List<VideoInfo> getList() {
            return list;
        }
    }

    public static class UserBean {
        private int more_status;
        private List<UserSearchResponse> list;

        public int getMore_status() {
            return more_status;
        }

        public List<UserSearchResponse> getList() {
            return list;
        }
    }

    public static class LiveBean {
        private int more_status;
        private List<HotLiveListBean> list;

        public int getMore_status() {
            return more_status;
        }

        public List<HotLiveListBean> getList() {
            return list;
        }
    }
}
