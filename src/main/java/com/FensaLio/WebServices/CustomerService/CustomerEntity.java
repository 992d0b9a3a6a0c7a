/*
 * Holds one customer record and maps it to and from indexed properties through the ksoap2
 * KvmSerializable interface. getProperty, getPropertyInfo and getPropertyCount describe 21
 * properties at indices 0 to 20, and both switches must keep the same index order so each value
 * lines up with its label. The constructor taking a j walks a fixed list of labels and fills the
 * matching field from what t returns. It uses the toString of k values, and parses that text for
 * the boolean and int fields. ResultSetOfCustomerEntity builds an instance through that
 * constructor for its Data element.
 */
package com.FensaLio.WebServices.CustomerService;

import com.FensaLio.WebServices.VectorByte;

import org.ksoap2.serialization.KvmSerializable;
import h.b.e.i_2;
import h.b.e.j;
import h.b.e.k;

import java.util.Hashtable;

public class CustomerEntity implements KvmSerializable
{
    public int facebookImage;
    
    public String name;
    
    public String email;
    
    public String document;
    
    public String zipCode;
    
    public String address;
    
    public String number;
    
    public String complement;
    
    public String district;
    
    public String state;
    
    public String city;
    
    public String gender;
    
    /**
     * Exposed at index 11 only as its string form, and filled from the Image label by wrapping the
     * k value in a VectorByte.
     */
    public VectorByte image;
    
    /**
     * Kept as the text received, like birthdate; no date parsing happens in this class.
     */
    public String registerDate;
    
    public String token;
    
    /**
     * Stays false when IsActive is missing, null or of a type the constructor does not check for.
     */
    public boolean isActive;
    
    public String facebookId;
    
    public String phone;
    
    public String birthdate;
    
    /**
     * Stays 0 when PaymentId is missing, null or of an unchecked type, which is indistinguishable
     * from a real 0.
     */
    public int paymentId;
    
    public String code;
    
    public int id;
    
    /**
     * Leaves every field at its Java default: null for the strings and image, 0 for the ints and
     * false for isActive.
     */
    public CustomerEntity() {
    }
    
    /**
     * Returns the value at a fixed index from 0 to 20. This order must match the labels given in
     * getPropertyInfo, so adding a field means changing both switches and the count together.
     */
    public Object getProperty(final int propertyIndex) {
        switch (propertyIndex) {
            case 0: {
                return this.name;
            }
            case 1: {
                return this.email;
            }
            case 2: {
                return this.document;
            }
            case 3: {
                return this.zipCode;
            }
            case 4: {
                return this.address;
            }
            case 5: {
                return this.number;
            }
            case 6: {
                return this.complement;
            }
            case 7: {
                return this.district;
            }
            case 8: {
                return this.state;
            }
            case 9: {
                return this.city;
            }
            case 10: {
                return this.gender;
            }
            case 11: {
                // The byte vector is handed out as its toString result rather than as the object
                // itself, and a missing image yields null.
                return this.image == null ? null : this.image.toString();
            }
            case 12: {
                return this.registerDate;
            }
            case 13: {
                return this.token;
            }
            case 14: {
                // Returned boxed as a Boolean; indices 18 and 20 likewise box their ints to
                // Integer.
                return this.isActive;
            }
            case 15: {
                return this.facebookId;
            }
            case 16: {
                return this.phone;
            }
            case 17: {
                return this.birthdate;
            }
            case 18: {
                return this.paymentId;
            }
            case 19: {
                return this.code;
            }
            case 20: {
                return this.id;
            }
            // Any index outside 0 to 20, including a negative one, yields null instead of
            // throwing.
            default: {
                return null;
            }
        }
    }
    
