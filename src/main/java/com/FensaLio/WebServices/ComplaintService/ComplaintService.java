package com.FensaLio.WebServices.ComplaintService;

import android.os.AsyncTask;

import com.FensaLio.WebServices.IFensaLioEvents;
import com.FensaLio.WebServices.ResultSetOfBoolean;

import h.b.a_2;
import org.ksoap2.SoapFault;
import h.b.e.j;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import java.util.List;

/**
 * Each call builds its own request, envelope and transport, so only url, timeOut and eventHandler
 * carry over from one call to the next.
 */
public class ComplaintService {

	// Namespace
	public String NAMESPACE = "http://tempuri.org/";
	// URL
	public String url = "";
	// TimeOut
	public int timeOut = 180000;

	public IFensaLioEvents eventHandler;

	public ComplaintService()
	{	
	}
	

	public ResultSetOfBoolean RegisterComplaint(int customerId, int professionalId, int reason, String description, int sessionId, int appType)
	{
     return RegisterComplaint(customerId, professionalId, reason, description, sessionId, appType, null);
	}
	public void RegisterComplaintAsync(int customerId, int professionalId, int reason, String description, int sessionId, int appType) throws Exception
	{
		// Fails fast because every stage of the async task reports through eventHandler.
		if (this.eventHandler == null)
		{
		   throw new Exception("Async Methods Requires IFensaLioEvents");
		}
		RegisterComplaintAsync(customerId, professionalId, reason, description, sessionId, appType, null);
	}
	public void setTimeOut(int timeOut) {
		// Takes seconds and stores milliseconds, so setTimeOut(60) stores 60000. The field's own
		// default of 180000 is already in milliseconds (180 seconds).
		this.timeOut = timeOut * 1000;
	}
	public void setUrl(String url) {
		this.url = url;
	}


    /**
     * Returns null on a fault, on any thrown exception and on a response with no properties. Only
     * the first two are reported to eventHandler, so an empty response ends with null and no
     * callback.
     */
    public ResultSetOfBoolean RegisterComplaint(int customerId, int professionalId, int reason, String description, int sessionId, int appType, List<a_2> headers)
	{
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

		// Create HTTP call object
		HttpTransportSE androidHttpTransport = new HttpTransportSE(url, timeOut);
		
		// Exceptions from sending, from the casts below and from building the result are all
		// caught here and end as a null return.
		try
		{
			// Invoke web service
			if(headers != null)
				androidHttpTransport.call("http://tempuri.org/RegisterComplaint", envelope, headers);
			else
					androidHttpTransport.call("http://tempuri.org/RegisterComplaint", envelope);
			// Get the response
			Object response =  envelope.bodyIn;


			// A fault comes back as the response object rather than as a thrown exception, so it
			// must be tested before the cast below.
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

    /**
     * eventHandler must be set before calling this overload directly. It does no null check of its
     * own, and onPreExecute and onPostExecute call eventHandler unguarded.
     */
    public void RegisterComplaintAsync(final int customerId, final int professionalId, final int reason, final String description, final int sessionId, final int appType, final List<a_2> headers)
    {
   	   // Call Async Method
   
		  new AsyncTask<Void, Void, ResultSetOfBoolean>() {

			    @Override
			    protected void onPreExecute() {
			    	// Start Async Task
			    	ComplaintService.this.eventHandler.FensaLioStartedRequest();
			    }

			    protected ResultSetOfBoolean doInBackground(Void... params) {
			    	
					   // Invoke synchronous method 
			    	return RegisterComplaint(customerId, professionalId, reason, description, sessionId, appType, headers);
  
			    }

			    protected void onPostExecute(ResultSetOfBoolean result) {
			    	
					    // End Async Task
			    	    ComplaintService.this.eventHandler.FensaLioEndedRequest();
			    	    // A failure has already been reported from doInBackground on the worker
			    	    // thread, before FensaLioEndedRequest runs. Only success is reported
			    	    // here.
			    	    if (result!=null)
			    	    {
			    		  // Finished with success
			    	    	ComplaintService.this.eventHandler.FensaLioFinished("RegisterComplaint", result);
			    	    }
			    	   
			    }     
			    
			}.execute();
    }
 
    public ComplaintService(IFensaLioEvents eventhandler)
    {
    	this.eventHandler = eventhandler;
    }
    public ComplaintService(IFensaLioEvents eventhandler, String url)
    {
    	this.eventHandler = eventhandler;
    	this.url = url;
    }
    /**
     * The timeout goes through setTimeOut, so it is given in seconds here. The other constructors
     * keep the 180000 default (180 seconds).
     */
    public ComplaintService(IFensaLioEvents eventhandler, String url, int timeOut)
    {
    	this.eventHandler = eventhandler;
    	this.url = url;
    	this.setTimeOut(timeOut);
    }
 
    
}
