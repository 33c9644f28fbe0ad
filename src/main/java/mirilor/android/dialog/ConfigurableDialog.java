/*
 * Bottom-anchored picker that lets the user choose one configurable option of a product and passes
 * the choice to an OnAddToCart callback. getConfigurableName flattens the values of every
 * attribute in mList into four parallel lists: labels, value ids, owning attribute ids and stock.
 * initDialog gives the labels and stock to the ProductSpecificationView. A tap stores the item's
 * index in currentPosition, and the add-to-cart button reads all four lists at that index. setList
 * must run before initDialog, and setImg, setPrice and getConfigurableText need the views that
 * initDialog finds.
 */
package mirilor.android.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import mirilor.android.R;
import mirilor.android.bean.product.AttributeValueModel;
import mirilor.android.bean.product.ConfigurableAttributesModel;
import mirilor.android.util.AppTools;
import mirilor.android.util.ToastUtils;
import mirilor.android.util.UIUtil;
import mirilor.android.util.glide.GlideUtils;
import mirilor.android.view.ProductSpecificationView;

import java.util.ArrayList;
import java.util.List;

public class ConfigurableDialog extends BaseDialog {

    private ProductSpecificationView flowLayout;
    private ImageView iv_pic;
    private TextView tv_price;
    private TextView tv_configurable;
    private OnAddToCart onAddToCart;
    private List<ConfigurableAttributesModel> mList;
    /**
     * Index of the item last tapped, shared by all four parallel lists; it stays 0 until a tap.
     */
    private int currentPosition;
    /**
     * nameList, codeList, attributeCodeList and stockList hold one entry per attribute value, in
     * mList order, at matching indexes.
     */
    private List<String> nameList;
    private List<String> codeList;
    private List<String> attributeCodeList;
    /**
     * Holds the last attribute id read while the lists are built, until an add-to-cart press
     * replaces it with the picked item's attribute.
     */
    private String attributeCode;
    //商品库存
    private List<Integer> stockList;
    private boolean fromCart;


    public ConfigurableDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public ConfigurableDialog(Context context) {
        this(context, 0);
    }

    public void setOnAddToCart(OnAddToCart onAddToCart) {
        this.onAddToCart = onAddToCart;
    }



    public interface OnAddToCart {
        void onAddToCart(boolean fromCart, String configurable, String productCode, String attributeValue , Integer stock);
    }

    @Override
    protected void initDialog() {
        setContentView(R.layout.dialog_configurable);
        TextView tv_choose_specification = findViewById(R.id.tv_choose_specification);
        ImageView iv_close = findViewById(R.id.iv_close);
        flowLayout = findViewById(R.id.flowlayout);
        iv_pic = findViewById(R.id.iv_pic);
        tv_price = findViewById(R.id.tv_price);
        tv_configurable = findViewById(R.id.tv_configurable);
        TextView tv_addtocart = findViewById(R.id.tv_addtocart);
        tv_addtocart.setOnClickListener(this);

        // Must run before flowLayout.setData, which reads the lists it builds; mList.size() throws
        // if setList was not called first.
        getConfigurableName();
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawableResource(R.color.transparent);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = UIUtil.getScreenWidth(mContext);
            // Height is a fixed fraction of the screen, so a 1920 px tall screen gives (int)(1920
            // * 0.5802099) = 1114 px.
            lp.height = (int) (UIUtil.getScreenHeight(mContext) * 0.5802099f);
            window.setWindowAnimations(R.style.my_dialog_animstyle);
        }
        AppTools.setTextForLabel(tv_choose_specification,"choose_specification");
        AppTools.setTextForLabel(tv_addtocart,"choose");

        flowLayout.setData(nameList , stockList);
        flowLayout.setOnMyItemClick(new ProductSpecificationView.OnMyItemClick() {
            @Override
            public void onMyItemClick(int position, String name) {
                tv_configurable.setText(name);
                currentPosition = position;
            }
        });

        iv_close.setOnClickListener(this);
    }

    public void setFromCart(boolean fromCart) {
        this.fromCart = fromCart;
    }

    @Override
    protected void onButtonClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_close) {
            dismiss();
        } else if (id == R.id.tv_addtocart) {
            // With no listener the button does nothing. With one, an unchecked spec shows a
            // translated toast and returns, so the callback only sees a picked item.
            if (onAddToCart != null) {
                if (!flowLayout.getChecked()){
                    ToastUtils.getInstance().showToast(AppTools.getTranslationForKey("please_choose_specification"));
                    return;
                }
                // attributeCode is set to the id of the attribute that owns the picked value.
                attributeCode = attributeCodeList.get(currentPosition);
                // Sends the attribute id, value id, label and stock of the picked item, all read
                // at currentPosition.
                onAddToCart.onAddToCart(fromCart,attributeCode , codeList.get(currentPosition) ,nameList.get(currentPosition) , stockList.get(currentPosition));
            }
        }
    }

    public void setImg(String imgUrl) {
        GlideUtils.getInstance().display(mContext, imgUrl,R.drawable.loading_square,R.drawable.loading_square, iv_pic);
    }

    public void setPrice(String price , String currency) {
        tv_price.setText(price +" "+currency);
    }

    public void setList(ArrayList<ConfigurableAttributesModel> list) {
        this.mList = list;
    }

    private void getConfigurableName() {
        nameList = new ArrayList<>();
        codeList = new ArrayList<>();
        attributeCodeList = new ArrayList<>();
        stockList = new ArrayList<>();
        // Example: Color with red and blue, then Size with S, gives names [red, blue, S] and
        // attribute ids [Color id, Color id, Size id].
        for (int i = 0; i < mList.size(); i++) {
            this.attributeCode = mList.get(i).getAttributeId();
            ArrayList<AttributeValueModel> configurableValues = mList.get(i).getAttributeValueLabel();
            for (int j = 0; j < configurableValues.size(); j++) {
                AttributeValueModel attributeValueModel = configurableValues.get(j);
                String attribute_value_id = attributeValueModel.getAttribute_value_id();
                codeList.add(attribute_value_id);
                attributeCodeList.add(this.attributeCode);

                String attribute_value_label = attributeValueModel.getAttribute_value_label();
                nameList.add(attribute_value_label);

                String attribute_value_qty = attributeValueModel.getAttribute_value_qty();
                try {
                    int qty;
                    // An empty or null quantity becomes -1. A non-numeric one such as "abc" is
                    // caught below and also stored as -1, so stockList keeps the same length as
                    // the other lists.
                    if (TextUtils.isEmpty(attribute_value_qty)) {
                        qty = -1;
                    } else {
                        qty = Integer.parseInt(attribute_value_qty);
                    }
                    stockList.add(qty);
                } catch (Exception e) {
                    stockList.add(-1);
                    e.printStackTrace();
                }

            }

        }
    }

    /**
     * Finds the first label equal to selectName, so duplicate labels across attributes resolve to
     * the earliest one. An unknown name gives index -1, and get then throws
     * IndexOutOfBoundsException.
     */
    public int getStockNumber(String selectName) {
        int index = nameList.indexOf(selectName);
        return stockList.get(index);
    }

    public String getConfigurableText() {
        return tv_configurable.getText().toString();
    }

    /**
     * Same lookup as getStockNumber, but returns the value id.
     */
    public String getProductCode(String selectProductName) {
        int index = nameList.indexOf(selectProductName);
        return codeList.get(index);
    }

    public String getAttributeCode() {
        return attributeCode;
    }
}
