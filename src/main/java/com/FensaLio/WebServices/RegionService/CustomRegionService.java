/*
 * Overrides RegionService's five list-taking SOAP methods so that each request also passes through
 * HeaderHandler.addHeader and goes to this class's own url and timeOut. Every method takes the
 * same path: build an envelope, attach a j request named after the operation, add the header, call
 * HttpTransportSE with the matching tempuri.org action, then wrap the first property of the reply
 * in a result set. Faults and exceptions go to the inherited eventHandler and end in null.
 * RegionService's short overloads and Async methods call these methods through virtual dispatch,
 * so on a CustomRegionService they also add the header.
 */
package com.FensaLio.WebServices.RegionService;

import com.FensaLio.WebServices.HeaderHandler;

import com.FensaLio.WebServices.IFensaLioEvents;

import h.b.a_2;
import org.ksoap2.SoapFault;
import h.b.e.j;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import java.util.List;

public class CustomRegionService extends RegionService {
    /**
     * This is the only constructor, so eventHandler is set through super and may be null. In that
     * case the no-list Async wrappers in RegionService throw before starting.
     */
    public CustomRegionService(IFensaLioEvents eventHandler) {
        super(eventHandler);
    }
    /**
     * Every method reassigns this from HeaderHandler.getInstance() before using it, so no call
     * depends on an earlier call having set it.
     */
    private HeaderHandler headerHandler;
    /**
     * This url and timeOut hide the RegionService fields of the same names. The methods below read
     * these fields, while setUrl, setTimeOut and the RegionService constructors write the
     * base-class ones, so changing the endpoint for this class means assigning these fields
     * directly.
     */
    public String url = "https://service.example/RegionService.asmx";
    /**
     * This is passed unchanged to HttpTransportSE, which takes milliseconds, so 60000 is a
     * 60-second limit. setTimeOut's seconds-to-milliseconds conversion never touches it.
     */
    public int timeOut=60000;

