/*
 * Sends the ValidateDiscount SOAP request to a fixed endpoint with a 60000 ms timeout, and hands
 * the envelope to HeaderHandler before the call. Overriding DiscountService's three-argument
 * ValidateDiscount also reroutes the inherited two-argument and async methods through this code,
 * since they call that overload. A reply is parsed into ResultSetOfDiscountVoucherEntity, while
 * faults and exceptions go to eventHandler and yield null.
 */
package com.FensaLio.WebServices.DiscountService;

import com.FensaLio.WebServices.HeaderHandler;

import com.FensaLio.WebServices.IFensaLioEvents;

import h.b.a_2;
import org.ksoap2.SoapFault;
import h.b.e.j;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import java.util.List;

public class CustomDiscountService extends DiscountService {
	

	 /**
	  * Reassigned from HeaderHandler.getInstance() on every call and not read elsewhere in this class.
	  */
	 private HeaderHandler headerHandler;
	 @SuppressWarnings("unused")
     public String url = "https://service.example/DiscountService.asmx";
     /**
      * url and timeOut hide the DiscountService fields of the same names. The override reads
      * these, so setUrl and setTimeOut on the superclass do not affect requests made here; 60000
      * is in milliseconds.
      */
     public int timeOut = 60000;

	
	public CustomDiscountService(IFensaLioEvents eventHandler)
	{
		 // The empty superclass constructor runs first, then the handler is stored in the
		 // inherited field used for error reports and async callbacks.
		 this.eventHandler = eventHandler;
		
	}
	
    /**
     * Each call builds its own envelope and transport. It returns null on a fault, on an
     * exception, or on a reply with property count zero; only the first two notify eventHandler.
     */
    @Override
    public ResultSetOfDiscountVoucherEntity ValidateDiscount(int customerId, String voucherCode, List<a_2> header)
    {
        String methodName = "ValidateDiscount";
        String action = "http://tempuri.org/" + methodName;

        // Create Request
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
        envelope.implicitTypes = true;
        envelope.dotNet = true;

        j Request = new j("http://tempuri.org/", methodName);

        // Property which holds input parameters
        Request.n("customerId", (int) customerId);
        Request.n("voucherCode", voucherCode);
        envelope.setOutputSoapObject(Request);
        
        // Must run after setOutputSoapObject and before call, because call serializes the envelope
        // at that point.
        headerHandler =  HeaderHandler.getInstance();
        headerHandler.addHeader(envelope);

        // Create HTTP call object
        HttpTransportSE androidHttpTransport = new HttpTransportSE(this.url, this.timeOut);


        try
        {
            // Invoke web service
       	 
       	 if(header != null){
       		 // A non-null header list selects the three-argument call. Timeouts and connection
       		 // errors are thrown here and caught below.
       		 androidHttpTransport.call(action, envelope, header);
       	 }else{
       		 androidHttpTransport.call(action, envelope);
       	 }
                
            // Get the response
       	 Object response = envelope.bodyIn;
            // The fault is reported by its fault string only, and the method then returns null.
            if (response instanceof SoapFault)
            {
           	 SoapFault fault = (SoapFault) response;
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
                    // Failures while parsing the first property, such as a non-numeric Code, throw
                    // inside this try and also end in null.
                    j rootElement = (j)result.getProperty(0);
                    return new ResultSetOfDiscountVoucherEntity(rootElement);
                }
            }
        }
        catch (Exception ex)
        {
            if (this.eventHandler != null)
            {
                // The exception is reported, then printed, and never rethrown.
                this.eventHandler.FensaLioFinishedWithException(ex);
            }
            ex.printStackTrace();
        }
        // Error Condition if we get here
        return null;
	}
    
}
