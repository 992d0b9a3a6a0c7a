/*
 * Holds one session request as 52 public fields and exposes them through the ksoap2
 * KvmSerializable interface by numeric index. getPropertyCount fixes the range at 52, getProperty
 * returns the field for an index, and getPropertyInfo sets f and b on the info object for the same
 * index, so the three must agree index by index. Incoming data follows a separate path: the
 * constructor taking j reads each field by name, turns text into int, double or boolean where the
 * field needs it, and builds the nested VectorServiceEntity and DiscountVoucherEntity from nested
 * j values.
 */
package com.FensaLio.WebServices.SessionRequestService;

import com.FensaLio.WebServices.DiscountVoucherEntity;
import com.FensaLio.WebServices.VectorServiceEntity;

import org.ksoap2.serialization.KvmSerializable;
import h.b.e.i_2;
import h.b.e.j;
import h.b.e.k;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * Every field is public and mutable. The j constructor writes each field at most once, and
 * getProperty only reads, so other code can change a value between construction and the moment it
 * is read by index.
 */
public class SessionRequestEntity implements  KvmSerializable , Serializable 
{

                /**
                 * Declared first but served at index 50 under the name "Id", and read last by the
                 * j constructor. It stays 0 when the input lacks an "Id" entry or is null.
                 */
                public int id;

                /**
                 * Index 0 in both switch statements. Every field from here through customerGender
                 * takes the index one less than its declaration position, so customerId is 0 and
                 * customerGender is 49.
                 */
                public int customerId;

                public int mainServiceId;

                public int mainVariationId;

                /**
                 * Kept as the text received. No date parsing happens in this class, so the format
                 * is whatever the input carried.
                 */
                public String sessionDate;

                /**
                 * selectedGender (index 4) and customerGender (index 49) are separate strings,
                 * filled from different entries with nothing tying them together.
                 */
                public String selectedGender;

                public int branchId;

                public String fullAddress;

                public int regionId;

                /**
                 * Latitude and longitude stay strings, unlike the double money fields, so no
                 * numeric conversion or rounding touches them.
                 */
                public String latitude;

                public String longitude;

                /**
                 * The four has* flags and isNotified are the only boolean fields. Each is false by
                 * default, and also false when its text is anything other than "true" in some
                 * letter case.
                 */
                public boolean hasStretcher;

                public boolean hasTowels;

                public boolean hasParking;

                public boolean hasStairs;

                public String observation;

                public int professionalId;

                /**
                 * Each of the eight double fields is paired with Double.class in getPropertyInfo
                 * rather than with an i_2 constant.
                 */
                public double mainServiceValue;

                public double additionalServiceValue;

                public double productsValue;

                public double sessionTotalValue;

                public int voucherId;

                public int status;

                public String requestDate;

                /**
                 * Built from a nested j value by the j constructor. It is null when no
                 * "AdditionalServices" entry was read. Served at index 23 and paired with i_2.n.
                 */
                public VectorServiceEntity additionalServices;

                public int orderId;

                public String startDate;

                public String endDate;

                public int requestedProfessionalId;

                public boolean isNotified;

                /**
                 * cancellationSource and cancellationReason are int codes parsed like the ids. The
                 * cancellation text and date arrive as separate String entries.
                 */
                public int cancellationSource;

                public int cancellationReason;

                public String cancellationObservation;

                public String cancellationDate;

                public String mainServiceTitle;

                public int mainVariationExecutionTime;

                public double mainVariantPrice;

                public String customerName;

                public String customerDocument;

                public String professionalName;

                public int productId;

                public String productName;

                public double productPrice;

                /**
                 * No range is enforced. Whatever int the input carries, including 0 or a negative
                 * number, is stored.
                 */
                public int quantity;

                public String cardLastFourDigits;

                public String cardBrand;

                /**
                 * Built from the "Discount" entry the same way additionalServices is built. Served
                 * at index 45 with DiscountVoucherEntity.class as its paired value.
                 */
                public DiscountVoucherEntity discount;

                public String statusName;

                /**
                 * Spelled with one m both here and in the "ServicesComission" key. Changing the
                 * spelling on only one side would stop the constructor from reading it.
                 */
                public double servicesComission;

                public double productsComission;

                public String customerGender;

                /**
                 * Last index, 51. Raising the property count past 52 needs a new case after this
                 * one in both switch statements.
                 */
                public int installments;

    
    /**
     * Leaves every field at its Java default: 0, 0.0, false or null. It has to be written out
     * because declaring the j constructor removes the implicit no-argument one.
     */
    public SessionRequestEntity()
    {
    }

