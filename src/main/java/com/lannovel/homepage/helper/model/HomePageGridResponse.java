/*
 * Describes a grid of categories for a city: the list of Grid cells plus a column count, a more
 * index and a flag for cached data. Each Grid is made through its Builder, which gathers values
 * and hands itself to the private constructor that copies every field across. Only drawableIndex
 * can change after build, through its setter or the public field.
 */
package com.lannovel.homepage.helper.model;

import java.util.List;

public class HomePageGridResponse {
    public String cityId;
    public boolean isCachedResponse;
    /**
     * moreIndex and columnCount are primitives, so they are 0 until set.
     */
    public int moreIndex;
    public int columnCount;
    /**
     * May be null until assigned; nothing here creates the list.
     */
    public List<Grid> categoryList;

    public static class Grid {
        private String catId;
        private String subcatId;
        private String displayName;
        private String serverValue;
        private String deeplink;
        private String imgUrl;
        private String subTitle;
        private GridType gridType;
        /**
         * -1 marks that no drawable index was chosen; both this field and the Builder start at -1,
         * so a Grid built without setDrawableIndex keeps -1.
         */
        public int drawableIndex = -1;

        /**
         * The one mutator on Grid; all other values are fixed once built.
         */
        public void setDrawableIndex(int index) {
            this.drawableIndex = index;
        }

        public String getCatId() {
            return catId;
        }

        public String getDeeplink() {
            return deeplink;
        }

        public String getDisplayName() {
            return displayName;
        }

        public int getDrawableIndex() {
            return drawableIndex;
        }

        public GridType getGridType() {
            return gridType;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getServerValue() {
            return serverValue;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getSubcatId() {
            return subcatId;
        }

        /**
         * Private so that Builder.build is the only way to create a Grid; values are copied at
         * build time, so later Builder changes do not affect grids already built.
         */
        private Grid(Builder builder) {
            this.catId = builder.catId;
            this.subcatId = builder.subcatId;
            this.displayName = builder.displayName;
            this.serverValue = builder.serverValue;
            this.deeplink = builder.deeplink;
            this.imgUrl = builder.imgUrl;
            this.subTitle = builder.subTitle;
            this.gridType = builder.gridType;
            this.drawableIndex = builder.drawableIndex;

        }

        /**
         * Each setter returns the same Builder so calls can be chained, for example new
         * Builder().setCatId(id).setGridType(GridType.MORE).build(); fields never set stay null,
         * or -1 for the drawable index.
         */
        public static class Builder {
            private int drawableIndex = -1;
            private String catId;
            private String subcatId;
            private String displayName;
            private String serverValue;
            private String deeplink;
            private String imgUrl;
            private String subTitle;
            private GridType gridType;


            /**
             * Can be called more than once; each call makes a new Grid from the Builder's current
             * values.
             */
            public Grid build() {
                return new Grid(this);
            }

            public Grid.Builder setCatId(String value) {
                this.catId = value;
                return this;
            }

            public Grid.Builder setDeeplink(String value) {
                this.deeplink = value;
                return this;
            }

            public Grid.Builder setDisplayName(String value) {
                this.displayName = value;
                return this;
            }

            public Grid.Builder setDrawableIndex(int value) {
                this.drawableIndex = value;
                return this;
            }

            public Grid.Builder setGridType(GridType value) {
                this.gridType = value;
                return this;
            }

            /**
             * Fills imgUrl, which is read back through getImgUrl.
             */
            public Grid.Builder setImageUrl(String value) {
                this.imgUrl = value;
                return this;
            }


            public Grid.Builder setServerValue(String value) {
                this.serverValue = value;
                return this;
            }

            public Grid.Builder setSubTitle(String value) {
                this.subTitle = value;
                return this;
            }

            public Grid.Builder setSubcatId(String value) {
                this.subcatId = value;
                return this;
            }
        }

    }

    /**
     * Tags a cell as a placeholder or as the more cell; a Grid built without setGridType has a
     * null type.
     */
    public enum GridType {
        PLACEHOLDER, MORE
    }

}
