/*
 * Carries one service between public fields and KvmSerializable's index-based calls, and builds
 * itself from a j object key by key. The j constructor is the only way values come in, since
 * setProperty is empty; a caller reads them back by walking getPropertyCount, getPropertyInfo and
 * getProperty. Text keys take a value of exactly class k through its text, or a String. Number
 * keys parse the k text or cast a Number, and Variations is passed whole to
 * VectorServiceVariationEntity.
 */
package com.FensaLio.WebServices;

import org.ksoap2.serialization.KvmSerializable;
import h.b.e.i_2;
import h.b.e.j;
import h.b.e.k;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * Serializable service model. Indices 0 to 5 map to Title, Description, Instructions, VideoId,
 * Variations and Id, and must stay aligned across getProperty, getPropertyInfo and getPropertyCount.
 */
public class ServiceEntity implements KvmSerializable, Serializable
{
    public String title;
    public String description;
    public String instructions;
    public int videoId;
    public VectorServiceVariationEntity variations;
    public int id;

    @Override
    public Object getProperty(int propertyIndex) {
        // Cases return directly, so no break is needed; videoId and id are autoboxed to Integer,
        // and an index outside 0 to 5 reaches the null return.
        switch(propertyIndex) {
        case 0:
            return title;
        case 1:
            return description;
        case 2:
            return instructions;
        case 3:
            return videoId;
        case 4:
            return variations;
        case 5:
            return id;
        }
        return null;
    }

    @Override
    public int getPropertyCount()
    {
        return 6;
    }

    @Override
    public void getPropertyInfo(int propertyIndex, @SuppressWarnings("rawtypes") Hashtable arg1, i_2 info)
    {
        switch(propertyIndex) {
        case 0:
            info.f = i_2.j;
            info.b = "Title";
            break;
        case 1:
            info.f = i_2.j;
            info.b = "Description";
            break;
        case 2:
            info.f = i_2.j;
            info.b = "Instructions";
            break;
        case 3:
            info.f = i_2.k;
            info.b = "VideoId";
            break;
        case 4:
            info.f = i_2.n;
            info.b = "Variations";
            break;
        case 5:
            info.f = i_2.k;
            info.b = "Id";
            break;
        }
    }

    @Override
    public void setProperty(int arg0, Object arg1) {
    }



    //Default Constructor
    public ServiceEntity()
    {

    }

    //Constructor using the Properties Object
    public ServiceEntity(j soapObject)
    {
        // A null soapObject returns at once, giving the same state as the default constructor:
        // null texts and variations, and 0 for both ints.
        if (soapObject == null)
            return;
        if (soapObject.v("Title")) {
            Object obj = soapObject.t("Title");
            // The local named j here is of class k and lives only inside this branch.
            if (obj != null && obj.getClass().equals(k.class)) {
                k j = (k)  obj;
                this.title = j.toString();
            }
            else if (obj != null && obj instanceof String){
                this.title = (String) obj;
            }
        }
        if (soapObject.v("Description")) {
            Object obj = soapObject.t("Description");
            if (obj != null && obj.getClass().equals(k.class)) {
                k j = (k)  obj;
                this.description = j.toString();
            }
            else if (obj != null && obj instanceof String){
                this.description = (String) obj;
            }
        }
        if (soapObject.v("Instructions")) {
            Object obj = soapObject.t("Instructions");
            if (obj != null && obj.getClass().equals(k.class)) {
                k j = (k)  obj;
                this.instructions = j.toString();
            }
            else if (obj != null && obj instanceof String){
                this.instructions = (String) obj;
            }
        }
        if (soapObject.v("VideoId")) {
            Object obj = soapObject.t("VideoId");
            if (obj != null && obj.getClass().equals(k.class)) {
                k j = (k)  obj;
                // Integer.parseInt needs whole-number text: "15" sets videoId to 15, and "15.5" or
                // empty text throws NumberFormatException out of the constructor.
                this.videoId = Integer.parseInt(j.toString());
            }
            else if (obj != null && obj instanceof Number){
                this.videoId = (int) obj;
            }
        }
        if (soapObject.v("Variations")) {
            // No class test precedes this cast, so a Variations value of another class throws
            // ClassCastException; the local variable here reuses the type's name j for the rest of
            // the block.
            j j = (j) soapObject.t("Variations");
            this.variations = new VectorServiceVariationEntity(j);
        }
        if (soapObject.v("Id")) {
            Object obj = soapObject.t("Id");
            if (obj != null && obj.getClass().equals(k.class)) {
                k j = (k)  obj;
                // Same whole-number rule as VideoId.
                this.id = Integer.parseInt(j.toString());
            }
            else if (obj != null && obj instanceof Number){
                this.id = (int) obj;
            }
        }
    }
}
