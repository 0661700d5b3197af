/*
 * Location request contract of void methods taking Strings. The Get methods narrow step by step
 * from province to city or prefectures, then to village, and then to area or yuan by village_id.
 */
package com.android.landlubber.component.landlubberFacade;

public interface PositionFacde {

	public void IsVillageUpdate(String recordtime);

	public void IsYuanUpdate(String recordtime);

	public void IsAreaUpdate(String recordtime);

	public void GetProvince();

	public void GetCity(String province);

	public void GetPrefectures(String province);

	public void GetVillage(String province, String city, String prefectures);

	public void GetArea(String village_id);

	public void GetYuan(String village_id);

	public void GetAllAddress();

	public void ChooseArea(String area_id);

}
