/*
 * Holds one selectable option in a list: its text, its id, a string flag that getIs_other turns
 * into a boolean, whether it is checked, and free text typed for it. getIs_other also stores the
 * parsed flag in isShowContent, so that field only holds a current value after the getter has run.
 */
package mirilor.android.bean;

public class CancellationListBean {
    private String content;
    private String id;
    private boolean isShowContent;
    private String is_other;
    //是否被勾选
    private boolean isChecked;
    /**
     * 当is_other = true时的输入框内容
     */
    private String inputValue;


    public CancellationListBean(){}

    public CancellationListBean(String content, String id, String is_other) {
        this.content = content;
        this.id = id;
        this.is_other = is_other;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Boolean.parseBoolean gives true only for "true" in any letter case. For example, "TRUE"
     * gives true, while "1", "yes" or null give false.
     */
    public boolean getIs_other() {
        try {
            isShowContent =  Boolean.parseBoolean(is_other);
        }catch (Exception e){
            isShowContent = false;
        }
        return isShowContent;
    }

    public void setIs_other(String is_other) {

        this.is_other = is_other;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getInputValue() {
        // Returns "" in place of null, so callers can use the value before any text has been
        // entered without a null check.
        return inputValue == null ? "" : inputValue;
    }

    public void setInputValue(String inputValue) {
        this.inputValue = inputValue;
    }
}