    /**
     * Fills f and b of the given i_2 for one index. Each string written to b is the same label the
     * j constructor looks up, so renaming it on only one side breaks the match for that field.
     */
    public void getPropertyInfo(final int propertyIndex, final Hashtable properties, final i_2 propertyInfo) {
        switch (propertyIndex) {
            case 0: {
                propertyInfo.f = i_2.j;
                propertyInfo.b = "Name";
                break;
            }
            case 1: {
                propertyInfo.f = i_2.j;
                propertyInfo.b = "Email";
                break;
            }
            case 2: {
                propertyInfo.f = i_2.j;
                propertyInfo.b = "Document";
                break;
            }
            case 3: {
                propertyInfo.f = i_2.j;
                propertyInfo.b = "ZipCode";
                break;
            }
            case 4: {
                propertyInfo.f = i_2.j;
                propertyInfo.b = "Address";
                break;
            }
            case 5: {
                propertyInfo.f = i_2.j;
                propertyInfo.b = "Number";
                break;
            }
            case 6: {
                propertyInfo.f = i_2.j;
                propertyInfo.b = "Complement";
                break;
            }
            case 7: {
                propertyInfo.f = i_2.j;
                propertyInfo.b = "District";
                break;
            }
            case 8: {
                propertyInfo.f = i_2.j;
                propertyInfo.b = "State";
                break;
            }
            case 9: {
                propertyInfo.f = i_2.j;
                propertyInfo.b = "City";
                break;
            }
            case 10: {
                propertyInfo.f = i_2.j;
                propertyInfo.b = "Gender";
                break;
            }
            case 11: {
                propertyInfo.f = i_2.j;
                propertyInfo.b = "Image";
                break;
            }
            case 12: {
                propertyInfo.f = i_2.j;
                propertyInfo.b = "RegisterDate";
                break;
            }
            case 13: {
                propertyInfo.f = i_2.j;
                propertyInfo.b = "Token";
                break;
            }
            case 14: {
                // Only this index gets i_2.m, paired with the boolean returned at index 14.
                // Indices 18 and 20, which return ints, get i_2.k, and every other index gets
                // i_2.j.
                propertyInfo.f = i_2.m;
                propertyInfo.b = "IsActive";
                break;
            }
            case 15: {
                propertyInfo.f = i_2.j;
                propertyInfo.b = "FacebookId";
                break;
            }
            case 16: {
                propertyInfo.f = i_2.j;
                propertyInfo.b = "Phone";
                break;
            }
            case 17: {
                propertyInfo.f = i_2.j;
                propertyInfo.b = "Birthdate";
                break;
            }
            case 18: {
                propertyInfo.f = i_2.k;
                propertyInfo.b = "PaymentId";
                break;
            }
            case 19: {
                propertyInfo.f = i_2.j;
                propertyInfo.b = "Code";
                break;
            }
            case 20: {
                propertyInfo.f = i_2.k;
                propertyInfo.b = "Id";
                break;
            }
            // An unknown index leaves propertyInfo exactly as it was passed in.
            default: {}
        }
    }
    
    /**
     * Must equal the number of cases handled in getProperty and getPropertyInfo. A larger value
     * would expose null entries, and a smaller one would hide trailing fields such as Id.
     */
    public int getPropertyCount() {
        return 21;
    }
    
    public void setProperty(final int index, final Object value) {
    }
    
