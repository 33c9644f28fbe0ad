/*
 * Describes an upcoming sale slot: remaining time kept as text but read and written as a long,
 * start and end strings, and a list of SubFlashSaleBean items.
 */
package mirilor.android.bean.flashsale;

import java.util.List;

public class NextBean {
    private String remain_time;
    private String start;
    private String end;
    private List<SubFlashSaleBean> data;

    public NextBean() {
    }

    public NextBean(String remain_time, String start, String end, List<SubFlashSaleBean> data) {
        this.remain_time = remain_time;
        this.start = start;
        this.end = end;
        this.data = data;
    }

    /**
     * Null or non-numeric text gives 0, while "120" gives 120.
     */
    public long getRemain_time() {
        try {
            return Long.parseLong(remain_time);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Clamps negative input to "0". For example, -5 stores "0" and the getter then returns 0,
     * while 90 stores "90".
     */
    public void setRemain_time(long remain_time) {
        this.remain_time = remain_time < 0 ? "0" : "" + remain_time;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    /**
     * Returns the stored list without a null check, so the result can be null.
     */
    public List<SubFlashSaleBean> getData() {
        return data;
    }

    public void setData(List<SubFlashSaleBean> data) {
        this.data = data;
    }
}
