/*
 * Maps label codes to colors and renders a text label as a bitmap drawn in the chosen color.
 */
package cn.fenvemex.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;

import cn.fenvemex.databinding.LayoutShixiaoLabelBinding;

import com.duxl.baselib.utils.DisplayUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 时效工具类
 */
public class ShiXiaoUtils {
	/**
	 * Codes "01" to "06" map to fixed colors, and "05" and "06" share the same value.
	 */
	private static Map<String, Integer> colorMap = new HashMap<>();
	static {
		colorMap.put("01", Color.parseColor("#12BA36"));
		colorMap.put("02", Color.parseColor("#EF1B1B"));
		colorMap.put("03", Color.parseColor("#3B6DF8"));
		colorMap.put("04", Color.parseColor("#FFB924"));
		colorMap.put("05", Color.parseColor("#F5710C"));
		colorMap.put("06", Color.parseColor("#F5710C"));
	}

	/**
	 * Any key not in the map, including null, falls back to the color for "01".
	 */
	public static int getLabelColor(String key) {
		if (colorMap.containsKey(key)) {
			return colorMap.get(key);
		}
		return colorMap.get("01");
	}

	/**
	 * Inflates the label layout, applies the same color to the root's stroke delegate and its
	 * text, then converts the view to a bitmap with DisplayUtil.cutView.
	 */
	public static Bitmap getLabel(Context context, String txt, int color) {
		LayoutShixiaoLabelBinding binding = LayoutShixiaoLabelBinding.inflate(LayoutInflater.from(context));
		binding.getRoot().setText(txt);
		binding.getRoot().getDelegate().setStrokeColor(color);
		binding.getRoot().setTextColor(color);
		return DisplayUtil.cutView(binding.getRoot());
	}
}
