package com.dratelor.doushu.entity.response.socket;

/**
 * Sticker moved ("updateStickerPosition"); positions are shares of the free space.
 */
public class UpdateStickerPosition extends BaseSocket<UpdateStickerPosition.DataBean> {

    public static class DataBean {
        private int width;
        private int height;
        private float position_x;
        private float position_y;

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

        public float getPosition_x() {
            return position_x;
        }

        public void setPosition_x(float position_x) {
            this.position_x = position_x;
        }

        public float getPosition_y() {
            return position_y;
        }

        public void setPosition_y(float position_y) {
            this.position_y = position_y;
        }
    }
}
