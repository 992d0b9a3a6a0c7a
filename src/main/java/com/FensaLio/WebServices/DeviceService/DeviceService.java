/*
 * Calls the RegisterDevice operation of a SOAP service through ksoap2 and turns the first element
 * of the reply into a ResultSetOfBoolean. The six-argument RegisterDevice does the work, and the
 * five-argument forms pass a null header list to it. RegisterDeviceAsync runs the same call on an
 * AsyncTask and reports start, end and result through the IFensaLioEvents handler. The public
 * fields url, timeOut and eventHandler are read when each request runs, so set them before
 * starting one. Request errors are not thrown: faults and exceptions go to the handler, and the
 * method returns null.
 */
package com.FensaLio.WebServices.DeviceService;

import android.os.AsyncTask;

import com.FensaLio.WebServices.IFensaLioEvents;
import com.FensaLio.WebServices.ResultSetOfBoolean;

import h.b.a_2;
import org.ksoap2.SoapFault;
import h.b.e.j;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import java.util.List;

@SuppressWarnings("unused")
public class DeviceService {
	
	
	public String NAMESPACE = "http://tempuri.org/";
	/**
	 * Empty by default, so a request needs a URL from setUrl or one of the URL-taking
	 * constructors.
	 */
	public String url = "";
	/**
	 * In milliseconds, as HttpTransportSE takes it; 180000 is 180 seconds.
	 */
	public int timeOut = 180000;
	/**
	 * Optional for the synchronous call, which checks it before each report. The async callbacks
	 * call it without a check.
	 */
	public IFensaLioEvents eventHandler;
    	
    	public DeviceService()
    	{
    	}
    	
    	public ResultSetOfBoolean RegisterDevice(String token,int platform,int appId,int userId,String region)
    	{
    		// Passing null for the header list selects the two-argument transport call. In a
    		// subclass that overrides the six-argument form, this call goes to the override.
    		return RegisterDevice(token, platform, appId, userId, region, null);
    	}
    	
    	// Asynchronous Service Call
    	public void RegisterDeviceAsync(String token,int platform,int appId,int userId,String region)  throws Exception
    	{
    		// Checked up front because onPreExecute and onPostExecute call the handler directly.
    		if (eventHandler == null)
    		throw new Exception("Async Methods Requires IFensaLioEvents");
    		RegisterDeviceAsync(token, platform, appId, userId, region, null);
    	}
    
    	// Services Property Set Methods
    	public void setTimeOut(int timeout)
    	{
    	    // Converts seconds to milliseconds: for example, 30 becomes 30000. Values above
    	    // 2147483 overflow int and wrap negative.
    	    this.timeOut = timeout * 1000; 
    	}
    	
    	public void setUrl(String url)
    	{
    	    this.url = url; 
    	}
        
        /**
         * url and timeOut are read each time this runs, so changes made between calls apply to the
         * next request. Null means a fault, an exception, or a reply with property count zero;
         * only the first two reach eventHandler.
         */
        public ResultSetOfBoolean RegisterDevice(String token,int platform,int appId,int userId,String region, List<a_2> header)
        {
            String methodName = "RegisterDevice";
            String action = "http://tempuri.org/" + methodName;

            // Create Request
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
            // implicitTypes leaves out type attributes, and dotNet selects the encoding that .NET
            // ASMX services expect.
            envelope.implicitTypes = true;
            envelope.dotNet = true;

            j Request = new j("http://tempuri.org/", methodName);

            // Property which holds input parameters
            Request.n("token", token);
            Request.n("platform", platform);
            Request.n("appId", appId);
            Request.n("userId", userId);
            Request.n("region", region);
            envelope.setOutputSoapObject(Request);

            // Create HTTP call object
            HttpTransportSE androidHttpTransport = new HttpTransportSE(this.url, this.timeOut);


            try
            {
                // Invoke web service
           	 
           	 if(header != null){
           		 // A non-null header list goes to the three-argument call. Timeouts and connection
           		 // errors are thrown here and handled by the catch.
           		 androidHttpTransport.call(action, envelope, header);
           	 }else{
           		 androidHttpTransport.call(action, envelope);
           	 }
                    
                // Get the response
           	 Object response = envelope.bodyIn;
                // A SoapFault in bodyIn is reported by its fault string and then falls through to
                // return null.
                if (response instanceof SoapFault)
                {
               	 SoapFault fault = (SoapFault) envelope.bodyIn;
                    Exception exception = new Exception(fault.faultstring);
                    if (this.eventHandler != null)
                    {
                        this.eventHandler.FensaLioFinishedWithException(exception);
                    }
                }
                else
                {
                    j result = (j)response;
                    // Parse the result
                    if (result.getPropertyCount() > 0)
                    {
                        // Only the first property of the reply is parsed. Exceptions from the
                        // ResultSetOfBoolean constructor also land in the catch.
                        j rootElement = (j)result.getProperty(0);
                        return new ResultSetOfBoolean(rootElement);
                    }
                }
            }
            catch (Exception ex)
            {
                if (this.eventHandler != null)
                {
                    // The handler is notified before the trace is printed; nothing is rethrown.
                    this.eventHandler.FensaLioFinishedWithException(ex);
                }
                ex.printStackTrace();
            }
            // Error Condition if we get here
            return null;
    	}
    	
    
    	// Asynchronous Service Call
    	public void RegisterDeviceAsync(final String token,final int platform,final int appId,final int userId,final String region, final List<a_2> header)
    	{
    		// doInBackground runs RegisterDevice off the UI thread, while onPreExecute and
    		// onPostExecute run on the UI thread, so the handler callbacks arrive there. This
    		// overload does not check eventHandler, so it must be non-null before execute is
    		// called.
    		new AsyncTask<Void, Void, ResultSetOfBoolean>()
		    {
			    @Override
				protected void onPreExecute()
				{
		    		eventHandler.FensaLioStartedRequest();
				}
		    	      
			    @Override
				protected ResultSetOfBoolean  doInBackground(Void... params)
				{ 
			    	return RegisterDevice(token, platform, appId, userId, region, header);
				}
		
			    @Override
				protected void onPostExecute(ResultSetOfBoolean  result)
				{
    					// FensaLioEndedRequest fires on every outcome, before the null check.
    					// Faults and exceptions were already reported from the background thread;
    					// an empty reply gets no further callback.
    					eventHandler.FensaLioEndedRequest();
                        if (result == null)
                            return;
			    	
    					// The operation name is passed as a literal alongside the parsed result.
    					eventHandler.FensaLioFinished("RegisterDevice", result);
				}
		    }.execute();
	    }
    
        // Constructor with URL and timeout in seconds
    	public DeviceService(IFensaLioEvents eventHandler, String url, int timeOut)
    	{
    		this.eventHandler = eventHandler;
    		this.url = url;
    		// Only this constructor goes through setTimeOut. The others keep the field default of
    		// 180000 (180 seconds).
    		this.setTimeOut(timeOut);
    	}
    	
    	// Constructor with URL
    	public DeviceService(IFensaLioEvents eventHandler, String url)
    	{
    		this.eventHandler = eventHandler;
    		this.url = url;
    	}
    	
    	// Constructor with Event Handler
    	public DeviceService(IFensaLioEvents eventHandler)
    	{
    		this.eventHandler = eventHandler;
    	}

}