    /**
     * Primitive fields come back boxed as Integer, Double or Boolean. An index outside 0 to 51
     * returns null rather than throwing.
     */
    public Object getProperty(int propertyIndex)
    {
                // Maps each index to one field through a fixed table. The index order here is the
                // order getPropertyInfo and getPropertyCount share, not the declaration order, so
                // reordering cases changes which value a caller receives for an index.
                switch(propertyIndex)
        {
            case 0:
                return customerId;

                        case 1:
                return mainServiceId;

                        case 2:
                return mainVariationId;

                        case 3:
                return sessionDate;

                        case 4:
                return selectedGender;

                        case 5:
                return branchId;

                        case 6:
                return fullAddress;

                        case 7:
                return regionId;

                        case 8:
                return latitude;

                        case 9:
                return longitude;

                        case 10:
                return hasStretcher;

                        case 11:
                return hasTowels;

                        case 12:
                return hasParking;

                        case 13:
                return hasStairs;

                        case 14:
                return observation;

                        case 15:
                return professionalId;

                        case 16:
                return mainServiceValue;

                        case 17:
                return additionalServiceValue;

                        case 18:
                return productsValue;

                        case 19:
                return sessionTotalValue;

                        case 20:
                return voucherId;

                        case 21:
                return status;

                        case 22:
                return requestDate;

                        case 23:
                // Returns the stored nested object itself, not a copy, so a caller that changes it
                // changes this entity. It is null if the constructor read no "AdditionalServices"
                // entry.
                return additionalServices;

                        case 24:
                return orderId;

                        case 25:
                return startDate;

                        case 26:
                return endDate;

                        case 27:
                return requestedProfessionalId;

                        case 28:
                return isNotified;

                        case 29:
                return cancellationSource;

                        case 30:
                return cancellationReason;

                        case 31:
                return cancellationObservation;

                        case 32:
                return cancellationDate;

                        case 33:
                return mainServiceTitle;

                        case 34:
                return mainVariationExecutionTime;

                        case 35:
                return mainVariantPrice;

                        case 36:
                return customerName;

                        case 37:
                return customerDocument;

                        case 38:
                return professionalName;

                        case 39:
                return productId;

                        case 40:
                return productName;

                        case 41:
                return productPrice;

                        case 42:
                return quantity;

                        case 43:
                return cardLastFourDigits;

                        case 44:
                return cardBrand;

                        case 45:
                // Like index 23, hands back the stored DiscountVoucherEntity reference, which is
                // null when no "Discount" entry was read.
                return discount;

                        case 46:
                return statusName;

                        case 47:
                return servicesComission;

                        case 48:
                return productsComission;

                        case 49:
                return customerGender;

                        // id is declared first but reported at index 50, before installments at 51.
                        case 50:
                return id;

                        case 51:
                return installments;

                    }
        return null;
    }

    public int getPropertyCount()
    {
        // The count fixes the index range 0 to 51 that callers walk, and it must match the case
        // labels in both getProperty and getPropertyInfo. Raising it without adding cases makes
        // the extra indexes return null from getProperty and leave their info unfilled.
        return 52;
    }

