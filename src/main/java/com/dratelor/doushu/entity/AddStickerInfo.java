package com.dratelor.doushu.entity;

import com.star.baselibrary.entity.BaseResponse;

/**
 * A sticker placed on the live picture (addSticker): its size in dp, its relative position and its text template.
 */
public class AddStickerInfo extends BaseResponse<AddStickerInfo.DataBean> {

    public static class DataBean {
        private String live_sticker_id;
        private String image;
        private int width;              // dp
        private int height;             // dp
        private double position_x;      // 0..1 of the free screen width
        private String word;
        private WordTplBean word_tpl;

        public String getLive_sticker_id() {
            return live_sticker_id;
        }

        public String getImage() {
            return image;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public double getPosition_x() {
            return position_x;
        }

        public String getWord() {
            return word;
        }

        public WordTplBean getWord_tpl() {
            return word_tpl;
        }

        /**
         * Text box of the sticker; values arrive as strings.
         */
        public static class WordTplBean {
            private String position;    // "x,y"
            private String width;
            private String height;
            private String color;       // #RRGGBB
            private String size;
            private String update_type; // 0:可编辑

            public String getPosition() {
                return position;
            }

            public String getWidth() {
                return width;
            }

            public String getHeight() {
                return height;
            }

            public String getColor() {
                return color;
            }

            public String getSize() {
                return size;
            }

            public String getUpdate_type() {
                return update_type;
            }
        }
    }
}
