package cn.cyrenia.ckj10807443;

import android.app.Application;

/**
 * 应用
 */
public class HQCHApplication extends Application {

    /**
     * 个人中心顶部颜色: the app's theme colour, e.g. the current refund step's dot.
     */
    public static String PERSIONCENTER_TOP_COLOR = "#F23030";
}
