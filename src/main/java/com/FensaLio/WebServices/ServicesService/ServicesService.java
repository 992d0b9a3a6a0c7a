/*
 * Client for two SOAP operations, GetServices and GetSuggestion, each sending one region string
 * and returning a ResultSetOfListOfServiceEntity. Each operation has a one-argument blocking form
 * that passes null headers and a two-argument blocking form that builds, sends and parses the
 * request. Each also has async forms that run the blocking call in an AsyncTask and report through
 * eventHandler. The url, timeOut and eventHandler fields are public and are read when each call
 * runs.
 */
package com.FensaLio.WebServices.ServicesService;

import android.os.AsyncTask;

import com.FensaLio.WebServices.IFensaLioEvents;

import h.b.a_2;
import org.ksoap2.SoapFault;
import h.b.e.j;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import java.util.List;

public class ServicesService {

    public String NAMESPACE = "http://tempuri.org/";
    /**
     * Stays empty under the constructors that take no url, so setUrl or a url-taking constructor
     * must run before any call.
     */
    public String url="";
    public  IFensaLioEvents eventHandler;
    /**
     * In milliseconds; the default 180000 is three minutes, while setTimeOut takes seconds.
     */
    public int timeOut=180000;


    public ServicesService(){


    }

    public ServicesService(IFensaLioEvents eventHandler,String url){
        this.eventHandler=eventHandler;
        this.url=url;
    }

    public ServicesService(IFensaLioEvents eventHandler){
        this.eventHandler=eventHandler;
    }
    public ServicesService(IFensaLioEvents eventHandler,String url,int timeout){
        this.eventHandler=eventHandler;
        this.url=url;
        // Goes through setTimeOut, so this timeout is given in seconds.
        this.setTimeOut(timeout);
    }

    public void   setTimeOut(int Timeout){
        // Seconds to milliseconds, e.g. 30 becomes 30000. Inputs above 2147483 overflow int.
        this.timeOut=Timeout*1000;
    }

    public void setUrl(String url) {
        this.url = url;
    }



    /**
     * Passing null headers selects the two-argument transport.call.
     */
    public ResultSetOfListOfServiceEntity GetServices(String region) {
        return GetServices(region , null);
    }
    /**
     * Throws before any task starts when no handler is set, because the task's callbacks call
     * eventHandler directly.
     */
    public void   GetServicesAsync(String region) throws Exception {
        if (eventHandler==null){
            throw new Exception("Async Methods Requires IFensaLioEvents");
        }
        GetServicesAsync(region, null);
    }

