package com.dratelor.doushu.entity.response.socket;

/**
 * Sticker shown on the live picture ("showStickerInfo").
 */
public class ShowStickerInfo extends BaseSocket<ShowStickerInfo.DataBean> {

    public static class DataBean {
        private String type;
        private String image;
        private String word;
        private String content;
        private int width;
        private int height;
        private String position_x;
        private String position_y;
        private WordTplBean word_tpl;

        public String getTypeX() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getWord() {
            return word;
        }

        public void setWord(String word) {
            this.word = word;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public String getPosition_x() {
            return position_x;
        }

        public void setPosition_x(String position_x) {
            this.position_x = position_x;
        }

        public String getPosition_y() {
            return position_y;
        }

        public void setPosition_y(String position_y) {
            this.position_y = position_y;
        }

        public WordTplBean getWord_tpl() {
            return word_tpl;
        }

        public void setWord_tpl(WordTplBean word_tpl) {
            this.word_tpl = word_tpl;
        }

        public static class WordTplBean {
            private String position;
            private String width;
            private String height;
            private String color;
            private String size;

            public String getPosition() {
                return position;
            }

            public void setPosition(String position) {
                this.position = position;
            }

            public String getWidth() {
                return width;
            }

            public void setWidth(String width) {
                this.width = width;
            }

            public String getHeight() {
                return height;
            }

            public void setHeight(String height) {
                this.height = height;
            }

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public String getSize() {
                return size;
            }

            public void setSize(String size) {
                this.size = size;
            }
        }
    }
}
