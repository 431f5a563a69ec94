/*
 * Holds a postal address and turns its province, city and county ids into readable names.
 * getAddress calls getAreaName for each of the three ids, and getAreaName calls getAreaItem to
 * find the first AreaItem whose id matches. The names that are found are joined with hyphens.
 * Several fields appear twice, once in snake_case and once in camelCase, and none of the methods
 * here reads either form of them.
 */
package cn.fenvemex.entity;

import android.text.TextUtils;

import com.duxl.baselib.utils.EmptyUtils;

import java.io.Serializable;
import java.util.List;
import java.util.Optional;

public class PostAddressItem implements Serializable {
    public String address_id;
    public String addressId;
    public String mobile_phone;
    public String mobilePhone;
    public String mail_user_name;
    public String mailUserName;
    public String province;
    public String city;
    public String county;
    public String address;
    public String is_del;
    public String post_code;
    public String postCode;
    public String create_date;

    /**
     * Returns an empty string rather than null when no item matches, so getAddress can test the
     * result with isNotEmpty.
     */
    public static String getAreaName(List<AreaItem> list, String id) {
        AreaItem areaItem = getAreaItem(list, id);
        if (EmptyUtils.isNotNull(areaItem))
            return areaItem.areaname;
        else
            return "";
    }

    /**
     * A null or empty list gives null. Ids are compared with TextUtils.equals, so a null id
     * matches the first item whose id is also null.
     */
    public static AreaItem getAreaItem(List<AreaItem> list, String id) {
        if (EmptyUtils.isNotEmpty(list)) {
            Optional<AreaItem> optional = list.stream().filter(item -> TextUtils.equals(item.id, id)).findFirst();
            if (optional.isPresent())
                return optional.get();
        }
        return null;
    }

    /**
     * Example: names A, B and C give "A-B-C". If the city id has no match the result is "A-C",
     * because a hyphen is added only when value already holds text.
     */
    public static String getAddress(List<AreaItem> list, PostAddressItem item) {
        String value = "";
        if (EmptyUtils.isNotEmpty(item.province)) {
            String tmp = PostAddressItem.getAreaName(list, item.province);
            if (EmptyUtils.isNotEmpty(tmp))
                value = tmp;
        }
        if (EmptyUtils.isNotEmpty(item.city)) {
            String tmp = PostAddressItem.getAreaName(list, item.city);
            if (EmptyUtils.isNotEmpty(tmp)) {
                if (value.length() > 0)
                    value += "-";
                value += tmp;
            }
        }
        if (EmptyUtils.isNotEmpty(item.county)) {
            String tmp = PostAddressItem.getAreaName(list, item.county);
            if (EmptyUtils.isNotEmpty(tmp)) {
                if (value.length() > 0)
                    value += "-";
                value += tmp;
            }
        }
        return value;
    }
}
