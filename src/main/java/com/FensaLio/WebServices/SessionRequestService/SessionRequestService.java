/*
 * Wraps a SOAP web service's session-request operations for Android callers, offering each
 * operation in a blocking form and a background form. Each headers-taking blocking method builds a
 * fresh envelope and request, sends them with HttpTransportSE to url within timeOut, and wraps the
 * first property of the reply body in a result object. On a fault, an exception or an empty reply
 * it returns null, and it reports the first two to eventHandler when one is set. The shorter
 * blocking overloads pass a null headers list to it, and each background form runs that blocking
 * method in an AsyncTask, reporting start, end and any result through eventHandler. url, timeOut
 * and eventHandler are state shared by every call on one instance.
 */
package com.FensaLio.WebServices.SessionRequestService;

import android.os.AsyncTask;

import com.FensaLio.WebServices.IFensaLioEvents;
import com.FensaLio.WebServices.ResultSetOfBoolean;
import com.FensaLio.WebServices.VectorServiceEntity;

import h.b.a_2;
import org.ksoap2.SoapFault;
import h.b.e.j;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import java.util.List;

/**
 * Every request, envelope and transport is a local of the method that sends it. Calls running at
 * once on one instance therefore share only the public fields, and each call reads those fields as
 * it runs.
 */
@SuppressWarnings(value={"all"})
public class SessionRequestService
{
    public String NAMESPACE="http://tempuri.org/";
    // Endpoint for every transport, read when a blocking method builds its transport. For
    // background calls that happens on the worker thread, so a setUrl made after an async call
    // returns but before its task runs still applies to that call.
    public String url="";
    // Milliseconds, as handed to HttpTransportSE. The three-argument constructor and setTimeOut
    // take seconds and multiply by 1000, so this default of 180000 is also what setTimeOut(180)
    // would store.
    public int timeOut=180000; // timeOut in mSecond
    // Target of all callbacks. The blocking methods test it for null before each exception call,
    // so they run without one. The async task bodies call it with no test, and the no-headers
    // async overloads refuse to start while it is null.
    public IFensaLioEvents eventHandler;



    // Leaves eventHandler null and url at its field default. Until eventHandler is assigned only
    // the blocking methods can run, and url is supplied later through setUrl or the public field.
    public SessionRequestService(){}

    // Sets only the handler. url is supplied later through setUrl, and timeOut keeps its 180000 ms
    // default.
    public SessionRequestService(IFensaLioEvents eventHandler)
    {
       this.eventHandler=eventHandler;
    }

    // Sets handler and endpoint, and timeOut keeps 180000 ms. The handler may be passed as null,
    // which limits the instance to blocking calls.
    public SessionRequestService(IFensaLioEvents eventHandler , String url)
    {
       this.eventHandler=eventHandler;
       this.url=url;
    }

    // timeOut here is in seconds and goes through setTimeOut, so passing 60 stores 60000
    // milliseconds. Passing 180000 would store 180000000, not the field's default.
    public SessionRequestService(IFensaLioEvents eventHandler , String url,int timeOut)
    {
       this.eventHandler=eventHandler;
       this.url=url;
       // Routing through the setter keeps the seconds-to-milliseconds scaling in one place, so
       // this constructor and later setTimeOut calls agree on units.
       setTimeOut(timeOut);
    }


    // Blocking form without headers. Returns null on a SoapFault response, on any exception, or on a
    // response with no properties. Only the first two cases reach the handler.
    public ResultSetOfSessionRequestEntity CancelSessionRequest(
    int sessionId,
    int customerId)
    {
        return CancelSessionRequest(sessionId,customerId, (List<a_2>) null);
    }

    // Returns as soon as the task is started. The outcome arrives later only through eventHandler,
    // never as a return value, so callers must watch the handler's callbacks to learn what
    // happened.
    public void CancelSessionRequestAsync(
            int sessionId,
            int customerId) throws Exception
    {
        // Checked before any task exists, so a missing handler reaches the caller as this checked
        // Exception rather than as a NullPointerException from the task's first callback.
        if(eventHandler==null)
            throw new Exception("Async Methods Requires IFensaLioEvents");

        CancelSessionRequestAsync(sessionId,customerId, (List<a_2>) null);

    }

    // Like CancelSessionRequest, returns ResultSetOfSessionRequestEntity or null, but sends
    // professionalId, cancellationReason and cancellationObservation in place of customerId.
    // cancellationReason is sent as a bare int, and nothing here checks its range.
    public ResultSetOfSessionRequestEntity CancelSessionRequestProfessional(
    int sessionId,
    int professionalId,
    int cancellationReason,
    String cancellationObservation)
    {
        return CancelSessionRequestProfessional(sessionId,professionalId,cancellationReason,cancellationObservation, (List<a_2>) null);
    }

    // Same guard and hand-off as CancelSessionRequestAsync. A non-null result later reaches
    // FensaLioFinished under the name "CancelSessionRequestProfessional".
    public void CancelSessionRequestProfessionalAsync(
            int sessionId,
            int professionalId,
            int cancellationReason,
            String cancellationObservation) throws Exception
    {
        if(eventHandler==null)
            throw new Exception("Async Methods Requires IFensaLioEvents");

        CancelSessionRequestProfessionalAsync(sessionId,professionalId,cancellationReason,cancellationObservation, (List<a_2>) null);

    }

    // Returns a ResultSetOfBoolean wrapper, not a boolean. Null means the call failed or the reply
    // had no properties, so a caller must not read null as false.
    public ResultSetOfBoolean ConfirmSessionRequest(
    int sessionId,
    int professionalId,
    boolean isProductDelivered)
    {
        return ConfirmSessionRequest(sessionId,professionalId,isProductDelivered, (List<a_2>) null);
    }

    // The answer arrives in FensaLioFinished tagged "ConfirmSessionRequest". When the blocking
    // call yields null, the handler hears only FensaLioEndedRequest plus any exception callback
    // made earlier on the worker thread.
    public void ConfirmSessionRequestAsync(
            int sessionId,
            int professionalId,
            boolean isProductDelivered) throws Exception
    {
        if(eventHandler==null)
            throw new Exception("Async Methods Requires IFensaLioEvents");

        ConfirmSessionRequestAsync(sessionId,professionalId,isProductDelivered, (List<a_2>) null);

    }

    // Sends the same sessionId and professionalId pair as StartSessionRequest and
    // RejectSessionRequest, and likewise yields a ResultSetOfBoolean or null.
    public ResultSetOfBoolean FinishSessionRequest(
    int sessionId,
    int professionalId)
    {
        return FinishSessionRequest(sessionId,professionalId, (List<a_2>) null);
    }

    // When eventHandler is set, the handler sees FensaLioStartedRequest before this method
    // returns, because AsyncTask runs onPreExecute inside execute on the calling thread.
    public void FinishSessionRequestAsync(
            int sessionId,
            int professionalId) throws Exception
    {
        if(eventHandler==null)
            throw new Exception("Async Methods Requires IFensaLioEvents");

        FinishSessionRequestAsync(sessionId,professionalId, (List<a_2>) null);

    }

    // Returns a ResultSetOfListOfSessionRequestEntity built from the reply's first property. A
    // reply with no properties gives null rather than an empty list wrapper.
    public ResultSetOfListOfSessionRequestEntity GetOpenRequests(
    int professionalId)
    {
        return GetOpenRequests(professionalId, (List<a_2>) null);
    }

    // Reports under the tag "GetOpenRequests". Nothing reaches FensaLioFinished when the list
    // reply is empty of properties.
    public void GetOpenRequestsAsync(
            int professionalId) throws Exception
    {
        if(eventHandler==null)
            throw new Exception("Async Methods Requires IFensaLioEvents");

        GetOpenRequestsAsync(professionalId, (List<a_2>) null);

    }

    // Takes both sessionId and professionalId, whereas GetSessionDetails takes sessionId alone.
    // Both wrap the reply in ResultSetOfSessionRequestEntity.
    public ResultSetOfSessionRequestEntity GetProfessionalSessionDetails(
    int sessionId,
    int professionalId)
    {
        return GetProfessionalSessionDetails(sessionId,professionalId, (List<a_2>) null);
    }

    public void GetProfessionalSessionDetailsAsync(
            int sessionId,
            int professionalId) throws Exception
    {
        if(eventHandler==null)
            throw new Exception("Async Methods Requires IFensaLioEvents");

        GetProfessionalSessionDetailsAsync(sessionId,professionalId, (List<a_2>) null);

    }

