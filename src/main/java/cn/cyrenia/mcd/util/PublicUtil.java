package cn.cyrenia.mcd.util;

import android.content.res.Resources;

public class PublicUtil {

    /**
     * dp to px at the screen's density.
     */
    public static int dip2px(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
