/*
 * Calls two operations of a SOAP rate web service through ksoap2 and turns each reply into a
 * ResultSetOfRateEntity. Both methods follow the same sequence: build the request object, set it
 * as the envelope's output, add headers from the shared HeaderHandler, send it over
 * HttpTransportSE to url within timeOut, then read envelope.bodyIn. A SoapFault reply or any
 * thrown exception is passed to the eventHandler given to the constructor. In those cases, and for
 * a reply with no properties, the method returns null.
 */
package com.FensaLio.WebServices.RateService;

import com.FensaLio.WebServices.HeaderHandler;

import com.FensaLio.WebServices.IFensaLioEvents;

import h.b.a_2;
import org.ksoap2.SoapFault;
import h.b.e.j;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import java.util.List;

public class CustomRateService extends RateService {
	/**
	 * Read on every call when the transport is built, so changing this public field affects only
	 * later requests.
	 */
	public String url = "https://service.example/RateService.asmx";
	/**
	 * Timeout in milliseconds handed to HttpTransportSE; 60000 gives one minute.
	 */
	public int timeOut = 60000;
	/**
	 * Holds whatever HeaderHandler.getInstance() returned on the latest call; no other code in
	 * this class reads it.
	 */
	private HeaderHandler headerHandler;

	public CustomRateService(IFensaLioEvents eventHandler){
		this.eventHandler = eventHandler;
	}	

	@Override
	public ResultSetOfRateEntity  GetCustomerRate(int sessionId, List<a_2> headers)
	{
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
		// dotNet makes ksoap2 encode the request the way ASP.NET services expect, and
		// implicitTypes leaves out the xsi:type attributes.
		envelope.implicitTypes = true;
		envelope.dotNet = true;

		j rpc=new j("http://tempuri.org/","GetCustomerRate");
		
		rpc.n("sessionId", sessionId);
		
		envelope.setOutputSoapObject(rpc);
		
		// Obtained again on every call, and called only after envelope.setOutputSoapObject(rpc), so it gets the
		// envelope with the request already set.
		headerHandler = HeaderHandler.getInstance();			
		headerHandler.addHeader(envelope);

		HttpTransportSE androidHttpTransport = new HttpTransportSE(this.url,this.timeOut);

		try
		{
			// A null list selects the call overload that sends no extra HTTP headers.
			if (headers != null)
			{				
				androidHttpTransport.call("http://tempuri.org/GetCustomerRate",envelope, headers);			
			}
			else
			{
				androidHttpTransport.call("http://tempuri.org/GetCustomerRate",envelope);
			}

			Object retObj = envelope.bodyIn;
			
			// A fault is only reported, not thrown, so control falls through to return null.
			if (retObj instanceof SoapFault) 
			{
				SoapFault fault = (SoapFault)retObj;
				Exception ex = new Exception(fault.faultstring);
				if (this.eventHandler != null)
                {
	                eventHandler.FensaLioFinishedWithException(ex);
                }						
			}
			else 
			{
				// A reply that is neither SoapFault nor j throws ClassCastException here. The catch
				// below reports it, and null is returned.
				j result = (j)retObj;
                // An empty reply returns null without reporting anything to eventHandler.
                if (result.getPropertyCount() > 0) {
                	j soapResult = (j)result.getProperty(0);
					return new ResultSetOfRateEntity(soapResult);
                }
			}
		}
		catch (Exception e)
		{
			if (this.eventHandler != null)
			{
				 eventHandler.FensaLioFinishedWithException(e); 
			}
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Follows the same sequence as GetCustomerRate, sending the six arguments with the InsertRate
	 * action; the caller gets null on a fault, an error or an empty reply.
	 */
	@Override
	public ResultSetOfRateEntity  InsertRate(int punctuality, int technicalQuality, int ethic, String comment, int customerId, int sessionId, List<a_2> headers)
	{
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
		envelope.implicitTypes = true;
		envelope.dotNet = true;

		j rpc=new j("http://tempuri.org/","InsertRate");
		
		rpc.n("punctuality", punctuality);
		rpc.n("technicalQuality", technicalQuality);
		rpc.n("ethic", ethic);
		rpc.n("comment", comment);
		rpc.n("customerId", customerId);
		rpc.n("sessionId", sessionId);
		
		envelope.setOutputSoapObject(rpc);
		
		headerHandler = HeaderHandler.getInstance();			
		headerHandler.addHeader(envelope);

		HttpTransportSE androidHttpTransport = new HttpTransportSE(this.url,this.timeOut);

		try
		{
			if (headers != null)
			{				
				androidHttpTransport.call("http://tempuri.org/InsertRate",envelope, headers);			
			}
			else
			{
				androidHttpTransport.call("http://tempuri.org/InsertRate",envelope);
			}

			Object retObj = envelope.bodyIn;
			
			if (retObj instanceof SoapFault) 
			{
				SoapFault fault = (SoapFault)retObj;
				Exception ex = new Exception(fault.faultstring);
				if (this.eventHandler != null)
                {
	                eventHandler.FensaLioFinishedWithException(ex);
                }						
			}
			else 
			{
				j result = (j)retObj;
                if (result.getPropertyCount() > 0) {
                	j soapResult = (j)result.getProperty(0);
					return new ResultSetOfRateEntity(soapResult);
                }
			}
		}
		catch (Exception e)
		{
			if (this.eventHandler != null)
			{
				 eventHandler.FensaLioFinishedWithException(e); 
			}
			e.printStackTrace();
		}
		return null;
	}

}
