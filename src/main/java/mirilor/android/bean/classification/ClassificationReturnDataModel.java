/*
 * Holds one page of category products together with the page count and price ceiling, and converts
 * those two string values to ints when they are read.
 */
package mirilor.android.bean.classification;

import java.util.List;

/**
 * 商品分类商品列表
 */

public class ClassificationReturnDataModel {

    /**
     * total_page : 1
     * max_price : 0.00
     */

    private String total_page;
    private String max_price;
    private List<ClassificationDataList> data;

    public ClassificationReturnDataModel(List<ClassificationDataList> data, String total_page, String max_price) {
        this.data = data;
        this.total_page = total_page;
        this.max_price = max_price;
    }

    public ClassificationReturnDataModel() {

    }

    public List<ClassificationDataList> getData() {
        return data;
    }

    public void setData(List<ClassificationDataList> data) {
        this.data = data;
    }

    /**
     * Any parse failure yields 0 pages, including null or a decimal such as "3.0".
     */
    public int getTotal_page() {
        int count = 0;
        try {
            count = Integer.parseInt(total_page);
        } catch (Exception e) {
        }
        return count;
    }

    public void setTotal_page(String total_page) {
        this.total_page = total_page;
    }

    public String getMax_price() {
        return max_price;
    }

    /**
     * Max price rounded up to a whole number, 1000 when missing or zero.
     */
    public int getMaxPrice() {
        int maxPrice = 0;
        try {
            // Truncates toward zero, then adds 1 when a fraction remains: "12.3" gives 12 then 13,
            // "12.00" stays 12, and "-2.5" gives -2 with no bump. Null or unparseable text is
            // caught and leaves 0.
            maxPrice = (int) Float.parseFloat(max_price);
            if (Float.parseFloat(max_price) > maxPrice) {
                ++maxPrice;
            }
        } catch (Exception e) {
        }
        return maxPrice == 0 ? 1000 : maxPrice;
    }

    public void setMax_price(String max_price) {
        this.max_price = max_price;
    }

}
