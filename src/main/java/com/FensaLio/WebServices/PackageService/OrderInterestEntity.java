/*
 * Holds five figures read from a reply object, plus a selected flag. The constructor that takes a
 * j reads installment, totalAmount, installmentAmount, interestTax and Id one at a time. It parses
 * the string form when a value is a k and takes a Number directly. Keys that are absent or hold
 * any other type leave their field at its Java default.
 */
package com.FensaLio.WebServices.PackageService;

import org.ksoap2.serialization.KvmSerializable;
import h.b.e.i_2;
import h.b.e.j;
import h.b.e.k;

import java.io.Serializable;
import java.util.Hashtable;

/*------ OrderInterestEntity.java --------------
Class to map .NET OrderInterestEntity class.
Properties of .NET class are mapped as properties of KVM class.
----------------------------------------*/
public class OrderInterestEntity implements KvmSerializable, Serializable {
	
	/**
	 * Neither constructor assigns it, so it stays false unless a caller sets it.
	 */
	public boolean selected;
	
	public int installment;
	
	public double totalAmount;
	
	public double installmentAmount;
	
	public double interestTax;
	
	public int id;
	
	/**
	Default constructor.
	**/
	public OrderInterestEntity() {
		super();
	}
	
	/**
	 * With a property count of 0, this type reports no properties through KvmSerializable. It is only filled
	 * from a response.
	 */
	public void setProperty(int arg0, Object arg1) {
		return;
	}
	
	public Object getProperty(int index) {
		return null;
	}
	
	public int getPropertyCount() {
		return 0;
	}
	
	public void getPropertyInfo(int index, Hashtable arg1, i_2 info) {
	}

	 
	/**
	 * Constructor that accepts a SoapObject associated to this class.
	 **/
	public OrderInterestEntity(j obj) {
		super();
		// A null obj gives the same result as the no-argument constructor, with every field at its
		// default.
		if (obj == null)
		 	return;
		// Each field is written only when obj.v returns true for its key; otherwise it keeps 0,
		// 0.0 or false.
		if (obj.v("installment")) {
			Object j_obj = (Object) obj.t("installment");
			if (j_obj != null && j_obj.getClass().equals(k.class))
			{
				k j_prim =(k) j_obj;
				// The k's string form is parsed as an int, so "3" gives 3, while text such as
				// "3.0" throws NumberFormatException out of the constructor.
				this.installment = Integer.parseInt(j_prim.toString());
			}
			else if (j_obj != null && j_obj instanceof Number)
			{
				this.installment = (Integer) j_obj;
			}
		}
		if (obj.v("totalAmount")) {
			Object j_obj = (Object) obj.t("totalAmount");
			if (j_obj != null && j_obj.getClass().equals(k.class))
			{
				k j_prim =(k) j_obj;
				this.totalAmount = Double.parseDouble(j_prim.toString());
			}
			else if (j_obj != null && j_obj instanceof Number)
			{
				this.totalAmount = (Double) j_obj;
			}
		}
		if (obj.v("installmentAmount")) {
			Object j_obj = (Object) obj.t("installmentAmount");
			if (j_obj != null && j_obj.getClass().equals(k.class))
			{
				k j_prim =(k) j_obj;
				this.installmentAmount = Double.parseDouble(j_prim.toString());
			}
			else if (j_obj != null && j_obj instanceof Number)
			{
				this.installmentAmount = (Double) j_obj;
			}
		}
		if (obj.v("interestTax")) {
			Object j_obj = (Object) obj.t("interestTax");
			if (j_obj != null && j_obj.getClass().equals(k.class))
			{
				k j_prim =(k) j_obj;
				this.interestTax = Double.parseDouble(j_prim.toString());
			}
			else if (j_obj != null && j_obj instanceof Number)
			{
				this.interestTax = (Double) j_obj;
			}
		}
		// This key is Id with a capital I, unlike the lower-case keys read above it.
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
