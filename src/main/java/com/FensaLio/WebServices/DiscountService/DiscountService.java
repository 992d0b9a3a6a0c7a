/*
 * Calls the ValidateDiscount SOAP operation through ksoap2 for a customer id and voucher code, and
 * parses the first element of the reply into a ResultSetOfDiscountVoucherEntity. The
 * three-argument ValidateDiscount does the work, and the two-argument forms pass a null header
 * list to it. ValidateDiscountAsync runs the same call on an AsyncTask and reports through
 * IFensaLioEvents. The public fields url, timeOut and eventHandler are read on each request.
 * Request failures are reported to the handler and returned as null rather than thrown.
 */
package com.FensaLio.WebServices.DiscountService;

import android.os.AsyncTask;

import com.FensaLio.WebServices.IFensaLioEvents;

import h.b.a_2;
import org.ksoap2.SoapFault;
import h.b.e.j;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import java.util.List;

@SuppressWarnings("unused")
public class DiscountService {
	
	
	public String NAMESPACE = "http://tempuri.org/";
	/**
	 * Empty until setUrl or a URL-taking constructor sets it; requests need it set first.
	 */
	public String url = "";
	/**
	 * In milliseconds, as passed to HttpTransportSE; 180000 is 180 seconds.
	 */
	public int timeOut = 180000;
	/**
	 * The synchronous call checks it for null before reporting. The async callbacks call it
	 * without a check.
	 */
	public IFensaLioEvents eventHandler;
    	
    	public DiscountService()
    	{
    	}
    	
    	public ResultSetOfDiscountVoucherEntity ValidateDiscount(int customerId,String voucherCode)
    	{
    		// A null header list selects the two-argument transport call. A subclass override of
    		// the three-argument form receives this call.
    		return ValidateDiscount(customerId, voucherCode, null);
    	}
    	
    	// Asynchronous Service Call
    	public void ValidateDiscountAsync(int customerId,String voucherCode)  throws Exception
    	{
    		// The AsyncTask callbacks use the handler directly, so its absence is rejected before
    		// any task starts.
    		if (eventHandler == null)
    		throw new Exception("Async Methods Requires IFensaLioEvents");
    		ValidateDiscountAsync(customerId, voucherCode, null);
    	}
    
    	// Services Property Set Methods
    	public void setTimeOut(int timeout)
    	{
    	    // Seconds to milliseconds: for example, 45 becomes 45000. Inputs above 2147483
    	    // overflow int.
    	    this.timeOut = timeout * 1000; 
    	}
    	
    	public void setUrl(String url)
    	{
    	    this.url = url; 
    	}
        
        /**
         * url and timeOut are read at call time. Null results come from a fault, an exception, or
         * a reply whose property count is zero, and only the first two reach eventHandler.
         */
        public ResultSetOfDiscountVoucherEntity ValidateDiscount(int customerId,String voucherCode, List<a_2> header)
        {
            String methodName = "ValidateDiscount";
            String action = "http://tempuri.org/" + methodName;

            // Create Request
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
            // implicitTypes drops type attributes from the parameters, and dotNet selects the
            // .NET-compatible encoding.
            envelope.implicitTypes = true;
            envelope.dotNet = true;

            j Request = new j("http://tempuri.org/", methodName);

            // Property which holds input parameters
            Request.n("customerId", (int) customerId);
            Request.n("voucherCode", voucherCode);
            envelope.setOutputSoapObject(Request);

            // Create HTTP call object
            HttpTransportSE androidHttpTransport = new HttpTransportSE(this.url, this.timeOut);


            try
            {
                // Invoke web service
           	 
           	 if(header != null){
           		 // The header list is used only when non-null. Timeouts and I/O errors are thrown
           		 // here and caught below.
           		 androidHttpTransport.call(action, envelope, header);
           	 }else{
           		 androidHttpTransport.call(action, envelope);
           	 }
                    
                // Get the response
           	 Object response = envelope.bodyIn;
                // A SoapFault body is reported by its fault string, then the method falls through
                // to null.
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
                        // Only property 0 of the reply is parsed. A NumberFormatException or
                        // ClassCastException from the result constructor is caught below.
                        j rootElement = (j)result.getProperty(0);
                        return new ResultSetOfDiscountVoucherEntity(rootElement);
                    }
                }
            }
            catch (Exception ex)
            {
                if (this.eventHandler != null)
                {
                    // Reported, printed, then swallowed; callers get null.
                    this.eventHandler.FensaLioFinishedWithException(ex);
                }
                ex.printStackTrace();
            }
            // Error Condition if we get here
            return null;
    	}
    	
    
    	// Asynchronous Service Call
    	public void ValidateDiscountAsync(final int customerId,final String voucherCode, final List<a_2> header)
    	{
    		// ValidateDiscount runs on a background thread, while the pre and post callbacks run
    		// on the UI thread. This overload has no handler check, so eventHandler must already
    		// be non-null.
    		new AsyncTask<Void, Void, ResultSetOfDiscountVoucherEntity>()
		    {
			    @Override
				protected void onPreExecute()
				{
		    		eventHandler.FensaLioStartedRequest();
				}
		    	      
			    @Override
				protected ResultSetOfDiscountVoucherEntity  doInBackground(Void... params)
				{ 
			    	return ValidateDiscount(customerId, voucherCode, header);
				}
		
			    @Override
				protected void onPostExecute(ResultSetOfDiscountVoucherEntity  result)
				{
    					// Called for every outcome, before the null check. Faults and exceptions
    					// were reported during the background call, and an empty reply produces no
    					// further callback.
    					eventHandler.FensaLioEndedRequest();
                        if (result == null)
                            return;
			    	
    					eventHandler.FensaLioFinished("ValidateDiscount", result);
				}
		    }.execute();
	    }
    
        // Constructor with URL and timeout in seconds
    	public DiscountService(IFensaLioEvents eventHandler, String url, int timeOut)
    	{
    		this.eventHandler = eventHandler;
    		this.url = url;
    		// Only this constructor converts through setTimeOut. The other constructors leave
    		// timeOut at 180000 (180 seconds).
    		this.setTimeOut(timeOut);
    	}
    	
    	// Constructor with URL
    	public DiscountService(IFensaLioEvents eventHandler, String url)
    	{
    		this.eventHandler = eventHandler;
    		this.url = url;
    	}
    	
    	// Constructor with Event Handler
    	public DiscountService(IFensaLioEvents eventHandler)
    	{
    		this.eventHandler = eventHandler;
    	}

}
