/*
 * Calls the operations of a SOAP session-request web service through ksoap2 and turns each reply
 * into a result object. Every method follows the same path. It builds an envelope, puts its
 * arguments into a request object in parameter order, adds the shared HeaderHandler headers, sends
 * with the matching SOAP action over a transport built from url and timeOut, and then reads
 * envelope.bodyIn. A fault, a reply with no properties or any exception yields null. Faults and
 * exceptions are also passed to the listener given to the constructor, when that listener is
 * non-null. The state shared across calls is url, timeOut and the HeaderHandler fetched by the
 * latest call.
 */
package com.FensaLio.WebServices.SessionRequestService;

import com.FensaLio.WebServices.HeaderHandler;

import com.FensaLio.WebServices.IFensaLioEvents;
import com.FensaLio.WebServices.MarshalDouble;
import com.FensaLio.WebServices.ResultSetOfBoolean;
import com.FensaLio.WebServices.VectorServiceEntity;

import h.b.a_2;
import org.ksoap2.SoapFault;
import h.b.e.j;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import java.util.List;

/**
 * eventHandler is not declared here, so it is the field inherited from SessionRequestService.
 * Every method below overrides a method of that class and reports failures through this field.
 */
public class CustomSessionRequestService extends SessionRequestService {
    /**
     * Read each time a call builds its transport, so assigning a new value affects only calls made
     * afterwards.
     */
    public String url = "https://service.example/SessionRequestService.asmx";
    /**
     * Passed to HttpTransportSE as its timeout in milliseconds, so 60000 allows each call 60
     * seconds.
     */
    public int timeOut = 60000;
    /**
     * Replaced by HeaderHandler.getInstance() on every call, so it only ever holds the value from the latest call.
     */
    private HeaderHandler headerHandler;


    /**
     * The listener may be null. Every notification below checks for null first, so with a null
     * listener failures show up only as a null return and, for exceptions, a printed stack trace.
     */
    public CustomSessionRequestService(IFensaLioEvents eventListener) {
        this.eventHandler = eventListener;
    }


    /**
     * Sends sessionId and then professionalId. It returns a ResultSetOfBoolean built from the
     * first property of the reply, or null after a fault, an empty reply or an exception.
     */
    @Override
    public ResultSetOfBoolean RejectSessionRequest(int sessionId, int professionalId, List<a_2> headers) {
        // Every method uses the same envelope version value, 110. implicitTypes leaves type
        // attributes off the elements ksoap2 writes, and dotNet turns on ksoap2's .NET-style
        // encoding.
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
        envelope.implicitTypes = true;
        envelope.dotNet = true;
        // The operation name given here and the one in the SOAP action string passed to call
        // further down name the same operation, so both must change together.
        j request = new j("http://tempuri.org/", "RejectSessionRequest");

        // Each argument goes to n under the exact element name the service reads, so renaming a
        // key changes the element that is sent.
        request.n("sessionId", sessionId);
        request.n("professionalId", professionalId);


        // Both the request body and the headers are attached before the send, which serializes the
        // envelope as it stands at that moment.
        envelope.setOutputSoapObject(request);
        headerHandler = HeaderHandler.getInstance();
        headerHandler.addHeader(envelope);

        // A fresh transport is made for each call, so concurrent calls do not share one. The url
        // and timeOut values it uses are those current at this point.
        HttpTransportSE bd = new HttpTransportSE(this.url, this.timeOut);
        try {
            // A null list selects the two-argument call, which takes no header list. An empty but non-null list still
            // goes through the three-argument call.
            if (headers != null)
                bd.call("http://tempuri.org/RejectSessionRequest", envelope, headers);
            else
                bd.call("http://tempuri.org/RejectSessionRequest", envelope);
            Object result;
            // The response is read from envelope.bodyIn only after the send has returned.
            result = envelope.bodyIn;
            // A SoapFault response becomes an Exception carrying its faultstring. This branch prints no stack
            // trace and ends in the null return.
            if (result instanceof SoapFault) {
                // Only the faultstring is carried into the new Exception; any other part of the
                // fault is not passed on.
                SoapFault fault = ((SoapFault) result);
                Exception ex = new Exception(fault.faultstring);
                if (this.eventHandler != null)
                    this.eventHandler.FensaLioFinishedWithException(ex);
            } else {
                // A reply that is not a SoapFault is cast to j. A null bodyIn passes this cast but
                // then fails on getPropertyCount. That NullPointerException lands in the catch
                // below, so the listener still hears of it.
                j RES = (j) result;
                // A reply with zero properties falls through to the null return without notifying
                // the listener, unlike a fault.
                if (RES.getPropertyCount() > 0) {
                    // we have a property
                    Object obj = RES.getProperty(0);
                    // Only the first property is used, cast to j. A ClassCastException here, or
                    // any exception thrown by the result constructor, is handled by the catch
                    // below.
                    return new ResultSetOfBoolean((j) obj);
                }
            }

        } catch (Exception ex) {
            // Transport errors, cast errors and exceptions thrown by result constructors all end
            // here. The listener is told first, and then the stack trace is printed.
            if (this.eventHandler != null)
                this.eventHandler.FensaLioFinishedWithException(ex);
            ex.printStackTrace();
        }

        // Reached after a fault, an empty reply or a caught exception. The return value alone does
        // not tell these three cases apart.
        return null;
    }

