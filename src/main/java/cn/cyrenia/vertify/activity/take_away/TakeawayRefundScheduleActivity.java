/*
 * Shows a refund's progress as a ListView whose rows TakeawayRefundScheduleAdapter builds from the
 * step list in the launching intent, in list order, with the first step drawn as the current one.
 */
package cn.cyrenia.vertify.activity.take_away;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import cn.cyrenia.mcd.vo.takeaway.RefundScheduleVo;
import cn.cyrenia.vertify.activity.take_away.adapter.TakeawayRefundScheduleAdapter;

import java.util.ArrayList;

/**
 * 外卖退款进度: shows the refund's steps handed in under {@link #EXTRA_SCHEDULE_LIST}, current first.
 */
public class TakeawayRefundScheduleActivity extends Activity {

    /**
     * An ArrayList of RefundScheduleVo.
     */
    public static final String EXTRA_SCHEDULE_LIST = "scheduleList";

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        // This cast checks only that the extra is an ArrayList; because of erasure, the element
        // type is not checked.
        listView.setAdapter(new TakeawayRefundScheduleAdapter(this,
                (ArrayList<RefundScheduleVo>) getIntent().getSerializableExtra(EXTRA_SCHEDULE_LIST)));
        setContentView(listView);
    }
}
