/*
 * Orders brands by comparing the PingYinUtil.converterToFirstSpell result for the first character
 * of each name.
 */
package com.android.landlubber.common.utils;

import com.android.landlubber.component.bean.BrandInfo;

import java.util.Comparator;

public class PinyinComparator implements Comparator<BrandInfo>{
	
	@Override
	public int compare(BrandInfo o1, BrandInfo o2) {
		
		// substring(0,1) needs a non-empty name. Brands whose first characters convert to the same
		// string compare equal, since the rest of the name is never examined.
		String str1 = PingYinUtil.converterToFirstSpell(o1.getName().substring(0,1));
		String str2 = PingYinUtil.converterToFirstSpell(o2.getName().substring(0,1));
		return str1.compareTo(str2);
	}
}
