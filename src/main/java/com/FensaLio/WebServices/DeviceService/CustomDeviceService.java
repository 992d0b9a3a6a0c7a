/*
 * Sends the RegisterDevice SOAP request to a fixed endpoint with a 60000 ms timeout, and hands the
 * envelope to HeaderHandler before the call goes out. The override replaces DeviceService's
 * six-argument RegisterDevice. The inherited five-argument and async methods all call that
 * overload, so they also run through this code. A reply becomes a ResultSetOfBoolean; faults and
 * exceptions go to eventHandler and end in null.
 */
package com.FensaLio.WebServices.DeviceService;

import com.FensaLio.WebServices.HeaderHandler;

import com.FensaLio.WebServices.IFensaLioEvents;
import com.FensaLio.WebServices.ResultSetOfBoolean;

import h.b.a_2;
import org.ksoap2.SoapFault;
import h.b.e.j;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import java.util.List;

public class CustomDeviceService extends DeviceService {
	

	 /**
	  * Reassigned from HeaderHandler.getInstance() on every call and not read anywhere else in this class.
	  */
	 private HeaderHandler headerHandler;
	 
     
     /**
      * The empty DeviceService constructor runs implicitly first. This then stores the handler in
      * the inherited eventHandler field, which the error reports and the async callbacks read.
      */
     public CustomDeviceService(IFensaLioEvents eventHandler)
     {
         this.eventHandler = eventHandler;
     }


     // Service Properties
     @SuppressWarnings("unused")
     public String url = "https://service.example/DeviceService.asmx";
     /**
      * These url and timeOut fields hide DeviceService's fields of the same names. The override
      * below reads these, so setUrl and setTimeOut, which write the superclass fields, do not
      * change requests made here. 60000 is in milliseconds, as HttpTransportSE takes it.
      */
     public int timeOut = 60000;



     /**
      * Each call builds its own envelope, request and transport, so calls share only headerHandler
      * and the configuration fields. Null is returned on a SOAP fault, on any exception, and on a
      * reply whose property count is zero; only the first two notify eventHandler.
      */
     @Override
	public ResultSetOfBoolean RegisterDevice(String token,int platform,int appId,int userId,String region,List<a_2> header)
     {
         String methodName = "RegisterDevice";
         String action = "http://tempuri.org/" + methodName;

         // Create Request
         SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
         // implicitTypes leaves type attributes off the serialized parameters, and dotNet makes
         // ksoap2 use the encoding that .NET ASMX services expect.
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
         
         // This must come after setOutputSoapObject and before call, because call serializes the
         // envelope as it stands at that moment.
         headerHandler =  HeaderHandler.getInstance();
         headerHandler.addHeader(envelope);
         // Create HTTP call object
         HttpTransportSE androidHttpTransport = new HttpTransportSE(this.url, this.timeOut);


         try
         {
             // Invoke web service
        	 
        	 if(header != null){
        		 // A non-null header list selects the three-argument transport call, and null
        		 // selects the two-argument form. Connection errors and timeouts after timeOut ms
        		 // surface as exceptions in the catch below.
        		 androidHttpTransport.call(action, envelope, header);
        	 }else{
        		 androidHttpTransport.call(action, envelope);
        	 }
                 
             // Get the response
        	 Object response = envelope.bodyIn;
             // bodyIn holds the parsed response body. When it is a SoapFault, only the fault
             // string is reported, and control falls through to return null.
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
                     // Only the first property of the reply is read. Exceptions thrown while
                     // building ResultSetOfBoolean are caught below like transport errors.
                     j rootElement = (j)result.getProperty(0);
                     return new ResultSetOfBoolean(rootElement);
                 }
             }
         }
         catch (Exception ex)
         {
             // The exception is reported, printed and not rethrown, so the caller sees only null.
             if (this.eventHandler != null)
             {
                 this.eventHandler.FensaLioFinishedWithException(ex);
             }
             ex.printStackTrace();
         }
         // Error Condition if we get here
         return null;
     }
     

}
