package mirilor.android.bean;

/**
 * Describes one saved card for display: its number, its token name, and an isDelete flag that
 * marks whether a delete button is shown in edit mode. The constructor sets all three values, and
 * setDelete changes the flag after creation.
 */
public class CreditCardShowBean {
    /**
     * 信用卡号
     */
    private String creditCardNum;
    /**
     * 信用卡标识
     */
    private String tokenName;
    /**
     * 是否编辑状态 下显示可删除按钮
     */
    private boolean isDelete;

    public CreditCardShowBean(String creditCardNum, String tokenName, boolean isDelete) {
        this.creditCardNum = creditCardNum;
        this.tokenName = tokenName;
        this.isDelete = isDelete;
    }

    public String getCreditCardNum() {
        return creditCardNum;
    }

    public void setCreditCardNum(String creditCardNum) {
        this.creditCardNum = creditCardNum;
    }

    public String getTokenName() {
        return tokenName;
    }

    public void setTokenName(String tokenName) {
        this.tokenName = tokenName;
    }

    public boolean isDelete() {
        return isDelete;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }
}
