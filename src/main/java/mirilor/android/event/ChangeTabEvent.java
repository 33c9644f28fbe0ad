/*
 * Holds an int tab number that stays changeable after construction, since the field is public and
 * also has a setter.
 */
package mirilor.android.event;

public class ChangeTabEvent {

    public int tabNum;

    public ChangeTabEvent(int tabNum){
        this.tabNum = tabNum;
    }

    public int getTabNum() {
        return tabNum;
    }

    public void setTabNum(int tabNum) {
        this.tabNum = tabNum;
    }
}
