/*
 * Drives TakeawayProductSearchActivity under Robolectric with hand-built shops and checks the
 * rendered rows: header texts, offer tags and how they wrap, prices, the discount and hot icons,
 * collapsing of long product lists, and the toasts shown on taps. Each test starts through
 * launch(), which builds the activity to resumed state, takes the ListView from the content frame
 * and drains the main looper, so rows exist before list.getChildAt is used. Picture URLs point to
 * files that do not exist, so each load fails and the placeholder drawable is what gets asserted.
 */
package cn.cyrenia.vertify.activity.take_away;

import static cn.cyrenia.ckj10807443.R.id.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.cyrenia.ckj10807443.R;
import cn.cyrenia.mcd.util.PublicUtil;
import cn.cyrenia.mcd.vo.takeaway.TakeawayProductVo;
import cn.cyrenia.mcd.vo.takeaway.TakeawaySearchVo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TakeawayProductSearchActivityTest {

    /**
     * Height in px that a long product list is expected to have when collapsed.
     */
    private static final int COLLAPSED = PublicUtil.dip2px(243);

    private ListView list;

    /**
     * Score, start price, monthly sales and stock time are fixed at "4.5", "20", "300" and "30".
     * The logo URL is unique per name, so each picture load is separate.
     */
    private static TakeawaySearchVo shop(String name, String distance, String deliveryPrice, String reduce,
                                         TakeawayProductVo... products) {
        TakeawaySearchVo shop = new TakeawaySearchVo();
        shop.setShopName(name);
        shop.setLogoUrl("file:///nonexistent/" + name + ".png");
        shop.setTotalScore("4.5");
        shop.setDistance(distance);
        shop.setDeliveryPrice(deliveryPrice);
        shop.setStartPrice("20");
        shop.setReduce(reduce);
        shop.setTotalMonthSale("300");
        shop.setStockTime("30");
        shop.getProductList().addAll(Arrays.asList(products));
        return shop;
    }

    /**
     * Products are named after the shop plus their index, e.g. shop("B", 3) holds B0, B1 and B2,
     * so a tap test can read the product index back from the toast.
     */
    private static TakeawaySearchVo shop(String name, int productCount) {
        TakeawaySearchVo shop = shop(name, "1", "1", null);
        for (int i = 0; i < productCount; i++) {
            shop.getProductList().add(product(name + i, "8", "1"));
        }
        return shop;
    }

    private static TakeawayProductVo product(String name, String discount, String hotLevel) {
        TakeawayProductVo product = new TakeawayProductVo();
        product.setProductName(name);
        product.setProductPic("file:///nonexistent/" + name + ".png");
        product.setMonthSale("12");
        product.setLikeCount("3");
        product.setPrice("8");
        product.setOriginalPrice("10");
        product.setDiscount(discount);
        product.setHotLevel(hotLevel);
        return product;
    }

    private void launch(Intent intent) {
        // setup() takes the activity through create, start and resume; the first child of the
        // content frame is the ListView that the activity set as its content view.
        list = (ListView) ((ViewGroup) Robolectric.buildActivity(TakeawayProductSearchActivity.class, intent)
                .setup().get().findViewById(android.R.id.content)).getChildAt(0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void launch(TakeawaySearchVo... shops) {
        launch(new Intent().putExtra(TakeawayProductSearchActivity.EXTRA_SEARCH_LIST,
                new ArrayList<>(Arrays.asList(shops))));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int visibility(View root, int id) {
        return root.findViewById(id).getVisibility();
    }

    private static ViewGroup group(View root, int id) {
        return root.findViewById(id);
    }

    private static View product(View row, int index) {
        return group(row, takeaway_product_search_item_ll_addroot).getChildAt(index);
    }

    private static int productsHeight(View row) {
        return group(row, takeaway_product_search_item_ll_addroot).getLayoutParams().height;
    }

    /**
     * Picasso is one per process and its failed loads span tests: each picture URL serves one test.
     */
    private static int pictureResId(View root, int id) throws InterruptedException {
        ImageView image = root.findViewById(id);
        // Polls for up to 100 rounds: the sleep gives the background loader time to finish, and
        // advancing the looper delivers its result. The loop stops as soon as a drawable is set.
        for (int i = 0; i < 100 && image.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsEachShopWithItsOffersAndProducts() throws Exception {
        launch(shop("面馆", "800", "5", "满20减5，满40减10", product("牛肉面", "8", "2")));
        View row = list.getChildAt(0);
        assertEquals(R.drawable.def_images_100, pictureResId(row, takeaway_product_search_item_iv_head));
        // Raw fields are expected to appear with fixed labels: distance 800 as "800m", fee 5 as
        // "配送费¥5", start price 20 as "起送¥20", stock time 30 as "30分钟".
        assertEquals("面馆 评价4.5 800m 配送费¥5 起送¥20 月售300 30分钟", String.join(" ",
                text(row, takeaway_product_search_item_tv_shop), text(row, takeaway_product_search_item_tv_comm),
                text(row, takeaway_product_search_item_tv_distance), text(row, takeaway_product_search_item_tv_sendprice),
                text(row, takeaway_product_search_item_tv_cansendprice),
                text(row, takeaway_product_search_item_tv_soldcount), text(row, takeaway_product_search_item_tv_sendtime)));
        // The offer string "满20减5，满40减10" is expected as two tags in the first offer row, so child
        // 1 holds the second offer.
        ViewGroup tags = (ViewGroup) group(row, takeaway_product_search_item_ll_reduce).getChildAt(0);
        assertEquals("满40减10", ((TextView) tags.getChildAt(1)).getText().toString());

        View product = product(row, 0);
        assertEquals(R.drawable.def_images_100, pictureResId(product, takeaway_product_item_iv_head));
        // Price 8 and original price 10 gain the currency sign, and discount 8 becomes "8折"; hot
        // level 2 shows the second icon but not the third.
        assertEquals("牛肉面 月售12 赞3 ¥8 ¥10 8折", String.join(" ", text(product, takeaway_product_item_tv_name),
                text(product, takeaway_product_item_tv_soldcount), text(product, takeaway_product_item_tv_like),
                text(product, takeaway_product_item_tv_price), text(product, takeaway_product_item_tv_originalprice),
                text(product, takeaway_product_item_tv_discount)));
        TextView originalPrice = product.findViewById(takeaway_product_item_tv_originalprice);
        assertNotEquals(0, originalPrice.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
        assertEquals(View.VISIBLE, visibility(product, takeaway_product_item_iv_discount));
        assertEquals(View.VISIBLE, visibility(product, takeaway_product_item_iv_hot2));
        assertEquals(View.GONE, visibility(product, takeaway_product_item_iv_hot3));
    }

    @Test
    public void expandsAndCollapsesLongProductListsAndResetsRecycledRows() {
        // Shops with 4 and 5 products are expected to collapse, while the shop with 2 is not.
        launch(shop("A", 4), shop("B", 5), shop("C", 2));
        View row = list.getChildAt(0);
        View expand = row.findViewById(takeaway_product_search_item_ll_expand);
        assertEquals(COLLAPSED, productsHeight(row));
        assertEquals("查看更多", text(row, takeaway_product_search_item_tv_expand));
        expand.performClick();
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, productsHeight(row));
        assertEquals("收起", text(row, takeaway_product_search_item_tv_expand));
        expand.performClick();
        assertEquals(COLLAPSED, productsHeight(row));
        assertEquals("查看更多", text(row, takeaway_product_search_item_tv_expand));

        // Row 0 is left expanded and then handed back as convertView for shop B. The reused view
        // must come back collapsed with the down arrow, so the expand state does not carry over to
        // recycled rows.
        expand.performClick();
        View reused = list.getAdapter().getView(1, row, list);
        assertEquals(COLLAPSED, productsHeight(reused));
        assertEquals("查看更多", text(reused, takeaway_product_search_item_tv_expand));
        assertEquals(R.drawable.liveservice_address_alldown, shadowOf(
                reused.findViewById(takeaway_product_search_item_iv_expand).getBackground()).getCreatedFromResId());
        // The view is recycled again for shop C, whose two products need no collapsing: it is
        // expected at full height with the expand bar gone.
        reused = list.getAdapter().getView(2, reused, list);
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, productsHeight(reused));
        assertEquals(View.GONE, visibility(reused, takeaway_product_search_item_ll_expand));
    }

    @Test
    public void tapOnShopActsOnThatShop() {
        launch(shop("A", 0), shop("B", 0));
        // A tap on row 1's header must toast "B", which shows that the tap carries the row's own
        // position.
        list.getChildAt(1).findViewById(takeaway_product_search_item_rel_head).performClick();
        assertEquals("B", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tapOnProductActsOnThatProductOfThatShop() {
        launch(shop("A", 1), shop("B", 3));
        // Product 2 of row 1 must toast "B2", which proves that both indexes reach the activity,
        // in the right order.
        product(list.getChildAt(1), 2).performClick();
        assertEquals("B2", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void distanceInMetresOrWholeKilometresAndFreeDeliveryOnlyForZero() {
        // 2500 is expected as "2km", in whole kilometres, while 1000 stays "1000m". The fee text
        // "0" counts as free, but "0.0" does not.
        launch(shop("A", "2500", "0", null), shop("B", "1000", "0.0", null));
        assertEquals("2km", text(list.getChildAt(0), takeaway_product_search_item_tv_distance));
        assertEquals("免配送费¥0", text(list.getChildAt(0), takeaway_product_search_item_tv_sendprice));
        assertEquals("1000m", text(list.getChildAt(1), takeaway_product_search_item_tv_distance));
        assertEquals("配送费¥0.0", text(list.getChildAt(1), takeaway_product_search_item_tv_sendprice));
    }

    @Test
    public void discountHiddenAtTenAndHotLevelsShowOneToThreeIcons() {
        // Discount "10" must hide the badge, its text and the original price; hot level 1 hides
        // the second icon, and level 7 shows the third.
        launch(shop("A", "1", "1", null, product("x", "10", "1"), product("y", "9", "7")));
        View plain = product(list.getChildAt(0), 0);
        assertEquals(View.GONE, visibility(plain, takeaway_product_item_iv_discount));
        assertEquals(View.GONE, visibility(plain, takeaway_product_item_tv_discount));
        assertEquals(View.GONE, visibility(plain, takeaway_product_item_tv_originalprice));
        assertEquals(View.GONE, visibility(plain, takeaway_product_item_iv_hot2));
        assertEquals(View.VISIBLE, visibility(product(list.getChildAt(0), 1), takeaway_product_item_iv_hot3));
    }

    @Test
    public void offersWrapIntoRowsByScreenWidthAndHideWhenNone() {
        // Forty repeats make the first offer wider than the screen, so it fills a row alone and
        // the two short offers share the next row.
        String longOffer = "满100减20".repeat(40);
        launch(shop("A", "1", "1", longOffer + "，减5，减8"), shop("B", "1", "1", ""));
        ViewGroup offers = group(list.getChildAt(0), takeaway_product_search_item_ll_reduce);
        assertEquals(2, offers.getChildCount());
        assertEquals(1, ((ViewGroup) offers.getChildAt(0)).getChildCount());
        assertEquals(2, ((ViewGroup) offers.getChildAt(1)).getChildCount());
        assertEquals(View.GONE, visibility(list.getChildAt(1), takeaway_product_search_item_ll_reduce));
    }

    @Test
    public void launchedWithoutResultsShowsAnEmptyList() {
        // An intent with no extra leaves the result list null, and the list must still show zero
        // rows.
        launch(new Intent());
        assertEquals(0, list.getCount());
    }
}
