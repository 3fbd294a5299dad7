/*
 * Shows takeaway search results as one list row per shop: a shop header, promotion tags wrapped
 * into rows that fit the screen width, and a freshly inflated view for each of the shop's
 * products. getView reads every value from searchList at the given position and reuses the row's
 * ViewHolder, but it rebuilds the tag rows and the product views on every bind. Taps on the header
 * or on a product go to the OnSearchItemClick passed to setOnSearchItemClick, which must be set
 * before rows are tapped. Views carry their index in their tag, so a callback reports the row the
 * view shows at that moment. Shops with more than three products get an ExpandToggleListener that
 * switches the product container between a collapsed 243dp height and full height.
 */
package cn.cyrenia.vertify.activity.take_away.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.cyrenia.ckj10807443.R;
import cn.cyrenia.ckj10807443.YYGYContants;
import cn.cyrenia.mcd.util.FunctionPublic;
import cn.cyrenia.mcd.util.PublicUtil;
import cn.cyrenia.mcd.util.more.StringUtil;
import cn.cyrenia.mcd.vo.takeaway.TakeawaySearchVo;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * 外卖搜索适配器
 */
public class TakeawayProductSearchAdapter extends BaseAdapter {

    /**
     * The caller's list is kept by reference, not copied, so later changes to it show after
     * notifyDataSetChanged. A null list counts as empty in getCount.
     */
    private ArrayList<TakeawaySearchVo> searchList;
    private LayoutInflater inflater;
    /**
     * Needed for Picasso loads, the display metrics and every tag view built in code.
     */
    private Context context;


    /**
     * Callbacks for taps on a result row. shopPosition is the row's position in the adapter's
     * list; productPosition is the product's index in that shop's product list.
     */
    public interface OnSearchItemClick {
        void onShopClick(int shopPosition);

        void onProductClick(int productPosition, int shopPosition);

    }

    /**
     * Stays null until setOnSearchItemClick is called. Both click handlers call it without
     * checking.
     */
    private OnSearchItemClick searchItemClickListener;

    public void setOnSearchItemClick(OnSearchItemClick listener) {
        searchItemClickListener = listener;
    }


