/*
 * Binds refund progress steps as a vertical timeline, one RefundScheduleVo per row, showing its
 * status, content and time. The row's position decides the connector lines and the dot: the first
 * row gets a larger dot in the app's theme colour with no line above, and the last row has no line
 * below. A single-step list is both first and last, so it shows the large dot with neither line.
 */
package cn.cyrenia.vertify.activity.take_away.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.cyrenia.ckj10807443.HQCHApplication;
import cn.cyrenia.ckj10807443.R;
import cn.cyrenia.mcd.util.FunctionPublic;
import cn.cyrenia.mcd.util.PublicUtil;
import cn.cyrenia.mcd.vo.takeaway.RefundScheduleVo;

import java.util.ArrayList;

/**
 * 外卖退款进度适配器
 */
public class TakeawayRefundScheduleAdapter extends BaseAdapter {

    /**
     * Kept by reference. A null list counts as empty in getCount.
     */
    private ArrayList<RefundScheduleVo> scheduleList;
    private LayoutInflater inflater;
    private Context context;

    public TakeawayRefundScheduleAdapter(Context context, ArrayList<RefundScheduleVo> list) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.scheduleList = list;
    }

    @Override
    public int getCount() {
        return scheduleList == null ? 0 : scheduleList.size();
    }

    @Override
    public Object getItem(int position) {
        return scheduleList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Views are inflated and looked up only for a new row. Recycled rows reuse the holder
            // from their tag.
            convertView = inflater.inflate(R.layout.takeaway_refundschedule_item,
                    null);
            holder = new ViewHolder();
            holder.statusView = convertView.findViewById(R.id.takeaway_refundschedule_item_tv_status);
            holder.contentView = convertView.findViewById(R.id.takeaway_refundschedule_item_tv_content);
            holder.timeView = convertView.findViewById(R.id.takeaway_refundschedule_item_tv_time);
            holder.dotImage = convertView.findViewById(R.id.takeaway_refundschedule_item_iv_dot);
            holder.lineView = convertView.findViewById(R.id.takeaway_refundschedule_item_line);
            holder.lineTopView = convertView.findViewById(R.id.takeaway_refundschedule_item_line_top);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        RefundScheduleVo schedule = scheduleList.get(position);
        holder.statusView.setText(schedule.getStatus());
        holder.contentView.setText(schedule.getContent());
        holder.timeView.setText(schedule.getTime());

        /**线条控制**/
        if (position == scheduleList.size() - 1) {
            holder.lineView.setVisibility(View.GONE);
        } else {
            holder.lineView.setVisibility(View.VISIBLE);
        }

        if (position == 0) {
            holder.dotImage.setBackgroundResource(R.drawable.dot_syscolor);
            // The cast requires dot_syscolor to be a shape drawable. Its fill is replaced with the
            // app-wide top colour, and the dot is enlarged to 9dp.
            GradientDrawable gradientDrawable = ((GradientDrawable) holder.dotImage.getBackground());
            gradientDrawable.setColor(FunctionPublic.convertColor(HQCHApplication.PERSIONCENTER_TOP_COLOR));
            android.view.ViewGroup.LayoutParams params = holder.dotImage.getLayoutParams();
            params.width = PublicUtil.dip2px(9);
            params.height = PublicUtil.dip2px(9);
            holder.dotImage.setLayoutParams(params);
            holder.lineTopView.setVisibility(View.INVISIBLE);
        } else {
            // Every later row resets the gray drawable, the 5dp size and the upper line. A
            // recycled view may still carry the first row's larger coloured dot.
            holder.dotImage.setBackgroundResource(R.drawable.dot_grayd9);
            android.view.ViewGroup.LayoutParams params = holder.dotImage.getLayoutParams();
            params.width = PublicUtil.dip2px(5);
            params.height = PublicUtil.dip2px(5);
            holder.dotImage.setLayoutParams(params);
            holder.lineTopView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    static class ViewHolder {
        TextView statusView;
        TextView contentView;
        TextView timeView;
        ImageView dotImage;
        View lineView;
        View lineTopView;
    }


}
