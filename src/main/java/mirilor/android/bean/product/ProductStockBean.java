/*
 * Holds stock data for one entity: its id and quantity as strings and an in-stock flag, with no
 * conversion or checks.
 */
package mirilor.android.bean.product;

public class ProductStockBean {
	private String entity_id;
	private String qty;
	/**
	 * qty stays a string, so callers parse it themselves; this flag is false until set.
	 */
	private boolean stock_status;

	public String getEntity_id() {
		return entity_id;
	}

	public void setEntity_id(String entity_id) {
		this.entity_id = entity_id;
	}

	public String getQty() {
		return qty;
	}

	public void setQty(String qty) {
		this.qty = qty;
	}

	public boolean isStock_status() {
		return stock_status;
	}

	public void setStock_status(boolean stock_status) {
		this.stock_status = stock_status;
	}
}