    public TakeawayProductSearchAdapter(Context context, ArrayList<TakeawaySearchVo> list) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.searchList = list;
    }

    @Override
    public int getCount() {
        return searchList == null ? 0 : searchList.size();
    }

    @Override
    public Object getItem(int position) {
        return searchList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // A row is inflated and its views are looked up only when no recycled view is offered.
            // Otherwise the holder stored in the view's tag is reused.
            convertView = inflater.inflate(R.layout.takeaway_product_search_item,
                    null);
            holder = new ViewHolder();
            holder.tagView = convertView.findViewById(R.id.takeaway_product_search_item_tv_tag);
            holder.shopView = convertView.findViewById(R.id.takeaway_product_search_item_tv_shop);
            holder.sendTimeView = convertView.findViewById(R.id.takeaway_product_search_item_tv_sendtime);
            holder.distanceView = convertView.findViewById(R.id.takeaway_product_search_item_tv_distance);
            holder.soldCountView = convertView.findViewById(R.id.takeaway_product_search_item_tv_soldcount);
            holder.commentView = convertView.findViewById(R.id.takeaway_product_search_item_tv_comm);
            holder.canSendPriceView = convertView.findViewById(R.id.takeaway_product_search_item_tv_cansendprice);
            holder.sendPriceView = convertView.findViewById(R.id.takeaway_product_search_item_tv_sendprice);
            holder.reduceLayout = convertView.findViewById(R.id.takeaway_product_search_item_ll_reduce);
            holder.expandLayout = convertView.findViewById(R.id.takeaway_product_search_item_ll_expand);
            holder.addRootLayout = convertView.findViewById(R.id.takeaway_product_search_item_ll_addroot);
            holder.headImage = convertView.findViewById(R.id.takeaway_product_search_item_iv_head);
            holder.expandTextView = convertView.findViewById(R.id.takeaway_product_search_item_tv_expand);
            holder.expandImage = convertView.findViewById(R.id.takeaway_product_search_item_iv_expand);
            holder.headLayout = convertView.findViewById(R.id.takeaway_product_search_item_rel_head);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();

        }

        // Rows whose logo URL fails to load show the def_images_100 drawable instead.
        Picasso.with(context).load(searchList.get(position).getLogoUrl()).error(R.drawable.def_images_100).into(holder.headImage);

        holder.shopView.setText(searchList.get(position).getShopName());
        holder.commentView.setText("评价" + searchList.get(position).getTotalScore());
        // The distance string is in metres. Above 1000 it is shown as the parsed value divided by
        // 1000 plus "km". At or below 1000 the raw string is shown with "m": "800" gives "800m",
        // and "1000" gives "1000m".
        if (FunctionPublic.str2int(searchList.get(position).getDistance()) > 1000) {
            holder.distanceView.setText(FunctionPublic.str2int(searchList.get(position).getDistance()) / 1000 + "km");
        } else {
            holder.distanceView.setText(searchList.get(position).getDistance() + "m");
        }
        // Only the exact string "0" picks the free-delivery label. Any other text, such as "0.0",
        // uses the paid label.
        if ("0".equals(searchList.get(position).getDeliveryPrice())) {
            holder.sendPriceView.setText("免配送费" + YYGYContants.moneyFlag + searchList.get(position).getDeliveryPrice());
        } else {
            holder.sendPriceView.setText("配送费" + YYGYContants.moneyFlag + searchList.get(position).getDeliveryPrice());
        }
        holder.canSendPriceView.setText("起送" + YYGYContants.moneyFlag + searchList.get(position).getStartPrice());
        /**店铺头像点击事件**/
        holder.headLayout.setTag(position);
        // The position tag is set again on every bind, so a recycled header reports the shop it
        // now shows.
        holder.headLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                searchItemClickListener.onShopClick((int) v.getTag());
            }
        });

        /**优惠活动展示**/
        if (StringUtil.isNotNull(searchList.get(position).getReduce())) {
            // Promotions are a single string split on the full-width comma "，". For example,
            // "满20减5，满40减10" gives two tags.
            holder.reduceLayout.setVisibility(View.VISIBLE);

            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
            // Available width in pixels: screen width minus 30dp. The wrap threshold below takes a
            // further 60dp off this.
            int maxWidth = displayMetrics.widthPixels - PublicUtil.dip2px(30);

            ArrayList<String> reduceList = new ArrayList<String>();
            ArrayList<LinearLayout> addLayout = new ArrayList<LinearLayout>();
            for (int i = 0; i < searchList.get(position).getReduce().split("，").length; i++) {
                reduceList.add(searchList.get(position).getReduce().split("，")[i]);
            }

            float width = 0;
            int line = 0;
            if (reduceList.size() > 0) {
                addLayout.clear();

                // Removes the tag rows a recycled view built for an earlier shop before new rows
                // are added.
                holder.reduceLayout.removeAllViews();
                for (int i = 0; i < reduceList.size(); i++) {
                    // Greedy line filling. Each tag costs its text width plus its 10dp right
                    // margin. A new row starts once the running total reaches screen width minus
                    // 90dp (30dp + 4 × 15dp). The total then restarts with this tag's cost.
                    // Example: with an 80dp threshold and tags costing 30, 30 and 30dp, the totals
                    // are 30, 60, then 90. The third tag opens row 1, and the total resets to 30.
                    // The first tag always goes on row 0, however wide it is.
                    float singleWidth = FunctionPublic.getTextWidth(context, reduceList.get(i), 12);
                    width = width + singleWidth + PublicUtil.dip2px(10);
                    if (width >= (maxWidth - PublicUtil.dip2px(15) * 4) && addLayout.size() > 0) {
                        line = line + 1;
                        LinearLayout addLayoutSingle = new LinearLayout(context);
                        addLayoutSingle.setOrientation(LinearLayout.HORIZONTAL);
                        addLayout.add(addLayoutSingle);
                        width = singleWidth + PublicUtil.dip2px(10);
                    } else if (line == 0 && addLayout.size() == 0) {
                        LinearLayout addLayoutSingle = new LinearLayout(context);
                        addLayoutSingle.setOrientation(LinearLayout.HORIZONTAL);
                        addLayout.add(addLayoutSingle);
                    }

                    //addView时加入LayoutParam
                    TextView addTextView = new TextView(context);
                    LayoutParams addTextParams = new LayoutParams(LayoutParams.WRAP_CONTENT, PublicUtil.dip2px(15));
                    addTextView.setLayoutParams(addTextParams);
                    addTextView.setBackgroundResource(R.drawable.shape_reduce_takeaway);
                    FunctionPublic.setTextStyle(addTextView, reduceList.get(i), "9", "#CD7066", "0");
                    addTextView.setTag(reduceList.get(i));
                    addTextView.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);//居中显示
                    addTextView.setPadding(PublicUtil.dip2px(2), 0, PublicUtil.dip2px(2), 0);
                    addTextView.setDuplicateParentStateEnabled(true);
                    // addView turns the plain ViewGroup.LayoutParams into
                    // LinearLayout.LayoutParams. The cast on the next line therefore works only
                    // after this call.
                    addLayout.get(line).addView(addTextView);
                    LinearLayout.LayoutParams addTextLayoutParam = (LinearLayout.LayoutParams) addTextView.getLayoutParams();
                    // The 10dp right margin matches the 10dp added per tag in the width sum above,
                    // so the wrap arithmetic and the drawn spacing agree.
                    addTextLayoutParam.setMargins(0, 0, PublicUtil.dip2px(10), 0);//设置外间距
                }

                for (int i = 0; i < addLayout.size(); i++) {
                    // Rows are attached in creation order, so row 0 is on top.
                    holder.reduceLayout.addView(addLayout.get(i));
                }
            }
        }else{
            // Hidden explicitly because a recycled row may have shown promotions for its earlier
            // shop.
            holder.reduceLayout.setVisibility(View.GONE);
        }

        holder.soldCountView.setText("月售" + searchList.get(position).getTotalMonthSale());
        holder.sendTimeView.setText(searchList.get(position).getStockTime() + "分钟");
        // Clears the product views of the earlier bind. Each product view below is inflated fresh,
        // so its visibility states start from the layout defaults.
        holder.addRootLayout.removeAllViews();
        /**添加商品列表**/
        for (int i = 0; i < searchList.get(position).getProductList().size(); i++) {
            View productView = inflater.inflate(R.layout.takeaway_product_item_layout, null);
            ImageView productHead = productView.findViewById(R.id.takeaway_product_item_iv_head);
            TextView productName = productView.findViewById(R.id.takeaway_product_item_tv_name);
            TextView productSoldCount = productView.findViewById(R.id.takeaway_product_item_tv_soldcount);
            TextView productLikeCount = productView.findViewById(R.id.takeaway_product_item_tv_like);
            ImageView productIvDiscount = productView.findViewById(R.id.takeaway_product_item_iv_discount);
            TextView productPrice = productView.findViewById(R.id.takeaway_product_item_tv_price);
            TextView productOriginalPrice = productView.findViewById(R.id.takeaway_product_item_tv_originalprice);
            TextView productDisCount = productView.findViewById(R.id.takeaway_product_item_tv_discount);
            ImageView productHot1 = productView.findViewById(R.id.takeaway_product_item_iv_hot1);
            ImageView productHot2 = productView.findViewById(R.id.takeaway_product_item_iv_hot2);
            ImageView productHot3 = productView.findViewById(R.id.takeaway_product_item_iv_hot3);
            LinearLayout productLayout = productView.findViewById(R.id.takeaway_product_item_ll_root);
            // The tag is the product's index within this shop's product list, which is what
            // onProductClick receives first.
            productLayout.setTag(i);
            productSoldCount.setText("月售" + searchList.get(position).getProductList().get(i).getMonthSale());
            productLikeCount.setText("赞" + searchList.get(position).getProductList().get(i).getLikeCount());
            productPrice.setText(YYGYContants.moneyFlag + searchList.get(position).getProductList().get(i).getPrice());
            productOriginalPrice.setText(YYGYContants.moneyFlag + searchList.get(position).getProductList().get(i).getOriginalPrice());
            productOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //添加删除线
            // A discount of "10" means full price. In that case the discount icon, the discount
            // text and the struck-through original price are all hidden.
            if ("10".equals(searchList.get(position).getProductList().get(i).getDiscount())) {//折扣是10折的不展示折扣信息
                productIvDiscount.setVisibility(View.GONE);
                productDisCount.setVisibility(View.GONE);
                productOriginalPrice.setVisibility(View.GONE);
            } else {
                productIvDiscount.setVisibility(View.VISIBLE);
                productDisCount.setText(searchList.get(position).getProductList().get(i).getDiscount() + "折");
                productOriginalPrice.setVisibility(View.VISIBLE);
            }
            Picasso.with(context).load(searchList.get(position).getProductList().get(i).getProductPic()).error(R.drawable.def_images_100).into(productHead);

            // The hot level picks how many flame icons show: 1 shows one, 2 shows two.
            if (FunctionPublic.str2int(searchList.get(position).getProductList().get(i).getHotLevel()) == 1) {
                productHot1.setVisibility(View.VISIBLE);
                productHot2.setVisibility(View.GONE);
                productHot3.setVisibility(View.GONE);

            } else if (FunctionPublic.str2int(searchList.get(position).getProductList().get(i).getHotLevel()) == 2) {
                productHot1.setVisibility(View.VISIBLE);
                productHot2.setVisibility(View.VISIBLE);
                productHot3.setVisibility(View.GONE);
            } else {
                // Any other parsed level, including 0, shows all three icons.
                productHot1.setVisibility(View.VISIBLE);
                productHot2.setVisibility(View.VISIBLE);
                productHot3.setVisibility(View.VISIBLE);
            }
            productLayout.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The product index comes from the tag. The shop index is the position
                    // captured from this getView call.
                    searchItemClickListener.onProductClick((int) v.getTag(), position);
                }
            });
            productName.setText(searchList.get(position).getProductList().get(i).getProductName());
            holder.addRootLayout.addView(productView);
        }

        // More than three products start collapsed at a fixed 243dp with the expand control shown.
        // The toggle relies on this exact height. Fewer show at full height.
        LayoutParams params = holder.addRootLayout.getLayoutParams();
        // The height and expand control are reset on every bind, so a row scrolled away and
        // recycled always comes back collapsed.
        if (searchList.get(position).getProductList().size() > 3) {
            params.height = PublicUtil.dip2px(243);
            holder.expandLayout.setVisibility(View.VISIBLE);
            holder.expandTextView.setText("查看更多");
            holder.expandImage.setBackgroundResource(R.drawable.liveservice_address_alldown);
        } else {
            params.height = LayoutParams.WRAP_CONTENT;
            holder.expandLayout.setVisibility(View.GONE);
        }
        holder.addRootLayout.setLayoutParams(params);

        // A new listener is attached on every bind so it acts on the container and icons of the
        // holder now showing this row.
        holder.expandLayout.setOnClickListener(new ExpandToggleListener(position, holder.addRootLayout, holder.expandImage, holder.expandTextView));
        return convertView;
    }

    /**
     * Caches the view lookups of one inflated row and is stored as that row's tag.
     */
    static class ViewHolder {
        TextView tagView;
        TextView shopView;
        TextView sendTimeView;
        TextView distanceView;
        LinearLayout reduceLayout;
        TextView soldCountView;
        TextView commentView;
        TextView canSendPriceView;
        TextView sendPriceView;
        LinearLayout expandLayout;
        LinearLayout addRootLayout;
        ImageView headImage;
        TextView expandTextView;
        ImageView expandImage;
        RelativeLayout headLayout;
    }

    /**
     * Toggles one shop's product container. The collapsed state is recognised only by its height
     * being exactly dip2px(243).
     */
    class ExpandToggleListener implements OnClickListener {
        private int position;
        private LinearLayout container;
        private ImageView arrowImage;
        private TextView expandText;

        public ExpandToggleListener(int position, LinearLayout container,
                                    ImageView arrowImage, TextView expandText) {
            this.position = position;
            this.container = container;
            this.arrowImage = arrowImage;
            this.expandText = expandText;
        }

        @Override
        public void onClick(View v) {
            LayoutParams params = container.getLayoutParams();
            Log.e("lck", "layoutParams.height==" + params.height + "---");
            // Collapsed (exactly 243dp): the container grows to WRAP_CONTENT, the label changes to
            // "收起" and the arrow points up. Any other height, including WRAP_CONTENT, collapses it
            // back to 243dp and restores "查看更多" and the down arrow.
            if (params.height == PublicUtil.dip2px(243)) {
                params.height = LayoutParams.WRAP_CONTENT;
                container.setLayoutParams(params);
                expandText.setText("收起");
                arrowImage.setBackgroundResource(R.drawable.icon_tab_up);
            } else {
                params.height = PublicUtil.dip2px(243);
                container.setLayoutParams(params);
                expandText.setText("查看更多");
                arrowImage.setBackgroundResource(R.drawable.liveservice_address_alldown);
            }
        }
    }


}
