package com.FensaLio.WebServices;

import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * Lets an envelope write double values. The envelope of this project writes a Double as
 * Double.toString on its own, so there is nothing to register.
 */
public class MarshalDouble {
	public void register(SoapSerializationEnvelope envelope) {
	}
}