    /**
     * Uses one pairing rule throughout: every int field gets i_2.k, every String field i_2.j,
     * every boolean field i_2.m and every double field Double.class. additionalServices gets i_2.n
     * and discount gets DiscountVoucherEntity.class. The Hashtable argument is never read.
     */
    public void getPropertyInfo(int propertyIndex, Hashtable arg1, i_2 info)
    {
                // Each case sets f and then b, then breaks. There is no fall-through, so a new
                // case without its break would overwrite info with the next index's values. Each b
                // string is the field name with its first letter upper-cased, and the j
                // constructor uses the same strings as keys, so renaming one side alone breaks the
                // match.
                switch(propertyIndex)
        {
            case 0:
                // Index 0 pairs with getProperty's customerId. A new field copies this shape, with
                // its f value chosen from the field's Java type by the pairing rule.
                info.f = i_2.k;
                info.b = "CustomerId";
                                break;

                        case 1:
                info.f = i_2.k;
                info.b = "MainServiceId";
                                break;

                        case 2:
                info.f = i_2.k;
                info.b = "MainVariationId";
                                break;

                        case 3:
                info.f = i_2.j;
                info.b = "SessionDate";
                                break;

                        case 4:
                info.f = i_2.j;
                info.b = "SelectedGender";
                                break;

                        case 5:
                info.f = i_2.k;
                info.b = "BranchId";
                                break;

                        case 6:
                info.f = i_2.j;
                info.b = "FullAddress";
                                break;

                        case 7:
                info.f = i_2.k;
                info.b = "RegionId";
                                break;

                        case 8:
                info.f = i_2.j;
                info.b = "Latitude";
                                break;

                        case 9:
                info.f = i_2.j;
                info.b = "Longitude";
                                break;

                        case 10:
                info.f = i_2.m;
                info.b = "HasStretcher";
                                break;

                        case 11:
                info.f = i_2.m;
                info.b = "HasTowels";
                                break;

                        case 12:
                info.f = i_2.m;
                info.b = "HasParking";
                                break;

                        case 13:
                info.f = i_2.m;
                info.b = "HasStairs";
                                break;

                        case 14:
                info.f = i_2.j;
                info.b = "Observation";
                                break;

                        case 15:
                info.f = i_2.k;
                info.b = "ProfessionalId";
                                break;

                        case 16:
                // First Double.class case. The doubles at indexes 16 to 19, 35, 41, 47 and 48 all
                // use this class literal in place of an i_2 constant.
                info.f = Double.class;
                info.b = "MainServiceValue";
                                break;

                        case 17:
                info.f = Double.class;
                info.b = "AdditionalServiceValue";
                                break;

                        case 18:
                info.f = Double.class;
                info.b = "ProductsValue";
                                break;

                        case 19:
                info.f = Double.class;
                info.b = "SessionTotalValue";
                                break;

                        case 20:
                info.f = i_2.k;
                info.b = "VoucherId";
                                break;

                        case 21:
                info.f = i_2.k;
                info.b = "Status";
                                break;

                        case 22:
                info.f = i_2.j;
                info.b = "RequestDate";
                                break;

                        case 23:
                // The only use of i_2.n, matching the single VectorServiceEntity field at index
                // 23.
                info.f = i_2.n;
                info.b = "AdditionalServices";
                                break;

                        case 24:
                info.f = i_2.k;
                info.b = "OrderId";
                                break;

                        case 25:
                info.f = i_2.j;
                info.b = "StartDate";
                                break;

                        case 26:
                info.f = i_2.j;
                info.b = "EndDate";
                                break;

                        case 27:
                info.f = i_2.k;
                info.b = "RequestedProfessionalId";
                                break;

                        case 28:
                info.f = i_2.m;
                info.b = "IsNotified";
                                break;

                        case 29:
                info.f = i_2.k;
                info.b = "CancellationSource";
                                break;

                        case 30:
                info.f = i_2.k;
                info.b = "CancellationReason";
                                break;

                        case 31:
                info.f = i_2.j;
                info.b = "CancellationObservation";
                                break;

                        case 32:
                info.f = i_2.j;
                info.b = "CancellationDate";
                                break;

                        case 33:
                info.f = i_2.j;
                info.b = "MainServiceTitle";
                                break;

                        case 34:
                info.f = i_2.k;
                info.b = "MainVariationExecutionTime";
                                break;

                        case 35:
                info.f = Double.class;
                info.b = "MainVariantPrice";
                                break;

                        case 36:
                info.f = i_2.j;
                info.b = "CustomerName";
                                break;

                        case 37:
                info.f = i_2.j;
                info.b = "CustomerDocument";
                                break;

                        case 38:
                info.f = i_2.j;
                info.b = "ProfessionalName";
                                break;

                        case 39:
                info.f = i_2.k;
                info.b = "ProductId";
                                break;

                        case 40:
                info.f = i_2.j;
                info.b = "ProductName";
                                break;

                        case 41:
                info.f = Double.class;
                info.b = "ProductPrice";
                                break;

                        case 42:
                info.f = i_2.k;
                info.b = "Quantity";
                                break;

                        case 43:
                info.f = i_2.j;
                info.b = "CardLastFourDigits";
                                break;

                        case 44:
                info.f = i_2.j;
                info.b = "CardBrand";
                                break;

                        case 45:
                // discount is the one nested field identified by its own class literal;
                // additionalServices uses i_2.n instead.
                info.f = DiscountVoucherEntity.class;
                info.b = "Discount";
                                break;

                        case 46:
                info.f = i_2.j;
                info.b = "StatusName";
                                break;

                        case 47:
                info.f = Double.class;
                info.b = "ServicesComission";
                                break;

                        case 48:
                info.f = Double.class;
                info.b = "ProductsComission";
                                break;

                        case 49:
                info.f = i_2.j;
                info.b = "CustomerGender";
                                break;

                        case 50:
                // Id sits at 50 to agree with getProperty's index 50. Moving it in only one of the
                // two switches would pair the id value with another field's name.
                info.f = i_2.k;
                info.b = "Id";
                                break;

                        case 51:
                info.f = i_2.k;
                info.b = "Installments";
                                break;

                    // An index outside 0 to 51 leaves info exactly as the caller passed it.
                    default:break;
        }
    }

