package cn.cyrenia.mcd.util.more;

public class StringUtil {

    /**
     * True for a string with content: not null and not only blanks.
     */
    public static boolean isNotNull(String str) {
        return str != null && str.trim().length() > 0;
    }
}
