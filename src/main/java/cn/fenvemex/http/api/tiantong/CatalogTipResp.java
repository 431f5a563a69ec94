/*
 * Holds search tips, split into case items and catalog items.
 */
package cn.fenvemex.http.api.tiantong;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CatalogTipResp {


    /**
     * case is a Java keyword, so the field is named _case and mapped back to that JSON key.
     */
    @SerializedName("case")
    public List<Item> _case;
    public List<Item> catalog;


    public static class Item {
        /**
         * level : 6
         * id : 046c9ba7-59f4-4eaa-838d-168e631e0272
         */

        public String title;
        /**
         * Typed as Object so a number or a string both parse; Gson turns a JSON number into a
         * Double, so 6 arrives as 6.0.
         */
        public Object level;
        public String id;
    }
}