    /**
     * Takes customerId as its only argument. The first reply property becomes a
     * ResultSetOfSessionLists, whose Data is read into a SessionLists.
     */
    @Override
    public ResultSetOfSessionLists GetSessions(int customerId, List<a_2> headers) {
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
        envelope.implicitTypes = true;
        envelope.dotNet = true;
        j request = new j("http://tempuri.org/", "GetSessions");

        request.n("customerId", customerId);


        envelope.setOutputSoapObject(request);
        headerHandler = HeaderHandler.getInstance();
        headerHandler.addHeader(envelope);

        HttpTransportSE bd = new HttpTransportSE(this.url, this.timeOut);
        try {
            // This is the same null-versus-non-null choice of call overload as in
            // RejectSessionRequest.
            if (headers != null)
                bd.call("http://tempuri.org/GetSessions", envelope, headers);
            else
                bd.call("http://tempuri.org/GetSessions", envelope);
            Object result;
            result = envelope.bodyIn;
            if (result instanceof SoapFault) {
                SoapFault fault = ((SoapFault) result);
                Exception ex = new Exception(fault.faultstring);
                if (this.eventHandler != null)
                    this.eventHandler.FensaLioFinishedWithException(ex);
            } else {
                j RES = (j) result;
                if (RES.getPropertyCount() > 0) {
                    // we have a property
                    Object obj = RES.getProperty(0);
                    return new ResultSetOfSessionLists((j) obj);
                }
            }

        } catch (Exception ex) {
            if (this.eventHandler != null)
                this.eventHandler.FensaLioFinishedWithException(ex);
            ex.printStackTrace();
        }

        return null;
    }