    // Returns ResultSetOfSessionLists, the same wrapper type GetSessions uses, but the request is
    // keyed by professionalId instead of customerId.
    public ResultSetOfSessionLists GetProfessionalSessions(
    int professionalId)
    {
        return GetProfessionalSessions(professionalId, (List<a_2>) null);
    }

    public void GetProfessionalSessionsAsync(
            int professionalId) throws Exception
    {
        if(eventHandler==null)
            throw new Exception("Async Methods Requires IFensaLioEvents");

        GetProfessionalSessionsAsync(professionalId, (List<a_2>) null);

    }

    // Blocking entry for the professional's unrated list. It delegates with null headers and
    // returns the list wrapper or null.
    public ResultSetOfListOfSessionRequestEntity GetProfessionalUnratedSessions(
    int professional)
    {
        return GetProfessionalUnratedSessions(professional, (List<a_2>) null);
    }

    public void GetProfessionalUnratedSessionsAsync(
            int professional) throws Exception
    {
        if(eventHandler==null)
            throw new Exception("Async Methods Requires IFensaLioEvents");

        GetProfessionalUnratedSessionsAsync(professional, (List<a_2>) null);

    }

    // Single-argument lookup returning the same wrapper type as the cancel and request operations.
    public ResultSetOfSessionRequestEntity GetSessionDetails(
    int sessionId)
    {
        return GetSessionDetails(sessionId, (List<a_2>) null);
    }

    public void GetSessionDetailsAsync(
            int sessionId) throws Exception
    {
        if(eventHandler==null)
            throw new Exception("Async Methods Requires IFensaLioEvents");

        GetSessionDetailsAsync(sessionId, (List<a_2>) null);

    }

    // Customer-side counterpart of GetProfessionalSessions: the same ResultSetOfSessionLists
    // result, keyed by customerId.
    public ResultSetOfSessionLists GetSessions(
    int customerId)
    {
        return GetSessions(customerId, (List<a_2>) null);
    }

    public void GetSessionsAsync(
            int customerId) throws Exception
    {
        if(eventHandler==null)
            throw new Exception("Async Methods Requires IFensaLioEvents");

        GetSessionsAsync(customerId, (List<a_2>) null);

    }

    // Keyed by customerId like GetSessions, but it returns a list wrapper,
    // ResultSetOfListOfSessionRequestEntity, as GetOpenRequests does.
    public ResultSetOfListOfSessionRequestEntity GetUnratedSessions(
    int customerId)
    {
        return GetUnratedSessions(customerId, (List<a_2>) null);
    }

    public void GetUnratedSessionsAsync(
            int customerId) throws Exception
    {
        if(eventHandler==null)
            throw new Exception("Async Methods Requires IFensaLioEvents");

        GetUnratedSessionsAsync(customerId, (List<a_2>) null);

    }

    // Sends appType as a plain int with no range check here, together with both the customer and
    // professional ids. The reply is a ResultSetOfBoolean or null.
    public ResultSetOfBoolean NotifyUser(
    int customerId,
    int professionalId,
    int appType)
    {
        return NotifyUser(customerId,professionalId,appType, (List<a_2>) null);
    }

    public void NotifyUserAsync(
            int customerId,
            int professionalId,
            int appType) throws Exception
    {
        if(eventHandler==null)
            throw new Exception("Async Methods Requires IFensaLioEvents");

        NotifyUserAsync(customerId,professionalId,appType, (List<a_2>) null);

    }

    // Returns ResultSetOfBoolean or null, like FinishSessionRequest. Null does not carry the
    // service's answer, only a failed call or an empty reply.
    public ResultSetOfBoolean RejectSessionRequest(
    int sessionId,
    int professionalId)
    {
        return RejectSessionRequest(sessionId,professionalId, (List<a_2>) null);
    }

    public void RejectSessionRequestAsync(
            int sessionId,
            int professionalId) throws Exception
    {
        if(eventHandler==null)
            throw new Exception("Async Methods Requires IFensaLioEvents");

        RejectSessionRequestAsync(sessionId,professionalId, (List<a_2>) null);

    }

    // Differs from RequestSession by taking branchId and having no installments parameter. The
    // sixteen arguments are sent in the order listed, each under its own name. sessionDate is sent
    // as a String, with no parsing or format check here.
    public ResultSetOfSessionRequestEntity RequestBranchSession(
    int customerId,
    int branchId,
    String sessionDate,
    int mainServiceId,
    int mainVariationId,
    String gender,
    String fullAddress,
    boolean hasStretcher,
    boolean hasTowel,
    boolean hasParking,
    boolean hasStairs,
    String observation,
    String discountVoucher,
    int cardId,
    int productId,
    VectorServiceEntity additionalServices)
    {
        return RequestBranchSession(customerId,branchId,sessionDate,mainServiceId,mainVariationId,gender,fullAddress,hasStretcher,hasTowel,hasParking,hasStairs,observation,discountVoucher,cardId,productId,additionalServices, (List<a_2>) null);
    }

    // All sixteen values pass unchanged to the headers overload. Only eventHandler is checked
    // here, so null Strings or a null additionalServices go into the request as given.
    public void RequestBranchSessionAsync(
            int customerId,
            int branchId,
            String sessionDate,
            int mainServiceId,
            int mainVariationId,
            String gender,
            String fullAddress,
            boolean hasStretcher,
            boolean hasTowel,
            boolean hasParking,
            boolean hasStairs,
            String observation,
            String discountVoucher,
            int cardId,
            int productId,
            VectorServiceEntity additionalServices) throws Exception
    {
        if(eventHandler==null)
            throw new Exception("Async Methods Requires IFensaLioEvents");

        RequestBranchSessionAsync(customerId,branchId,sessionDate,mainServiceId,mainVariationId,gender,fullAddress,hasStretcher,hasTowel,hasParking,hasStairs,observation,discountVoucher,cardId,productId,additionalServices, (List<a_2>) null);

    }

    // Takes a String code where RequestBranchSession takes branchId, drops gender, and adds
    // installments at the end, for sixteen arguments in all.
    public ResultSetOfSessionRequestEntity RequestProfessionalSession(
    int customerId,
    String code,
    String sessionDate,
    int mainServiceId,
    int mainVariationId,
    String fullAddress,
    boolean hasStretcher,
    boolean hasTowel,
    boolean hasParking,
    boolean hasStairs,
    String observation,
    String discountVoucher,
    int cardId,
    int productId,
    VectorServiceEntity additionalServices,
    int installments)
    {
        return RequestProfessionalSession(customerId,code,sessionDate,mainServiceId,mainVariationId,fullAddress,hasStretcher,hasTowel,hasParking,hasStairs,observation,discountVoucher,cardId,productId,additionalServices,installments, (List<a_2>) null);
    }

    // The result, when non-null, is tagged "RequestProfessionalSession". The handler must rely on
    // that string to know a ResultSetOfSessionRequestEntity follows.
    public void RequestProfessionalSessionAsync(
            int customerId,
            String code,
            String sessionDate,
            int mainServiceId,
            int mainVariationId,
            String fullAddress,
            boolean hasStretcher,
            boolean hasTowel,
            boolean hasParking,
            boolean hasStairs,
            String observation,
            String discountVoucher,
            int cardId,
            int productId,
            VectorServiceEntity additionalServices,
            int installments) throws Exception
    {
        if(eventHandler==null)
            throw new Exception("Async Methods Requires IFensaLioEvents");

        RequestProfessionalSessionAsync(customerId,code,sessionDate,mainServiceId,mainVariationId,fullAddress,hasStretcher,hasTowel,hasParking,hasStairs,observation,discountVoucher,cardId,productId,additionalServices,installments, (List<a_2>) null);

    }

    // Has gender like RequestBranchSession and installments like RequestProfessionalSession, but
    // takes neither branchId nor code.
    public ResultSetOfSessionRequestEntity RequestSession(
    int customerId,
    String sessionDate,
    int mainServiceId,
    int mainVariationId,
    String gender,
    String fullAddress,
    boolean hasStretcher,
    boolean hasTowel,
    boolean hasParking,
    boolean hasStairs,
    String observation,
    String discountVoucher,
    int cardId,
    int productId,
    VectorServiceEntity additionalServices,
    int installments)
    {
        return RequestSession(customerId,sessionDate,mainServiceId,mainVariationId,gender,fullAddress,hasStretcher,hasTowel,hasParking,hasStairs,observation,discountVoucher,cardId,productId,additionalServices,installments, (List<a_2>) null);
    }

