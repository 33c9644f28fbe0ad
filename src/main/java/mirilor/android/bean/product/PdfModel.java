package mirilor.android.bean.product;

/**
 * A document of a product: its label, the page that shows it and the file to download.
 */
public class PdfModel {

    private String label;
    private String wap_url;
    private String link;

    public String getLabel() {
        return label;
    }

    public String getWap_url() {
        return wap_url;
    }

    public String getLink() {
        return link;
    }
}