    /**
     * Reads each label only when v returns true for it, so an absent label leaves its field at the
     * default. A label whose value is null, or of a type other than the ones checked, is skipped
     * the same way.
     */
    public CustomerEntity(final j soapObject) {
        // A null argument gives an object identical to one from the no-argument constructor.
        if (soapObject == null) {
            return;
        }
        if (soapObject.v("Name")) {
            final Object value = soapObject.t("Name");
            // getClass().equals needs the exact class k, so a subclass of k fails this test and
            // also fails the String test below, leaving the field unset.
            if (value != null && value.getClass().equals(k.class)) {
                this.name = ((k)value).toString();
            }
            else if (value != null && value instanceof String) {
                this.name = (String)value;
            }
        }
        if (soapObject.v("Email")) {
            final Object value = soapObject.t("Email");
            if (value != null && value.getClass().equals(k.class)) {
                this.email = ((k)value).toString();
            }
            else if (value != null && value instanceof String) {
                this.email = (String)value;
            }
        }
        if (soapObject.v("Document")) {
            final Object value = soapObject.t("Document");
            if (value != null && value.getClass().equals(k.class)) {
                this.document = ((k)value).toString();
            }
            else if (value != null && value instanceof String) {
                this.document = (String)value;
            }
        }
        if (soapObject.v("ZipCode")) {
            final Object value = soapObject.t("ZipCode");
            if (value != null && value.getClass().equals(k.class)) {
                this.zipCode = ((k)value).toString();
            }
            else if (value != null && value instanceof String) {
                this.zipCode = (String)value;
            }
        }
        if (soapObject.v("Address")) {
            final Object value = soapObject.t("Address");
            if (value != null && value.getClass().equals(k.class)) {
                this.address = ((k)value).toString();
            }
            else if (value != null && value instanceof String) {
                this.address = (String)value;
            }
        }
        if (soapObject.v("Number")) {
            final Object value = soapObject.t("Number");
            if (value != null && value.getClass().equals(k.class)) {
                this.number = ((k)value).toString();
            }
            else if (value != null && value instanceof String) {
                this.number = (String)value;
            }
        }
        if (soapObject.v("Complement")) {
            final Object value = soapObject.t("Complement");
            if (value != null && value.getClass().equals(k.class)) {
                this.complement = ((k)value).toString();
            }
            else if (value != null && value instanceof String) {
                this.complement = (String)value;
            }
        }
        if (soapObject.v("District")) {
            final Object value = soapObject.t("District");
            if (value != null && value.getClass().equals(k.class)) {
                this.district = ((k)value).toString();
            }
            else if (value != null && value instanceof String) {
                this.district = (String)value;
            }
        }
        if (soapObject.v("State")) {
            final Object value = soapObject.t("State");
            if (value != null && value.getClass().equals(k.class)) {
                this.state = ((k)value).toString();
            }
            else if (value != null && value instanceof String) {
                this.state = (String)value;
            }
        }
        if (soapObject.v("City")) {
            final Object value = soapObject.t("City");
            if (value != null && value.getClass().equals(k.class)) {
                this.city = ((k)value).toString();
            }
            else if (value != null && value instanceof String) {
                this.city = (String)value;
            }
        }
        if (soapObject.v("Gender")) {
            final Object value = soapObject.t("Gender");
            if (value != null && value.getClass().equals(k.class)) {
                this.gender = ((k)value).toString();
            }
            else if (value != null && value instanceof String) {
                this.gender = (String)value;
            }
        }
        if (soapObject.v("Image")) {
            // Unlike the other labels, the value is cast straight to k with no null or type check,
            // so any other type throws ClassCastException and aborts construction. Whatever the
            // cast yields is passed to the VectorByte constructor.
            final k imageObject = (k)soapObject.t("Image");
            this.image = new VectorByte(imageObject);
        }
        if (soapObject.v("RegisterDate")) {
            final Object value = soapObject.t("RegisterDate");
            if (value != null && value.getClass().equals(k.class)) {
                this.registerDate = ((k)value).toString();
            }
            else if (value != null && value instanceof String) {
                this.registerDate = (String)value;
            }
        }
        if (soapObject.v("Token")) {
            final Object value = soapObject.t("Token");
            if (value != null && value.getClass().equals(k.class)) {
                this.token = ((k)value).toString();
            }
            else if (value != null && value instanceof String) {
                this.token = (String)value;
            }
        }
        if (soapObject.v("IsActive")) {
            final Object value = soapObject.t("IsActive");
            if (value != null && value.getClass().equals(k.class)) {
                // Boolean.parseBoolean ignores case and returns true only for the text true. For
                // example, TRUE gives true, while 1 or yes gives false without an exception.
                this.isActive = Boolean.parseBoolean(((k)value).toString());
            }
            else if (value != null && value instanceof Boolean) {
                // A Boolean value is unboxed directly; any other type leaves isActive false.
                this.isActive = (boolean)value;
            }
        }
        if (soapObject.v("FacebookId")) {
            final Object value = soapObject.t("FacebookId");
            if (value != null && value.getClass().equals(k.class)) {
                this.facebookId = ((k)value).toString();
            }
            else if (value != null && value instanceof String) {
                this.facebookId = (String)value;
            }
        }
        if (soapObject.v("Phone")) {
            final Object value = soapObject.t("Phone");
            if (value != null && value.getClass().equals(k.class)) {
                this.phone = ((k)value).toString();
            }
            else if (value != null && value instanceof String) {
                this.phone = (String)value;
            }
        }
        if (soapObject.v("Birthdate")) {
            final Object value = soapObject.t("Birthdate");
            if (value != null && value.getClass().equals(k.class)) {
                this.birthdate = ((k)value).toString();
            }
            else if (value != null && value instanceof String) {
                this.birthdate = (String)value;
            }
        }
        if (soapObject.v("PaymentId")) {
            final Object value = soapObject.t("PaymentId");
            if (value != null && value.getClass().equals(k.class)) {
                // Text such as 42 becomes 42. Text that is not a decimal int, such as 4.5, makes
                // Integer.parseInt throw NumberFormatException, which escapes the constructor.
                this.paymentId = Integer.parseInt(((k)value).toString());
            }
            else if (value != null && value instanceof Number) {
                // A numeric value is unboxed straight into the field, with no trip through text.
                this.paymentId = (int)value;
            }
        }
        if (soapObject.v("Code")) {
            final Object value = soapObject.t("Code");
            if (value != null && value.getClass().equals(k.class)) {
                this.code = ((k)value).toString();
            }
            else if (value != null && value instanceof String) {
                this.code = (String)value;
            }
        }
        if (soapObject.v("Id")) {
            final Object value = soapObject.t("Id");
            if (value != null && value.getClass().equals(k.class)) {
                // Parsed the same way as PaymentId: text 7 sets id to 7, and non-numeric text
                // throws NumberFormatException.
                this.id = Integer.parseInt(((k)value).toString());
            }
            else if (value != null && value instanceof Number) {
                this.id = (int)value;
            }
        }
    }
}
