/*
 * Bundles a time string with lists of ongoing and next sale slots. When a list field is null, its
 * getter returns a fresh empty ArrayList without storing it, so loops need no null check, but
 * items added to that substitute are lost.
 */
package mirilor.android.bean.flashsale;

import java.util.ArrayList;
import java.util.List;

public class FlashSaleBean {
    private String current_time;
    private List<OnGoingBean> on_going;
    private List<NextBean> next;

    public FlashSaleBean() {
    }

    public FlashSaleBean(String current_time, List<OnGoingBean> on_going, List<NextBean> next) {
        this.current_time = current_time;
        this.on_going = on_going;
        this.next = next;
    }

    public String getCurrent_time() {
        return current_time;
    }

    public void setCurrent_time(String current_time) {
        this.current_time = current_time;
    }

    public List<OnGoingBean> getOn_going() {
        // Each call on a null field returns a new list, so two calls give two different objects.
        if(on_going==null) return new ArrayList<>();
        return on_going;
    }

    public void setOn_going(List<OnGoingBean> on_going) {
        this.on_going = on_going;
    }

    public List<NextBean> getNext() {
        if(next==null) return new ArrayList<>();
        return next;
    }

    public void setNext(List<NextBean> next) {
        this.next = next;
    }
}
