package com.FensaLio.WebServices.ConfigService;

import android.os.AsyncTask;

import com.FensaLio.WebServices.IFensaLioEvents;

import h.b.a_2;
import org.ksoap2.SoapFault;
import h.b.e.j;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import java.util.List;

/**
 * Each call builds its own request, envelope and transport. url, timeOut and eventHandler are the
 * only state kept between calls.
 */
public class ConfigService {

	// Namespace
	public String NAMESPACE = "http://tempuri.org/";
	// URL
	public String url = "";
	// TimeOut
	public int timeOut = 180000;

	public IFensaLioEvents eventHandler;

	public ConfigService()
	{	
	}
	

	public ResultSetOfSystemConfigEntity GetConfiguration()
	{
     return GetConfiguration(null);
	}
	public void GetConfigurationAsync() throws Exception
	{
		// Rejects a missing eventHandler up front, because the task's start, end and success
		// callbacks all use it.
		if (this.eventHandler == null)
		{
		   throw new Exception("Async Methods Requires IFensaLioEvents");
		}
		GetConfigurationAsync(null);
	}
	public void setTimeOut(int timeOut) {
		// Seconds in, milliseconds stored: setTimeOut(30) stores 30000. The default of 180000
		// is already in milliseconds.
		this.timeOut = timeOut * 1000;
	}
	public void setUrl(String url) {
		this.url = url;
	}


    /**
     * The request carries no parameters. Returns null on a fault, on an exception or on an empty
     * response, and an empty response raises no callback.
     */
    public ResultSetOfSystemConfigEntity GetConfiguration(List<a_2> headers)
	{
		// Create soap Object
		j request = new j("http://tempuri.org/", "GetConfiguration");

		// Create soap envelope
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
		envelope.implicitTypes = true;
		envelope.dotNet = true;
		// Add request
		envelope.setOutputSoapObject(request);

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


			// A fault is delivered as the response value, not thrown, so it is checked before
			// casting.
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

    /**
     * Called directly, this overload needs a non-null eventHandler, since the task callbacks
     * dereference it without checking.
     */
    public void GetConfigurationAsync(final List<a_2> headers)
    {
   	   // Call Async Method
   
		  new AsyncTask<Void, Void, ResultSetOfSystemConfigEntity>() {

			    @Override
			    protected void onPreExecute() {
			    	// Start Async Task
			    	ConfigService.this.eventHandler.FensaLioStartedRequest();
			    }

			    protected ResultSetOfSystemConfigEntity doInBackground(Void... params) {
			    	
					   // Invoke synchronous method 
			    	return GetConfiguration(headers);
  
			    }

			    protected void onPostExecute(ResultSetOfSystemConfigEntity result) {
			    	
					    // End Async Task
			    	    ConfigService.this.eventHandler.FensaLioEndedRequest();
			    	    // Failures were already reported from the worker thread inside
			    	    // GetConfiguration, before FensaLioEndedRequest. Only a non-null result
			    	    // is passed on here.
			    	    if (result!=null)
			    	    {
			    		  // Finished with success
			    	    	ConfigService.this.eventHandler.FensaLioFinished("GetConfiguration", result);
			    	    }
			    	   
			    }     
			    
			}.execute();
    }
 
    public ConfigService(IFensaLioEvents eventhandler)
    {
    	this.eventHandler = eventhandler;
    }
    public ConfigService(IFensaLioEvents eventhandler, String url)
    {
    	this.eventHandler = eventhandler;
    	this.url = url;
    }
    public ConfigService(IFensaLioEvents eventhandler, String url, int timeOut)
    {
    	this.eventHandler = eventhandler;
    	this.url = url;
    	this.setTimeOut(timeOut);
    }
 
    
}
