/*
 * Shows four day types as list rows for choosing spare time, each built as a SpareTimesTab that
 * starts set (true). Row taps go to DayTypeClickListener and the header's right button goes to
 * SubscribeConfirmListener, both given this activity. The Subscription comes from a serializable
 * intent extra, and a SpareTimeHandler built with this activity is kept in a field.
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
 * 空余时间
 */
@SuppressLint({"CutPasteId", "HandlerLeak", "InflateParams"})
public class SpareTimeActivity extends BaseActivity {
    private ListView listView;
    List<SpareTimesTab> tabs;
    private SpareTimeTabAdapter adapter;
    Subscription subscription;

    // titles and selected are index-aligned: row i is built from titles[i] and selected[i] belongs
    // to it.
    String[] titles = {"工作日", "周末", "节假日", "寒暑假"};
    int[] selected = {0, 0, 0, 0};
    private Handler handler = new SpareTimeHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_spare_time);
        setHeaderTitle("空余时间");
        setRight1Visible(true);
        // The confirm listener is attached before initData fills subscription and tabs, but it
        // only runs on a later tap, after onCreate has finished.
        headerView.rightButton.setOnClickListener(new SubscribeConfirmListener(this));
        initData();
    }

    private void initData() {
        subscription = (Subscription)getIntent().getSerializableExtra(
                "Subscription");
        listView = (ListView)findViewById(R.id.spare_listview);
        adapter = new SpareTimeTabAdapter(this);
        tabs = new ArrayList<SpareTimesTab>();
        for(int i = 0;  i < titles.length; i++){
            // Every tab starts as true here, whereas the settlement screen starts all of its tabs
            // as false.
            SpareTimesTab tab = new SpareTimesTab(titles[i], true);
            tabs.add(tab);
        }
        listView.setAdapter(adapter);
        setHeaderBackground(this.getResources().getDrawable(R.drawable.release_sure));
        listView.setOnItemClickListener(new DayTypeClickListener(this));
    }

}
