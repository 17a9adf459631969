package com.dratelor.doushu.entity.response;

import com.star.baselibrary.entity.BaseResponse;

import java.util.List;

/**
 * Stickers for the live picture (stickerGetList); selected is local state.
 */
public class StickerListBean extends BaseResponse<List<StickerListBean.DataBean>> {

    public static class DataBean {
        private String id;
        private String name;
        private String icon;
        private String brief;
        private WordTplBean word_tpl;
        private boolean selected;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getBrief() {
            return brief;
        }

        public WordTplBean getWord_tpl() {
            return word_tpl;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        /**
         * Text box of the sticker; a sticker with an update type has editable text.
         */
        public static class WordTplBean {
            private String update_type;

            public String getUpdate_type() {
                return update_type;
            }
        }
    }
}
