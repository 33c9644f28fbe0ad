/*
 * Holds four distinct int constants used as list layout identifiers. Each must stay different from
 * the others so that one can be told apart from another.
 */
package mirilor.android.bean;

/**
 * describe : 列表 标识.
 */

public class RecycleViewItemColumn {

    public final static int RECYCLEVIEW_LIST_1 = 111111;
    public final static int RECYCLEVIEW_GRID_COLUMN_2 = 222222;
    public final static int ALGOLIA_HEAD_LAYOUT = 10010;
    //hit数据
    public final static int ALGOLIA_DATALIST_LAYOUT = 10011;
}
