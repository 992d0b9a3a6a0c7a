/*
 * Stores binary data as a vector of Byte, exposed to ksoap2 as one element per index, and converts
 * it to and from Base64 text with flag 0, which is Base64.DEFAULT.
 */
package com.FensaLio.WebServices;

import android.util.Base64;

import org.ksoap2.serialization.KvmSerializable;
import h.b.e.i_2;
import h.b.e.k;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

public class VectorByte extends Vector<Byte> implements KvmSerializable
{
	@Override
	public Object getProperty(int arg0)
	{
		return this.get(arg0);
	}

	@Override
	public int getPropertyCount()
	{
		return this.size();
	}

	@Override
	public void getPropertyInfo(int index, Hashtable arg1, i_2 info)
	{
		info.b = "Byte";
		info.f = Byte.class;
	}

	@Override
	public void setProperty(int arg0, Object arg1)
	{
	}
	
	/**
	 * Copies the elements in iteration order into a new array sized to the current count.
	 */
	public byte[] toBytes()
	{
		byte[] bytes = new byte[this.size()];
		int i = 0;
		Iterator<Byte> iterator = iterator();
		while(iterator.hasNext()) {
			bytes[i] = iterator.next();
			i++;
		}
		return bytes;
	}
	
	@Override
	public String toString()
	{
		// For example, elements 1, 2 and 3 encode to "AQID" followed by a line break, because
		// DEFAULT output ends with a newline.
		return Base64.encodeToString(this.toBytes(), 0);
	}

	//Deafult Constructor
	public VectorByte()
	{
	}


	//Constructor to convert k string to an byte array
	public VectorByte(k value)
	{
		if (value == null)
			return;
		
		// An empty string leaves the vector empty. Any other text is decoded, and malformed Base64
		// makes decode throw IllegalArgumentException.
		if (!value.toString().equals("")) {
			byte[] bytes = Base64.decode(value.toString(),0);
			for (byte b : bytes) 
			{
				this.add(b);
			}
		}
	}

	//Constructor using a byte array
	public VectorByte(byte[] bytes)
	{
		for (byte b : bytes) 
		{
	        this.add(b);
	    }
	}
}