    /**
     * Sends sixteen arguments in parameter order, including branchId, gender and the
     * VectorServiceEntity of additional services. The first reply property becomes a
     * ResultSetOfSessionRequestEntity.
     */
    @Override
    public ResultSetOfSessionRequestEntity RequestBranchSession(int customerId, int branchId, String sessionDate, int mainServiceId, int mainVariationId, String gender, String fullAddress, boolean hasStretcher, boolean hasTowel, boolean hasParking, boolean hasStairs, String observation, String discountVoucher, int cardId, int productId, VectorServiceEntity additionalServices, List<a_2> headers) {
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
        envelope.implicitTypes = true;
        envelope.dotNet = true;

        // Registered on the envelope before the request is built. Only RequestBranchSession,
        // RequestProfessionalSession and RequestSession do this; the other methods skip it.
        MarshalDouble md = new MarshalDouble();
        md.register(envelope);

        j request = new j("http://tempuri.org/", "RequestBranchSession");

        request.n("customerId", customerId);
        request.n("branchId", branchId);
        // sessionDate and the other strings are sent as given, so their format is whatever the
        // caller supplies; nothing here checks or converts them.
        request.n("sessionDate", sessionDate);
        request.n("mainServiceId", mainServiceId);
        request.n("mainVariationId", mainVariationId);
        request.n("gender", gender);
        request.n("fullAddress", fullAddress);
        request.n("hasStretcher", hasStretcher);
        request.n("hasTowel", hasTowel);
        request.n("hasParking", hasParking);
        request.n("hasStairs", hasStairs);
        request.n("observation", observation);
        request.n("discountVoucher", discountVoucher);
        request.n("cardId", cardId);
        request.n("productId", productId);
        // The vector is added as an object, unlike the scalar arguments before it, so how it is
        // written depends on the envelope's handling of VectorServiceEntity.
        request.n("additionalServices", additionalServices);


        envelope.setOutputSoapObject(request);
        headerHandler = HeaderHandler.getInstance();
        headerHandler.addHeader(envelope);

        HttpTransportSE bd = new HttpTransportSE(this.url, this.timeOut);
        try {
            if (headers != null)
                bd.call("http://tempuri.org/RequestBranchSession", envelope, headers);
            else
                bd.call("http://tempuri.org/RequestBranchSession", envelope);
            Object result;
            result = envelope.bodyIn;
            if (result instanceof SoapFault) {
                SoapFault fault = ((SoapFault) result);
                Exception ex = new Exception(fault.faultstring);
                if (this.eventHandler != null)
                    this.eventHandler.FensaLioFinishedWithException(ex);
            } else {
                j RES = (j) result;
                if (RES.getPropertyCount() > 0) {
                    // we have a property
                    Object obj = RES.getProperty(0);
                    return new ResultSetOfSessionRequestEntity((j) obj);
                }
            }

        } catch (Exception ex) {
            if (this.eventHandler != null)
                this.eventHandler.FensaLioFinishedWithException(ex);
            ex.printStackTrace();
        }

        return null;
    }

    /**
     * Differs from RequestBranchSession in its arguments: it takes a code string instead of
     * branchId, sends no gender, and adds an installments count at the end. It returns the same
     * single-entity result type.
     */
    @Override
    public ResultSetOfSessionRequestEntity RequestProfessionalSession(int customerId, String code, String sessionDate, int mainServiceId, int mainVariationId, String fullAddress, boolean hasStretcher, boolean hasTowel, boolean hasParking, boolean hasStairs, String observation, String discountVoucher, int cardId, int productId, VectorServiceEntity additionalServices, int installments, List<a_2> headers) {
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
        envelope.implicitTypes = true;
        envelope.dotNet = true;

        MarshalDouble md = new MarshalDouble();
        md.register(envelope);

        j request = new j("http://tempuri.org/", "RequestProfessionalSession");

        request.n("customerId", customerId);
        request.n("code", code);
        request.n("sessionDate", sessionDate);
        request.n("mainServiceId", mainServiceId);
        request.n("mainVariationId", mainVariationId);
        request.n("fullAddress", fullAddress);
        request.n("hasStretcher", hasStretcher);
        request.n("hasTowel", hasTowel);
        request.n("hasParking", hasParking);
        request.n("hasStairs", hasStairs);
        request.n("observation", observation);
        request.n("discountVoucher", discountVoucher);
        request.n("cardId", cardId);
        request.n("productId", productId);
        request.n("additionalServices", additionalServices);
        // Sent last, after additionalServices, in the same position as RequestSession uses.
        request.n("installments", installments);


        envelope.setOutputSoapObject(request);
        headerHandler = HeaderHandler.getInstance();
        headerHandler.addHeader(envelope);

        HttpTransportSE bd = new HttpTransportSE(this.url, this.timeOut);
        try {
            if (headers != null)
                bd.call("http://tempuri.org/RequestProfessionalSession", envelope, headers);
            else
                bd.call("http://tempuri.org/RequestProfessionalSession", envelope);
            Object result;
            result = envelope.bodyIn;
            if (result instanceof SoapFault) {
                SoapFault fault = ((SoapFault) result);
                Exception ex = new Exception(fault.faultstring);
                if (this.eventHandler != null)
                    this.eventHandler.FensaLioFinishedWithException(ex);
            } else {
                j RES = (j) result;
                if (RES.getPropertyCount() > 0) {
                    // we have a property
                    Object obj = RES.getProperty(0);
                    return new ResultSetOfSessionRequestEntity((j) obj);
                }
            }

        } catch (Exception ex) {
            if (this.eventHandler != null)
                this.eventHandler.FensaLioFinishedWithException(ex);
            ex.printStackTrace();
        }

        return null;
    }

