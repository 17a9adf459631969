package com.dratelor.doushu.entity.response.socket;

/**
 * Sticker text changed ("updateStickerText").
 */
public class UpdateStickerText extends BaseSocket<UpdateStickerText.DataBean> {

    public static class DataBean {
        private String word;
        private String content;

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
    }
}
