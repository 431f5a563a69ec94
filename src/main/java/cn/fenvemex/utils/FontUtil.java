/*
 * Ties each bundled font resource to a FOUNT_TYPE constant and hands its resource id to the base
 * library's FontUtil, either to apply it to a TextView or to load the Typeface. Adding a font
 * needs only a new constant with its R.font id, and the two methods stay unchanged.
 */
package cn.fenvemex.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import cn.fenvemex.R;

public class FontUtil {

    public enum FOUNT_TYPE{

        ALIMAMA_SHU_HEI_TI_BOLD(R.font.alimama_shu_hei_ti_bold),
        PINGFANG_BOLD(R.font.pingfang_bold),
        PINGFANG_HEAVY(R.font.pingfang_heavy),
        PINGFANG_MEDIUM(R.font.pingfang_medium),
        PINGFANG_REGULAR(R.font.pingfang_regular),
        ;

        public int fontResId;

        FOUNT_TYPE(int resId) {
            fontResId = resId;
        }
    }

    /**
     * set the font type
     * @param view
     * @param type
     */
    public static void setType(TextView view, FOUNT_TYPE type){
        com.duxl.baselib.utils.FontUtil.setType(view, type.fontResId);
    }


    /**
     * Get the fonts of the corresponding types of objects
     * @param context
     * @param type
     */
    public static Typeface getTypeFace(Context context, FOUNT_TYPE type) {
        return com.duxl.baselib.utils.FontUtil.getTypeFace(context, type.fontResId);
    }
}
