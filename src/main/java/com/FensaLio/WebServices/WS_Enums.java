/*
 * Nested enum constants Default, Soap11 and Soap12 get ordinals 0, 1 and 2 in declaration order.
 */
package com.FensaLio.WebServices;

public class WS_Enums {
	public enum SoapProtocolVersion {
		Default,
		Soap11,
		Soap12
	}
}
