/*
 * Describes a running sale slot: remaining time stored as text but read and written as a long, an
 * end string, and a list of SubFlashSaleBean items.
 */
package mirilor.android.bean.flashsale;

import java.util.List;

public class OnGoingBean {
    private String remain_time;
    private String end;
    private List<SubFlashSaleBean> data;

    public OnGoingBean() {
    }

    public OnGoingBean(String remain_time, String end, List<SubFlashSaleBean> data) {
        this.remain_time = remain_time;
        this.end = end;
        this.data = data;
    }

    /**
     * Returns 0 when the text is null or not a whole number, such as "1.5".
     */
    public long getRemain_time() {
        try {
            return Long.parseLong(remain_time);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Stores negative values as "0", so after this setter runs the getter cannot report a negative
     * time.
     */
    public void setRemain_time(long remain_time) {
        this.remain_time = remain_time < 0 ? "0" : "" + remain_time;
    }

    public List<SubFlashSaleBean> getData() {
        return data;
    }

    public void setData(List<SubFlashSaleBean> data) {
        this.data = data;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }
}
