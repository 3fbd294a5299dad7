/*
 * Launches TakeawayRefundScheduleActivity with three refund steps and checks each timeline row:
 * its three texts, the dot's size and drawable, and which connecting lines are shown. The first
 * step in the list is drawn as the current one, and the last step ends the timeline.
 */
package cn.cyrenia.vertify.activity.take_away;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.cyrenia.ckj10807443.HQCHApplication;
import cn.cyrenia.ckj10807443.R;
import cn.cyrenia.mcd.util.PublicUtil;
import cn.cyrenia.mcd.vo.takeaway.RefundScheduleVo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class TakeawayRefundScheduleActivityTest {

    @Test
    public void showsStepsAsTimelineWithCurrentStepFirst() {
        ArrayList<RefundScheduleVo> steps = new ArrayList<>();
        // Steps are listed newest first, so index 0 is the current step.
        for (String status : new String[]{"退款成功", "商家同意", "申请退款"}) {
            RefundScheduleVo step = new RefundScheduleVo();
            step.setStatus(status);
            step.setContent(status + "内容");
            // steps.size() is read before each add, so the suffixes run 0, 1, 2 and each step's
            // time text differs.
            step.setTime("2026-12-0" + steps.size());
            steps.add(step);
        }
        Intent intent = new Intent().putExtra(TakeawayRefundScheduleActivity.EXTRA_SCHEDULE_LIST, steps);
        ListView list = (ListView) ((ViewGroup) Robolectric.buildActivity(TakeawayRefundScheduleActivity.class, intent)
                .setup().get().findViewById(android.R.id.content)).getChildAt(0);
        shadowOf(Looper.getMainLooper()).idle();
        // All three rows must be laid out as children, not only the first.
        assertEquals(3, list.getChildCount());

        for (int i = 0; i < 3; i++) {
            View row = list.getChildAt(i);
            assertEquals(steps.get(i).getStatus(), text(row, R.id.takeaway_refundschedule_item_tv_status));
            assertEquals(steps.get(i).getContent(), text(row, R.id.takeaway_refundschedule_item_tv_content));
            assertEquals(steps.get(i).getTime(), text(row, R.id.takeaway_refundschedule_item_tv_time));
            View dot = row.findViewById(R.id.takeaway_refundschedule_item_iv_dot);
            // The current dot is expected at 9 dp wide and the others at 5 dp, converted with
            // dip2px.
            assertEquals(PublicUtil.dip2px(i == 0 ? 9 : 5), dot.getLayoutParams().width);
            assertEquals(i == 0 ? R.drawable.dot_syscolor : R.drawable.dot_grayd9,
                    shadowOf(dot.getBackground()).getCreatedFromResId());
            // The first row hides its top line with INVISIBLE, which keeps its space, and the last
            // row drops its bottom line with GONE, so the timeline begins and ends at a dot.
            assertEquals(i == 0 ? View.INVISIBLE : View.VISIBLE,
                    row.findViewById(R.id.takeaway_refundschedule_item_line_top).getVisibility());
            assertEquals(i == 2 ? View.GONE : View.VISIBLE,
                    row.findViewById(R.id.takeaway_refundschedule_item_line).getVisibility());
        }
        // The current dot is expected to be tinted with the app theme colour, which is read back
        // through the GradientDrawable's colour state list.
        GradientDrawable currentDot = (GradientDrawable) list.getChildAt(0)
                .findViewById(R.id.takeaway_refundschedule_item_iv_dot).getBackground();
        assertEquals(android.graphics.Color.parseColor(HQCHApplication.PERSIONCENTER_TOP_COLOR),
                currentDot.getColor().getDefaultColor());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
