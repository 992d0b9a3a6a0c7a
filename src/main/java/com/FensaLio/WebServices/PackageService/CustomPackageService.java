/*
 * Calls five operations of one SOAP web service and turns each reply into a result-set object.
 * Every method follows the same steps: it builds a .NET-style envelope holding its arguments, lets
 * the HeaderHandler singleton add headers, and sends the envelope through a new HttpTransportSE
 * built from the public url and timeOut. It then wraps the reply's first property in the return
 * type. A SoapFault or any exception goes to eventHandler when that is not null, and the method
 * returns null. A reply with no properties also returns null.
 */
package com.FensaLio.WebServices.PackageService;

import com.FensaLio.WebServices.HeaderHandler;

import com.FensaLio.WebServices.IFensaLioEvents;
import com.FensaLio.WebServices.MarshalDouble;

import h.b.a_2;
import org.ksoap2.SoapFault;
import h.b.e.j;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import java.util.List;

public class CustomPackageService extends PackageService {
    /**
     * Reassigned from HeaderHandler.getInstance() at the start of every call before it is used, so
     * no call depends on the value a previous call left here.
     */
    private HeaderHandler headerHandler;
    /**
     * Public and read each time a method builds its transport, so a change made before a call
     * takes effect for that call and every later one.
     */
    public String url = "https://webservice.example/PackageService.asmx";
    /**
     * Passed to HttpTransportSE together with url; ksoap2 takes the timeout in milliseconds, so
     * 60000 allows 60 seconds.
     */
    public int timeOut = 60000;
    
    /**
     * Stores the handler that receives faults and exceptions; null is accepted, and every report
     * checks for it first.
     */
    public CustomPackageService(IFensaLioEvents eventHandler) {
        this.eventHandler = eventHandler;
    }
    
    @Override
    public ResultSetOfListOfOrderInterestEntity CalculateInterest(double orderAmount, List<a_2> httpHeaders) {
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
        // implicitTypes leaves type attributes off the written values, and dotNet switches the
        // envelope to the encoding ksoap2 provides for .NET services.
        envelope.implicitTypes = true;
        envelope.dotNet = true;
        // Registered only in this method, the one call that sends a double; the other four methods
        // send a String or ints and do not register it.
        new MarshalDouble().register(envelope);
        
        j request = new j("http://tempuri.org/", "CalculateInterest");
        request.n("orderAmount", orderAmount);
        
        envelope.setOutputSoapObject(request);
        
        // Headers are added after the body is set and before the send, and the singleton is
        // fetched again on every call.
        headerHandler = HeaderHandler.getInstance();
        headerHandler.addHeader(envelope);
        
        // The action repeats the request's namespace string followed by the operation name, so
        // both must change together if an operation is renamed.
        final String action = "http://tempuri.org/CalculateInterest";
        // A new transport is built for every call, so it always uses the current url and timeOut.
        HttpTransportSE androidHttpTransport = new HttpTransportSE(url, timeOut);
        
        try {
            // A non-null list, even an empty one, takes the three-argument call. Only null takes the two-argument one.
            if (httpHeaders != null) {
                androidHttpTransport.call(action, envelope, httpHeaders);
            } else {
                androidHttpTransport.call(action, envelope);
            }
            // envelope.bodyIn is read only after the send returns. If the send throws, control goes
            // straight to the catch.
            Object result = envelope.bodyIn;
            
            // A fault is reported to eventHandler with fault.faultstring as the message but is not thrown.
            // The method then falls through to return null.
            if (result instanceof SoapFault) {
                SoapFault fault = (SoapFault) result;
                Exception faultException = new Exception(fault.faultstring);
                if (eventHandler != null) {
                    eventHandler.FensaLioFinishedWithException(faultException);
                }
            } else {
                // A result that is neither SoapFault nor j makes this cast throw ClassCastException. A
                // null result passes the cast and fails on the next line with
                // NullPointerException. Both end in the catch below.
                j rootResponse = (j) result;
                // A reply with no properties skips the return and reaches return null without
                // anything being reported to eventHandler.
                if (rootResponse.getPropertyCount() > 0) {
                    // Only property 0 is wrapped and any later properties are ignored; a value
                    // that is not a j throws ClassCastException, which the catch below handles.
                    j firstPropertyObj = (j) rootResponse.getProperty(0);
                    ResultSetOfListOfOrderInterestEntity responseVal = new ResultSetOfListOfOrderInterestEntity(firstPropertyObj);
                    return responseVal;
                }
            }
        } catch (Exception ex) {
            // Exceptions from the send, the casts or the result constructor all land here; each is
            // reported if a handler exists, printed, and not rethrown.
            if (eventHandler != null) {
                eventHandler.FensaLioFinishedWithException(ex);
            }
            ex.printStackTrace();
        }
        // A null return covers three cases (fault, exception, empty reply); the return value alone
        // doesn't tell them apart, and only the first two reach eventHandler.
        return null;
    }
    
