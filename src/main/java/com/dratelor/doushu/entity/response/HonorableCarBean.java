package com.dratelor.doushu.entity.response;

import java.util.List;

/**
 * Mounts on sale (getPropsList): a banner and the mounts, each with its price options.
 */
public class HonorableCarBean {
    private BannerBean banner;
    private List<ListBean> list;

    public BannerBean getBanner() {
        return banner;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class BannerBean {
        private List<ContentsBean> contents;

        public List<ContentsBean> getContents() {
            return contents;
        }

        public static class ContentsBean {
            private ImageBean image;

            public ImageBean getImage() {
                return image;
            }

            public static class ImageBean {
                private String common;

                public String getCommon() {
                    return common;
                }
            }
        }
    }

    public static class ListBean {
        private String name;
        private String icon;
        private String seo_desc;
        private String describe;
        private String price_desc;
        private List<ItemBean> item;

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getSeo_desc() {
            return seo_desc;
        }

        public String getDescribe() {
            return describe;
        }

        public String getPrice_desc() {
            return price_desc;
        }

        public List<ItemBean> getItem() {
            return item;
        }

        /**
         * One price option (duration) of a mount.
         */
        public static class ItemBean {
            private String item_id;
            private String unit;        // 时长
            private String price;
            private String discount;

            public String getItem_id() {
                return item_id;
            }

            public String getUnit() {
                return unit;
            }

            public String getPrice() {
                return price;
            }

            public String getDiscount() {
                return discount;
            }
        }
    }
}
