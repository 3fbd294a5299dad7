package cn.cyrenia.mcd.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.widget.TextView;

public class FunctionPublic {

    /**
     * The whole number in str, or 0 when it holds none.
     */
    public static int str2int(String str) {
        try {
            return Integer.parseInt(str.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /**
     * Width in px of text drawn at sizeSp.
     */
    public static float getTextWidth(Context context, String text, int sizeSp) {
        Paint paint = new Paint();
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sizeSp,
                context.getResources().getDisplayMetrics()));
        return paint.measureText(text);
    }

    /**
     * Sets text, its size in sp and its colour ("#RRGGBB"); bold is "1" for bold text.
     */
    public static void setTextStyle(TextView textView, String text, String sizeSp, String color, String bold) {
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, Float.parseFloat(sizeSp));
        textView.setTextColor(convertColor(color));
        textView.getPaint().setFakeBoldText("1".equals(bold));
    }

    /**
     * A colour string such as "#F23030" as a colour int.
     */
    public static int convertColor(String color) {
        return Color.parseColor(color);
    }
}