    @Override
    public ResultSetOfListOfPackageEntity GetActive(String region, List<a_2> httpHeaders) {
        // Same steps as CalculateInterest with region as the only argument, without registering
        // MarshalDouble.
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
        envelope.implicitTypes = true;
        envelope.dotNet = true;
        
        j request = new j("http://tempuri.org/", "GetActive");
        request.n("region", region);
        
        envelope.setOutputSoapObject(request);
        
        headerHandler = HeaderHandler.getInstance();
        headerHandler.addHeader(envelope);
        
        final String action = "http://tempuri.org/GetActive";
        HttpTransportSE androidHttpTransport = new HttpTransportSE(url, timeOut);
        
        try {
            if (httpHeaders != null) {
                androidHttpTransport.call(action, envelope, httpHeaders);
            } else {
                androidHttpTransport.call(action, envelope);
            }
            Object result = envelope.bodyIn;
            
            if (result instanceof SoapFault) {
                SoapFault fault = (SoapFault) result;
                Exception faultException = new Exception(fault.faultstring);
                if (eventHandler != null) {
                    eventHandler.FensaLioFinishedWithException(faultException);
                }
            } else {
                j rootResponse = (j) result;
                if (rootResponse.getPropertyCount() > 0) {
                    j firstPropertyObj = (j) rootResponse.getProperty(0);
                    ResultSetOfListOfPackageEntity responseVal = new ResultSetOfListOfPackageEntity(firstPropertyObj);
                    return responseVal;
                }
            }
        } catch (Exception ex) {
            if (eventHandler != null) {
                eventHandler.FensaLioFinishedWithException(ex);
            }
            ex.printStackTrace();
        }
        return null;
    }
    
    @Override
    public ResultSetOfPackagePurchaseEntity GetBalance(int purchaseId, List<a_2> httpHeaders) {
        // Same flow with a single int argument; the result type is the same one PurchasePackage
        // returns.
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
        envelope.implicitTypes = true;
        envelope.dotNet = true;
        
        j request = new j("http://tempuri.org/", "GetBalance");
        request.n("purchaseId", purchaseId);
        
        envelope.setOutputSoapObject(request);
        
        headerHandler = HeaderHandler.getInstance();
        headerHandler.addHeader(envelope);
        
        final String action = "http://tempuri.org/GetBalance";
        HttpTransportSE androidHttpTransport = new HttpTransportSE(url, timeOut);
        
        try {
            if (httpHeaders != null) {
                androidHttpTransport.call(action, envelope, httpHeaders);
            } else {
                androidHttpTransport.call(action, envelope);
            }
            Object result = envelope.bodyIn;
            
            if (result instanceof SoapFault) {
                SoapFault fault = (SoapFault) result;
                Exception faultException = new Exception(fault.faultstring);
                if (eventHandler != null) {
                    eventHandler.FensaLioFinishedWithException(faultException);
                }
            } else {
                j rootResponse = (j) result;
                if (rootResponse.getPropertyCount() > 0) {
                    j firstPropertyObj = (j) rootResponse.getProperty(0);
                    ResultSetOfPackagePurchaseEntity responseVal = new ResultSetOfPackagePurchaseEntity(firstPropertyObj);
                    return responseVal;
                }
            }
        } catch (Exception ex) {
            if (eventHandler != null) {
                eventHandler.FensaLioFinishedWithException(ex);
            }
            ex.printStackTrace();
        }
        return null;
    }
    
