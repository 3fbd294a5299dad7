package cn.cyrenia.ckj10807443;

/**
 * 常量
 */
public class YYGYContants {

    /**
     * 货币符号
     */
    public static final String moneyFlag = "¥";
}