    /**
    Fills the fields present in the given SOAP object; each value is read
    either from a primitive wrapper or from an already typed value.
    */
    public SessionRequestEntity(j jsonObject)
    {
        // A null input gives an entity with every field at its default rather than an exception,
        // the same state the no-argument constructor produces.
        if (jsonObject == null)
            return;

        // Each field follows three steps: skip it unless v returns true for its name, fetch the
        // value with t, then convert. An exact k instance goes through toString and a parse, so
        // text "42" becomes 42. Non-numeric text such as "abc" makes Integer.parseInt throw
        // NumberFormatException, which aborts the whole constructor.
        if(jsonObject.v("CustomerId")==true){
            Object objCustomerId = jsonObject.t("CustomerId");

            // getClass().equals requires exactly the class k, so an instance of a subclass of k is
            // not matched by this branch.
            if(objCustomerId != null&& objCustomerId.getClass().equals(k.class)==true)
                customerId= Integer.parseInt(((k)objCustomerId).toString());
            else if(objCustomerId != null&& objCustomerId instanceof Number)
                customerId = (int)objCustomerId;



        }
       
       
        // A null value from t matches neither branch, so mainServiceId keeps 0, the same result as
        // an absent entry.
        if(jsonObject.v("MainServiceId")==true){
            Object objMainServiceId = jsonObject.t("MainServiceId");

            if(objMainServiceId != null&& objMainServiceId.getClass().equals(k.class)==true)
                mainServiceId= Integer.parseInt(((k)objMainServiceId).toString());
            else if(objMainServiceId != null&& objMainServiceId instanceof Number)
                mainServiceId = (int)objMainServiceId;



        }
       
       
        if(jsonObject.v("MainVariationId")==true){
            Object objMainVariationId = jsonObject.t("MainVariationId");

            if(objMainVariationId != null&& objMainVariationId.getClass().equals(k.class)==true)
                mainVariationId= Integer.parseInt(((k)objMainVariationId).toString());
            else if(objMainVariationId != null&& objMainVariationId instanceof Number)
                mainVariationId = (int)objMainVariationId;



        }
       
       
        // String fields either take the k branch through toString or accept a String as it is. A
        // value of any other type, such as a Number, matches neither branch and sessionDate stays
        // null.
        if(jsonObject.v("SessionDate")==true){
            Object objSessionDate = jsonObject.t("SessionDate");

            if(objSessionDate != null&& objSessionDate.getClass().equals(k.class)==true)
                sessionDate= ((k)objSessionDate).toString();
            else if(objSessionDate != null&& objSessionDate instanceof String)
                sessionDate = (String)objSessionDate ;



        }
       
       
        if(jsonObject.v("SelectedGender")==true){
            Object objSelectedGender = jsonObject.t("SelectedGender");

            if(objSelectedGender != null&& objSelectedGender.getClass().equals(k.class)==true)
                selectedGender= ((k)objSelectedGender).toString();
            else if(objSelectedGender != null&& objSelectedGender instanceof String)
                selectedGender = (String)objSelectedGender ;



        }
       
       
        // Integer.parseInt does not trim, so text " 5" with a leading space throws
        // NumberFormatException instead of giving 5.
        if(jsonObject.v("BranchId")==true){
            Object objBranchId = jsonObject.t("BranchId");

            if(objBranchId != null&& objBranchId.getClass().equals(k.class)==true)
                branchId= Integer.parseInt(((k)objBranchId).toString());
            else if(objBranchId != null&& objBranchId instanceof Number)
                branchId = (int)objBranchId;



        }
       
       
        // A String value is stored as given, so an empty string stays empty rather than becoming
        // null.
        if(jsonObject.v("FullAddress")==true){
            Object objFullAddress = jsonObject.t("FullAddress");

            if(objFullAddress != null&& objFullAddress.getClass().equals(k.class)==true)
                fullAddress= ((k)objFullAddress).toString();
            else if(objFullAddress != null&& objFullAddress instanceof String)
                fullAddress = (String)objFullAddress ;



        }
       
       
        if(jsonObject.v("RegionId")==true){
            Object objRegionId = jsonObject.t("RegionId");

            if(objRegionId != null&& objRegionId.getClass().equals(k.class)==true)
                regionId= Integer.parseInt(((k)objRegionId).toString());
            else if(objRegionId != null&& objRegionId instanceof Number)
                regionId = (int)objRegionId;



        }
       
       
        // Copied as text: "-23.55" stays the string "-23.55" with no numeric conversion.
        if(jsonObject.v("Latitude")==true){
            Object objLatitude = jsonObject.t("Latitude");

            if(objLatitude != null&& objLatitude.getClass().equals(k.class)==true)
                latitude= ((k)objLatitude).toString();
            else if(objLatitude != null&& objLatitude instanceof String)
                latitude = (String)objLatitude ;



        }
       
       
        if(jsonObject.v("Longitude")==true){
            Object objLongitude = jsonObject.t("Longitude");

            if(objLongitude != null&& objLongitude.getClass().equals(k.class)==true)
                longitude= ((k)objLongitude).toString();
            else if(objLongitude != null&& objLongitude instanceof String)
                longitude = (String)objLongitude ;



        }
       
       
        // Boolean.parseBoolean never throws. "TRUE" or "true" gives true, while "1", "yes" or an
        // empty string gives false.
        if(jsonObject.v("HasStretcher")==true){
            Object objHasStretcher = jsonObject.t("HasStretcher");

            if(objHasStretcher != null&& objHasStretcher.getClass().equals(k.class)==true)
                hasStretcher= Boolean.parseBoolean(((k)objHasStretcher).toString());
            else if(objHasStretcher != null&& objHasStretcher instanceof Boolean)
                hasStretcher = (boolean)objHasStretcher;



        }
       
       
        if(jsonObject.v("HasTowels")==true){
            Object objHasTowels = jsonObject.t("HasTowels");

            if(objHasTowels != null&& objHasTowels.getClass().equals(k.class)==true)
                hasTowels= Boolean.parseBoolean(((k)objHasTowels).toString());
            else if(objHasTowels != null&& objHasTowels instanceof Boolean)
                hasTowels = (boolean)objHasTowels;



        }
       
       
        if(jsonObject.v("HasParking")==true){
            Object objHasParking = jsonObject.t("HasParking");

            if(objHasParking != null&& objHasParking.getClass().equals(k.class)==true)
                hasParking= Boolean.parseBoolean(((k)objHasParking).toString());
            else if(objHasParking != null&& objHasParking instanceof Boolean)
                hasParking = (boolean)objHasParking;



        }
       
       
        if(jsonObject.v("HasStairs")==true){
            Object objHasStairs = jsonObject.t("HasStairs");

            if(objHasStairs != null&& objHasStairs.getClass().equals(k.class)==true)
                hasStairs= Boolean.parseBoolean(((k)objHasStairs).toString());
            else if(objHasStairs != null&& objHasStairs instanceof Boolean)
                hasStairs = (boolean)objHasStairs;



        }
       
       
        if(jsonObject.v("Observation")==true){
            Object objObservation = jsonObject.t("Observation");

            if(objObservation != null&& objObservation.getClass().equals(k.class)==true)
                observation= ((k)objObservation).toString();
            else if(objObservation != null&& objObservation instanceof String)
                observation = (String)objObservation ;



        }
       
       
        if(jsonObject.v("ProfessionalId")==true){
            Object objProfessionalId = jsonObject.t("ProfessionalId");

            if(objProfessionalId != null&& objProfessionalId.getClass().equals(k.class)==true)
                professionalId= Integer.parseInt(((k)objProfessionalId).toString());
            else if(objProfessionalId != null&& objProfessionalId instanceof Number)
                professionalId = (int)objProfessionalId;



        }
       
       
        // Double.parseDouble accepts forms such as "150.5" or "1.5E2", both giving 150.5. A comma
        // decimal such as "150,5" throws NumberFormatException.
        if(jsonObject.v("MainServiceValue")==true){
            Object objMainServiceValue = jsonObject.t("MainServiceValue");

            if(objMainServiceValue != null&& objMainServiceValue.getClass().equals(k.class)==true)
                mainServiceValue= Double.parseDouble(((k)objMainServiceValue).toString());
            else if(objMainServiceValue != null&& objMainServiceValue instanceof Number)
                mainServiceValue = (double)objMainServiceValue;



        }
       
       
        if(jsonObject.v("AdditionalServiceValue")==true){
            Object objAdditionalServiceValue = jsonObject.t("AdditionalServiceValue");

            if(objAdditionalServiceValue != null&& objAdditionalServiceValue.getClass().equals(k.class)==true)
                additionalServiceValue= Double.parseDouble(((k)objAdditionalServiceValue).toString());
            else if(objAdditionalServiceValue != null&& objAdditionalServiceValue instanceof Number)
                additionalServiceValue = (double)objAdditionalServiceValue;



        }
       
       
        if(jsonObject.v("ProductsValue")==true){
            Object objProductsValue = jsonObject.t("ProductsValue");

            if(objProductsValue != null&& objProductsValue.getClass().equals(k.class)==true)
                productsValue= Double.parseDouble(((k)objProductsValue).toString());
            else if(objProductsValue != null&& objProductsValue instanceof Number)
                productsValue = (double)objProductsValue;



        }
       
       
        // Taken as sent. With mainServiceValue 100, additionalServiceValue 30 and productsValue 20
        // read above, nothing here checks that the total comes to 150.
        if(jsonObject.v("SessionTotalValue")==true){
            Object objSessionTotalValue = jsonObject.t("SessionTotalValue");

            if(objSessionTotalValue != null&& objSessionTotalValue.getClass().equals(k.class)==true)
                sessionTotalValue= Double.parseDouble(((k)objSessionTotalValue).toString());
            else if(objSessionTotalValue != null&& objSessionTotalValue instanceof Number)
                sessionTotalValue = (double)objSessionTotalValue;



        }
       
       
        if(jsonObject.v("VoucherId")==true){
            Object objVoucherId = jsonObject.t("VoucherId");

            if(objVoucherId != null&& objVoucherId.getClass().equals(k.class)==true)
                voucherId= Integer.parseInt(((k)objVoucherId).toString());
            else if(objVoucherId != null&& objVoucherId instanceof Number)
                voucherId = (int)objVoucherId;



        }
       
       
        // Kept as its numeric code. statusName is read separately further down, and nothing links
        // the two values.
        if(jsonObject.v("Status")==true){
            Object objStatus = jsonObject.t("Status");

            if(objStatus != null&& objStatus.getClass().equals(k.class)==true)
                status= Integer.parseInt(((k)objStatus).toString());
            else if(objStatus != null&& objStatus instanceof Number)
                status = (int)objStatus;



        }
       
       
        if(jsonObject.v("RequestDate")==true){
            Object objRequestDate = jsonObject.t("RequestDate");

            if(objRequestDate != null&& objRequestDate.getClass().equals(k.class)==true)
                requestDate= ((k)objRequestDate).toString();
            else if(objRequestDate != null&& objRequestDate instanceof String)
                requestDate = (String)objRequestDate ;



        }
       
       

         // Nested entries are not converted field by field. The value from t is cast to j without
         // a type check, so a value of any other type throws ClassCastException, and a null value
         // is passed straight to the VectorServiceEntity constructor.
         if(jsonObject.v("AdditionalServices") ==true){
            j j_AdditionalServices = (j) jsonObject.t("AdditionalServices");
            additionalServices = new VectorServiceEntity( j_AdditionalServices);
        }
         
       
        if(jsonObject.v("OrderId")==true){
            Object objOrderId = jsonObject.t("OrderId");

            if(objOrderId != null&& objOrderId.getClass().equals(k.class)==true)
                orderId= Integer.parseInt(((k)objOrderId).toString());
            else if(objOrderId != null&& objOrderId instanceof Number)
                orderId = (int)objOrderId;



        }
       
       
        if(jsonObject.v("StartDate")==true){
            Object objStartDate = jsonObject.t("StartDate");

            if(objStartDate != null&& objStartDate.getClass().equals(k.class)==true)
                startDate= ((k)objStartDate).toString();
            else if(objStartDate != null&& objStartDate instanceof String)
                startDate = (String)objStartDate ;



        }
       
       
        if(jsonObject.v("EndDate")==true){
            Object objEndDate = jsonObject.t("EndDate");

            if(objEndDate != null&& objEndDate.getClass().equals(k.class)==true)
                endDate= ((k)objEndDate).toString();
            else if(objEndDate != null&& objEndDate instanceof String)
                endDate = (String)objEndDate ;



        }
       
       
        if(jsonObject.v("RequestedProfessionalId")==true){
            Object objRequestedProfessionalId = jsonObject.t("RequestedProfessionalId");

            if(objRequestedProfessionalId != null&& objRequestedProfessionalId.getClass().equals(k.class)==true)
                requestedProfessionalId= Integer.parseInt(((k)objRequestedProfessionalId).toString());
            else if(objRequestedProfessionalId != null&& objRequestedProfessionalId instanceof Number)
                requestedProfessionalId = (int)objRequestedProfessionalId;



        }
       
       
        // Follows the same boolean rule as the four has* flags: a k whose text is "False" yields
        // false, the same as an absent entry.
        if(jsonObject.v("IsNotified")==true){
            Object objIsNotified = jsonObject.t("IsNotified");

            if(objIsNotified != null&& objIsNotified.getClass().equals(k.class)==true)
                isNotified= Boolean.parseBoolean(((k)objIsNotified).toString());
            else if(objIsNotified != null&& objIsNotified instanceof Boolean)
                isNotified = (boolean)objIsNotified;



        }
       
       
        if(jsonObject.v("CancellationSource")==true){
            Object objCancellationSource = jsonObject.t("CancellationSource");

            if(objCancellationSource != null&& objCancellationSource.getClass().equals(k.class)==true)
                cancellationSource= Integer.parseInt(((k)objCancellationSource).toString());
            else if(objCancellationSource != null&& objCancellationSource instanceof Number)
                cancellationSource = (int)objCancellationSource;



        }
       
       
        if(jsonObject.v("CancellationReason")==true){
            Object objCancellationReason = jsonObject.t("CancellationReason");

            if(objCancellationReason != null&& objCancellationReason.getClass().equals(k.class)==true)
                cancellationReason= Integer.parseInt(((k)objCancellationReason).toString());
            else if(objCancellationReason != null&& objCancellationReason instanceof Number)
                cancellationReason = (int)objCancellationReason;



        }
       
       
        if(jsonObject.v("CancellationObservation")==true){
            Object objCancellationObservation = jsonObject.t("CancellationObservation");

            if(objCancellationObservation != null&& objCancellationObservation.getClass().equals(k.class)==true)
                cancellationObservation= ((k)objCancellationObservation).toString();
            else if(objCancellationObservation != null&& objCancellationObservation instanceof String)
                cancellationObservation = (String)objCancellationObservation ;



        }
       
       
        if(jsonObject.v("CancellationDate")==true){
            Object objCancellationDate = jsonObject.t("CancellationDate");

            if(objCancellationDate != null&& objCancellationDate.getClass().equals(k.class)==true)
                cancellationDate= ((k)objCancellationDate).toString();
            else if(objCancellationDate != null&& objCancellationDate instanceof String)
                cancellationDate = (String)objCancellationDate ;



        }
       
       
        if(jsonObject.v("MainServiceTitle")==true){
            Object objMainServiceTitle = jsonObject.t("MainServiceTitle");

            if(objMainServiceTitle != null&& objMainServiceTitle.getClass().equals(k.class)==true)
                mainServiceTitle= ((k)objMainServiceTitle).toString();
            else if(objMainServiceTitle != null&& objMainServiceTitle instanceof String)
                mainServiceTitle = (String)objMainServiceTitle ;



        }
       
       
        // Read as an int, so text such as "60.0" is rejected by Integer.parseInt and throws
        // NumberFormatException.
        if(jsonObject.v("MainVariationExecutionTime")==true){
            Object objMainVariationExecutionTime = jsonObject.t("MainVariationExecutionTime");

            if(objMainVariationExecutionTime != null&& objMainVariationExecutionTime.getClass().equals(k.class)==true)
                mainVariationExecutionTime= Integer.parseInt(((k)objMainVariationExecutionTime).toString());
            else if(objMainVariationExecutionTime != null&& objMainVariationExecutionTime instanceof Number)
                mainVariationExecutionTime = (int)objMainVariationExecutionTime;



        }
       
       
        if(jsonObject.v("MainVariantPrice")==true){
            Object objMainVariantPrice = jsonObject.t("MainVariantPrice");

            if(objMainVariantPrice != null&& objMainVariantPrice.getClass().equals(k.class)==true)
                mainVariantPrice= Double.parseDouble(((k)objMainVariantPrice).toString());
            else if(objMainVariantPrice != null&& objMainVariantPrice instanceof Number)
                mainVariantPrice = (double)objMainVariantPrice;



        }
       
       
        if(jsonObject.v("CustomerName")==true){
            Object objCustomerName = jsonObject.t("CustomerName");

            if(objCustomerName != null&& objCustomerName.getClass().equals(k.class)==true)
                customerName= ((k)objCustomerName).toString();
            else if(objCustomerName != null&& objCustomerName instanceof String)
                customerName = (String)objCustomerName ;



        }
       
       
        if(jsonObject.v("CustomerDocument")==true){
            Object objCustomerDocument = jsonObject.t("CustomerDocument");

            if(objCustomerDocument != null&& objCustomerDocument.getClass().equals(k.class)==true)
                customerDocument= ((k)objCustomerDocument).toString();
            else if(objCustomerDocument != null&& objCustomerDocument instanceof String)
                customerDocument = (String)objCustomerDocument ;



        }
       
       
        if(jsonObject.v("ProfessionalName")==true){
            Object objProfessionalName = jsonObject.t("ProfessionalName");

            if(objProfessionalName != null&& objProfessionalName.getClass().equals(k.class)==true)
                professionalName= ((k)objProfessionalName).toString();
            else if(objProfessionalName != null&& objProfessionalName instanceof String)
                professionalName = (String)objProfessionalName ;



        }
       
       
        if(jsonObject.v("ProductId")==true){
            Object objProductId = jsonObject.t("ProductId");

            if(objProductId != null&& objProductId.getClass().equals(k.class)==true)
                productId= Integer.parseInt(((k)objProductId).toString());
            else if(objProductId != null&& objProductId instanceof Number)
                productId = (int)objProductId;



        }
       
       
        if(jsonObject.v("ProductName")==true){
            Object objProductName = jsonObject.t("ProductName");

            if(objProductName != null&& objProductName.getClass().equals(k.class)==true)
                productName= ((k)objProductName).toString();
            else if(objProductName != null&& objProductName instanceof String)
                productName = (String)objProductName ;



        }
       
       
        if(jsonObject.v("ProductPrice")==true){
            Object objProductPrice = jsonObject.t("ProductPrice");

            if(objProductPrice != null&& objProductPrice.getClass().equals(k.class)==true)
                productPrice= Double.parseDouble(((k)objProductPrice).toString());
            else if(objProductPrice != null&& objProductPrice instanceof Number)
                productPrice = (double)objProductPrice;



        }
       
       
        // No range check: "-3" parses to -3 and "0" to 0, and both are stored as given.
        if(jsonObject.v("Quantity")==true){
            Object objQuantity = jsonObject.t("Quantity");

            if(objQuantity != null&& objQuantity.getClass().equals(k.class)==true)
                quantity= Integer.parseInt(((k)objQuantity).toString());
            else if(objQuantity != null&& objQuantity instanceof Number)
                quantity = (int)objQuantity;



        }
       
       
        // Stored exactly as received. No masking, trimming or four-character length check happens
        // here.
        if(jsonObject.v("CardLastFourDigits")==true){
            Object objCardLastFourDigits = jsonObject.t("CardLastFourDigits");

            if(objCardLastFourDigits != null&& objCardLastFourDigits.getClass().equals(k.class)==true)
                cardLastFourDigits= ((k)objCardLastFourDigits).toString();
            else if(objCardLastFourDigits != null&& objCardLastFourDigits instanceof String)
                cardLastFourDigits = (String)objCardLastFourDigits ;



        }
       
       
        if(jsonObject.v("CardBrand")==true){
            Object objCardBrand = jsonObject.t("CardBrand");

            if(objCardBrand != null&& objCardBrand.getClass().equals(k.class)==true)
                cardBrand= ((k)objCardBrand).toString();
            else if(objCardBrand != null&& objCardBrand instanceof String)
                cardBrand = (String)objCardBrand ;



        }
       
       

         // Built the same way as additionalServices: an unchecked cast to j, then the
         // DiscountVoucherEntity constructor runs on the nested value, even when that value is
         // null.
         if(jsonObject.v("Discount") ==true){
            j j_Discount = (j) jsonObject.t("Discount");
            discount = new DiscountVoucherEntity( j_Discount);
        }
         
       
        if(jsonObject.v("StatusName")==true){
            Object objStatusName = jsonObject.t("StatusName");

            if(objStatusName != null&& objStatusName.getClass().equals(k.class)==true)
                statusName= ((k)objStatusName).toString();
            else if(objStatusName != null&& objStatusName instanceof String)
                statusName = (String)objStatusName ;



        }
       
       
        // Each block writes only its own field, so the order of these blocks affects nothing
        // except which exception surfaces first when several entries fail to parse.
        if(jsonObject.v("ServicesComission")==true){
            Object objServicesComission = jsonObject.t("ServicesComission");

            if(objServicesComission != null&& objServicesComission.getClass().equals(k.class)==true)
                servicesComission= Double.parseDouble(((k)objServicesComission).toString());
            else if(objServicesComission != null&& objServicesComission instanceof Number)
                servicesComission = (double)objServicesComission;



        }
       
       
        if(jsonObject.v("ProductsComission")==true){
            Object objProductsComission = jsonObject.t("ProductsComission");

            if(objProductsComission != null&& objProductsComission.getClass().equals(k.class)==true)
                productsComission= Double.parseDouble(((k)objProductsComission).toString());
            else if(objProductsComission != null&& objProductsComission instanceof Number)
                productsComission = (double)objProductsComission;



        }
       
       
        if(jsonObject.v("CustomerGender")==true){
            Object objCustomerGender = jsonObject.t("CustomerGender");

            if(objCustomerGender != null&& objCustomerGender.getClass().equals(k.class)==true)
                customerGender= ((k)objCustomerGender).toString();
            else if(objCustomerGender != null&& objCustomerGender instanceof String)
                customerGender = (String)objCustomerGender ;



        }
       
       
        if(jsonObject.v("Installments")==true){
            Object objInstallments = jsonObject.t("Installments");

            if(objInstallments != null&& objInstallments.getClass().equals(k.class)==true)
                installments= Integer.parseInt(((k)objInstallments).toString());
            else if(objInstallments != null&& objInstallments instanceof Number)
                installments = (int)objInstallments;



        }
       
       
        // Read last, after Installments, although getProperty serves id at index 50, ahead of
        // installments at 51. Block order here and index order are independent of each other.
        if(jsonObject.v("Id")==true){
            Object objId = jsonObject.t("Id");

            if(objId != null&& objId.getClass().equals(k.class)==true)
                id= Integer.parseInt(((k)objId).toString());
            else if(objId != null&& objId instanceof Number)
                id = (int)objId;



        }

    }
  
    public void setProperty(int arg0, Object arg1)
    {
    }

}
