/*
 * Loads a flat list of areas from the data/area.json asset and splits it into the three nested
 * levels a picker uses: provinces, cities per province and counties per city. Levels are linked by
 * an entry's parentid matching its parent's id. The outer index of each nested list follows the
 * order of the level above it, so call filterProvinces, then filterCitys, then filterCounty with
 * the same flat list.
 */
package cn.fenvemex.entity;

import android.content.Context;
import android.text.TextUtils;

import com.contrarywind.interfaces.IPickerViewData;
import com.duxl.baselib.utils.EmptyUtils;
import com.duxl.baselib.utils.FileUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class AreaItem implements IPickerViewData {

    public String id;
    public String areaname;
    public String shortname;
    public String parentid;

    @Override
    public String getPickerViewText() {
        return areaname;
    }

    /**
     * Returns null when the asset is empty or when reading or parsing throws; the exception is
     * only printed.
     */
    public static List<AreaItem> loadAssets(Context context){
        try {
            String json = FileUtil.loadAsset(context, "data/area.json");
            if (EmptyUtils.isNotEmpty(json)) {
                return new Gson().fromJson(json,new TypeToken<List<AreaItem>>(){}.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static List<AreaItem> filterProvinces(List<AreaItem> areas) {
        if (EmptyUtils.isNotEmpty(areas)) {
            // A province is any entry whose parentid is "0", null or empty.
            return areas.stream().filter(item -> "0".equals(item.parentid) || EmptyUtils.isEmpty(item.parentid)).collect(Collectors.toList());
        }

        return null;
    }

    /**
     * Returns null for a null or empty areas list; a null parentId matches only entries whose
     * parentid is null.
     */
    public static List<AreaItem> filterChildren(List<AreaItem> areas, String parentId) {
        if (EmptyUtils.isNotEmpty(areas)) {
            return areas.stream().filter(item -> TextUtils.equals(parentId, item.parentid)).collect(Collectors.toList());
        }
        return null;
    }

    public static List<List<AreaItem>> filterCitys(List<AreaItem> areas, List<AreaItem> provinces) {
        List<List<AreaItem>> citys = new ArrayList<>();
        // Index i of the result holds the children of provinces.get(i), so provinces must be
        // non-null.
        provinces.forEach(item -> {
            citys.add(filterChildren(areas,item.id));
        });

        return citys;
    }

    public static List<List<List<AreaItem>>> filterCounty(List<AreaItem> areas, List<List<AreaItem>> citys) {
        List<List<List<AreaItem>>> countys = new ArrayList<>();
        citys.forEach(childs -> {
            List<List<AreaItem>> childs2 = new ArrayList<>();
            childs.forEach(child -> {
                // Each inner list of citys must be non-null; element [i][j] of the result holds
                // the children of city [i][j].
                childs2.add(filterChildren(areas,child.id));
            });

            countys.add(childs2);
        });

        return countys;
    }
}
