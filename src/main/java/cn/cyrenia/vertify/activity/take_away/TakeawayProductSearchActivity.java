/*
 * Shows takeaway search results as a ListView of shop rows, which TakeawayProductSearchAdapter
 * builds from the list passed in the launching intent. The activity registers itself as the
 * adapter's tap listener. It answers each tap with a toast of the tapped shop's or product's name,
 * looked up by position in searchList.
 */
package cn.cyrenia.vertify.activity.take_away;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import cn.cyrenia.mcd.vo.takeaway.TakeawaySearchVo;
import cn.cyrenia.vertify.activity.take_away.adapter.TakeawayProductSearchAdapter;

import java.util.ArrayList;

/**
 * 外卖搜索结果: shows the search results handed in under {@link #EXTRA_SEARCH_LIST}.
 */
public class TakeawayProductSearchActivity extends Activity implements TakeawayProductSearchAdapter.OnSearchItemClick {

    /**
     * An ArrayList of TakeawaySearchVo.
     */
    public static final String EXTRA_SEARCH_LIST = "searchList";

    /**
     * Null when the intent carries no list; the tests expect an empty list in that case.
     */
    private ArrayList<TakeawaySearchVo> searchList;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        searchList = (ArrayList<TakeawaySearchVo>) getIntent().getSerializableExtra(EXTRA_SEARCH_LIST);
        TakeawayProductSearchAdapter adapter = new TakeawayProductSearchAdapter(this, searchList);
        adapter.setOnSearchItemClick(this);
        ListView listView = new ListView(this);
        listView.setAdapter(adapter);
        setContentView(listView);
    }

    @Override
    public void onShopClick(int shopPosition) {
        Toast.makeText(this, searchList.get(shopPosition).getShopName(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onProductClick(int productPosition, int shopPosition) {
        Toast.makeText(this, searchList.get(shopPosition).getProductList().get(productPosition).getProductName(),
                Toast.LENGTH_SHORT).show();
    }
}
