/*
 * Sends the RegisterComplaint call with the six arguments as named parameters and lets the
 * HeaderHandler singleton work on the envelope first. It then builds a ResultSetOfBoolean from the
 * first property of the reply. Only the synchronous method is overridden, so the inherited
 * RegisterComplaintAsync reaches this version through dynamic dispatch when it calls
 * RegisterComplaint on the worker thread. After a fault or an exception it reports to the event
 * handler, if one is set, and returns null.
 */
package com.FensaLio.WebServices.ComplaintService;

import com.FensaLio.WebServices.HeaderHandler;

import com.FensaLio.WebServices.IFensaLioEvents;
import com.FensaLio.WebServices.ResultSetOfBoolean;

import h.b.a_2;
import org.ksoap2.SoapFault;
import h.b.e.j;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import java.util.List;

public class CustomComplaintService extends ComplaintService {

    private HeaderHandler headerHandler;
    /**
     * These two fields hide the superclass fields of the same names, and this method reads these
     * copies. The inherited setUrl, setTimeOut and constructors write the superclass copies
     * instead. 60000 is in milliseconds, so 60 seconds.
     */
    public String url = "https://api-host.example/ComplaintService.asmx";
    public int timeOut = 60000;

    public CustomComplaintService(IFensaLioEvents eventHandler)
   {
       this.eventHandler = eventHandler;
   }

	@Override
	public ResultSetOfBoolean RegisterComplaint(int customerId, int professionalId, int reason, String description, int sessionId, int appType, List<a_2> headers){
		
		// Create soap Object
		j request = new j("http://tempuri.org/", "RegisterComplaint");

		request.n("customerId", customerId);
		request.n("professionalId", professionalId);
		request.n("reason", reason);
		request.n("description", description);
		request.n("sessionId", sessionId);
		request.n("appType", appType);
		
	    // Create soap envelope
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
		envelope.implicitTypes = true;
		envelope.dotNet = true;
		// Add request
		envelope.setOutputSoapObject(request);

        // Runs after the request is placed in the envelope and before the call, so whatever it
        // writes into the envelope is sent with this request.
        headerHandler = HeaderHandler.getInstance();
        headerHandler.addHeader(envelope);

		// Create HTTP call object
		HttpTransportSE androidHttpTransport = new HttpTransportSE(url, timeOut);
		
		try
		{
			// Invoke web service
			if(headers != null)
				androidHttpTransport.call("http://tempuri.org/RegisterComplaint", envelope, headers);
			else
				androidHttpTransport.call("http://tempuri.org/RegisterComplaint", envelope);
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
				// A reply with no properties falls through to return null without any event, so an
				// async caller gets neither FensaLioFinished nor an exception report.
				if (responseObject.getPropertyCount() > 0)
				{
					// Get the first property
					j result = (j)responseObject.getProperty(0);
					// Finished successfully 
					return new ResultSetOfBoolean(result);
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