    // Throws before any task is built when eventHandler is null. Otherwise the sixteen values are
    // captured by the task and read on the worker thread.
    public void RequestSessionAsync(
            int customerId,
            String sessionDate,
            int mainServiceId,
            int mainVariationId,
            String gender,
            String fullAddress,
            boolean hasStretcher,
            boolean hasTowel,
            boolean hasParking,
            boolean hasStairs,
            String observation,
            String discountVoucher,
            int cardId,
            int productId,
            VectorServiceEntity additionalServices,
            int installments) throws Exception
    {
        if(eventHandler==null)
            throw new Exception("Async Methods Requires IFensaLioEvents");

        RequestSessionAsync(customerId,sessionDate,mainServiceId,mainVariationId,gender,fullAddress,hasStretcher,hasTowel,hasParking,hasStairs,observation,discountVoucher,cardId,productId,additionalServices,installments, (List<a_2>) null);

    }

    // Takes the same two ids as FinishSessionRequest and returns the same ResultSetOfBoolean or
    // null.
    public ResultSetOfBoolean StartSessionRequest(
    int sessionId,
    int professionalId)
    {
        return StartSessionRequest(sessionId,professionalId, (List<a_2>) null);
    }

    public void StartSessionRequestAsync(
            int sessionId,
            int professionalId) throws Exception
    {
        if(eventHandler==null)
            throw new Exception("Async Methods Requires IFensaLioEvents");

        StartSessionRequestAsync(sessionId,professionalId, (List<a_2>) null);

    }

    // Takes seconds and stores milliseconds, so 30 becomes 30000. The product is int arithmetic,
    // so any value above 2147483 wraps around, and zero or negative input is stored as given.
    public void setTimeOut(int seconds)
    {
        this.timeOut=seconds*1000;
    }

    // Takes effect for every call that builds its transport afterwards, including queued async
    // tasks whose worker has not yet run.
    public void setUrl(String url)
    {
        this.url=url;
    }