    @Override
    public ResultSetOfListOfPackagePurchaseEntity GetCustomerPurchasedPackages(int customerId, List<a_2> httpHeaders) {
        // Same flow keyed by customerId; the reply's first property becomes the list-of-purchases
        // result set.
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
        envelope.implicitTypes = true;
        envelope.dotNet = true;
        
        j request = new j("http://tempuri.org/", "GetCustomerPurchasedPackages");
        request.n("customerId", customerId);
        
        envelope.setOutputSoapObject(request);
        
        headerHandler = HeaderHandler.getInstance();
        headerHandler.addHeader(envelope);
        
        final String action = "http://tempuri.org/GetCustomerPurchasedPackages";
        HttpTransportSE androidHttpTransport = new HttpTransportSE(url, timeOut);
        
        try {
            if (httpHeaders != null) {
                androidHttpTransport.call(action, envelope, httpHeaders);
            } else {
                androidHttpTransport.call(action, envelope);
            }
            Object result = envelope.bodyIn;
            
            if (result instanceof SoapFault) {
                SoapFault fault = (SoapFault) result;
                Exception faultException = new Exception(fault.faultstring);
                if (eventHandler != null) {
                    eventHandler.FensaLioFinishedWithException(faultException);
                }
            } else {
                j rootResponse = (j) result;
                if (rootResponse.getPropertyCount() > 0) {
                    j firstPropertyObj = (j) rootResponse.getProperty(0);
                    ResultSetOfListOfPackagePurchaseEntity responseVal = new ResultSetOfListOfPackagePurchaseEntity(firstPropertyObj);
                    return responseVal;
                }
            }
        } catch (Exception ex) {
            if (eventHandler != null) {
                eventHandler.FensaLioFinishedWithException(ex);
            }
            ex.printStackTrace();
        }
        return null;
    }
    
    @Override
    public ResultSetOfPackagePurchaseEntity PurchasePackage(int packageId, int customerId, int amount, int cardId, int installments, List<a_2> httpHeaders) {
        // Sends five int arguments in one request; after they are added, every step matches the
        // other methods, including the null return on a fault, an exception or an empty reply.
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
        envelope.implicitTypes = true;
        envelope.dotNet = true;
        
        j request = new j("http://tempuri.org/", "PurchasePackage");
        request.n("packageId", packageId);
        request.n("customerId", customerId);
        request.n("amount", amount);
        request.n("cardId", cardId);
        request.n("installments", installments);
        
        envelope.setOutputSoapObject(request);
        
        headerHandler = HeaderHandler.getInstance();
        headerHandler.addHeader(envelope);
        
        final String action = "http://tempuri.org/PurchasePackage";
        HttpTransportSE androidHttpTransport = new HttpTransportSE(url, timeOut);
        
        try {
            if (httpHeaders != null) {
                androidHttpTransport.call(action, envelope, httpHeaders);
            } else {
                androidHttpTransport.call(action, envelope);
            }
            Object result = envelope.bodyIn;
            
            if (result instanceof SoapFault) {
                SoapFault fault = (SoapFault) result;
                Exception faultException = new Exception(fault.faultstring);
                if (eventHandler != null) {
                    eventHandler.FensaLioFinishedWithException(faultException);
                }
            } else {
                j rootResponse = (j) result;
                if (rootResponse.getPropertyCount() > 0) {
                    j firstPropertyObj = (j) rootResponse.getProperty(0);
                    ResultSetOfPackagePurchaseEntity responseVal = new ResultSetOfPackagePurchaseEntity(firstPropertyObj);
                    return responseVal;
                }
            }
        } catch (Exception ex) {
            // A failed purchase call, whether a transport error or a cast error, gives the caller
            // null; only eventHandler and the printed stack trace show the cause.
            if (eventHandler != null) {
                eventHandler.FensaLioFinishedWithException(ex);
            }
            ex.printStackTrace();
        }
        return null;
    }
}
