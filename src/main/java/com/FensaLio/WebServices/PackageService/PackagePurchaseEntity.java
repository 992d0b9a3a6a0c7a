/*
 * Carries one purchase record: customer and package ids and names, prices, a balance, an amount, a
 * date, voucher data and an id. The j constructor reads sixteen keys, each only when present. For
 * each key it parses the string form of a k value or takes a Number or String directly, and it
 * builds a nested DiscountVoucherEntity from DiscountVoucher. The KvmSerializable side exposes
 * twelve of these fields at indices 0 to 11, in the same order in getProperty and getPropertyInfo.
 * discountVoucherId, voucherCode, description and discountVoucher are read in but never reported,
 * and setProperty ignores its input.
 */
package com.FensaLio.WebServices.PackageService;

import com.FensaLio.WebServices.DiscountVoucherEntity;

import org.ksoap2.serialization.KvmSerializable;
import h.b.e.i_2;
import h.b.e.j;
import h.b.e.k;

import java.util.Hashtable;

/*------ PackagePurchaseEntity.java --------------
Class to map .NET PackagePurchaseEntity class.
Properties of .NET class are mapped as properties of KVM class.
----------------------------------------*/
public class PackagePurchaseEntity implements KvmSerializable {
	
	public int customerId;
	
	/**
	 * Filled from the PackageId key and reported under that name at index 1; packageTitleField,
	 * packagePriceField and packageSalePriceField likewise lose the Field suffix in their key
	 * names.
	 */
	public int packageIdField;
	
	public int orderId;
	
	public double balance;
	
	public String customerName;
	
	public String customerDocument;
	
	public String packageTitleField;
	
	public double packagePriceField;
	
	public double packageSalePriceField;
	
	public int amount;
	
	/**
	 * Kept as the text received; no date parsing or format check happens here.
	 */
	public String purchaseDate;
	
	public int discountVoucherId;
	
	public String voucherCode;
	
	public String description;
	
	/**
	 * Stays null unless the reply has a DiscountVoucher key.
	 */
	public DiscountVoucherEntity discountVoucher;
	
	public int id;
	
	/**
	Default constructor.
	**/
	public PackagePurchaseEntity() {
		super();
	}
	
	/**
	 * Discards every write, so values reach this object only through the j constructor or direct
	 * field assignment.
	 */
	public void setProperty(int index, Object obj) {
	}
	
	/**
	 * Index order matches getPropertyInfo, so index 3 returns balance, which is named Balance
	 * there; 11 returns id, and 12 or higher returns null.
	 */
	public Object getProperty(int index) {
		switch (index) {
			case 0:
				return customerId;
			case 1:
				return packageIdField;
			case 2:
				return orderId;
			case 3:
				return balance;
			case 4:
				return customerName;
			case 5:
				return customerDocument;
			case 6:
				return packageTitleField;
			case 7:
				return packagePriceField;
			case 8:
				return packageSalePriceField;
			case 9:
				return amount;
			case 10:
				return purchaseDate;
			case 11:
				return id;
			default:
				return null;
		}
	}
	
	/**
	 * Must stay equal to the cases handled in getProperty and getPropertyInfo, which stop at 11.
	 */
	public int getPropertyCount() {
		return 12;
	}
	