    /**
     * Sends professionalId alone. The first reply property is wrapped in a
     * ResultSetOfListOfSessionRequestEntity, whose Data becomes a VectorSessionRequestEntity.
     */
    @Override
    public ResultSetOfListOfSessionRequestEntity GetOpenRequests(int professionalId, List<a_2> headers) {
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
        envelope.implicitTypes = true;
        envelope.dotNet = true;
        j request = new j("http://tempuri.org/", "GetOpenRequests");

        request.n("professionalId", professionalId);


        envelope.setOutputSoapObject(request);
        headerHandler = HeaderHandler.getInstance();
        headerHandler.addHeader(envelope);

        HttpTransportSE bd = new HttpTransportSE(this.url, this.timeOut);
        try {
            if (headers != null)
                bd.call("http://tempuri.org/GetOpenRequests", envelope, headers);
            else
                bd.call("http://tempuri.org/GetOpenRequests", envelope);
            Object result;
            result = envelope.bodyIn;
            if (result instanceof SoapFault) {
                SoapFault fault = ((SoapFault) result);
                Exception ex = new Exception(fault.faultstring);
                if (this.eventHandler != null)
                    this.eventHandler.FensaLioFinishedWithException(ex);
            } else {
                j RES = (j) result;
                if (RES.getPropertyCount() > 0) {
                    // we have a property
                    Object obj = RES.getProperty(0);
                    return new ResultSetOfListOfSessionRequestEntity((j) obj);
                }
            }

        } catch (Exception ex) {
            if (this.eventHandler != null)
                this.eventHandler.FensaLioFinishedWithException(ex);
            ex.printStackTrace();
        }

        return null;
    }

    /**
     * Has the same shape and return type as GetOpenRequests, but the single argument is customerId
     * instead of professionalId.
     */
    @Override
    public ResultSetOfListOfSessionRequestEntity GetUnratedSessions(int customerId, List<a_2> headers) {
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
        envelope.implicitTypes = true;
        envelope.dotNet = true;
        j request = new j("http://tempuri.org/", "GetUnratedSessions");

        request.n("customerId", customerId);


        envelope.setOutputSoapObject(request);
        headerHandler = HeaderHandler.getInstance();
        headerHandler.addHeader(envelope);

        HttpTransportSE bd = new HttpTransportSE(this.url, this.timeOut);
        try {
            if (headers != null)
                bd.call("http://tempuri.org/GetUnratedSessions", envelope, headers);
            else
                bd.call("http://tempuri.org/GetUnratedSessions", envelope);
            Object result;
            result = envelope.bodyIn;
            if (result instanceof SoapFault) {
                SoapFault fault = ((SoapFault) result);
                Exception ex = new Exception(fault.faultstring);
                if (this.eventHandler != null)
                    this.eventHandler.FensaLioFinishedWithException(ex);
            } else {
                j RES = (j) result;
                if (RES.getPropertyCount() > 0) {
                    // we have a property
                    Object obj = RES.getProperty(0);
                    return new ResultSetOfListOfSessionRequestEntity((j) obj);
                }
            }

        } catch (Exception ex) {
            if (this.eventHandler != null)
                this.eventHandler.FensaLioFinishedWithException(ex);
            ex.printStackTrace();
        }

        return null;
    }

