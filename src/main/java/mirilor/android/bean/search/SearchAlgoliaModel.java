package mirilor.android.bean.search;

import java.util.List;

/**
 * A search answer: the products found.
 */
public class SearchAlgoliaModel {

    private List<HitsListModel> hits;

    public List<HitsListModel> getHits() {
        return hits;
    }
}