	/**
	 * The names set here are the same keys the constructor reads, so index 1 is PackageId for
	 * packageIdField; unknown indices leave info as it was.
	 */
	public void getPropertyInfo(int index, Hashtable arg1, i_2 info) {
		switch (index) {
			case 0:
				info.f = i_2.k;
				info.b = "CustomerId";
				break;
			case 1:
				info.f = i_2.k;
				info.b = "PackageId";
				break;
			case 2:
				info.f = i_2.k;
				info.b = "OrderId";
				break;
			case 3:
				info.f = Double.class;
				info.b = "Balance";
				break;
			case 4:
				info.f = i_2.j;
				info.b = "CustomerName";
				break;
			case 5:
				info.f = i_2.j;
				info.b = "CustomerDocument";
				break;
			case 6:
				info.f = i_2.j;
				info.b = "PackageTitle";
				break;
			case 7:
				info.f = Double.class;
				info.b = "PackagePrice";
				break;
			case 8:
				info.f = Double.class;
				info.b = "PackageSalePrice";
				break;
			case 9:
				info.f = i_2.k;
				info.b = "Amount";
				break;
			case 10:
				info.f = i_2.j;
				info.b = "PurchaseDate";
				break;
			case 11:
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
	public PackagePurchaseEntity(j obj) {
		super();
		// A null obj gives an object with every field at its default and discountVoucher null.
		if (obj == null)
		 	return;
		if (obj.v("CustomerId")) {
			Object j_obj = (Object) obj.t("CustomerId");
			if (j_obj != null && j_obj.getClass().equals(k.class))
			{
				k j_prim =(k) j_obj;
				// The k's string form is parsed as an int, so "42" gives 42, while "4.0" or "abc"
				// throws NumberFormatException out of the constructor.
				this.customerId = Integer.parseInt(j_prim.toString());
			}
			else if (j_obj != null && j_obj instanceof Number)
			{
				this.customerId = (Integer) j_obj;
			}
		}
		if (obj.v("PackageId")) {
			Object j_obj = (Object) obj.t("PackageId");
			if (j_obj != null && j_obj.getClass().equals(k.class))
			{
				k j_prim =(k) j_obj;
				this.packageIdField = Integer.parseInt(j_prim.toString());
			}
			else if (j_obj != null && j_obj instanceof Number)
			{
				this.packageIdField = (Integer) j_obj;
			}
		}
		if (obj.v("OrderId")) {
			Object j_obj = (Object) obj.t("OrderId");
			if (j_obj != null && j_obj.getClass().equals(k.class))
			{
				k j_prim =(k) j_obj;
				this.orderId = Integer.parseInt(j_prim.toString());
			}
			else if (j_obj != null && j_obj instanceof Number)
			{
				this.orderId = (Integer) j_obj;
			}
		}
		if (obj.v("Balance")) {
			Object j_obj = (Object) obj.t("Balance");
			if (j_obj != null && j_obj.getClass().equals(k.class))
			{
				k j_prim =(k) j_obj;
				// Parsed from text, so "12.50" gives 12.5, while a comma decimal such as "12,50"
				// throws NumberFormatException.
				this.balance = Double.parseDouble(j_prim.toString());
			}
			else if (j_obj != null && j_obj instanceof Number)
			{
				this.balance = (Double) j_obj;
			}
		}
		if (obj.v("CustomerName")) {
			Object j_obj = (Object) obj.t("CustomerName");
			if (j_obj != null && j_obj.getClass().equals(k.class))
			{
				k j_prim =(k) j_obj;
				this.customerName = j_prim.toString();
			}
			else if (j_obj != null && j_obj instanceof String)
			{
				this.customerName = (String) j_obj;
			}
		}
		if (obj.v("CustomerDocument")) {
			Object j_obj = (Object) obj.t("CustomerDocument");
			if (j_obj != null && j_obj.getClass().equals(k.class))
			{
				k j_prim =(k) j_obj;
				this.customerDocument = j_prim.toString();
			}
			else if (j_obj != null && j_obj instanceof String)
			{
				this.customerDocument = (String) j_obj;
			}
		}
		if (obj.v("PackageTitle")) {
			Object j_obj = (Object) obj.t("PackageTitle");
			if (j_obj != null && j_obj.getClass().equals(k.class))
			{
				k j_prim =(k) j_obj;
				this.packageTitleField = j_prim.toString();
			}
			else if (j_obj != null && j_obj instanceof String)
			{
				this.packageTitleField = (String) j_obj;
			}
		}
		if (obj.v("PackagePrice")) {
			Object j_obj = (Object) obj.t("PackagePrice");
			if (j_obj != null && j_obj.getClass().equals(k.class))
			{
				k j_prim =(k) j_obj;
				this.packagePriceField = Double.parseDouble(j_prim.toString());
			}
			else if (j_obj != null && j_obj instanceof Number)
			{
				this.packagePriceField = (Double) j_obj;
			}
		}
		if (obj.v("PackageSalePrice")) {
			Object j_obj = (Object) obj.t("PackageSalePrice");
			if (j_obj != null && j_obj.getClass().equals(k.class))
			{
				k j_prim =(k) j_obj;
				this.packageSalePriceField = Double.parseDouble(j_prim.toString());
			}
			else if (j_obj != null && j_obj instanceof Number)
			{
				this.packageSalePriceField = (Double) j_obj;
			}
		}
		if (obj.v("Amount")) {
			Object j_obj = (Object) obj.t("Amount");
			if (j_obj != null && j_obj.getClass().equals(k.class))
			{
				k j_prim =(k) j_obj;
				this.amount = Integer.parseInt(j_prim.toString());
			}
			else if (j_obj != null && j_obj instanceof Number)
			{
				this.amount = (Integer) j_obj;
			}
		}
		if (obj.v("PurchaseDate")) {
			Object j_obj = (Object) obj.t("PurchaseDate");
			if (j_obj != null && j_obj.getClass().equals(k.class))
			{
				k j_prim =(k) j_obj;
				// Stored as the k's string form with no conversion.
				this.purchaseDate = j_prim.toString();
			}
			else if (j_obj != null && j_obj instanceof String)
			{
				this.purchaseDate = (String) j_obj;
			}
		}
		// Read into discountVoucherId, a field that getProperty never returns.
		if (obj.v("DiscountVoucherId")) {
			Object j_obj = (Object) obj.t("DiscountVoucherId");
			if (j_obj != null && j_obj.getClass().equals(k.class))
			{
				k j_prim =(k) j_obj;
				this.discountVoucherId = Integer.parseInt(j_prim.toString());
			}
			else if (j_obj != null && j_obj instanceof Number)
			{
				this.discountVoucherId = (Integer) j_obj;
			}
		}
		// voucherCode and description are filled here, but getProperty has no index for either
		// one.
		if (obj.v("VoucherCode")) {
			Object j_obj = (Object) obj.t("VoucherCode");
			if (j_obj != null && j_obj.getClass().equals(k.class))
			{
				k j_prim =(k) j_obj;
				this.voucherCode = j_prim.toString();
			}
			else if (j_obj != null && j_obj instanceof String)
			{
				this.voucherCode = (String) j_obj;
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
		if (obj.v("DiscountVoucher")) {
			// The value is cast to j with no type check, so a value of another type throws
			// ClassCastException from this constructor.
			j j_j_obj = (j) obj.t("DiscountVoucher");
			this.discountVoucher = new DiscountVoucherEntity(j_j_obj);
		}
		// Id is read last, so an exception from any earlier key skips this read along with every
		// other key after the failing one, and the constructor fails as a whole.
		if (obj.v("Id")) {
			Object j_obj = (Object) obj.t("Id");
			if (j_obj != null && j_obj.getClass().equals(k.class))
			{
				k j_prim =(k) j_obj;
				this.id = Integer.parseInt(j_prim.toString());
			}
			else if (j_obj != null && j_obj instanceof Number)
			{
				this.id = (Integer) j_obj;
			}
		}
	}

}