    // Does its network I/O on the calling thread, so on Android it belongs off the main thread;
    // the Async variants run it from doInBackground. headers may be null.
    public ResultSetOfSessionRequestEntity CancelSessionRequest(
    int sessionId,
    int customerId,List<a_2> headers)
    {

        // A new envelope per call means concurrent calls on one instance never share a request or
        // a reply body.
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
        // Every method here sets these two flags the same way. Changing them in one method would
        // make that operation's wire format differ from the rest.
        envelope.implicitTypes=true;
        envelope.dotNet=true;

        // The operation name appears here and again in both action strings passed to call, so
        // renaming the operation means changing all three.
        j request=new j("http://tempuri.org/","CancelSessionRequest");
        // Keys are spelled exactly as the parameter names the request carries, and they are added
        // in the same order as this method's arguments.
        request.n("sessionId",sessionId);
        request.n("customerId",customerId);



        // Must precede transport.call, which sends whatever output object the envelope holds at
        // that moment.
        envelope.setOutputSoapObject(request);

        // Built from url and timeOut at this point, so changing either while a call is in flight
        // affects only later calls.
        HttpTransportSE transport=new HttpTransportSE(url,timeOut);
        try
        {
            // A non-null headers list, even an empty one, takes the three-argument call; only null takes the two-argument one. The
            // first argument is the namespace followed by the operation name.
            if(headers!=null){
                transport.call("http://tempuri.org/CancelSessionRequest", envelope,headers);
            }
            else
            {
                transport.call("http://tempuri.org/CancelSessionRequest", envelope);
            }

            // After the transport call, envelope.bodyIn holds the reply. A SoapFault reply goes to the
            // handler as an Exception carrying its faultstring. Nothing is thrown, and the method falls
            // through to return null.
            if(envelope.bodyIn instanceof SoapFault)
            {
                // Only faultstring is carried into the new Exception, and other SoapFault fields
                // such as faultcode are dropped. The handler receives this wrapper rather than the
                // fault itself.
                SoapFault fault=(SoapFault) envelope.bodyIn;
                Exception ex=new Exception(fault.faultstring);
                // Without a handler, a fault leaves no trace apart from the null return. Unlike
                // the catch branch, this branch prints nothing.
                if(this.eventHandler!= null)
                    this.eventHandler.FensaLioFinishedWithException(ex);
            }
            else
            {
                // If bodyIn is null, the cast succeeds and getPropertyCount throws
                // NullPointerException. If it is neither a SoapFault nor a j, the cast throws
                // ClassCastException. Both cases end in the catch block.
                j result=(j) envelope.bodyIn;
                if(result.getPropertyCount()>0) {
                    // Only the first property is read, and any further ones are ignored. A first
                    // property that is not a j throws ClassCastException into the catch.
                    j property = (j) result.getProperty(0);
                    return new ResultSetOfSessionRequestEntity(property);
                }
            }
        }
        catch(Exception ex)
        {
            // Every exception from the transport call or from building the result ends here. When
            // a background call runs this, the handler is called on the worker thread, before
            // FensaLioEndedRequest runs on the main thread. An exception thrown by the handler
            // itself is not caught.
            if(this.eventHandler!= null)
                this.eventHandler.FensaLioFinishedWithException(ex);
            // Runs after the handler returns, whether or not a handler is set.
            ex.printStackTrace();
        }
        // Reached after a SoapFault reply, an exception, or a reply with no properties.
        return null;

    }
    // Same sequence as the headers form of CancelSessionRequest: envelope, request, transport
    // call, fault check, first property. Only the operation name and the four keys differ.
    public ResultSetOfSessionRequestEntity CancelSessionRequestProfessional(
    int sessionId,
    int professionalId,
    int cancellationReason,
    String cancellationObservation,List<a_2> headers)
    {

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
        envelope.implicitTypes=true;
        envelope.dotNet=true;

        j request=new j("http://tempuri.org/","CancelSessionRequestProfessional");
        request.n("sessionId",sessionId);
        request.n("professionalId",professionalId);
        request.n("cancellationReason",cancellationReason);
        // The only reference-type argument of this operation. It is passed to n as given, with no
        // null check.
        request.n("cancellationObservation",cancellationObservation);



        envelope.setOutputSoapObject(request);

        HttpTransportSE transport=new HttpTransportSE(url,timeOut);
        try
        {
            if(headers!=null){
                transport.call("http://tempuri.org/CancelSessionRequestProfessional", envelope,headers);
            }
            else
            {
                transport.call("http://tempuri.org/CancelSessionRequestProfessional", envelope);
            }

            if(envelope.bodyIn instanceof SoapFault)
            {
                SoapFault fault=(SoapFault) envelope.bodyIn;
                // The fault's message becomes the Exception's message here too, so handler code
                // that inspects getMessage sees the service's faultstring unchanged.
                Exception ex=new Exception(fault.faultstring);
                if(this.eventHandler!= null)
                    this.eventHandler.FensaLioFinishedWithException(ex);
            }
            else
            {
                j result=(j) envelope.bodyIn;
                if(result.getPropertyCount()>0) {
                    j property = (j) result.getProperty(0);
                    return new ResultSetOfSessionRequestEntity(property);
                }
            }
        }
        catch(Exception ex)
        {
            if(this.eventHandler!= null)
                this.eventHandler.FensaLioFinishedWithException(ex);
            ex.printStackTrace();
        }
        return null;

    }
    // Follows the same sequence but wraps the reply in ResultSetOfBoolean.
    public ResultSetOfBoolean ConfirmSessionRequest(
    int sessionId,
    int professionalId,
    boolean isProductDelivered,List<a_2> headers)
    {

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
        envelope.implicitTypes=true;
        envelope.dotNet=true;

        j request=new j("http://tempuri.org/","ConfirmSessionRequest");
        request.n("sessionId",sessionId);
        request.n("professionalId",professionalId);
        // The one boolean argument among these operations. It is passed as given, and how it is
        // written depends on the serialization the envelope applies.
        request.n("isProductDelivered",isProductDelivered);



        envelope.setOutputSoapObject(request);

        HttpTransportSE transport=new HttpTransportSE(url,timeOut);
        try
        {
            if(headers!=null){
                transport.call("http://tempuri.org/ConfirmSessionRequest", envelope,headers);
            }
            else
            {
                transport.call("http://tempuri.org/ConfirmSessionRequest", envelope);
            }

            if(envelope.bodyIn instanceof SoapFault)
            {
                SoapFault fault=(SoapFault) envelope.bodyIn;
                Exception ex=new Exception(fault.faultstring);
                // With a handler set, a fault gives exactly one FensaLioFinishedWithException call
                // for this request, and no exception escapes to the caller.
                if(this.eventHandler!= null)
                    this.eventHandler.FensaLioFinishedWithException(ex);
            }
            else
            {
                j result=(j) envelope.bodyIn;
                if(result.getPropertyCount()>0) {
                    j property = (j) result.getProperty(0);
                    // A non-null ResultSetOfBoolean means a reply with at least one property
                    // arrived, whatever value that reply carries.
                    return new ResultSetOfBoolean(property);
                }
            }
        }
        catch(Exception ex)
        {
            if(this.eventHandler!= null)
                this.eventHandler.FensaLioFinishedWithException(ex);
            ex.printStackTrace();
        }
        return null;

    }
    // Same pipeline, with two int keys and a ResultSetOfBoolean result.
    public ResultSetOfBoolean FinishSessionRequest(
    int sessionId,
    int professionalId,List<a_2> headers)
    {

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
        envelope.implicitTypes=true;
        envelope.dotNet=true;

        j request=new j("http://tempuri.org/","FinishSessionRequest");
        request.n("sessionId",sessionId);
        request.n("professionalId",professionalId);



        envelope.setOutputSoapObject(request);

        // A new HttpTransportSE object is created for each call, so the timeout and url of one
        // operation never leak into another already running.
        HttpTransportSE transport=new HttpTransportSE(url,timeOut);
        try
        {
            if(headers!=null){
                transport.call("http://tempuri.org/FinishSessionRequest", envelope,headers);
            }
            else
            {
                transport.call("http://tempuri.org/FinishSessionRequest", envelope);
            }

            if(envelope.bodyIn instanceof SoapFault)
            {
                SoapFault fault=(SoapFault) envelope.bodyIn;
                Exception ex=new Exception(fault.faultstring);
                if(this.eventHandler!= null)
                    this.eventHandler.FensaLioFinishedWithException(ex);
            }
            else
            {
                j result=(j) envelope.bodyIn;
                if(result.getPropertyCount()>0) {
                    j property = (j) result.getProperty(0);
                    return new ResultSetOfBoolean(property);
                }
            }
        }
        catch(Exception ex)
        {
            if(this.eventHandler!= null)
                this.eventHandler.FensaLioFinishedWithException(ex);
            ex.printStackTrace();
        }
        return null;

    }
    // Single-key request whose reply is wrapped in ResultSetOfListOfSessionRequestEntity.
    public ResultSetOfListOfSessionRequestEntity GetOpenRequests(
    int professionalId,List<a_2> headers)
    {

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
        envelope.implicitTypes=true;
        envelope.dotNet=true;

        j request=new j("http://tempuri.org/","GetOpenRequests");
        request.n("professionalId",professionalId);



        envelope.setOutputSoapObject(request);

        HttpTransportSE transport=new HttpTransportSE(url,timeOut);
        try
        {
            if(headers!=null){
                transport.call("http://tempuri.org/GetOpenRequests", envelope,headers);
            }
            else
            {
                transport.call("http://tempuri.org/GetOpenRequests", envelope);
            }

            if(envelope.bodyIn instanceof SoapFault)
            {
                SoapFault fault=(SoapFault) envelope.bodyIn;
                Exception ex=new Exception(fault.faultstring);
                if(this.eventHandler!= null)
                    this.eventHandler.FensaLioFinishedWithException(ex);
            }
            else
            {
                j result=(j) envelope.bodyIn;
                if(result.getPropertyCount()>0) {
                    j property = (j) result.getProperty(0);
                    // The whole list comes from the first property. A reply with no properties
                    // returns null, not an empty wrapper, so callers should treat null as no data.
                    return new ResultSetOfListOfSessionRequestEntity(property);
                }
            }
        }
        catch(Exception ex)
        {
            if(this.eventHandler!= null)
                this.eventHandler.FensaLioFinishedWithException(ex);
            ex.printStackTrace();
        }
        return null;

    }
    // Sends sessionId then professionalId. Otherwise it has the same shape as GetSessionDetails.
    public ResultSetOfSessionRequestEntity GetProfessionalSessionDetails(
    int sessionId,
    int professionalId,List<a_2> headers)
    {

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
        envelope.implicitTypes=true;
        envelope.dotNet=true;

        j request=new j("http://tempuri.org/","GetProfessionalSessionDetails");
        request.n("sessionId",sessionId);
        request.n("professionalId",professionalId);



        envelope.setOutputSoapObject(request);

        HttpTransportSE transport=new HttpTransportSE(url,timeOut);
        try
        {
            if(headers!=null){
                transport.call("http://tempuri.org/GetProfessionalSessionDetails", envelope,headers);
            }
            else
            {
                transport.call("http://tempuri.org/GetProfessionalSessionDetails", envelope);
            }

            if(envelope.bodyIn instanceof SoapFault)
            {
                SoapFault fault=(SoapFault) envelope.bodyIn;
                Exception ex=new Exception(fault.faultstring);
                if(this.eventHandler!= null)
                    this.eventHandler.FensaLioFinishedWithException(ex);
            }
            else
            {
                // As in every method here, a reply body that is present but has zero properties
                // skips this branch's return and falls through to null without any handler call.
                j result=(j) envelope.bodyIn;
                if(result.getPropertyCount()>0) {
                    j property = (j) result.getProperty(0);
                    return new ResultSetOfSessionRequestEntity(property);
                }
            }
        }
        catch(Exception ex)
        {
            if(this.eventHandler!= null)
                this.eventHandler.FensaLioFinishedWithException(ex);
            ex.printStackTrace();
        }
        return null;

    }
    // One int key, with a ResultSetOfSessionLists result.
    public ResultSetOfSessionLists GetProfessionalSessions(
    int professionalId,List<a_2> headers)
    {

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
        envelope.implicitTypes=true;
        envelope.dotNet=true;

        j request=new j("http://tempuri.org/","GetProfessionalSessions");
        request.n("professionalId",professionalId);



        envelope.setOutputSoapObject(request);

        HttpTransportSE transport=new HttpTransportSE(url,timeOut);
        try
        {
            if(headers!=null){
                transport.call("http://tempuri.org/GetProfessionalSessions", envelope,headers);
            }
            else
            {
                transport.call("http://tempuri.org/GetProfessionalSessions", envelope);
            }

            if(envelope.bodyIn instanceof SoapFault)
            {
                SoapFault fault=(SoapFault) envelope.bodyIn;
                Exception ex=new Exception(fault.faultstring);
                if(this.eventHandler!= null)
                    this.eventHandler.FensaLioFinishedWithException(ex);
            }
            else
            {
                // The reply is read the same way as in GetSessions, so both methods hand their
                // first property to the same wrapper type.
                j result=(j) envelope.bodyIn;
                if(result.getPropertyCount()>0) {
                    j property = (j) result.getProperty(0);
                    return new ResultSetOfSessionLists(property);
                }
            }
        }
        catch(Exception ex)
        {
            if(this.eventHandler!= null)
                this.eventHandler.FensaLioFinishedWithException(ex);
            ex.printStackTrace();
        }
        return null;

    }
    // Both the parameter and its request key are named professional.
    public ResultSetOfListOfSessionRequestEntity GetProfessionalUnratedSessions(
    int professional,List<a_2> headers)
    {

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
        envelope.implicitTypes=true;
        envelope.dotNet=true;

        j request=new j("http://tempuri.org/","GetProfessionalUnratedSessions");
        // The key "professional" differs from the "professionalId" key the other operations send.
        // It is sent exactly as written, so renaming it would change the request the service
        // receives.
        request.n("professional",professional);



        envelope.setOutputSoapObject(request);

        HttpTransportSE transport=new HttpTransportSE(url,timeOut);
        try
        {
            if(headers!=null){
                transport.call("http://tempuri.org/GetProfessionalUnratedSessions", envelope,headers);
            }
            else
            {
                transport.call("http://tempuri.org/GetProfessionalUnratedSessions", envelope);
            }

            if(envelope.bodyIn instanceof SoapFault)
            {
                SoapFault fault=(SoapFault) envelope.bodyIn;
                Exception ex=new Exception(fault.faultstring);
                if(this.eventHandler!= null)
                    this.eventHandler.FensaLioFinishedWithException(ex);
            }
            else
            {
                j result=(j) envelope.bodyIn;
                if(result.getPropertyCount()>0) {
                    j property = (j) result.getProperty(0);
                    return new ResultSetOfListOfSessionRequestEntity(property);
                }
            }
        }
        catch(Exception ex)
        {
            if(this.eventHandler!= null)
                this.eventHandler.FensaLioFinishedWithException(ex);
            ex.printStackTrace();
        }
        return null;

    }
    // Sends only sessionId and wraps the reply in ResultSetOfSessionRequestEntity.
    public ResultSetOfSessionRequestEntity GetSessionDetails(
    int sessionId,List<a_2> headers)
    {

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
        envelope.implicitTypes=true;
        envelope.dotNet=true;

        j request=new j("http://tempuri.org/","GetSessionDetails");
        request.n("sessionId",sessionId);



        envelope.setOutputSoapObject(request);

        HttpTransportSE transport=new HttpTransportSE(url,timeOut);
        try
        {
            if(headers!=null){
                transport.call("http://tempuri.org/GetSessionDetails", envelope,headers);
            }
            else
            {
                transport.call("http://tempuri.org/GetSessionDetails", envelope);
            }

            if(envelope.bodyIn instanceof SoapFault)
            {
                SoapFault fault=(SoapFault) envelope.bodyIn;
                Exception ex=new Exception(fault.faultstring);
                if(this.eventHandler!= null)
                    this.eventHandler.FensaLioFinishedWithException(ex);
            }
            else
            {
                // Any exception from the ResultSetOfSessionRequestEntity constructor is caught by
                // the same catch block as transport failures, so the handler cannot tell the two
                // apart by path.
                j result=(j) envelope.bodyIn;
                if(result.getPropertyCount()>0) {
                    j property = (j) result.getProperty(0);
                    return new ResultSetOfSessionRequestEntity(property);
                }
            }
        }
        catch(Exception ex)
        {
            if(this.eventHandler!= null)
                this.eventHandler.FensaLioFinishedWithException(ex);
            ex.printStackTrace();
        }
        return null;

    }
    // Sends only customerId and wraps the reply in ResultSetOfSessionLists.
    public ResultSetOfSessionLists GetSessions(
    int customerId,List<a_2> headers)
    {

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
        envelope.implicitTypes=true;
        envelope.dotNet=true;

        j request=new j("http://tempuri.org/","GetSessions");
        request.n("customerId",customerId);



        envelope.setOutputSoapObject(request);

        HttpTransportSE transport=new HttpTransportSE(url,timeOut);
        try
        {
            if(headers!=null){
                transport.call("http://tempuri.org/GetSessions", envelope,headers);
            }
            else
            {
                transport.call("http://tempuri.org/GetSessions", envelope);
            }

            if(envelope.bodyIn instanceof SoapFault)
            {
                SoapFault fault=(SoapFault) envelope.bodyIn;
                Exception ex=new Exception(fault.faultstring);
                if(this.eventHandler!= null)
                    this.eventHandler.FensaLioFinishedWithException(ex);
            }
            else
            {
                j result=(j) envelope.bodyIn;
                if(result.getPropertyCount()>0) {
                    j property = (j) result.getProperty(0);
                    return new ResultSetOfSessionLists(property);
                }
            }
        }
        catch(Exception ex)
        {
            if(this.eventHandler!= null)
                this.eventHandler.FensaLioFinishedWithException(ex);
            ex.printStackTrace();
        }
        return null;

    }
    // Same list wrapper as GetOpenRequests, keyed by customerId.
    public ResultSetOfListOfSessionRequestEntity GetUnratedSessions(
    int customerId,List<a_2> headers)
    {

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
        envelope.implicitTypes=true;
        envelope.dotNet=true;

        j request=new j("http://tempuri.org/","GetUnratedSessions");
        request.n("customerId",customerId);



        envelope.setOutputSoapObject(request);

        HttpTransportSE transport=new HttpTransportSE(url,timeOut);
        try
        {
            if(headers!=null){
                transport.call("http://tempuri.org/GetUnratedSessions", envelope,headers);
            }
            else
            {
                transport.call("http://tempuri.org/GetUnratedSessions", envelope);
            }

            if(envelope.bodyIn instanceof SoapFault)
            {
                SoapFault fault=(SoapFault) envelope.bodyIn;
                Exception ex=new Exception(fault.faultstring);
                if(this.eventHandler!= null)
                    this.eventHandler.FensaLioFinishedWithException(ex);
            }
            else
            {
                j result=(j) envelope.bodyIn;
                if(result.getPropertyCount()>0) {
                    j property = (j) result.getProperty(0);
                    return new ResultSetOfListOfSessionRequestEntity(property);
                }
            }
        }
        catch(Exception ex)
        {
            if(this.eventHandler!= null)
                this.eventHandler.FensaLioFinishedWithException(ex);
            ex.printStackTrace();
        }
        return null;

    }
    // Three int keys. appType is sent without any check.
    public ResultSetOfBoolean NotifyUser(
    int customerId,
    int professionalId,
    int appType,List<a_2> headers)
    {

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
        envelope.implicitTypes=true;
        envelope.dotNet=true;

        j request=new j("http://tempuri.org/","NotifyUser");
        request.n("customerId",customerId);
        request.n("professionalId",professionalId);
        request.n("appType",appType);



        envelope.setOutputSoapObject(request);

        HttpTransportSE transport=new HttpTransportSE(url,timeOut);
        try
        {
            if(headers!=null){
                transport.call("http://tempuri.org/NotifyUser", envelope,headers);
            }
            else
            {
                transport.call("http://tempuri.org/NotifyUser", envelope);
            }

            if(envelope.bodyIn instanceof SoapFault)
            {
                SoapFault fault=(SoapFault) envelope.bodyIn;
                Exception ex=new Exception(fault.faultstring);
                if(this.eventHandler!= null)
                    this.eventHandler.FensaLioFinishedWithException(ex);
            }
            else
            {
                j result=(j) envelope.bodyIn;
                if(result.getPropertyCount()>0) {
                    j property = (j) result.getProperty(0);
                    return new ResultSetOfBoolean(property);
                }
            }
        }
        catch(Exception ex)
        {
            if(this.eventHandler!= null)
                this.eventHandler.FensaLioFinishedWithException(ex);
            ex.printStackTrace();
        }
        return null;

    }
    // Same shape as FinishSessionRequest, with a different operation name.
    public ResultSetOfBoolean RejectSessionRequest(
    int sessionId,
    int professionalId,List<a_2> headers)
    {

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
        envelope.implicitTypes=true;
        envelope.dotNet=true;

        j request=new j("http://tempuri.org/","RejectSessionRequest");
        request.n("sessionId",sessionId);
        request.n("professionalId",professionalId);



        envelope.setOutputSoapObject(request);

        HttpTransportSE transport=new HttpTransportSE(url,timeOut);
        try
        {
            if(headers!=null){
                transport.call("http://tempuri.org/RejectSessionRequest", envelope,headers);
            }
            else
            {
                transport.call("http://tempuri.org/RejectSessionRequest", envelope);
            }

            if(envelope.bodyIn instanceof SoapFault)
            {
                SoapFault fault=(SoapFault) envelope.bodyIn;
                Exception ex=new Exception(fault.faultstring);
                if(this.eventHandler!= null)
                    this.eventHandler.FensaLioFinishedWithException(ex);
            }
            else
            {
                j result=(j) envelope.bodyIn;
                if(result.getPropertyCount()>0) {
                    j property = (j) result.getProperty(0);
                    return new ResultSetOfBoolean(property);
                }
            }
        }
        catch(Exception ex)
        {
            if(this.eventHandler!= null)
                this.eventHandler.FensaLioFinishedWithException(ex);
            ex.printStackTrace();
        }
        return null;

    }
    // The longest request body here: sixteen keys plus the optional headers.
    public ResultSetOfSessionRequestEntity RequestBranchSession(
    int customerId,
    int branchId,
    String sessionDate,
    int mainServiceId,
    int mainVariationId,
    String gender,
    String fullAddress,
    boolean hasStretcher,
    boolean hasTowel,
    boolean hasParking,
    boolean hasStairs,
    String observation,
    String discountVoucher,
    int cardId,
    int productId,
    VectorServiceEntity additionalServices,List<a_2> headers)
    {

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
        envelope.implicitTypes=true;
        envelope.dotNet=true;

        j request=new j("http://tempuri.org/","RequestBranchSession");
        request.n("customerId",customerId);
        request.n("branchId",branchId);
        request.n("sessionDate",sessionDate);
        request.n("mainServiceId",mainServiceId);
        request.n("mainVariationId",mainVariationId);
        request.n("gender",gender);
        request.n("fullAddress",fullAddress);
        request.n("hasStretcher",hasStretcher);
        request.n("hasTowel",hasTowel);
        request.n("hasParking",hasParking);
        request.n("hasStairs",hasStairs);
        request.n("observation",observation);
        request.n("discountVoucher",discountVoucher);
        request.n("cardId",cardId);
        request.n("productId",productId);
        // The one VectorServiceEntity argument, handed to n as a single value with no null check.
        request.n("additionalServices",additionalServices);



        envelope.setOutputSoapObject(request);

        HttpTransportSE transport=new HttpTransportSE(url,timeOut);
        try
        {
            if(headers!=null){
                transport.call("http://tempuri.org/RequestBranchSession", envelope,headers);
            }
            else
            {
                transport.call("http://tempuri.org/RequestBranchSession", envelope);
            }

            if(envelope.bodyIn instanceof SoapFault)
            {
                SoapFault fault=(SoapFault) envelope.bodyIn;
                Exception ex=new Exception(fault.faultstring);
                if(this.eventHandler!= null)
                    this.eventHandler.FensaLioFinishedWithException(ex);
            }
            else
            {
                j result=(j) envelope.bodyIn;
                if(result.getPropertyCount()>0) {
                    j property = (j) result.getProperty(0);
                    return new ResultSetOfSessionRequestEntity(property);
                }
            }
        }
        catch(Exception ex)
        {
            if(this.eventHandler!= null)
                this.eventHandler.FensaLioFinishedWithException(ex);
            ex.printStackTrace();
        }
        return null;

    }
    // Like RequestBranchSession, but keyed by code, without gender, and with installments appended
    // last.
    public ResultSetOfSessionRequestEntity RequestProfessionalSession(
    int customerId,
    String code,
    String sessionDate,
    int mainServiceId,
    int mainVariationId,
    String fullAddress,
    boolean hasStretcher,
    boolean hasTowel,
    boolean hasParking,
    boolean hasStairs,
    String observation,
    String discountVoucher,
    int cardId,
    int productId,
    VectorServiceEntity additionalServices,
    int installments,List<a_2> headers)
    {

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
        envelope.implicitTypes=true;
        envelope.dotNet=true;

        j request=new j("http://tempuri.org/","RequestProfessionalSession");
        request.n("customerId",customerId);
        request.n("code",code);
        request.n("sessionDate",sessionDate);
        request.n("mainServiceId",mainServiceId);
        request.n("mainVariationId",mainVariationId);
        request.n("fullAddress",fullAddress);
        request.n("hasStretcher",hasStretcher);
        request.n("hasTowel",hasTowel);
        request.n("hasParking",hasParking);
        request.n("hasStairs",hasStairs);
        request.n("observation",observation);
        request.n("discountVoucher",discountVoucher);
        request.n("cardId",cardId);
        request.n("productId",productId);
        request.n("additionalServices",additionalServices);
        // installments is the last key here and in RequestSession, while RequestBranchSession
        // sends none.
        request.n("installments",installments);



        envelope.setOutputSoapObject(request);

        HttpTransportSE transport=new HttpTransportSE(url,timeOut);
        try
        {
            if(headers!=null){
                transport.call("http://tempuri.org/RequestProfessionalSession", envelope,headers);
            }
            else
            {
                transport.call("http://tempuri.org/RequestProfessionalSession", envelope);
            }

            if(envelope.bodyIn instanceof SoapFault)
            {
                SoapFault fault=(SoapFault) envelope.bodyIn;
                Exception ex=new Exception(fault.faultstring);
                if(this.eventHandler!= null)
                    this.eventHandler.FensaLioFinishedWithException(ex);
            }
            else
            {
                j result=(j) envelope.bodyIn;
                if(result.getPropertyCount()>0) {
                    j property = (j) result.getProperty(0);
                    return new ResultSetOfSessionRequestEntity(property);
                }
            }
        }
        catch(Exception ex)
        {
            if(this.eventHandler!= null)
                this.eventHandler.FensaLioFinishedWithException(ex);
            ex.printStackTrace();
        }
        return null;

    }
    // Sixteen keys: the RequestBranchSession set minus branchId, plus installments.
    public ResultSetOfSessionRequestEntity RequestSession(
    int customerId,
    String sessionDate,
    int mainServiceId,
    int mainVariationId,
    String gender,
    String fullAddress,
    boolean hasStretcher,
    boolean hasTowel,
    boolean hasParking,
    boolean hasStairs,
    String observation,
    String discountVoucher,
    int cardId,
    int productId,
    VectorServiceEntity additionalServices,
    int installments,List<a_2> headers)
    {

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
        envelope.implicitTypes=true;
        envelope.dotNet=true;

        j request=new j("http://tempuri.org/","RequestSession");
        request.n("customerId",customerId);
        request.n("sessionDate",sessionDate);
        request.n("mainServiceId",mainServiceId);
        request.n("mainVariationId",mainVariationId);
        request.n("gender",gender);
        request.n("fullAddress",fullAddress);
        request.n("hasStretcher",hasStretcher);
        request.n("hasTowel",hasTowel);
        request.n("hasParking",hasParking);
        request.n("hasStairs",hasStairs);
        request.n("observation",observation);
        request.n("discountVoucher",discountVoucher);
        request.n("cardId",cardId);
        request.n("productId",productId);
        request.n("additionalServices",additionalServices);
        request.n("installments",installments);



        envelope.setOutputSoapObject(request);

        HttpTransportSE transport=new HttpTransportSE(url,timeOut);
        try
        {
            if(headers!=null){
                transport.call("http://tempuri.org/RequestSession", envelope,headers);
            }
            else
            {
                transport.call("http://tempuri.org/RequestSession", envelope);
            }

            if(envelope.bodyIn instanceof SoapFault)
            {
                SoapFault fault=(SoapFault) envelope.bodyIn;
                Exception ex=new Exception(fault.faultstring);
                if(this.eventHandler!= null)
                    this.eventHandler.FensaLioFinishedWithException(ex);
            }
            else
            {
                j result=(j) envelope.bodyIn;
                if(result.getPropertyCount()>0) {
                    j property = (j) result.getProperty(0);
                    return new ResultSetOfSessionRequestEntity(property);
                }
            }
        }
        catch(Exception ex)
        {
            if(this.eventHandler!= null)
                this.eventHandler.FensaLioFinishedWithException(ex);
            ex.printStackTrace();
        }
        return null;

    }
    // Two int keys and a ResultSetOfBoolean result, as in FinishSessionRequest and
    // RejectSessionRequest.
    public ResultSetOfBoolean StartSessionRequest(
    int sessionId,
    int professionalId,List<a_2> headers)
    {

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
        envelope.implicitTypes=true;
        envelope.dotNet=true;

        j request=new j("http://tempuri.org/","StartSessionRequest");
        request.n("sessionId",sessionId);
        request.n("professionalId",professionalId);



        envelope.setOutputSoapObject(request);

        HttpTransportSE transport=new HttpTransportSE(url,timeOut);
        try
        {
            if(headers!=null){
                transport.call("http://tempuri.org/StartSessionRequest", envelope,headers);
            }
            else
            {
                transport.call("http://tempuri.org/StartSessionRequest", envelope);
            }

            if(envelope.bodyIn instanceof SoapFault)
            {
                SoapFault fault=(SoapFault) envelope.bodyIn;
                Exception ex=new Exception(fault.faultstring);
                if(this.eventHandler!= null)
                    this.eventHandler.FensaLioFinishedWithException(ex);
            }
            else
            {
                j result=(j) envelope.bodyIn;
                if(result.getPropertyCount()>0) {
                    j property = (j) result.getProperty(0);
                    return new ResultSetOfBoolean(property);
                }
            }
        }
        catch(Exception ex)
        {
            if(this.eventHandler!= null)
                this.eventHandler.FensaLioFinishedWithException(ex);
            ex.printStackTrace();
        }
        return null;

    }



