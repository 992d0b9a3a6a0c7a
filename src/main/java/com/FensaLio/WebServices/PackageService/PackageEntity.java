/*
 * Carries one record with a title, a description, two prices, an image, an active flag and an id.
 * The j constructor fills each field from the reply key of the same name in capitalized form
 * (Title through Id), but only when that key is present and holds a handled type. Through
 * KvmSerializable it reports seven properties. getProperty and getPropertyInfo use the same
 * indices 0 to 6 in the same order, and setProperty ignores its input.
 */
package com.FensaLio.WebServices.PackageService;

import com.FensaLio.WebServices.VectorByte;

import org.ksoap2.serialization.KvmSerializable;
import h.b.e.i_2;
import h.b.e.j;
import h.b.e.k;

import java.util.Hashtable;

/*------ PackageEntity.java --------------
Class to map .NET PackageEntity class.
Properties of .NET class are mapped as properties of KVM class.
----------------------------------------*/
public class PackageEntity implements KvmSerializable {
	
	public String title;
	
	public String description;
	
	public double price;
	
	public double salePrice;
	
	/**
	 * Set only when the reply has an Image key, from the k value found there.
	 */
	public VectorByte image;
	
	public boolean isActive;
	
	public int id;
	
	/**
	Default constructor.
	**/
	public PackageEntity() {
		super();
	}
	
	/**
	 * Discards every write, so values reach this object only through the j constructor or direct
	 * field assignment.
	 */
	public void setProperty(int index, Object obj) {
	}
	
	/**
	 * Index order matches getPropertyInfo, so index 2 returns price, which is named Price there;
	 * indices outside 0 to 6 return null.
	 */
	public Object getProperty(int index) {
		switch (index) {
			case 0:
				return title;
			case 1:
				return description;
			case 2:
				return price;
			case 3:
				return salePrice;
			case 4:
				// image is set only when the response carries Image; without it index 4 gives null.
				return image == null ? null : image.toString();
			case 5:
				return isActive;
			case 6:
				return id;
			default:
				return null;
		}
	}
	
	/**
	 * Must stay equal to the number of cases in getProperty and getPropertyInfo, which run from 0
	 * to 6.
	 */
	public int getPropertyCount() {
		return 7;
	}
	
	/**
	 * Sets the two info members for each index; the names are the same capitalized keys the
	 * constructor reads, and unknown indices leave info as it was.
	 */
	public void getPropertyInfo(int index, Hashtable arg1, i_2 info) {
		switch (index) {
			case 0:
				info.f = i_2.j;
				info.b = "Title";
				break;
			case 1:
				info.f = i_2.j;
				info.b = "Description";
				break;
			case 2:
				info.f = Double.class;
				info.b = "Price";
				break;
			case 3:
				info.f = Double.class;
				info.b = "SalePrice";
				break;
			case 4:
				info.f = i_2.j;
				info.b = "Image";
				break;
			case 5:
				info.f = i_2.m;
				info.b = "IsActive";
				break;
			case 6:
				info.f = i_2.k;
				info.b = "Id";
				break;
			default:
				break;
		}
	}

	 
	/**
	 * Constructor that accepts a SoapObject associated to this class.
	 **/
	public PackageEntity(j obj) {
		super();
		// A null obj leaves every field at its default and image null.
		if (obj == null)
		 	return;
		if (obj.v("Title")) {
			Object j_obj = (Object) obj.t("Title");
			if (j_obj != null && j_obj.getClass().equals(k.class))
			{
				k j_prim =(k) j_obj;
				this.title = j_prim.toString();
			}
			else if (j_obj != null && j_obj instanceof String)
			{
				this.title = (String) j_obj;
			}
		}
		if (obj.v("Description")) {
			Object j_obj = (Object) obj.t("Description");
			if (j_obj != null && j_obj.getClass().equals(k.class))
			{
				k j_prim =(k) j_obj;
				this.description = j_prim.toString();
			}
			else if (j_obj != null && j_obj instanceof String)
			{
				this.description = (String) j_obj;
			}
		}
		if (obj.v("Price")) {
			Object j_obj = (Object) obj.t("Price");
			if (j_obj != null && j_obj.getClass().equals(k.class))
			{
				k j_prim =(k) j_obj;
				this.price = Double.parseDouble(j_prim.toString());
			}
			else if (j_obj != null && j_obj instanceof Number)
			{
				// Any Number is accepted here through doubleValue, so an Integer 5 becomes 5.0.
				this.price = ((Number) j_obj).doubleValue();
			}
		}
		if (obj.v("SalePrice")) {
			Object j_obj = (Object) obj.t("SalePrice");
			if (j_obj != null && j_obj.getClass().equals(k.class))
			{
				k j_prim =(k) j_obj;
				this.salePrice = Double.parseDouble(j_prim.toString());
			}
			else if (j_obj != null && j_obj instanceof Number)
			{
				this.salePrice = (Double) j_obj;
			}
		}
		if (obj.v("Image")) {
			// The value is cast to k with no type check, so a value of another type throws
			// ClassCastException from this constructor.
			k j_j_obj = (k) obj.t("Image");
			// Create array Object for binary data
			this.image = new VectorByte(j_j_obj);
		}
		if (obj.v("IsActive")) {
			Object j_obj = (Object) obj.t("IsActive");
			if (j_obj != null && j_obj.getClass().equals(k.class))
			{
				k j_prim =(k) j_obj;
				// parseBoolean gives true only for "true" in any letter case; "1" or "yes" give
				// false.
				this.isActive = Boolean.parseBoolean(j_prim.toString());
			}
			else if (j_obj != null && j_obj instanceof Boolean)
			{
				this.isActive = (Boolean) j_obj;
			}
		}
		if (obj.v("Id")) {
			Object j_obj = (Object) obj.t("Id");
			if (j_obj != null && j_obj.getClass().equals(k.class))
			{
				k j_prim =(k) j_obj;
				// The k's string form is parsed as an int, so "17" gives 17, while "abc" throws
				// NumberFormatException.
				this.id = Integer.parseInt(j_prim.toString());
			}
			else if (j_obj != null && j_obj instanceof Number)
			{
				this.id = (Integer) j_obj;
			}
		}
	}

}
