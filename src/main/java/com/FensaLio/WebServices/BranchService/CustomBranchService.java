/*
 * Subclass of BranchService whose header-taking GetDetails and GetNearestBranches make the same
 * SOAP calls as the base ones. Before sending, they pass the envelope to HeaderHandler.addHeader
 * and then send with this class's own url and timeOut. The inherited one-argument and async
 * methods call these overrides through virtual dispatch, so each request made through an instance,
 * AsyncTask ones included, goes this way. Results, faults and exceptions are handled as in the
 * base class: null on failure, with the exception sent to eventHandler when it is set.
 */
package com.FensaLio.WebServices.BranchService;

import com.FensaLio.WebServices.HeaderHandler;

import com.FensaLio.WebServices.IFensaLioEvents;

import h.b.a_2;
import org.ksoap2.SoapFault;
import h.b.e.j;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import java.util.List;

@SuppressWarnings({"serial", "unchecked"})
public class CustomBranchService extends BranchService {

    // Runs the base no-argument constructor first, so the base url and timeOut keep their
    // defaults.
    public CustomBranchService( IFensaLioEvents eventHandler) {
        this.eventHandler = eventHandler;
    }

    // Each request reassigns this just before using it, so the value it holds between calls is
    // never read.
    private HeaderHandler headerHandler;
    // These fields hide the base url and timeOut. The two overrides read these, while setUrl,
    // setTimeOut and the base constructors write only the base fields. timeOut here is 60000 ms.
    public String url = "https://api.example/Branch.asmx";
    public int timeOut = 60000;



    // Differs from the base version only in calling addHeader before the transport is built and in
    // reading this class's url and timeOut.
    public ResultSetOfBranchEntity GetDetails(int branchId,List<a_2> headers)
    {
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
        envelope.implicitTypes=true;
        envelope.dotNet=true;
        j request=new j("http://tempuri.org/","GetDetails");
        request.n("branchId",branchId);
        envelope.setOutputSoapObject(request);
        // headerHandler.addHeader gets the envelope after the request body is set and before the transport
        // sends it.
        headerHandler = HeaderHandler.getInstance();
        headerHandler.addHeader(envelope);
        // The header step and the transport construction sit outside the try. An exception from
        // them propagates to the caller, or out of doInBackground on the async path, instead of
        // reaching eventHandler.
        HttpTransportSE androidHttpTransport=new HttpTransportSE(url,timeOut);
        try
        {
            if(headers!=null)
                androidHttpTransport.call("http://tempuri.org/GetDetails",envelope,headers);
            else
                androidHttpTransport.call("http://tempuri.org/GetDetails",envelope);
            Object  retObj= envelope.bodyIn;
            if (retObj instanceof SoapFault)
            {
                SoapFault fault =(SoapFault) retObj;
                Exception ex=new Exception(fault.faultstring);
                if(eventHandler!=null)
                    eventHandler.FensaLioFinishedWithException(ex);
            }
            else {
                j result = (j) retObj;
                // As in the base class, only the first child becomes the result. No children gives
                // null without any report.
                if (result.getPropertyCount() > 0) {
                    j property = (j) result.getProperty(0);
                    ResultSetOfBranchEntity resultVariable = new ResultSetOfBranchEntity(property);
                    return resultVariable;
                }
            }
        } catch (Exception e) {
            if(eventHandler!=null)
                eventHandler.FensaLioFinishedWithException(e);
            e.printStackTrace();
        }
        return null;
    }

    // Same steps as GetDetails above for the latitude and longitude request. Header attachment
    // again happens before the try.
    public ResultSetOfListOfBranchEntity GetNearestBranches(String latitude,String longitude,List<a_2> headers)
    {
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
        envelope.implicitTypes=true;
        envelope.dotNet=true;
        j request=new j("http://tempuri.org/","GetNearestBranches");
        request.n("latitude",latitude);
        request.n("longitude",longitude);
        envelope.setOutputSoapObject(request);
        headerHandler = HeaderHandler.getInstance();
        headerHandler.addHeader(envelope);
        HttpTransportSE androidHttpTransport=new HttpTransportSE(url,timeOut);
        try
        {
            if(headers!=null)
                androidHttpTransport.call("http://tempuri.org/GetNearestBranches",envelope,headers);
            else
                androidHttpTransport.call("http://tempuri.org/GetNearestBranches",envelope);
            Object  retObj= envelope.bodyIn;
            if (retObj instanceof SoapFault)
            {
                SoapFault fault =(SoapFault) retObj;
                Exception ex=new Exception(fault.faultstring);
                if(eventHandler!=null)
                    eventHandler.FensaLioFinishedWithException(ex);
            }
            else {
                j result = (j) retObj;
                if (result.getPropertyCount() > 0) {
                    j property = (j) result.getProperty(0);
                    ResultSetOfListOfBranchEntity resultVariable = new ResultSetOfListOfBranchEntity(property);
                    return resultVariable;
                }
            }
        } catch (Exception e) {
            if(eventHandler!=null)
                eventHandler.FensaLioFinishedWithException(e);
            e.printStackTrace();
        }
        return null;
    }
}