    // Needs a non-null eventHandler. Unlike the no-headers overload it does not check, so a null
    // handler throws NullPointerException from onPreExecute inside this call. The arguments are
    // final so the anonymous task can capture them.
    public void CancelSessionRequestAsync(
            final int sessionId,
            final int customerId,final List<a_2>headers)
    {
        // Created and started in one expression and not kept, so the caller holds no reference to
        // cancel or query it. Every call makes a new task.
        new AsyncTask<Void, Void, ResultSetOfSessionRequestEntity>()
        {
            protected void onPreExecute ()
            {
                // Runs inside execute on the calling thread, before the request starts, so the
                // handler sees this even when the request later fails.
                eventHandler.FensaLioStartedRequest();
            }
            // Runs on a worker thread. url and timeOut are read here, through the blocking method,
            // not when the task was created.
            protected ResultSetOfSessionRequestEntity doInBackground(Void... params)
            {
                return CancelSessionRequest(sessionId,customerId, headers);
            }
            protected void onPostExecute(ResultSetOfSessionRequestEntity result)
            {
                // Pairs with FensaLioStartedRequest for every task that completes, whether it
                // succeeded or not.
                eventHandler.FensaLioEndedRequest();
                // A null result gets no Finished call. Failures have already gone to
                // FensaLioFinishedWithException from the worker thread, and replies with no
                // properties get no call at all.
                if(result!=null)
                    eventHandler.FensaLioFinished("CancelSessionRequest", result);
            }
        }.execute();
    }
    // onPreExecute runs at once for each call while doInBackground may wait for other tasks, so
    // FensaLioStartedRequest can fire for several calls before any FensaLioEndedRequest. A handler
    // tracking activity should count these pairs rather than keep one flag.
    public void CancelSessionRequestProfessionalAsync(
            final int sessionId,
            final int professionalId,
            final int cancellationReason,
            final String cancellationObservation,final List<a_2>headers)
    {
        new AsyncTask<Void, Void, ResultSetOfSessionRequestEntity>()
        {
            protected void onPreExecute ()
            {
                eventHandler.FensaLioStartedRequest();
            }
            protected ResultSetOfSessionRequestEntity doInBackground(Void... params)
            {
                return CancelSessionRequestProfessional(sessionId,professionalId,cancellationReason,cancellationObservation, headers);
            }
            // Runs on the main thread with whatever the blocking method returned.
            // FensaLioEndedRequest is called before FensaLioFinished, so the handler sees the end
            // of the request before its result.
            protected void onPostExecute(ResultSetOfSessionRequestEntity result)
            {
                eventHandler.FensaLioEndedRequest();
                if(result!=null)
                    eventHandler.FensaLioFinished("CancelSessionRequestProfessional", result);
            }
        }.execute();
    }
    // Delivers a ResultSetOfBoolean tagged "ConfirmSessionRequest". The name string is the only
    // hint the handler gets about which result type follows.
    public void ConfirmSessionRequestAsync(
            final int sessionId,
            final int professionalId,
            final boolean isProductDelivered,final List<a_2>headers)
    {
        new AsyncTask<Void, Void, ResultSetOfBoolean>()
        {
            protected void onPreExecute ()
            {
                eventHandler.FensaLioStartedRequest();
            }
            protected ResultSetOfBoolean doInBackground(Void... params)
            {
                return ConfirmSessionRequest(sessionId,professionalId,isProductDelivered, headers);
            }
            protected void onPostExecute(ResultSetOfBoolean result)
            {
                eventHandler.FensaLioEndedRequest();
                if(result!=null)
                    eventHandler.FensaLioFinished("ConfirmSessionRequest", result);
            }
        }.execute();
    }
    // No null check on eventHandler here; the no-headers overload performs it before delegating.
    public void FinishSessionRequestAsync(
            final int sessionId,
            final int professionalId,final List<a_2>headers)
    {
        new AsyncTask<Void, Void, ResultSetOfBoolean>()
        {
            protected void onPreExecute ()
            {
                eventHandler.FensaLioStartedRequest();
            }
            protected ResultSetOfBoolean doInBackground(Void... params)
            {
                return FinishSessionRequest(sessionId,professionalId, headers);
            }
            protected void onPostExecute(ResultSetOfBoolean result)
            {
                eventHandler.FensaLioEndedRequest();
                if(result!=null)
                    eventHandler.FensaLioFinished("FinishSessionRequest", result);
            }
        }.execute();
    }
    // A list result reaches FensaLioFinished only if the reply had at least one property. An empty
    // reply produces just the Started and Ended pair.
    public void GetOpenRequestsAsync(
            final int professionalId,final List<a_2>headers)
    {
        new AsyncTask<Void, Void, ResultSetOfListOfSessionRequestEntity>()
        {
            protected void onPreExecute ()
            {
                eventHandler.FensaLioStartedRequest();
            }
            protected ResultSetOfListOfSessionRequestEntity doInBackground(Void... params)
            {
                return GetOpenRequests(professionalId, headers);
            }
            protected void onPostExecute(ResultSetOfListOfSessionRequestEntity result)
            {
                eventHandler.FensaLioEndedRequest();
                if(result!=null)
                    eventHandler.FensaLioFinished("GetOpenRequests", result);
            }
        }.execute();
    }
    // Both ids are captured as finals and sent in the same order as in the blocking
    // GetProfessionalSessionDetails.
    public void GetProfessionalSessionDetailsAsync(
            final int sessionId,
            final int professionalId,final List<a_2>headers)
    {
        new AsyncTask<Void, Void, ResultSetOfSessionRequestEntity>()
        {
            protected void onPreExecute ()
            {
                eventHandler.FensaLioStartedRequest();
            }
            protected ResultSetOfSessionRequestEntity doInBackground(Void... params)
            {
                return GetProfessionalSessionDetails(sessionId,professionalId, headers);
            }
            protected void onPostExecute(ResultSetOfSessionRequestEntity result)
            {
                eventHandler.FensaLioEndedRequest();
                if(result!=null)
                    eventHandler.FensaLioFinished("GetProfessionalSessionDetails", result);
            }
        }.execute();
    }
    // The ResultSetOfSessionLists result is tagged "GetProfessionalSessions", while
    // GetSessionsAsync uses the same type with its own tag, so the handler can tell the two apart.
    public void GetProfessionalSessionsAsync(
            final int professionalId,final List<a_2>headers)
    {
        new AsyncTask<Void, Void, ResultSetOfSessionLists>()
        {
            protected void onPreExecute ()
            {
                eventHandler.FensaLioStartedRequest();
            }
            protected ResultSetOfSessionLists doInBackground(Void... params)
            {
                return GetProfessionalSessions(professionalId, headers);
            }
            protected void onPostExecute(ResultSetOfSessionLists result)
            {
                eventHandler.FensaLioEndedRequest();
                if(result!=null)
                    eventHandler.FensaLioFinished("GetProfessionalSessions", result);
            }
        }.execute();
    }
    // Passes its single int, named professional, through unchanged to the blocking method.
    public void GetProfessionalUnratedSessionsAsync(
            final int professional,final List<a_2>headers)
    {
        new AsyncTask<Void, Void, ResultSetOfListOfSessionRequestEntity>()
        {
            protected void onPreExecute ()
            {
                eventHandler.FensaLioStartedRequest();
            }
            protected ResultSetOfListOfSessionRequestEntity doInBackground(Void... params)
            {
                return GetProfessionalUnratedSessions(professional, headers);
            }
            protected void onPostExecute(ResultSetOfListOfSessionRequestEntity result)
            {
                eventHandler.FensaLioEndedRequest();
                if(result!=null)
                    eventHandler.FensaLioFinished("GetProfessionalUnratedSessions", result);
            }
        }.execute();
    }
    // Its result type matches the cancel and request tasks, so the tag "GetSessionDetails" is what
    // separates it from them in FensaLioFinished.
    public void GetSessionDetailsAsync(
            final int sessionId,final List<a_2>headers)
    {
        new AsyncTask<Void, Void, ResultSetOfSessionRequestEntity>()
        {
            protected void onPreExecute ()
            {
                eventHandler.FensaLioStartedRequest();
            }
            protected ResultSetOfSessionRequestEntity doInBackground(Void... params)
            {
                return GetSessionDetails(sessionId, headers);
            }
            protected void onPostExecute(ResultSetOfSessionRequestEntity result)
            {
                eventHandler.FensaLioEndedRequest();
                if(result!=null)
                    eventHandler.FensaLioFinished("GetSessionDetails", result);
            }
        }.execute();
    }
    // Customer-keyed task whose result shares its type with GetProfessionalSessionsAsync and
    // differs from it only by tag.
    public void GetSessionsAsync(
            final int customerId,final List<a_2>headers)
    {
        new AsyncTask<Void, Void, ResultSetOfSessionLists>()
        {
            protected void onPreExecute ()
            {
                eventHandler.FensaLioStartedRequest();
            }
            protected ResultSetOfSessionLists doInBackground(Void... params)
            {
                return GetSessions(customerId, headers);
            }
            protected void onPostExecute(ResultSetOfSessionLists result)
            {
                eventHandler.FensaLioEndedRequest();
                if(result!=null)
                    eventHandler.FensaLioFinished("GetSessions", result);
            }
        }.execute();
    }
    // Reports "GetUnratedSessions". The handler sees nothing beyond Started and Ended when the
    // blocking call returns null.
    public void GetUnratedSessionsAsync(
            final int customerId,final List<a_2>headers)
    {
        new AsyncTask<Void, Void, ResultSetOfListOfSessionRequestEntity>()
        {
            protected void onPreExecute ()
            {
                eventHandler.FensaLioStartedRequest();
            }
            protected ResultSetOfListOfSessionRequestEntity doInBackground(Void... params)
            {
                return GetUnratedSessions(customerId, headers);
            }
            protected void onPostExecute(ResultSetOfListOfSessionRequestEntity result)
            {
                eventHandler.FensaLioEndedRequest();
                if(result!=null)
                    eventHandler.FensaLioFinished("GetUnratedSessions", result);
            }
        }.execute();
    }
    // The three ints are captured at call time. Being primitives, later changes by the caller
    // cannot affect what is sent.
    public void NotifyUserAsync(
            final int customerId,
            final int professionalId,
            final int appType,final List<a_2>headers)
    {
        new AsyncTask<Void, Void, ResultSetOfBoolean>()
        {
            protected void onPreExecute ()
            {
                eventHandler.FensaLioStartedRequest();
            }
            protected ResultSetOfBoolean doInBackground(Void... params)
            {
                return NotifyUser(customerId,professionalId,appType, headers);
            }
            protected void onPostExecute(ResultSetOfBoolean result)
            {
                eventHandler.FensaLioEndedRequest();
                if(result!=null)
                    eventHandler.FensaLioFinished("NotifyUser", result);
            }
        }.execute();
    }
    // Like the other status tasks, it sends a non-null ResultSetOfBoolean to FensaLioFinished
    // whatever boolean it wraps.
    public void RejectSessionRequestAsync(
            final int sessionId,
            final int professionalId,final List<a_2>headers)
    {
        new AsyncTask<Void, Void, ResultSetOfBoolean>()
        {
            protected void onPreExecute ()
            {
                eventHandler.FensaLioStartedRequest();
            }
            protected ResultSetOfBoolean doInBackground(Void... params)
            {
                return RejectSessionRequest(sessionId,professionalId, headers);
            }
            protected void onPostExecute(ResultSetOfBoolean result)
            {
                eventHandler.FensaLioEndedRequest();
                if(result!=null)
                    eventHandler.FensaLioFinished("RejectSessionRequest", result);
            }
        }.execute();
    }
    // All values are captured as finals, but mutable objects such as additionalServices and
    // headers are read only when doInBackground builds the request. Changes made to them after
    // this method returns can therefore be sent.
    public void RequestBranchSessionAsync(
            final int customerId,
            final int branchId,
            final String sessionDate,
            final int mainServiceId,
            final int mainVariationId,
            final String gender,
            final String fullAddress,
            final boolean hasStretcher,
            final boolean hasTowel,
            final boolean hasParking,
            final boolean hasStairs,
            final String observation,
            final String discountVoucher,
            final int cardId,
            final int productId,
            final VectorServiceEntity additionalServices,final List<a_2>headers)
    {
        new AsyncTask<Void, Void, ResultSetOfSessionRequestEntity>()
        {
            protected void onPreExecute ()
            {
                eventHandler.FensaLioStartedRequest();
            }
            protected ResultSetOfSessionRequestEntity doInBackground(Void... params)
            {
                return RequestBranchSession(customerId,branchId,sessionDate,mainServiceId,mainVariationId,gender,fullAddress,hasStretcher,hasTowel,hasParking,hasStairs,observation,discountVoucher,cardId,productId,additionalServices, headers);
            }
            protected void onPostExecute(ResultSetOfSessionRequestEntity result)
            {
                eventHandler.FensaLioEndedRequest();
                if(result!=null)
                    eventHandler.FensaLioFinished("RequestBranchSession", result);
            }
        }.execute();
    }
    // Captures sixteen values plus headers. The tag "RequestProfessionalSession" marks the
    // ResultSetOfSessionRequestEntity that may follow.
    public void RequestProfessionalSessionAsync(
            final int customerId,
            final String code,
            final String sessionDate,
            final int mainServiceId,
            final int mainVariationId,
            final String fullAddress,
            final boolean hasStretcher,
            final boolean hasTowel,
            final boolean hasParking,
            final boolean hasStairs,
            final String observation,
            final String discountVoucher,
            final int cardId,
            final int productId,
            final VectorServiceEntity additionalServices,
            final int installments,final List<a_2>headers)
    {
        new AsyncTask<Void, Void, ResultSetOfSessionRequestEntity>()
        {
            protected void onPreExecute ()
            {
                eventHandler.FensaLioStartedRequest();
            }
            protected ResultSetOfSessionRequestEntity doInBackground(Void... params)
            {
                return RequestProfessionalSession(customerId,code,sessionDate,mainServiceId,mainVariationId,fullAddress,hasStretcher,hasTowel,hasParking,hasStairs,observation,discountVoucher,cardId,productId,additionalServices,installments, headers);
            }
            protected void onPostExecute(ResultSetOfSessionRequestEntity result)
            {
                eventHandler.FensaLioEndedRequest();
                if(result!=null)
                    eventHandler.FensaLioFinished("RequestProfessionalSession", result);
            }
        }.execute();
    }
    // Same capture rules as RequestBranchSessionAsync. additionalServices and headers are read on
    // the worker thread, not at this call.
    public void RequestSessionAsync(
            final int customerId,
            final String sessionDate,
            final int mainServiceId,
            final int mainVariationId,
            final String gender,
            final String fullAddress,
            final boolean hasStretcher,
            final boolean hasTowel,
            final boolean hasParking,
            final boolean hasStairs,
            final String observation,
            final String discountVoucher,
            final int cardId,
            final int productId,
            final VectorServiceEntity additionalServices,
            final int installments,final List<a_2>headers)
    {
        new AsyncTask<Void, Void, ResultSetOfSessionRequestEntity>()
        {
            protected void onPreExecute ()
            {
                eventHandler.FensaLioStartedRequest();
            }
            protected ResultSetOfSessionRequestEntity doInBackground(Void... params)
            {
                return RequestSession(customerId,sessionDate,mainServiceId,mainVariationId,gender,fullAddress,hasStretcher,hasTowel,hasParking,hasStairs,observation,discountVoucher,cardId,productId,additionalServices,installments, headers);
            }
            protected void onPostExecute(ResultSetOfSessionRequestEntity result)
            {
                eventHandler.FensaLioEndedRequest();
                if(result!=null)
                    eventHandler.FensaLioFinished("RequestSession", result);
            }
        }.execute();
    }
    // Like every async form here, it calls FensaLioEndedRequest for each completed task and
    // FensaLioFinished only for a non-null result.
    public void StartSessionRequestAsync(
            final int sessionId,
            final int professionalId,final List<a_2>headers)
    {
        new AsyncTask<Void, Void, ResultSetOfBoolean>()
        {
            protected void onPreExecute ()
            {
                eventHandler.FensaLioStartedRequest();
            }
            protected ResultSetOfBoolean doInBackground(Void... params)
            {
                return StartSessionRequest(sessionId,professionalId, headers);
            }
            protected void onPostExecute(ResultSetOfBoolean result)
            {
                eventHandler.FensaLioEndedRequest();
                if(result!=null)
                    eventHandler.FensaLioFinished("StartSessionRequest", result);
            }
        }.execute();
    }


}