    /**
     * Sends state, city and district as AddRegion parameters and returns a ResultSetOfRegionEntity
     * built from the first property of the reply.
     */
    @Override
    public ResultSetOfRegionEntity AddRegion(String state, String city, String district, List<a_2> ht) {
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
        // implicitTypes stops ksoap2 from writing xsi:type attributes on outgoing elements, and
        // dotNet switches the envelope to its .NET compatibility mode. Both must be set before the
        // call serializes the envelope.
        envelope.implicitTypes = true;
        envelope.dotNet = true;

        j _ret = null;
        // The namespace and operation name must agree with the SOAPAction string in the call
        // below, which is tempuri.org followed by AddRegion.
        j request = new j("http://tempuri.org/", "AddRegion");
        request.n("state", state);

        request.n("city", city);

        request.n("district", district);

        envelope.setOutputSoapObject(request);

        // This step must come after envelope.setOutputSoapObject attaches the request and before the transport call,
        // so HeaderHandler.addHeader gets the envelope with its request already in place.
        headerHandler = HeaderHandler.getInstance();
        headerHandler.addHeader(envelope);

        // A new transport is built on every call from url and timeOut as they are at this moment,
        // so changing either field affects only later calls.
        HttpTransportSE androidHttpTransport = new HttpTransportSE(url, timeOut);


        // ht decides which transport method runs. A null ht uses the two-argument call. Any list, even an empty one,
        // is passed to the three-argument call together with the envelope.
        try {
            if(ht!=null)
                androidHttpTransport.call("http://tempuri.org/AddRegion", envelope, ht);
            else
                androidHttpTransport.call("http://tempuri.org/AddRegion", envelope);
            // A SoapFault response goes to eventHandler with its faultstring as the message. It is not thrown
            // or printed, and the method ends by returning null.
            if (envelope.bodyIn instanceof SoapFault) {
                SoapFault fault = (SoapFault)envelope.bodyIn;
                Exception ex = new Exception(fault.faultstring);
                if (eventHandler != null) {
                    eventHandler.FensaLioFinishedWithException(ex);
                }
            } else {
                _ret = (j) envelope.bodyIn;
                // A reply with zero properties falls through to the final return null without
                // calling eventHandler, so an empty reply produces no callback at all.
                if (_ret.getPropertyCount() > 0) {
                    // Only property 0 is used. If it is not a j, the cast throws and the catch
                    // below reports it.
                    _ret = (j) _ret.getProperty(0);
                    ResultSetOfRegionEntity res = new ResultSetOfRegionEntity(_ret);
                    return res;

                }
            }
        } catch (Exception e) {
            // This catches every exception, including a failed cast of envelope.bodyIn. A caller that
            // only sees null cannot tell this case apart from a fault or an empty response.
            if (eventHandler != null) {
                eventHandler.FensaLioFinishedWithException(e);
            }
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sends a GetAllRegions request with no parameters. It differs from AddRegion only in the
     * action name and in wrapping the first reply property as a ResultSetOfListOfRegionEntity.
     */
    @Override
    public ResultSetOfListOfRegionEntity GetAllRegions(List<a_2> ht) {
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
        envelope.implicitTypes = true;
        envelope.dotNet = true;

        j _ret = null;
        j request = new j("http://tempuri.org/", "GetAllRegions");
        envelope.setOutputSoapObject(request);

        // The order matches AddRegion: the header is added after the request is attached and
        // before the transport call.
        headerHandler = HeaderHandler.getInstance();
        headerHandler.addHeader(envelope);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(url, timeOut);


        try {
            if(ht!=null)
                androidHttpTransport.call("http://tempuri.org/GetAllRegions", envelope, ht);
            else
                androidHttpTransport.call("http://tempuri.org/GetAllRegions", envelope);
            if (envelope.bodyIn instanceof SoapFault) {
                SoapFault fault = (SoapFault)envelope.bodyIn;
                Exception ex = new Exception(fault.faultstring);
                if (eventHandler != null) {
                    eventHandler.FensaLioFinishedWithException(ex);
                }
            } else {
                _ret = (j) envelope.bodyIn;
                if (_ret.getPropertyCount() > 0) {
                    _ret = (j) _ret.getProperty(0);
                    ResultSetOfListOfRegionEntity res = new ResultSetOfListOfRegionEntity(_ret);
                    return res;

                }
            }
        } catch (Exception e) {
            if (eventHandler != null) {
                eventHandler.FensaLioFinishedWithException(e);
            }
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sends an empty GetAvailableCities request and handles the reply exactly as GetAllRegions
     * does, including returning null without a callback when the reply has no properties.
     */
    @Override
    public ResultSetOfListOfRegionEntity GetAvailableCities(List<a_2> ht) {
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
        envelope.implicitTypes = true;
        envelope.dotNet = true;

        j _ret = null;
        j request = new j("http://tempuri.org/", "GetAvailableCities");
        envelope.setOutputSoapObject(request);

        headerHandler = HeaderHandler.getInstance();
        headerHandler.addHeader(envelope);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(url, timeOut);


        try {
            if(ht!=null)
                androidHttpTransport.call("http://tempuri.org/GetAvailableCities", envelope, ht);
            else
                androidHttpTransport.call("http://tempuri.org/GetAvailableCities", envelope);
            if (envelope.bodyIn instanceof SoapFault) {
                SoapFault fault = (SoapFault)envelope.bodyIn;
                Exception ex = new Exception(fault.faultstring);
                if (eventHandler != null) {
                    eventHandler.FensaLioFinishedWithException(ex);
                }
            } else {
                _ret = (j) envelope.bodyIn;
                if (_ret.getPropertyCount() > 0) {
                    _ret = (j) _ret.getProperty(0);
                    ResultSetOfListOfRegionEntity res = new ResultSetOfListOfRegionEntity(_ret);
                    return res;

                }
            }
        } catch (Exception e) {
            if (eventHandler != null) {
                eventHandler.FensaLioFinishedWithException(e);
            }
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sends state and city, with no district, and returns the same list result type as
     * GetAllRegions.
     */
    @Override
    public ResultSetOfListOfRegionEntity GetAvailableRegions(String state, String city, List<a_2> ht) {
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
        envelope.implicitTypes = true;
        envelope.dotNet = true;

        j _ret = null;
        j request = new j("http://tempuri.org/", "GetAvailableRegions");
        request.n("state", state);

        request.n("city", city);

        envelope.setOutputSoapObject(request);

        headerHandler = HeaderHandler.getInstance();
        headerHandler.addHeader(envelope);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(url, timeOut);


        try {
            if(ht!=null)
                androidHttpTransport.call("http://tempuri.org/GetAvailableRegions", envelope, ht);
            else
                androidHttpTransport.call("http://tempuri.org/GetAvailableRegions", envelope);
            if (envelope.bodyIn instanceof SoapFault) {
                SoapFault fault = (SoapFault)envelope.bodyIn;
                Exception ex = new Exception(fault.faultstring);
                if (eventHandler != null) {
                    eventHandler.FensaLioFinishedWithException(ex);
                }
            } else {
                _ret = (j) envelope.bodyIn;
                if (_ret.getPropertyCount() > 0) {
                    _ret = (j) _ret.getProperty(0);
                    ResultSetOfListOfRegionEntity res = new ResultSetOfListOfRegionEntity(_ret);
                    return res;

                }
            }
        } catch (Exception e) {
            if (eventHandler != null) {
                eventHandler.FensaLioFinishedWithException(e);
            }
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Because professionalId is an int it can never be null, so every GetRegions request carries a
     * number, for example 42.
     */
    @Override
    public ResultSetOfListOfRegionEntity GetRegions(int professionalId, List<a_2> ht) {
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
        envelope.implicitTypes = true;
        envelope.dotNet = true;

        j _ret = null;
        j request = new j("http://tempuri.org/", "GetRegions");
        request.n("professionalId", professionalId);

        envelope.setOutputSoapObject(request);

        headerHandler = HeaderHandler.getInstance();
        headerHandler.addHeader(envelope);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(url, timeOut);


        try {
            if(ht!=null)
                androidHttpTransport.call("http://tempuri.org/GetRegions", envelope, ht);
            else
                androidHttpTransport.call("http://tempuri.org/GetRegions", envelope);
            if (envelope.bodyIn instanceof SoapFault) {
                SoapFault fault = (SoapFault)envelope.bodyIn;
                Exception ex = new Exception(fault.faultstring);
                if (eventHandler != null) {
                    eventHandler.FensaLioFinishedWithException(ex);
                }
            } else {
                _ret = (j) envelope.bodyIn;
                if (_ret.getPropertyCount() > 0) {
                    _ret = (j) _ret.getProperty(0);
                    ResultSetOfListOfRegionEntity res = new ResultSetOfListOfRegionEntity(_ret);
                    return res;

                }
            }
        } catch (Exception e) {
            if (eventHandler != null) {
                eventHandler.FensaLioFinishedWithException(e);
            }
            e.printStackTrace();
        }
        return null;
    }
}
