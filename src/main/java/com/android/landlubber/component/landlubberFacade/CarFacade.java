/*
 * Car-side request contract in which every method takes only String arguments and returns void, so
 * no result comes back through a return value. Several data sets appear as a Get method paired
 * with an Is...Update method that takes a recordtime string, such as GetBrand with IsBrandUpdate
 * and GetCleanTime with IsCleanTimeUpdate.
 */
package com.android.landlubber.component.landlubberFacade;

public interface CarFacade {

	public void AddMyCar(String linkid, String carnumber, String brand,
			String color, String type);

	public void ListMyCar(String linkid);

	public void DeleteMyCar(String mycar_id);

	public void GetBrand();

	public void IsBrandUpdate(String recordtime);

	public void IsCleanPackagesUpdate(String recordtime);

	public void GetCleanPackages();

	public void GetCleanTime();

	public void IsCleanTimeUpdate(String recordtime);

	public void AddCarPosition(String appuser_id, String village_id,
			String yuan_id, String parkingno, String area);

	public void DeleteCarPosition(String myparkingplace_id);

	public void GetCarPosition(String appuser_id);

	public void GetMessage(String appuser_id);

	public void DeleteMessage(String message_id);

	public void ProtocolcarLogin(String protocol);

}
