/*
 * Immutable pair, made through its Builder, of a list of page items and an indicator view.
 * BannerViewPager reads both when it sets up its pages. The item type is erased to List<?>, and
 * the pager casts it back.
 */
package mirilor.android.widget.carouselpic.bean;

import android.view.View;

import java.util.List;

/**
 * What a BannerViewPager shows: its pages' data and the indicator that follows the pages.
 */
public class PageBean {

    /**
     * Either field may be null; the pager counts null data as zero pages and ignores a null
     * indicator.
     */
    private final List<?> datas;
    private final View indicator;

    private PageBean(Builder<?> builder) {
        this.datas = builder.datas;
        this.indicator = builder.indicator;
    }

    public List<?> getDatas() {
        return datas;
    }

    public View getIndicator() {
        return indicator;
    }

    public static class Builder<T> {
        private List<T> datas;
        private View indicator;

        public Builder<T> setDataObjects(List<T> datas) {
            this.datas = datas;
            return this;
        }

        /**
         * A NormalIndicator or a TextIndicator.
         */
        public Builder<T> setIndicator(View indicator) {
            this.indicator = indicator;
            return this;
        }

        /**
         * Each call makes a new PageBean from the builder's fields as they are at that moment.
         */
        public PageBean builder() {
            return new PageBean(this);
        }
    }
}
