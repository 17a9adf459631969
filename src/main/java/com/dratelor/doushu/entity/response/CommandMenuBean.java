package com.dratelor.doushu.entity.response;

import com.star.baselibrary.entity.BaseResponse;

import java.util.List;

/**
 * Menus of the command red packet phrases (getCommandMenu).
 */
public class CommandMenuBean extends BaseResponse<List<CommandMenuBean.DataBean>> {

    public static class DataBean {
        private String menu_id;
        private String name;

        public String getMenu_id() {
            return menu_id;
        }

        public String getName() {
            return name;
        }
    }
}
