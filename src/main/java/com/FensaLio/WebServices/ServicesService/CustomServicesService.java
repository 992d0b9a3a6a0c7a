/*
 * Runs the inherited GetServices and GetSuggestion operations with one extra step: the shared
 * HeaderHandler adds to each envelope before it is sent. Each call builds a .NET-style SOAP 1.1
 * envelope carrying the region and posts it, blocking, to this class's url with this class's
 * timeout. It then turns the first child of the body into a ResultSetOfListOfServiceEntity. Faults
 * and exceptions go to eventHandler when one is set, and null is returned. The inherited async and
 * one-argument methods dispatch to these overrides.
 */
package com.FensaLio.WebServices.ServicesService;

import com.FensaLio.WebServices.HeaderHandler;

import com.FensaLio.WebServices.IFensaLioEvents;

import h.b.a_2;
import org.ksoap2.SoapFault;
import h.b.e.j;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import java.util.List;

public class CustomServicesService extends ServicesService {
    /**
     * Reassigned from HeaderHandler.getInstance() on every call, so it only holds the instance the
     * last call used.
     */
    private HeaderHandler _H;
    /**
     * These fields hide the base class's url and timeOut. The overrides here read these values,
     * while the inherited setUrl and setTimeOut write the base fields.
     */
    public String url = "https://api.example/ServicesService.asmx";
    public int timeOut = 60000;

    /**
     * Only the handler is set. url and timeOut keep the initial values above, and the implicit
     * base constructor leaves the base url empty.
     */
    public CustomServicesService(IFensaLioEvents eventHandler) {
        this.eventHandler = eventHandler;
    }
@Override
    public ResultSetOfListOfServiceEntity GetServices(String region,List<a_2> headers) {
        // 110 is ksoap2's SOAP 1.1 version value. dotNet selects the encoding .NET services
        // expect, and implicitTypes leaves type attributes out of the request.
        SoapSerializationEnvelope _env = new SoapSerializationEnvelope(110);
        _env.implicitTypes= true;
        _env.dotNet = true;

        j request = new j("http://tempuri.org/", "GetServices");

        request.n("region",region);

        _env.setOutputSoapObject(request);
        _H = HeaderHandler.getInstance();
        // addHeader receives the envelope after its body is set and before the transport is
        // created, so whatever it adds travels with this request.
        _H.addHeader(_env);

        HttpTransportSE _key = new HttpTransportSE(this.url, this.timeOut);

        Object _result_ = null;

        ResultSetOfListOfServiceEntity result;
        try {
            // Non-null headers go through call along with the headers; null headers use the two-argument call.
            if (headers!=null)
            {
                _key.call("http://tempuri.org/GetServices", _env,headers);
            }
            else
            {
                _key.call("http://tempuri.org/GetServices", _env);

            }
            _result_ = _env.bodyIn;
            // A fault is reported to the handler as an Exception carrying fault.faultstring, and the method
            // then falls through to return null.
            if (_result_ instanceof SoapFault){
                SoapFault fault = (SoapFault)_result_;
                Exception _exception = new Exception(fault.faultstring);
                if(this.eventHandler != null) this.eventHandler.FensaLioFinishedWithException(_exception);
            }else {
                // A non-fault body is cast to j, and the result is its first child, property 0. An
                // empty body falls through to return null with no event raised, which looks the
                // same to the caller as a fault.
                j _root = (j) _result_;
                int _cnt = _root.getPropertyCount();

                if (_cnt > 0) {
                    Object _result = (Object) _root.getProperty(0);

                    j response = (j) _result;

                    result = new ResultSetOfListOfServiceEntity(response);

                    return result;
                }
            }

        } catch (Exception _exception) {
            // Transport, cast and parse errors all end here, including a NumberFormatException
            // from a non-numeric Code in the result constructor.
            if(this.eventHandler != null) this.eventHandler.FensaLioFinishedWithException(_exception);

            _exception.printStackTrace();
        }

        return null;
    }
    @Override
    public ResultSetOfListOfServiceEntity GetSuggestion(String region,List<a_2> headers) {
        SoapSerializationEnvelope _env = new SoapSerializationEnvelope(110);
        _env.implicitTypes= true;
        _env.dotNet = true;

        j request = new j("http://tempuri.org/", "GetSuggestion");

        request.n("region",region);

        _env.setOutputSoapObject(request);
        _H = HeaderHandler.getInstance();
        _H.addHeader(_env);

        HttpTransportSE _key = new HttpTransportSE(this.url, this.timeOut);

        Object _result_ = null;

        ResultSetOfListOfServiceEntity result;
        try {
            if (headers!=null)
            {
                _key.call("http://tempuri.org/GetSuggestion", _env,headers);
            }
            else
            {
                _key.call("http://tempuri.org/GetSuggestion", _env);

            }
            _result_ = _env.bodyIn;
            if (_result_ instanceof SoapFault){
                SoapFault fault = (SoapFault)_result_;
                Exception _exception = new Exception(fault.faultstring);
                if(this.eventHandler != null) this.eventHandler.FensaLioFinishedWithException(_exception);
            }else {
                j _root = (j) _result_;
                int _cnt = _root.getPropertyCount();

                if (_cnt > 0) {
                    Object _result = (Object) _root.getProperty(0);

                    j response = (j) _result;

                    result = new ResultSetOfListOfServiceEntity(response);

                    return result;
                }
            }

        } catch (Exception _exception) {
            if(this.eventHandler != null) this.eventHandler.FensaLioFinishedWithException(_exception);

            _exception.printStackTrace();
        }

        return null;
    }
}
