/*
 * Describes a toolbar state: back-button mode, a middle icon resource, a title, and an optional
 * right-hand action given either as text or as an icon resource, each with a click listener. Every
 * constructor sets isBackButton, middleIconResId and title. The remaining fields keep their
 * declared defaults unless the chosen constructor supplies them. No constructor sets both
 * rightText and rightIconResId, so at most one right-hand form is present.
 */
package mirilor.android.event.show;

import android.view.View;

public class ShowToolBarStatusEvent {


    /**
     * Stays null when the three-argument constructor is used, since only the other constructors
     * accept a listener.
     */
    private View.OnClickListener rightClickListener = null;
    /**
     * Only the constructor taking an int rightIconResId changes this value. The text-based and
     * three-argument constructors leave getRightIconResId() returning -1.
     */
    private int rightIconResId = -1;

    /**
     * Only the six-argument constructor can set this to true; every other constructor leaves it
     * false.
     */
    private boolean isShowLeftBtn = false;
    private boolean isBackButton;
    private int middleIconResId;

    private String title;
    /**
     * Null unless one of the two text-based constructors supplies it; the icon and three-argument
     * constructors leave it null.
     */
    private String rightText = null;

    public ShowToolBarStatusEvent(boolean isBackButton, int middleIconResId, String title) {
        this.isBackButton = isBackButton;
        this.middleIconResId = middleIconResId;
        this.title = title;
    }

    public ShowToolBarStatusEvent(boolean isBackButton, int middleIconResId, String title, String rightText, View.OnClickListener rightClickListener) {
        this.isBackButton = isBackButton;
        this.rightText = rightText;
        this.middleIconResId = middleIconResId;
        this.title = title;
        this.rightClickListener = rightClickListener;
    }

    public ShowToolBarStatusEvent(boolean isShowLeftBtn ,boolean isBackButton, int middleIconResId, String title, String rightText, View.OnClickListener rightClickListener) {
        this.isShowLeftBtn = isShowLeftBtn;
        this.isBackButton = isBackButton;
        this.rightText = rightText;
        this.middleIconResId = middleIconResId;
        this.title = title;
        this.rightClickListener = rightClickListener;
    }

    public ShowToolBarStatusEvent(boolean isBackButton, int middleIconResId, String title, int rightIconResId, View.OnClickListener rightClickListener) {
        this.isBackButton = isBackButton;
        this.rightIconResId = rightIconResId;
        this.middleIconResId = middleIconResId;
        this.title = title;
        this.rightClickListener = rightClickListener;
    }

    public int getMiddleIconResId() {
        return middleIconResId;
    }

    public int getRightIconResId() {
        return rightIconResId;
    }

    public String getTitle() {
        return title;
    }

    public View.OnClickListener getRightClickListener() {
        return rightClickListener;
    }

    public boolean isBackButton() {
        return isBackButton;
    }

    public String getRightText() {
        return rightText;
    }

    public boolean isShowLeftBtn() {
        return isShowLeftBtn;
    }
}
