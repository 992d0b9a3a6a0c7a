/*
 * Fetches the server configuration with a parameterless GetConfiguration call and lets the
 * HeaderHandler singleton work on the envelope first. It then builds a
 * ResultSetOfSystemConfigEntity from the first property of the reply. Only the synchronous method
 * is overridden, and the inherited GetConfigurationAsync reaches it through dynamic dispatch on
 * the worker thread. It returns null after a fault, an exception or an empty reply.
 */
package com.FensaLio.WebServices.ConfigService;

import com.FensaLio.WebServices.HeaderHandler;

import com.FensaLio.WebServices.IFensaLioEvents;

import h.b.a_2;
import org.ksoap2.SoapFault;
import h.b.e.j;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import java.util.List;

public class CustomConfigService extends ConfigService {

    private HeaderHandler headerHandler;
    /**
     * These hide the superclass url and timeOut, and this method reads them, so setUrl and
     * setTimeOut from ConfigService do not change them. 10000 is in milliseconds, so 10 seconds.
     */
    public String url = "https://api-host.example/ConfigService.asmx";
    public int timeOut = 10000;

    public CustomConfigService(IFensaLioEvents eventHandler)
   {
       this.eventHandler = eventHandler;
   }

	@Override
	public ResultSetOfSystemConfigEntity GetConfiguration(List<a_2> headers){
		
		// Create soap Object
		j request = new j("http://tempuri.org/", "GetConfiguration");

		
	    // Create soap envelope
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
		envelope.implicitTypes = true;
		envelope.dotNet = true;
		// Add request
		envelope.setOutputSoapObject(request);

        headerHandler = HeaderHandler.getInstance();
        headerHandler.addHeader(envelope);

		// Create HTTP call object
		HttpTransportSE androidHttpTransport = new HttpTransportSE(url, timeOut);
		
		try
		{
			// Invoke web service
			if(headers != null)
				androidHttpTransport.call("http://tempuri.org/GetConfiguration", envelope, headers);
			else
				androidHttpTransport.call("http://tempuri.org/GetConfiguration", envelope);
			// Get the response
			Object response =  envelope.bodyIn;


			if (response instanceof SoapFault)
			{
				SoapFault fault = (SoapFault)response;
				Exception exception = new Exception(fault.faultstring);
				
				// Finished with error
				if (this.eventHandler!= null)
				{	
					this.eventHandler.FensaLioFinishedWithException(exception);
				}
			
			}
			else
			{
				j responseObject = (j)response;
				// A parse failure inside the ResultSetOfSystemConfigEntity constructor is thrown
				// within this try, so the catch reports it like a transport error.
				if (responseObject.getPropertyCount() > 0)
				{
					// Get the first property
					j result = (j)responseObject.getProperty(0);
					// Finished successfully 
					return new ResultSetOfSystemConfigEntity(result);
				}

			}
		}
		catch (Exception exception)
		{
			// Finished with error
				if (this.eventHandler!= null)
				{	
					this.eventHandler.FensaLioFinishedWithException(exception);
				}
			exception.printStackTrace();
		}
		return null;
	}


 
}