    public ResultSetOfListOfServiceEntity GetSuggestion(String region) {
        return GetSuggestion(region , null);
    }
    public void   GetSuggestionAsync(String region) throws Exception {
        if (eventHandler==null){
            throw new Exception("Async Methods Requires IFensaLioEvents");
        }
        GetSuggestionAsync(region, null);
    }
    /**
     * Blocks until the response arrives or timeOut runs out, so it must not run on Android's main
     * thread; the async forms below call it off that thread.
     */
    public ResultSetOfListOfServiceEntity GetServices( String region,List<a_2> headers) {
        // 110 is ksoap2's SOAP 1.1 version value. dotNet selects .NET-style encoding, and
        // implicitTypes drops type attributes from the request.
        SoapSerializationEnvelope _env = new SoapSerializationEnvelope(110);
        _env.implicitTypes = true;
        _env.dotNet = true;

        j request = new j("http://tempuri.org/", "GetServices");

        request.n("region",region);

        _env.setOutputSoapObject(request);

        HttpTransportSE transport = new HttpTransportSE(this.url, this.timeOut);

        Object _result_ = null;

        ResultSetOfListOfServiceEntity result;
        try {
            if (headers != null) {

                transport.call("http://tempuri.org/GetServices", _env, headers);
            } else {   transport.call ("http://tempuri.org/GetServices", _env);
            }
            _result_ = _env.bodyIn;
            // A fault becomes an Exception carrying fault.faultstring and is reported, then the method falls
            // through to return null.
            if (_result_ instanceof SoapFault) {
                SoapFault fault = (SoapFault) _result_;
                Exception _exception = new Exception(fault.faultstring);
                if(this.eventHandler != null) this.eventHandler.FensaLioFinishedWithException(_exception);
            } else {
                // A non-fault body is cast to j and its first child becomes the result. A body
                // with no children returns null without any event.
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
            // Catches transport, cast and parsing failures alike, including a
            // NumberFormatException from a non-numeric Code.
            if(this.eventHandler != null) this.eventHandler.FensaLioFinishedWithException(_exception);

            _exception.printStackTrace();
        }

        return null;
    }
    /**
     * Same steps as GetServices, with only the operation name and the SOAP action changed.
     */
    public ResultSetOfListOfServiceEntity GetSuggestion( String region,List<a_2> headers) {
        SoapSerializationEnvelope _env = new SoapSerializationEnvelope(110);
        _env.implicitTypes = true;
        _env.dotNet = true;

        j request = new j("http://tempuri.org/", "GetSuggestion");

        request.n("region",region);

        _env.setOutputSoapObject(request);

        HttpTransportSE transport = new HttpTransportSE(this.url, this.timeOut);

        Object _result_ = null;

        ResultSetOfListOfServiceEntity result;
        try {
            if (headers != null) {

                transport.call("http://tempuri.org/GetSuggestion", _env, headers);
            } else {   transport.call ("http://tempuri.org/GetSuggestion", _env);
            }
            _result_ = _env.bodyIn;
            if (_result_ instanceof SoapFault) {
                SoapFault fault = (SoapFault) _result_;
                Exception _exception = new Exception(fault.faultstring);
                if(this.eventHandler != null) this.eventHandler.FensaLioFinishedWithException(_exception);
            } else {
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




    /**
     * Needs a non-null eventHandler: unlike the one-argument form, it does not check it, and
     * onPreExecute calls it at once.
     */
    public void   GetServicesAsync( final String region,final List<a_2> headers) {
        new AsyncTask<Void , Void, ResultSetOfListOfServiceEntity>() {
            @Override
            protected void onPreExecute() {
                eventHandler.FensaLioStartedRequest();
            }

            @Override
            protected ResultSetOfListOfServiceEntity doInBackground(Void... voids) {




                // Runs on a background thread. Faults and exceptions therefore reach
                // FensaLioFinishedWithException from that thread, not the UI thread.
                return   GetServices( region,headers);
            }

            @Override
            protected void onPostExecute(ResultSetOfListOfServiceEntity responseSOAP) {
                // FensaLioEndedRequest fires after every call. FensaLioFinished follows only for a
                // non-null result, so a failed call ends with just the exception event, and an
                // empty body ends with no outcome event.
                eventHandler.FensaLioEndedRequest();
                if (responseSOAP != null)
                    eventHandler.FensaLioFinished("GetServices", responseSOAP);}
        }.execute();
    }
    /**
     * Mirrors GetServicesAsync; the name "GetSuggestion" passed to FensaLioFinished lets one
     * handler tell the two results apart.
     */
    public void   GetSuggestionAsync( final String region,final List<a_2> headers) {
        new AsyncTask<Void , Void, ResultSetOfListOfServiceEntity>() {
            @Override
            protected void onPreExecute() {
                eventHandler.FensaLioStartedRequest();
            }

            @Override
            protected ResultSetOfListOfServiceEntity doInBackground(Void... voids) {




                return   GetSuggestion( region,headers);
            }

            @Override
            protected void onPostExecute(ResultSetOfListOfServiceEntity responseSOAP) {
                eventHandler.FensaLioEndedRequest();
                if (responseSOAP != null)
                    eventHandler.FensaLioFinished("GetSuggestion", responseSOAP);}
        }.execute();
    }

}