    /**
     * Sends customerId, professionalId and appType, and returns a ResultSetOfBoolean like
     * RejectSessionRequest. appType is sent as an int with no range check.
     */
    @Override
    public ResultSetOfBoolean NotifyUser(int customerId, int professionalId, int appType, List<a_2> headers) {
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
        envelope.implicitTypes = true;
        envelope.dotNet = true;
        j request = new j("http://tempuri.org/", "NotifyUser");

        request.n("customerId", customerId);
        request.n("professionalId", professionalId);
        request.n("appType", appType);


        envelope.setOutputSoapObject(request);
        headerHandler = HeaderHandler.getInstance();
        headerHandler.addHeader(envelope);

        HttpTransportSE bd = new HttpTransportSE(this.url, this.timeOut);
        try {
            if (headers != null)
                bd.call("http://tempuri.org/NotifyUser", envelope, headers);
            else
                bd.call("http://tempuri.org/NotifyUser", envelope);
            Object result;
            result = envelope.bodyIn;
            if (result instanceof SoapFault) {
                SoapFault fault = ((SoapFault) result);
                Exception ex = new Exception(fault.faultstring);
                if (this.eventHandler != null)
                    this.eventHandler.FensaLioFinishedWithException(ex);
            } else {
                j RES = (j) result;
                if (RES.getPropertyCount() > 0) {
                    // we have a property
                    Object obj = RES.getProperty(0);
                    return new ResultSetOfBoolean((j) obj);
                }
            }

        } catch (Exception ex) {
            if (this.eventHandler != null)
                this.eventHandler.FensaLioFinishedWithException(ex);
            ex.printStackTrace();
        }

        return null;
    }

    /**
     * Looks a session up by sessionId alone. It returns the single-entity result type, the same
     * one the request and cancel methods return.
     */
    @Override
    public ResultSetOfSessionRequestEntity GetSessionDetails(int sessionId, List<a_2> headers) {
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
        envelope.implicitTypes = true;
        envelope.dotNet = true;
        j request = new j("http://tempuri.org/", "GetSessionDetails");

        request.n("sessionId", sessionId);


        envelope.setOutputSoapObject(request);
        headerHandler = HeaderHandler.getInstance();
        headerHandler.addHeader(envelope);

        HttpTransportSE bd = new HttpTransportSE(this.url, this.timeOut);
        try {
            if (headers != null)
                bd.call("http://tempuri.org/GetSessionDetails", envelope, headers);
            else
                bd.call("http://tempuri.org/GetSessionDetails", envelope);
            Object result;
            result = envelope.bodyIn;
            if (result instanceof SoapFault) {
                SoapFault fault = ((SoapFault) result);
                Exception ex = new Exception(fault.faultstring);
                if (this.eventHandler != null)
                    this.eventHandler.FensaLioFinishedWithException(ex);
            } else {
                j RES = (j) result;
                if (RES.getPropertyCount() > 0) {
                    // we have a property
                    Object obj = RES.getProperty(0);
                    return new ResultSetOfSessionRequestEntity((j) obj);
                }
            }

        } catch (Exception ex) {
            if (this.eventHandler != null)
                this.eventHandler.FensaLioFinishedWithException(ex);
            ex.printStackTrace();
        }

        return null;
    }

