/*
 * Shows the four settlement modes as list rows, each built as a SpareTimesTab that starts unset
 * (false). Row taps go to SettlementItemClickListener and the header's right button goes to
 * SettlementSaveClickListener, both given this activity. The Subscription being edited arrives as
 * a serializable intent extra.
 */
package com.elvanor.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import com.elvanor.R;
import com.elvanor.entity.SpareTimesTab;
import com.elvanor.entity.Subscription;

import java.util.ArrayList;
import java.util.List;

/**
 * 结算方式
 */
@SuppressLint({"HandlerLeak", "InflateParams"})
public class SettlementModesActivity extends BaseActivity {
    ListView listView;
    SpareTimesAdapter adapter;
    List<SpareTimesTab> tabs;
    String mode;
    Subscription subscription;
    // titles and selected are index-aligned: tab i is built from titles[i] and selected[i] belongs
    // to the same row.
    String[] titles = {"日结", "月结", "支付宝", "当面结算"};
    private int[] selected = {0, 0, 0, 0};
    private Handler handler = new SettlementHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_settlement_modes);
        setHeaderTitle("结算方式");
        setRight1Visible(true);
        initData();
        // The save listener is bound after initData, so subscription and tabs are already filled
        // when it is attached.
        headerView.rightButton.setOnClickListener(new SettlementSaveClickListener(this));
    }

    private void initData() {
        subscription = (Subscription)getIntent().getSerializableExtra(
                "Subscription");
        listView = (ListView)findViewById(R.id.settlment_listview);
        tabs = new ArrayList<SpareTimesTab>();
        adapter = new SpareTimesAdapter(this);
        for(int i = 0;  i < titles.length; i++){
            SpareTimesTab tab = new SpareTimesTab(titles[i], false);
            tabs.add(tab);
        }
        listView.setAdapter(adapter);
        setHeaderBackground(this.getResources().getDrawable(R.drawable.release_sure));
        listView.setOnItemClickListener(new SettlementItemClickListener(this));
    }
}