    /**
     * Sends the same arguments as RequestBranchSession without branchId, plus installments at the
     * end. Like the other two booking calls, it registers MarshalDouble first.
     */
    @Override
    public ResultSetOfSessionRequestEntity RequestSession(int customerId, String sessionDate, int mainServiceId, int mainVariationId, String gender, String fullAddress, boolean hasStretcher, boolean hasTowel, boolean hasParking, boolean hasStairs, String observation, String discountVoucher, int cardId, int productId, VectorServiceEntity additionalServices, int installments, List<a_2> headers) {
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
        envelope.implicitTypes = true;
        envelope.dotNet = true;

        MarshalDouble md = new MarshalDouble();
        md.register(envelope);

        j request = new j("http://tempuri.org/", "RequestSession");

        request.n("customerId", customerId);
        request.n("sessionDate", sessionDate);
        request.n("mainServiceId", mainServiceId);
        request.n("mainVariationId", mainVariationId);
        request.n("gender", gender);
        request.n("fullAddress", fullAddress);
        request.n("hasStretcher", hasStretcher);
        request.n("hasTowel", hasTowel);
        request.n("hasParking", hasParking);
        request.n("hasStairs", hasStairs);
        request.n("observation", observation);
        request.n("discountVoucher", discountVoucher);
        request.n("cardId", cardId);
        request.n("productId", productId);
        request.n("additionalServices", additionalServices);
        request.n("installments", installments);


        envelope.setOutputSoapObject(request);
        headerHandler = HeaderHandler.getInstance();
        headerHandler.addHeader(envelope);

        HttpTransportSE bd = new HttpTransportSE(this.url, this.timeOut);
        try {
            if (headers != null)
                bd.call("http://tempuri.org/RequestSession", envelope, headers);
            else
                bd.call("http://tempuri.org/RequestSession", envelope);
            Object result;
            result = envelope.bodyIn;
            if (result instanceof SoapFault) {
                SoapFault fault = ((SoapFault) result);
                Exception ex = new Exception(fault.faultstring);
                if (this.eventHandler != null)
                    this.eventHandler.FensaLioFinishedWithException(ex);
            } else {
                j RES = (j) result;
                if (RES.getPropertyCount() > 0) {
                    // we have a property
                    Object obj = RES.getProperty(0);
                    return new ResultSetOfSessionRequestEntity((j) obj);
                }
            }

        } catch (Exception ex) {
            if (this.eventHandler != null)
                this.eventHandler.FensaLioFinishedWithException(ex);
            ex.printStackTrace();
        }

        return null;
    }

    /**
     * Sends sessionId and then customerId. RejectSessionRequest has the same two-id shape but
     * returns a ResultSetOfBoolean, whereas this method returns a ResultSetOfSessionRequestEntity.
     */
    @Override
    public ResultSetOfSessionRequestEntity CancelSessionRequest(int sessionId, int customerId, List<a_2> headers) {
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
        envelope.implicitTypes = true;
        envelope.dotNet = true;
        j request = new j("http://tempuri.org/", "CancelSessionRequest");

        request.n("sessionId", sessionId);
        request.n("customerId", customerId);


        envelope.setOutputSoapObject(request);
        headerHandler = HeaderHandler.getInstance();
        headerHandler.addHeader(envelope);

        HttpTransportSE bd = new HttpTransportSE(this.url, this.timeOut);
        try {
            if (headers != null)
                bd.call("http://tempuri.org/CancelSessionRequest", envelope, headers);
            else
                bd.call("http://tempuri.org/CancelSessionRequest", envelope);
            Object result;
            result = envelope.bodyIn;
            if (result instanceof SoapFault) {
                SoapFault fault = ((SoapFault) result);
                Exception ex = new Exception(fault.faultstring);
                if (this.eventHandler != null)
                    this.eventHandler.FensaLioFinishedWithException(ex);
            } else {
                j RES = (j) result;
                if (RES.getPropertyCount() > 0) {
                    // we have a property
                    Object obj = RES.getProperty(0);
                    return new ResultSetOfSessionRequestEntity((j) obj);
                }
            }

        } catch (Exception ex) {
            if (this.eventHandler != null)
                this.eventHandler.FensaLioFinishedWithException(ex);
            ex.printStackTrace();
        }

        // As in the other methods, null here covers a fault, an empty reply and a caught
        // exception.
        return null;
    }
}
