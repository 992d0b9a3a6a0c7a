/*
 * Wraps a set of remote SOAP operations, among them coverage, documents, favorites, working times,
 * banks, location and login. Each operation has a blocking method that builds a ksoap2 envelope,
 * posts it to url within timeOut, and turns the first property of the response body into a
 * ResultSet type. Each operation also has an Async method that runs the blocking one inside an
 * AsyncTask and reports through IFensaLioEvents. The short overloads pass null headers to the
 * overloads that take a List<a_2>, where all the work happens. The shared state is the public
 * fields url, timeOut and eventHandler, which are read when a call builds its transport or fires a
 * callback. A url must be set before any call, and an eventHandler before any async call.
 */
package com.FensaLio.WebServices.ProfessionalService;

import android.os.AsyncTask;

import com.FensaLio.WebServices.IFensaLioEvents;
import com.FensaLio.WebServices.ResultSetOfBoolean;

import h.b.a_2;
import org.ksoap2.SoapFault;
import h.b.e.j;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import java.util.List;

/**
 * Keeps no state for a single call apart from its public fields. Every blocking call builds its
 * own envelope, request and transport, so one instance can run several async tasks at once. All of
 * those tasks report to the same eventHandler and read the same url and timeOut.
 */
public class ProfessionalService {
     /**
      * Endpoint address handed to HttpTransportSE each time a blocking call runs. It stays empty
      * unless a constructor taking Url, or setUrl, sets it. It is read inside the call, so an
      * async task uses the value present when its background work starts, not the value present
      * when execute() was called.
      */
     public String url = "";
     /**
      * The default 180000 is already in milliseconds, as setTimeOut(180) would store it. Only the
      * four-argument constructor and setTimeOut store a multiplied value. The field is read each
      * time a call builds its transport, so a change affects only calls started afterwards.
      */
     public int timeOut= 180000;
     public String NAMESPACE = "http://tempuri.org/";
     /**
      * Receives the started, ended, finished and exception callbacks. It may stay null for
      * blocking calls, which test it before each exception callback, but the async tasks call it
      * without a test. It is read through the outer instance at callback time, so replacing it
      * while a task runs sends that task's later callbacks to the new handler.
      */
     public IFensaLioEvents eventHandler;

    /**
     * Leaves url empty and eventHandler null. A blocking call then needs setUrl first, and the
     * short async methods throw until a handler is assigned.
     */
    public ProfessionalService()
    {

    }
    /**
     * Sets only the handler. url stays empty and timeOut keeps its 180000 millisecond default, so
     * setUrl is still needed before any request.
     */
    public ProfessionalService(IFensaLioEvents eventHandler)
    {
         this.eventHandler = eventHandler;
    }
    /**
     * Stores Url as given, with no format check. A malformed address only shows up when a call
     * tries to use it.
     */
    public ProfessionalService(IFensaLioEvents eventHandler,String Url)
    {
         this.eventHandler = eventHandler;
         this.url = Url;
    }
    /**
     * Timeout is in seconds and goes through setTimeOut, so passing 30 stores 30000 milliseconds.
     * None of the three assignments reads another, so their order does not matter.
     */
    public ProfessionalService(IFensaLioEvents eventHandler,String Url,int Timeout)
    {
         this.eventHandler = eventHandler;
         this.url = Url;
         this.setTimeOut(Timeout);
    }
     /**
      * Blocking call that occupies the calling thread until the transport returns. It returns null
      * for a SoapFault result, a caught exception or an empty response, and the handler hears only of
      * the first two.
      */
     public ResultSetOfProfessionalCoverageEntity AddCoverage(int professionalId, int regionId)
     {
         // Passing null selects the two-argument transport.call inside the full overload, so no
         // extra headers go out with the request.
         return AddCoverage(professionalId,regionId, null);
     }

     /**
      * Throws a checked Exception before any AsyncTask exists when eventHandler is null, so no
      * callback fires and nothing is sent. The overload with headers skips this test.
      */
     public void AddCoverageAsync(int professionalId, int regionId) throws Exception {
        if(this.eventHandler == null) throw new Exception("Async Methods Requires IFensaLioEvents");
        // Returns as soon as the task is queued. The result arrives only later, through the
        // handler.
        AddCoverageAsync(professionalId,regionId, null);
     }

     /**
      * Returns null on failure and on an empty response. A non-null ResultSetOfBoolean only means
      * that the response had a first property; it says nothing about the boolean value inside.
      */
     public ResultSetOfBoolean AddDocument(String title, String extension, int professionalId, String file)
     {
         return AddDocument(title,extension,professionalId,file, null);
     }

     public void AddDocumentAsync(String title, String extension, int professionalId, String file) throws Exception {
        // Same guard as AddCoverageAsync. A null handler is rejected here, before onPreExecute
        // could dereference it.
        if(this.eventHandler == null) throw new Exception("Async Methods Requires IFensaLioEvents");
        AddDocumentAsync(title,extension,professionalId,file, null);
     }

     /**
      * Blocking. On the main thread with Android's strict-mode network check active,
      * transport.call throws inside the try, so this returns null and reports the exception
      * instead of crashing.
      */
     public ResultSetOfBoolean AddFavorite(int customerId, int professionalId)
     {
         return AddFavorite(customerId,professionalId, null);
     }

     public void AddFavoriteAsync(int customerId, int professionalId) throws Exception {
        // Rejects a missing handler up front. Without this test, the same state would surface as a
        // NullPointerException thrown out of execute().
        if(this.eventHandler == null) throw new Exception("Async Methods Requires IFensaLioEvents");
        AddFavoriteAsync(customerId,professionalId, null);
     }

     /**
      * All three values are forwarded unchanged; a null String reaches request.n as null, and no
      * test here rejects it.
      */
     public ResultSetOfBoolean AddProfessionalReference(String referenceName, String referencePhone, int professionalId)
     {
         return AddProfessionalReference(referenceName,referencePhone,professionalId, null);
     }

     public void AddProfessionalReferenceAsync(String referenceName, String referencePhone, int professionalId) throws Exception {
        if(this.eventHandler == null) throw new Exception("Async Methods Requires IFensaLioEvents");
        AddProfessionalReferenceAsync(referenceName,referencePhone,professionalId, null);
     }

     /**
      * weekDay, startTime and endTime are not checked here. An end before the start, or any
      * weekDay number, goes to the service as given.
      */
     public ResultSetOfListOfProfessionalWorkingTimesEntity AddWorkingTime(int professionalId, int weekDay, String startTime, String endTime)
     {
         return AddWorkingTime(professionalId,weekDay,startTime,endTime, null);
     }

     public void AddWorkingTimeAsync(int professionalId, int weekDay, String startTime, String endTime) throws Exception {
        // Needs eventHandler, because the result list only reaches the caller through
        // FensaLioFinished.
        if(this.eventHandler == null) throw new Exception("Async Methods Requires IFensaLioEvents");
        AddWorkingTimeAsync(professionalId,weekDay,startTime,endTime, null);
     }

     /**
      * Forwards fifteen values in the same order. Thirteen are Strings, so swapping two adjacent
      * String arguments at a call site still compiles and sends them under each other's names.
      */
     public ResultSetOfProfessionalEntity CreateProfessional(String name, String email, String document, String gender, String phones, String birthdate, String password, String offeredServices, String transportation, boolean hasStretcher, boolean hasMassageChair, String formation, String bank, String agency, String account)
     {
         return CreateProfessional(name,email,document,gender,phones,birthdate,password,offeredServices,transportation,hasStretcher,hasMassageChair,formation,bank,agency,account, null);
     }

     public void CreateProfessionalAsync(String name, String email, String document, String gender, String phones, String birthdate, String password, String offeredServices, String transportation, boolean hasStretcher, boolean hasMassageChair, String formation, String bank, String agency, String account) throws Exception {
        // The guard runs before any of the fifteen values is used, so a missing handler costs no
        // work.
        if(this.eventHandler == null) throw new Exception("Async Methods Requires IFensaLioEvents");
        CreateProfessionalAsync(name,email,document,gender,phones,birthdate,password,offeredServices,transportation,hasStretcher,hasMassageChair,formation,bank,agency,account, null);
     }

     /**
      * Same null-return rules as AddFavorite, with the same argument order: customerId first, then
      * professionalId.
      */
     public ResultSetOfBoolean DeleteFavorite(int customerId, int professionalId)
     {
         return DeleteFavorite(customerId,professionalId, null);
     }

     public void DeleteFavoriteAsync(int customerId, int professionalId) throws Exception {
        // Throws when no handler is set; otherwise the removal result comes back through
        // FensaLioFinished with the tag "DeleteFavorite".
        if(this.eventHandler == null) throw new Exception("Async Methods Requires IFensaLioEvents");
        DeleteFavoriteAsync(customerId,professionalId, null);
     }

     /**
      * Unlike DeleteFavorite, this returns a ResultSetOfListOfProfessionalWorkingTimesEntity
      * rather than a boolean result set.
      */
     public ResultSetOfListOfProfessionalWorkingTimesEntity DeleteWorkingTime(int professionalId, int workingTimeId)
     {
         return DeleteWorkingTime(professionalId,workingTimeId, null);
     }

     public void DeleteWorkingTimeAsync(int professionalId, int workingTimeId) throws Exception {
        // Forwards professionalId before workingTimeId, matching the blocking overload's parameter
        // order.
        if(this.eventHandler == null) throw new Exception("Async Methods Requires IFensaLioEvents");
        DeleteWorkingTimeAsync(professionalId,workingTimeId, null);
     }

     /**
      * Takes no arguments, so the only thing a caller can vary is the headers list in the full
      * overload.
      */
     public ResultSetOfListOfBank GetBanks()
     {
         return GetBanks( null);
     }

     public void GetBanksAsync() throws Exception {
        // Guarded like the other short async methods; GetBanksAsync(null) on the same instance
        // skips the guard.
        if(this.eventHandler == null) throw new Exception("Async Methods Requires IFensaLioEvents");
        GetBanksAsync( null);
     }

     /**
      * Returns the result set for the given customerId, or null on a SOAP fault, a caught
      * exception or an empty body.
      */
     public ResultSetOfListOfProfessionalEntity GetFavorite(int customerId)
     {
         return GetFavorite(customerId, null);
     }

     public void GetFavoriteAsync(int customerId) throws Exception {
        // The finished callback is tagged "GetFavorite"; that tag is how a shared handler can tell
        // this result from others.
        if(this.eventHandler == null) throw new Exception("Async Methods Requires IFensaLioEvents");
        GetFavoriteAsync(customerId, null);
     }

     /**
      * code is a String and is forwarded as is; null or empty values are not filtered here.
      */
     public ResultSetOfProfessionalEntity GetProfessional(String code, int customerId)
     {
         return GetProfessional(code,customerId, null);
     }

     public void GetProfessionalAsync(String code, int customerId) throws Exception {
        // Requires a handler, because the looked-up entity is delivered only through
        // FensaLioFinished.
        if(this.eventHandler == null) throw new Exception("Async Methods Requires IFensaLioEvents");
        GetProfessionalAsync(code,customerId, null);
     }

     /**
      * One argument, professionalId. The answer is a list result set, not the single-entity type
      * that AddCoverage returns.
      */
     public ResultSetOfListOfProfessionalCoverageEntity GetProfessionalCoverage(int professionalId)
     {
         return GetProfessionalCoverage(professionalId, null);
     }

     public void GetProfessionalCoverageAsync(int professionalId) throws Exception {
        // Throws before starting when no handler is set, like every other short async method in
        // this class.
        if(this.eventHandler == null) throw new Exception("Async Methods Requires IFensaLioEvents");
        GetProfessionalCoverageAsync(professionalId, null);
     }

     /**
      * Returns a ResultSetOfLocation built from the first response property, or null under the
      * same three conditions as the other blocking methods.
      */
     public ResultSetOfLocation GetProfessionalLocation(int professionalId)
     {
         return GetProfessionalLocation(professionalId, null);
     }

     public void GetProfessionalLocationAsync(int professionalId) throws Exception {
        // Delivers the location through FensaLioFinished tagged "GetProfessionalLocation".
        if(this.eventHandler == null) throw new Exception("Async Methods Requires IFensaLioEvents");
        GetProfessionalLocationAsync(professionalId, null);
     }

     /**
      * Takes professionalId first and customerId second, the reverse of AddFavorite and
      * DeleteFavorite.
      */
     public ResultSetOfProfessionalEntity GetProfile(int professionalId, int customerId)
     {
         return GetProfile(professionalId,customerId, null);
     }

     public void GetProfileAsync(int professionalId, int customerId) throws Exception {
        // Guarded, then forwarded with null headers to the task-based overload.
        if(this.eventHandler == null) throw new Exception("Async Methods Requires IFensaLioEvents");
        GetProfileAsync(professionalId,customerId, null);
     }

     /**
      * Same list type as AddWorkingTime, DeleteWorkingTime and UpdateWorkingTime, so any of them
      * can refresh the same list view.
      */
     public ResultSetOfListOfProfessionalWorkingTimesEntity GetWorkingTimes(int professionalId)
     {
         return GetWorkingTimes(professionalId, null);
     }

     public void GetWorkingTimesAsync(int professionalId) throws Exception {
        // Throws when eventHandler is null; otherwise queues GetWorkingTimes on a background
        // thread.
        if(this.eventHandler == null) throw new Exception("Async Methods Requires IFensaLioEvents");
        GetWorkingTimesAsync(professionalId, null);
     }

     /**
      * A rejected login may come back as a SOAP fault, an empty body or a populated result set,
      * depending on the service. This method returns null for the first two and a
      * ResultSetOfProfessionalEntity for the third.
      */
     public ResultSetOfProfessionalEntity Login(String email, String password)
     {
         return Login(email,password, null);
     }

     public void LoginAsync(String email, String password) throws Exception {
        // The email and password are captured in the task and sent when doInBackground runs.
        if(this.eventHandler == null) throw new Exception("Async Methods Requires IFensaLioEvents");
        LoginAsync(email,password, null);
     }

     /**
      * Sends only the email address and returns the boolean result set, or null under the usual
      * conditions.
      */
     public ResultSetOfBoolean RecoverPassword(String email)
     {
         return RecoverPassword(email, null);
     }

     public void RecoverPasswordAsync(String email) throws Exception {
        // Throws if no handler is set, before any network work begins.
        if(this.eventHandler == null) throw new Exception("Async Methods Requires IFensaLioEvents");
        RecoverPasswordAsync(email, null);
     }

     /**
      * coverageId comes first here, while AddCoverage takes professionalId first; a call site that
      * mixes the two orders still compiles.
      */
     public ResultSetOfListOfProfessionalCoverageEntity RemoveCoverage(int coverageId, int professionalId)
     {
         return RemoveCoverage(coverageId,professionalId, null);
     }

     public void RemoveCoverageAsync(int coverageId, int professionalId) throws Exception {
        // Guarded and forwarded with null headers, keeping coverageId before professionalId.
        if(this.eventHandler == null) throw new Exception("Async Methods Requires IFensaLioEvents");
        RemoveCoverageAsync(coverageId,professionalId, null);
     }

     /**
      * latitude and longitude are Strings here, so any number formatting or decimal separator is
      * decided by the caller before this method.
      */
     public ResultSetOfBoolean SetProfessionalLocation(int professionalId, String latitude, String longitude)
     {
         return SetProfessionalLocation(professionalId,latitude,longitude, null);
     }

     public void SetProfessionalLocationAsync(int professionalId, String latitude, String longitude) throws Exception {
        // Needs a handler; the resulting boolean set arrives tagged "SetProfessionalLocation".
        if(this.eventHandler == null) throw new Exception("Async Methods Requires IFensaLioEvents");
        SetProfessionalLocationAsync(professionalId,latitude,longitude, null);
     }

     /**
      * The order is workingTimeId, startTime, endTime, professionalId, unlike AddWorkingTime,
      * which puts professionalId first.
      */
     public ResultSetOfListOfProfessionalWorkingTimesEntity UpdateWorkingTime(int workingTimeId, String startTime, String endTime, int professionalId)
     {
         return UpdateWorkingTime(workingTimeId,startTime,endTime,professionalId, null);
     }

     public void UpdateWorkingTimeAsync(int workingTimeId, String startTime, String endTime, int professionalId) throws Exception {
        // Throws when eventHandler is null; the updated list is delivered through
        // FensaLioFinished.
        if(this.eventHandler == null) throw new Exception("Async Methods Requires IFensaLioEvents");
        UpdateWorkingTimeAsync(workingTimeId,startTime,endTime,professionalId, null);
     }

    /**
     * Multiplies in int arithmetic: setTimeOut(180) stores 180000 and setTimeOut(0) stores 0.
     * setTimeOut(2147484) overflows to -2147483296. Only transports built after this call see the
     * new value.
     */
    public void setTimeOut(int Seconds)
    {
         this.timeOut = Seconds * 1000;
    }

    /**
     * Takes effect for every call that builds its transport afterwards, including async tasks that
     * are queued but have not yet entered doInBackground.
     */
    public void setUrl(String Url)
    {
         this.url = Url;
    }

     /**
      * Does the work for both AddCoverage and AddCoverageAsync. It builds the envelope, attaches a
      * request named AddCoverage in the tempuri namespace, and posts it with a SOAPAction made of
      * that namespace plus the method name. Each later blocking method repeats this sequence with
      * its own name, arguments and result type.
      */
     public ResultSetOfProfessionalCoverageEntity AddCoverage(int professionalId, int regionId, List<a_2> headers)
     {
         // 110 is ksoap2's SoapEnvelope.VER11 value, so the envelope is written as SOAP 1.1.
         SoapSerializationEnvelope _envelope = new SoapSerializationEnvelope(110);
         // implicitTypes keeps ksoap2 from writing xsi:type attributes on the parameters.
         _envelope.implicitTypes =true;
         // dotNet makes ksoap2 write the request in the form .NET-style services accept, with
         // parameter elements qualified by the request's namespace.
         _envelope.dotNet = true;

         //Create the SOAP object for the method
         j request = new j("http://tempuri.org/", "AddCoverage");

            //Add the properties of the method
            request.n("professionalId", professionalId);
            request.n("regionId", regionId);

         //Add the soap object request to the envelope
         _envelope.setOutputSoapObject(request);

         //Create the HTTP connection objects
         HttpTransportSE transport = new HttpTransportSE(this.url,this.timeOut);

         // Everything from the network call to building the result sits inside this try, so
         // transport errors, casts and the ResultSet constructor all end in the same catch.
         try {
             //Call the Web service
             if (headers != null)
             {
                 // Any non-null list, including an empty one, takes this path. Only null uses the
                 // plain two-argument call.
                 transport.call("http://tempuri.org/AddCoverage", _envelope,headers);
             }
             else
             {
                 // With no headers, the SOAPAction string must still match the request name built
                 // above, or the service may route the call elsewhere.
                 transport.call("http://tempuri.org/AddCoverage", _envelope);
             }
             // transport.call fills bodyIn from the parsed response. It is read here and read
             // again for the cast below; both reads give the same object.
             Object _resultEnv = _envelope.bodyIn;

             //Get the result, check if it is a fault
             if (_resultEnv instanceof SoapFault)
             {
                 // Only faultstring is carried into the new Exception; faultcode and detail are
                 // dropped. The exception is handed to the handler and never thrown, so control
                 // falls through to return null.
                 SoapFault fault = (SoapFault)_resultEnv;
                 Exception ex = new Exception( fault.faultstring);
                 if(this.eventHandler != null)
                 {
                     this.eventHandler.FensaLioFinishedWithException(ex);
                 }
             }
             else
             {
                 //Get the first property
                 j result = (j) _envelope.bodyIn ;
                 
                 // If _envelope.bodyIn is null, or is neither SoapFault nor j, the cast or this call throws.
                 // The catch below then reports it like any other failure.
                 if (result.getPropertyCount() > 0)
                 {
                     // Only index 0 is used, and any further top-level properties are ignored. If
                     // that property is not a j, the cast throws ClassCastException, which the
                     // catch reports.
                     j property = (j) result.getProperty(0);
                     // The ResultSet constructor receives the whole first property and does its
                     // own parsing. Anything it throws is reported through the catch as well.
                     ResultSetOfProfessionalCoverageEntity retResp= new ResultSetOfProfessionalCoverageEntity(property);
                     return retResp;
                 }
             }
         } catch (Exception e) {
             // Blocking callers may never set a handler, so this test matters. Without a handler,
             // the printed stack trace is the only trace of the failure.
             if(this.eventHandler != null)
             {
                 this.eventHandler.FensaLioFinishedWithException(e);
             }

             // Runs whether or not a handler was called, so each caught exception appears on
             // standard error as well.
             e.printStackTrace();


         }
         // Reached for a SoapFault result, for a caught exception and for a response with no properties.
         // The return value alone cannot tell these cases apart.
         return null;
     }

/**
 * The file content is a String, so any conversion of binary data into text happens before this
 * call, and the whole value travels in one request body.
 */
public ResultSetOfBoolean AddDocument(String title, String extension, int professionalId, String file, List<a_2> headers)
     {
         SoapSerializationEnvelope _envelope = new SoapSerializationEnvelope(110);
         _envelope.implicitTypes =true;
         _envelope.dotNet = true;

         //Create the SOAP object for the method
         j request = new j("http://tempuri.org/", "AddDocument");

            //Add the properties of the method
            request.n("title", title);
            request.n("extension", extension);
            request.n("professionalId", professionalId);
            request.n("file", file);

         //Add the soap object request to the envelope
         _envelope.setOutputSoapObject(request);

         //Create the HTTP connection objects
         HttpTransportSE transport = new HttpTransportSE(this.url,this.timeOut);

         try {
             //Call the Web service
             if (headers != null)
             {
                 // The headers list goes to ksoap2's three-argument transport.call for this
                 // request only; it is not stored on the service.
                 transport.call("http://tempuri.org/AddDocument", _envelope,headers);
             }
             else
             {
                 transport.call("http://tempuri.org/AddDocument", _envelope);
             }
             Object _resultEnv = _envelope.bodyIn;

             //Get the result, check if it is a fault
             if (_resultEnv instanceof SoapFault)
             {
                 // A SOAP fault gives one exception callback and a null return; the catch below is
                 // not entered.
                 SoapFault fault = (SoapFault)_resultEnv;
                 Exception ex = new Exception( fault.faultstring);
                 if(this.eventHandler != null)
                 {
                     this.eventHandler.FensaLioFinishedWithException(ex);
                 }
             }
             else
             {
                 //Get the first property
                 j result = (j) _envelope.bodyIn ;
                 
                 // A body with zero properties skips this block and ends at return null with no
                 // callback at all.
                 if (result.getPropertyCount() > 0)
                 {
                     j property = (j) result.getProperty(0);
                     // Built from the first property whatever boolean it carries, so callers must
                     // read the value rather than treat non-null as success.
                     ResultSetOfBoolean retResp= new ResultSetOfBoolean(property);
                     return retResp;
                 }
             }
         } catch (Exception e) {
             if(this.eventHandler != null)
             {
                 // In the async path this callback runs on the background thread, not on the main
                 // thread.
                 this.eventHandler.FensaLioFinishedWithException(e);
             }

             e.printStackTrace();


         }
         // A caller of the blocking form has to combine this null with the handler's callbacks to
         // tell an empty reply from a failure.
         return null;
     }

/**
 * Sends customerId and then professionalId in an AddFavorite request and wraps the reply in a
 * ResultSetOfBoolean.
 */
public ResultSetOfBoolean AddFavorite(int customerId, int professionalId, List<a_2> headers)
     {
         SoapSerializationEnvelope _envelope = new SoapSerializationEnvelope(110);
         _envelope.implicitTypes =true;
         _envelope.dotNet = true;

         //Create the SOAP object for the method
         j request = new j("http://tempuri.org/", "AddFavorite");

            //Add the properties of the method
            request.n("customerId", customerId);
            request.n("professionalId", professionalId);

         //Add the soap object request to the envelope
         _envelope.setOutputSoapObject(request);

         //Create the HTTP connection objects
         HttpTransportSE transport = new HttpTransportSE(this.url,this.timeOut);

         try {
             //Call the Web service
             if (headers != null)
             {
                 // headers and the SOAPAction string are the only per-call inputs besides the
                 // request itself; url and timeOut come from the fields.
                 transport.call("http://tempuri.org/AddFavorite", _envelope,headers);
             }
             else
             {
                 transport.call("http://tempuri.org/AddFavorite", _envelope);
             }
             Object _resultEnv = _envelope.bodyIn;

             //Get the result, check if it is a fault
             if (_resultEnv instanceof SoapFault)
             {
                 // The SOAP fault case and the exception case each call the handler once per
                 // request, never both.
                 SoapFault fault = (SoapFault)_resultEnv;
                 Exception ex = new Exception( fault.faultstring);
                 if(this.eventHandler != null)
                 {
                     this.eventHandler.FensaLioFinishedWithException(ex);
                 }
             }
             else
             {
                 //Get the first property
                 j result = (j) _envelope.bodyIn ;
                 
                 // The response must be a j with at least one property before a result object is
                 // created.
                 if (result.getPropertyCount() > 0)
                 {
                     j property = (j) result.getProperty(0);
                     ResultSetOfBoolean retResp= new ResultSetOfBoolean(property);
                     return retResp;
                 }
             }
         } catch (Exception e) {
             if(this.eventHandler != null)
             {
                 // Any exception type is caught here, including runtime ones such as
                 // NullPointerException or ClassCastException from the response handling.
                 this.eventHandler.FensaLioFinishedWithException(e);
             }

             e.printStackTrace();


         }
         // Null here gives the async wrapper nothing to pass to FensaLioFinished.
         return null;
     }

/**
 * Sends referenceName, referencePhone and professionalId. The phone number is a String, so its
 * format is left entirely to the caller.
 */
public ResultSetOfBoolean AddProfessionalReference(String referenceName, String referencePhone, int professionalId, List<a_2> headers)
     {
         SoapSerializationEnvelope _envelope = new SoapSerializationEnvelope(110);
         _envelope.implicitTypes =true;
         _envelope.dotNet = true;

         //Create the SOAP object for the method
         j request = new j("http://tempuri.org/", "AddProfessionalReference");

            //Add the properties of the method
            request.n("referenceName", referenceName);
            request.n("referencePhone", referencePhone);
            request.n("professionalId", professionalId);

         //Add the soap object request to the envelope
         _envelope.setOutputSoapObject(request);

         //Create the HTTP connection objects
         HttpTransportSE transport = new HttpTransportSE(this.url,this.timeOut);

         try {
             //Call the Web service
             if (headers != null)
             {
                 // The SOAPAction string repeats the method name, which must be kept in step with
                 // the name passed to the j constructor above.
                 transport.call("http://tempuri.org/AddProfessionalReference", _envelope,headers);
             }
             else
             {
                 transport.call("http://tempuri.org/AddProfessionalReference", _envelope);
             }
             Object _resultEnv = _envelope.bodyIn;

             //Get the result, check if it is a fault
             if (_resultEnv instanceof SoapFault)
             {
                 // The fault text becomes the message of a plain Exception, which is what a
                 // handler sees through getMessage().
                 SoapFault fault = (SoapFault)_resultEnv;
                 Exception ex = new Exception( fault.faultstring);
                 if(this.eventHandler != null)
                 {
                     this.eventHandler.FensaLioFinishedWithException(ex);
                 }
             }
             else
             {
                 //Get the first property
                 j result = (j) _envelope.bodyIn ;
                 
                 // An empty body here means no reference result reaches the caller, and no
                 // exception is raised either.
                 if (result.getPropertyCount() > 0)
                 {
                     j property = (j) result.getProperty(0);
                     // Wraps only the first property; the reference data itself is not kept
                     // anywhere on this service.
                     ResultSetOfBoolean retResp= new ResultSetOfBoolean(property);
                     return retResp;
                 }
             }
         } catch (Exception e) {
             if(this.eventHandler != null)
             {
                 // Reported exceptions include timeouts when the round trip exceeds timeOut
                 // milliseconds.
                 this.eventHandler.FensaLioFinishedWithException(e);
             }

             e.printStackTrace();


         }
         return null;
     }

/**
 * Returns the whole working-time list type even though only one entry is added, so the caller gets
 * the list without a separate GetWorkingTimes call.
 */
public ResultSetOfListOfProfessionalWorkingTimesEntity AddWorkingTime(int professionalId, int weekDay, String startTime, String endTime, List<a_2> headers)
     {
         SoapSerializationEnvelope _envelope = new SoapSerializationEnvelope(110);
         _envelope.implicitTypes =true;
         _envelope.dotNet = true;

         //Create the SOAP object for the method
         j request = new j("http://tempuri.org/", "AddWorkingTime");

            //Add the properties of the method
            request.n("professionalId", professionalId);
            request.n("weekDay", weekDay);
            request.n("startTime", startTime);
            request.n("endTime", endTime);

         //Add the soap object request to the envelope
         _envelope.setOutputSoapObject(request);

         //Create the HTTP connection objects
         HttpTransportSE transport = new HttpTransportSE(this.url,this.timeOut);

         try {
             //Call the Web service
             if (headers != null)
             {
                 // Sent with the caller's headers and the AddWorkingTime SOAPAction; the envelope
                 // is not reused after this method returns.
                 transport.call("http://tempuri.org/AddWorkingTime", _envelope,headers);
             }
             else
             {
                 transport.call("http://tempuri.org/AddWorkingTime", _envelope);
             }
             // bodyIn is null when the call produced no body; the cast in the else branch then
             // leaves result null and the next call throws into the catch.
             Object _resultEnv = _envelope.bodyIn;

             //Get the result, check if it is a fault
             if (_resultEnv instanceof SoapFault)
             {
                 // The SOAP fault path ends without building a list result, so a caller sees null.
                 SoapFault fault = (SoapFault)_resultEnv;
                 Exception ex = new Exception( fault.faultstring);
                 if(this.eventHandler != null)
                 {
                     this.eventHandler.FensaLioFinishedWithException(ex);
                 }
             }
             else
             {
                 //Get the first property
                 j result = (j) _envelope.bodyIn ;
                 
                 // Zero properties give null, which cannot be told apart from a failure without
                 // the handler.
                 if (result.getPropertyCount() > 0)
                 {
                     j property = (j) result.getProperty(0);
                     // The list result set parses the first property itself; this method does not
                     // inspect how many working times it contains.
                     ResultSetOfListOfProfessionalWorkingTimesEntity retResp= new ResultSetOfListOfProfessionalWorkingTimesEntity(property);
                     return retResp;
                 }
             }
         } catch (Exception e) {
             if(this.eventHandler != null)
             {
                 // Reported on whatever thread runs this method, which is the background thread
                 // for AddWorkingTimeAsync.
                 this.eventHandler.FensaLioFinishedWithException(e);
             }

             e.printStackTrace();


         }
         // Null is the single failure value for all three non-success outcomes.
         return null;
     }

/**
 * Sends all fifteen fields in one request. Every value except the two booleans is a String with no
 * formatting applied here, including birthdate and phones.
 */
public ResultSetOfProfessionalEntity CreateProfessional(String name, String email, String document, String gender, String phones, String birthdate, String password, String offeredServices, String transportation, boolean hasStretcher, boolean hasMassageChair, String formation, String bank, String agency, String account, List<a_2> headers)
     {
         SoapSerializationEnvelope _envelope = new SoapSerializationEnvelope(110);
         _envelope.implicitTypes =true;
         _envelope.dotNet = true;

         //Create the SOAP object for the method
         j request = new j("http://tempuri.org/", "CreateProfessional");

            //Add the properties of the method
            request.n("name", name);
            request.n("email", email);
            request.n("document", document);
            request.n("gender", gender);
            request.n("phones", phones);
            request.n("birthdate", birthdate);
            request.n("password", password);
            request.n("offeredServices", offeredServices);
            request.n("transportation", transportation);
            // hasStretcher and hasMassageChair are the only non-String values placed into this
            // request.
            request.n("hasStretcher", hasStretcher);
            request.n("hasMassageChair", hasMassageChair);
            request.n("formation", formation);
            request.n("bank", bank);
            request.n("agency", agency);
            request.n("account", account);

         //Add the soap object request to the envelope
         _envelope.setOutputSoapObject(request);

         //Create the HTTP connection objects
         HttpTransportSE transport = new HttpTransportSE(this.url,this.timeOut);

         try {
             //Call the Web service
             if (headers != null)
             {
                 // The account, agency and bank values travel in the same request body as the
                 // password.
                 transport.call("http://tempuri.org/CreateProfessional", _envelope,headers);
             }
             else
             {
                 transport.call("http://tempuri.org/CreateProfessional", _envelope);
             }
             Object _resultEnv = _envelope.bodyIn;

             //Get the result, check if it is a fault
             if (_resultEnv instanceof SoapFault)
             {
                 // When the service rejects the new account with a SOAP fault, its faultstring is
                 // the only detail the handler receives.
                 SoapFault fault = (SoapFault)_resultEnv;
                 Exception ex = new Exception( fault.faultstring);
                 if(this.eventHandler != null)
                 {
                     this.eventHandler.FensaLioFinishedWithException(ex);
                 }
             }
             else
             {
                 //Get the first property
                 j result = (j) _envelope.bodyIn ;
                 
                 // A response with properties yields a ResultSetOfProfessionalEntity built from
                 // index 0 alone.
                 if (result.getPropertyCount() > 0)
                 {
                     j property = (j) result.getProperty(0);
                     ResultSetOfProfessionalEntity retResp= new ResultSetOfProfessionalEntity(property);
                     return retResp;
                 }
             }
         } catch (Exception e) {
             if(this.eventHandler != null)
             {
                 // Exceptions thrown while building the entity also land here and are reported in
                 // the same way as transport errors.
                 this.eventHandler.FensaLioFinishedWithException(e);
             }

             e.printStackTrace();


         }
         // A null return gives no sign of whether the service created anything before the failure.
         return null;
     }

/**
 * Mirrors AddFavorite with the same two arguments and the same ResultSetOfBoolean result type.
 */
public ResultSetOfBoolean DeleteFavorite(int customerId, int professionalId, List<a_2> headers)
     {
         SoapSerializationEnvelope _envelope = new SoapSerializationEnvelope(110);
         _envelope.implicitTypes =true;
         _envelope.dotNet = true;

         //Create the SOAP object for the method
         j request = new j("http://tempuri.org/", "DeleteFavorite");

            //Add the properties of the method
            request.n("customerId", customerId);
            request.n("professionalId", professionalId);

         //Add the soap object request to the envelope
         _envelope.setOutputSoapObject(request);

         //Create the HTTP connection objects
         HttpTransportSE transport = new HttpTransportSE(this.url,this.timeOut);

         try {
             //Call the Web service
             if (headers != null)
             {
                 // The DeleteFavorite SOAPAction is formed from the same namespace literal as the
                 // request.
                 transport.call("http://tempuri.org/DeleteFavorite", _envelope,headers);
             }
             else
             {
                 transport.call("http://tempuri.org/DeleteFavorite", _envelope);
             }
             Object _resultEnv = _envelope.bodyIn;

             //Get the result, check if it is a fault
             if (_resultEnv instanceof SoapFault)
             {
                 // The fault is turned into an Exception only to pass it on; it is never thrown.
                 SoapFault fault = (SoapFault)_resultEnv;
                 Exception ex = new Exception( fault.faultstring);
                 if(this.eventHandler != null)
                 {
                     this.eventHandler.FensaLioFinishedWithException(ex);
                 }
             }
             else
             {
                 //Get the first property
                 j result = (j) _envelope.bodyIn ;
                 
                 // An empty body is treated like a failure, with a null return, but without a
                 // callback.
                 if (result.getPropertyCount() > 0)
                 {
                     j property = (j) result.getProperty(0);
                     ResultSetOfBoolean retResp= new ResultSetOfBoolean(property);
                     return retResp;
                 }
             }
         } catch (Exception e) {
             if(this.eventHandler != null)
             {
                 // This callback may run on a background thread, so a handler that updates views
                 // must switch to the main thread itself.
                 this.eventHandler.FensaLioFinishedWithException(e);
             }

             e.printStackTrace();


         }
         // Callers needing to know whether the favorite was removed must check the returned set's
         // value when it is non-null.
         return null;
     }

/**
 * Sends professionalId and workingTimeId and returns the remaining working-time list type.
 */
public ResultSetOfListOfProfessionalWorkingTimesEntity DeleteWorkingTime(int professionalId, int workingTimeId, List<a_2> headers)
     {
         SoapSerializationEnvelope _envelope = new SoapSerializationEnvelope(110);
         _envelope.implicitTypes =true;
         _envelope.dotNet = true;

         //Create the SOAP object for the method
         j request = new j("http://tempuri.org/", "DeleteWorkingTime");

            //Add the properties of the method
            request.n("professionalId", professionalId);
            request.n("workingTimeId", workingTimeId);

         //Add the soap object request to the envelope
         _envelope.setOutputSoapObject(request);

         //Create the HTTP connection objects
         HttpTransportSE transport = new HttpTransportSE(this.url,this.timeOut);

         try {
             //Call the Web service
             if (headers != null)
             {
                 // Headers apply only to this request; a second call must pass them again.
                 transport.call("http://tempuri.org/DeleteWorkingTime", _envelope,headers);
             }
             else
             {
                 transport.call("http://tempuri.org/DeleteWorkingTime", _envelope);
             }
             Object _resultEnv = _envelope.bodyIn;

             //Get the result, check if it is a fault
             if (_resultEnv instanceof SoapFault)
             {
                 // On a SOAP fault, no list is returned and the handler is told once.
                 SoapFault fault = (SoapFault)_resultEnv;
                 Exception ex = new Exception( fault.faultstring);
                 if(this.eventHandler != null)
                 {
                     this.eventHandler.FensaLioFinishedWithException(ex);
                 }
             }
             else
             {
                 //Get the first property
                 j result = (j) _envelope.bodyIn ;
                 
                 // The remaining list exists only when the body has at least one property.
                 if (result.getPropertyCount() > 0)
                 {
                     j property = (j) result.getProperty(0);
                     ResultSetOfListOfProfessionalWorkingTimesEntity retResp= new ResultSetOfListOfProfessionalWorkingTimesEntity(property);
                     return retResp;
                 }
             }
         } catch (Exception e) {
             if(this.eventHandler != null)
             {
                 // An exception here means the caller receives null and the ended callback, in the
                 // async case, still runs afterwards.
                 this.eventHandler.FensaLioFinishedWithException(e);
             }

             e.printStackTrace();


         }
         // Also returned when the body is present but empty.
         return null;
     }

/**
 * The request carries no properties at all, so the namespace, the method name and the headers are
 * its only content.
 */
public ResultSetOfListOfBank GetBanks(List<a_2> headers)
     {
         SoapSerializationEnvelope _envelope = new SoapSerializationEnvelope(110);
         _envelope.implicitTypes =true;
         _envelope.dotNet = true;

         //Create the SOAP object for the method
         j request = new j("http://tempuri.org/", "GetBanks");

         //Add the soap object request to the envelope
         _envelope.setOutputSoapObject(request);

         //Create the HTTP connection objects
         HttpTransportSE transport = new HttpTransportSE(this.url,this.timeOut);

         try {
             //Call the Web service
             if (headers != null)
             {
                 // Even with no arguments, the call still goes through the configured url and
                 // timeOut.
                 transport.call("http://tempuri.org/GetBanks", _envelope,headers);
             }
             else
             {
                 transport.call("http://tempuri.org/GetBanks", _envelope);
             }
             Object _resultEnv = _envelope.bodyIn;

             //Get the result, check if it is a fault
             if (_resultEnv instanceof SoapFault)
             {
                 SoapFault fault = (SoapFault)_resultEnv;
                 Exception ex = new Exception( fault.faultstring);
                 if(this.eventHandler != null)
                 {
                     this.eventHandler.FensaLioFinishedWithException(ex);
                 }
             }
             else
             {
                 //Get the first property
                 j result = (j) _envelope.bodyIn ;
                 
                 // A bank list comes back only through the first property of the body.
                 if (result.getPropertyCount() > 0)
                 {
                     j property = (j) result.getProperty(0);
                     ResultSetOfListOfBank retResp= new ResultSetOfListOfBank(property);
                     return retResp;
                 }
             }
         } catch (Exception e) {
             if(this.eventHandler != null)
             {
                 // A failed lookup leaves the caller with no list and this single exception
                 // callback.
                 this.eventHandler.FensaLioFinishedWithException(e);
             }

             e.printStackTrace();


         }
         // Null means no ResultSetOfListOfBank was built, for any of the three reasons.
         return null;
     }

/**
 * One argument, customerId; the reply is a list of professional entities.
 */
public ResultSetOfListOfProfessionalEntity GetFavorite(int customerId, List<a_2> headers)
     {
         SoapSerializationEnvelope _envelope = new SoapSerializationEnvelope(110);
         _envelope.implicitTypes =true;
         _envelope.dotNet = true;

         //Create the SOAP object for the method
         j request = new j("http://tempuri.org/", "GetFavorite");

            //Add the properties of the method
            request.n("customerId", customerId);

         //Add the soap object request to the envelope
         _envelope.setOutputSoapObject(request);

         //Create the HTTP connection objects
         HttpTransportSE transport = new HttpTransportSE(this.url,this.timeOut);

         try {
             //Call the Web service
             if (headers != null)
             {
                 // The GetFavorite SOAPAction pairs with the request name above.
                 transport.call("http://tempuri.org/GetFavorite", _envelope,headers);
             }
             else
             {
                 transport.call("http://tempuri.org/GetFavorite", _envelope);
             }
             Object _resultEnv = _envelope.bodyIn;

             //Get the result, check if it is a fault
             if (_resultEnv instanceof SoapFault)
             {
                 // faultstring alone is kept in the exception passed on.
                 SoapFault fault = (SoapFault)_resultEnv;
                 Exception ex = new Exception( fault.faultstring);
                 if(this.eventHandler != null)
                 {
                     this.eventHandler.FensaLioFinishedWithException(ex);
                 }
             }
             else
             {
                 //Get the first property
                 j result = (j) _envelope.bodyIn ;
                 
                 // Zero properties means the caller gets null, even though the service answered.
                 if (result.getPropertyCount() > 0)
                 {
                     j property = (j) result.getProperty(0);
                     ResultSetOfListOfProfessionalEntity retResp= new ResultSetOfListOfProfessionalEntity(property);
                     return retResp;
                 }
             }
         } catch (Exception e) {
             if(this.eventHandler != null)
             {
                 // Thrown exceptions are swallowed after reporting, so callers never see them
                 // propagate.
                 this.eventHandler.FensaLioFinishedWithException(e);
             }

             e.printStackTrace();


         }
         // The caller cannot tell from this null whether the customer has no favorites or whether
         // the call failed.
         return null;
     }

/**
 * code is sent as a String next to the integer customerId; this method applies no format rule to
 * code.
 */
public ResultSetOfProfessionalEntity GetProfessional(String code, int customerId, List<a_2> headers)
     {
         SoapSerializationEnvelope _envelope = new SoapSerializationEnvelope(110);
         _envelope.implicitTypes =true;
         _envelope.dotNet = true;

         //Create the SOAP object for the method
         j request = new j("http://tempuri.org/", "GetProfessional");

            //Add the properties of the method
            request.n("code", code);
            request.n("customerId", customerId);

         //Add the soap object request to the envelope
         _envelope.setOutputSoapObject(request);

         //Create the HTTP connection objects
         HttpTransportSE transport = new HttpTransportSE(this.url,this.timeOut);

         try {
             //Call the Web service
             if (headers != null)
             {
                 // The headers path and the plain path differ only in the third argument to
                 // transport.call.
                 transport.call("http://tempuri.org/GetProfessional", _envelope,headers);
             }
             else
             {
                 transport.call("http://tempuri.org/GetProfessional", _envelope);
             }
             Object _resultEnv = _envelope.bodyIn;

             //Get the result, check if it is a fault
             if (_resultEnv instanceof SoapFault)
             {
                 // The fault message goes to the handler and the method then returns null.
                 SoapFault fault = (SoapFault)_resultEnv;
                 Exception ex = new Exception( fault.faultstring);
                 if(this.eventHandler != null)
                 {
                     this.eventHandler.FensaLioFinishedWithException(ex);
                 }
             }
             else
             {
                 //Get the first property
                 j result = (j) _envelope.bodyIn ;
                 
                 // A single professional entity is built from index 0 only when the count is above
                 // zero.
                 if (result.getPropertyCount() > 0)
                 {
                     j property = (j) result.getProperty(0);
                     ResultSetOfProfessionalEntity retResp= new ResultSetOfProfessionalEntity(property);
                     return retResp;
                 }
             }
         } catch (Exception e) {
             if(this.eventHandler != null)
             {
                 // Network errors, parsing errors and casting errors all arrive here as one kind
                 // of callback.
                 this.eventHandler.FensaLioFinishedWithException(e);
             }

             e.printStackTrace();


         }
         // Null covers an unknown code only if the service reports one as a fault or an empty
         // body.
         return null;
     }

/**
 * Returns the coverage list type, the same one that RemoveCoverage returns.
 */
public ResultSetOfListOfProfessionalCoverageEntity GetProfessionalCoverage(int professionalId, List<a_2> headers)
     {
         SoapSerializationEnvelope _envelope = new SoapSerializationEnvelope(110);
         _envelope.implicitTypes =true;
         _envelope.dotNet = true;

         //Create the SOAP object for the method
         j request = new j("http://tempuri.org/", "GetProfessionalCoverage");

            //Add the properties of the method
            request.n("professionalId", professionalId);

         //Add the soap object request to the envelope
         _envelope.setOutputSoapObject(request);

         //Create the HTTP connection objects
         HttpTransportSE transport = new HttpTransportSE(this.url,this.timeOut);

         try {
             //Call the Web service
             if (headers != null)
             {
                 // Sent with the GetProfessionalCoverage SOAPAction and the caller's headers.
                 transport.call("http://tempuri.org/GetProfessionalCoverage", _envelope,headers);
             }
             else
             {
                 transport.call("http://tempuri.org/GetProfessionalCoverage", _envelope);
             }
             Object _resultEnv = _envelope.bodyIn;

             //Get the result, check if it is a fault
             if (_resultEnv instanceof SoapFault)
             {
                 // The fault becomes an Exception for the handler; no list is returned.
                 SoapFault fault = (SoapFault)_resultEnv;
                 Exception ex = new Exception( fault.faultstring);
                 if(this.eventHandler != null)
                 {
                     this.eventHandler.FensaLioFinishedWithException(ex);
                 }
             }
             else
             {
                 //Get the first property
                 j result = (j) _envelope.bodyIn ;
                 
                 // The coverage list result is created only from a body with properties.
                 if (result.getPropertyCount() > 0)
                 {
                     j property = (j) result.getProperty(0);
                     ResultSetOfListOfProfessionalCoverageEntity retResp= new ResultSetOfListOfProfessionalCoverageEntity(property);
                     return retResp;
                 }
             }
         } catch (Exception e) {
             if(this.eventHandler != null)
             {
                 // The handler receives the original exception object, not a wrapped copy.
                 this.eventHandler.FensaLioFinishedWithException(e);
             }

             e.printStackTrace();


         }
         // Null here makes GetProfessionalCoverageAsync skip its finished callback.
         return null;
     }

/**
 * One argument, professionalId; the location comes back in a ResultSetOfLocation.
 */
public ResultSetOfLocation GetProfessionalLocation(int professionalId, List<a_2> headers)
     {
         SoapSerializationEnvelope _envelope = new SoapSerializationEnvelope(110);
         _envelope.implicitTypes =true;
         _envelope.dotNet = true;

         //Create the SOAP object for the method
         j request = new j("http://tempuri.org/", "GetProfessionalLocation");

            //Add the properties of the method
            request.n("professionalId", professionalId);

         //Add the soap object request to the envelope
         _envelope.setOutputSoapObject(request);

         //Create the HTTP connection objects
         HttpTransportSE transport = new HttpTransportSE(this.url,this.timeOut);

         try {
             //Call the Web service
             if (headers != null)
             {
                 // Only the method name in the SOAPAction differs from the neighbouring methods.
                 transport.call("http://tempuri.org/GetProfessionalLocation", _envelope,headers);
             }
             else
             {
                 transport.call("http://tempuri.org/GetProfessionalLocation", _envelope);
             }
             Object _resultEnv = _envelope.bodyIn;

             //Get the result, check if it is a fault
             if (_resultEnv instanceof SoapFault)
             {
                 // The fault text is the only part of the fault that reaches the handler.
                 SoapFault fault = (SoapFault)_resultEnv;
                 Exception ex = new Exception( fault.faultstring);
                 if(this.eventHandler != null)
                 {
                     this.eventHandler.FensaLioFinishedWithException(ex);
                 }
             }
             else
             {
                 //Get the first property
                 j result = (j) _envelope.bodyIn ;
                 
                 // With no properties there is no location object and no callback.
                 if (result.getPropertyCount() > 0)
                 {
                     j property = (j) result.getProperty(0);
                     ResultSetOfLocation retResp= new ResultSetOfLocation(property);
                     return retResp;
                 }
             }
         } catch (Exception e) {
             if(this.eventHandler != null)
             {
                 // Reported and then printed, in that order.
                 this.eventHandler.FensaLioFinishedWithException(e);
             }

             e.printStackTrace();


         }
         // The caller must treat null as an unknown location.
         return null;
     }

/**
 * Same result type as GetProfessional and Login, requested here by professionalId and customerId.
 */
public ResultSetOfProfessionalEntity GetProfile(int professionalId, int customerId, List<a_2> headers)
     {
         SoapSerializationEnvelope _envelope = new SoapSerializationEnvelope(110);
         _envelope.implicitTypes =true;
         _envelope.dotNet = true;

         //Create the SOAP object for the method
         j request = new j("http://tempuri.org/", "GetProfile");

            //Add the properties of the method
            request.n("professionalId", professionalId);
            request.n("customerId", customerId);

         //Add the soap object request to the envelope
         _envelope.setOutputSoapObject(request);

         //Create the HTTP connection objects
         HttpTransportSE transport = new HttpTransportSE(this.url,this.timeOut);

         try {
             //Call the Web service
             if (headers != null)
             {
                 // The headers are forwarded untouched.
                 transport.call("http://tempuri.org/GetProfile", _envelope,headers);
             }
             else
             {
                 transport.call("http://tempuri.org/GetProfile", _envelope);
             }
             Object _resultEnv = _envelope.bodyIn;

             //Get the result, check if it is a fault
             if (_resultEnv instanceof SoapFault)
             {
                 // A SOAP fault ends the method after one callback.
                 SoapFault fault = (SoapFault)_resultEnv;
                 Exception ex = new Exception( fault.faultstring);
                 if(this.eventHandler != null)
                 {
                     this.eventHandler.FensaLioFinishedWithException(ex);
                 }
             }
             else
             {
                 //Get the first property
                 j result = (j) _envelope.bodyIn ;
                 
                 // A profile is built only when the body has at least one property.
                 if (result.getPropertyCount() > 0)
                 {
                     j property = (j) result.getProperty(0);
                     ResultSetOfProfessionalEntity retResp= new ResultSetOfProfessionalEntity(property);
                     return retResp;
                 }
             }
         } catch (Exception e) {
             if(this.eventHandler != null)
             {
                 // The exception may arrive on the background thread when GetProfileAsync started
                 // this call.
                 this.eventHandler.FensaLioFinishedWithException(e);
             }

             e.printStackTrace();


         }
         // Null is also what a blocking caller receives when no handler is set and the call
         // failed.
         return null;
     }

/**
 * Fetches the list that the three working-time edit methods also return, for one professionalId.
 */
public ResultSetOfListOfProfessionalWorkingTimesEntity GetWorkingTimes(int professionalId, List<a_2> headers)
     {
         SoapSerializationEnvelope _envelope = new SoapSerializationEnvelope(110);
         _envelope.implicitTypes =true;
         _envelope.dotNet = true;

         //Create the SOAP object for the method
         j request = new j("http://tempuri.org/", "GetWorkingTimes");

            //Add the properties of the method
            request.n("professionalId", professionalId);

         //Add the soap object request to the envelope
         _envelope.setOutputSoapObject(request);

         //Create the HTTP connection objects
         HttpTransportSE transport = new HttpTransportSE(this.url,this.timeOut);

         try {
             //Call the Web service
             if (headers != null)
             {
                 // The GetWorkingTimes SOAPAction goes with the same namespace as every other call
                 // here.
                 transport.call("http://tempuri.org/GetWorkingTimes", _envelope,headers);
             }
             else
             {
                 transport.call("http://tempuri.org/GetWorkingTimes", _envelope);
             }
             Object _resultEnv = _envelope.bodyIn;

             //Get the result, check if it is a fault
             if (_resultEnv instanceof SoapFault)
             {
                 // The fault is reported once, and the method returns null.
                 SoapFault fault = (SoapFault)_resultEnv;
                 Exception ex = new Exception( fault.faultstring);
                 if(this.eventHandler != null)
                 {
                     this.eventHandler.FensaLioFinishedWithException(ex);
                 }
             }
             else
             {
                 //Get the first property
                 j result = (j) _envelope.bodyIn ;
                 
                 // An empty body yields null, not an empty list.
                 if (result.getPropertyCount() > 0)
                 {
                     j property = (j) result.getProperty(0);
                     ResultSetOfListOfProfessionalWorkingTimesEntity retResp= new ResultSetOfListOfProfessionalWorkingTimesEntity(property);
                     return retResp;
                 }
             }
         } catch (Exception e) {
             if(this.eventHandler != null)
             {
                 // Reported exceptions include cases where the response body has an unexpected
                 // shape.
                 this.eventHandler.FensaLioFinishedWithException(e);
             }

             e.printStackTrace();


         }
         // GetWorkingTimesAsync passes this value straight to its onPostExecute.
         return null;
     }

/**
 * Sends email and password as plain request values in the envelope; the protection they get in
 * transit depends on the url scheme.
 */
public ResultSetOfProfessionalEntity Login(String email, String password, List<a_2> headers)
     {
         SoapSerializationEnvelope _envelope = new SoapSerializationEnvelope(110);
         _envelope.implicitTypes =true;
         _envelope.dotNet = true;

         //Create the SOAP object for the method
         j request = new j("http://tempuri.org/", "Login");

            //Add the properties of the method
            request.n("email", email);
            request.n("password", password);

         //Add the soap object request to the envelope
         _envelope.setOutputSoapObject(request);

         //Create the HTTP connection objects
         HttpTransportSE transport = new HttpTransportSE(this.url,this.timeOut);

         try {
             //Call the Web service
             if (headers != null)
             {
                 // The login SOAPAction is built from the same namespace literal as the request.
                 transport.call("http://tempuri.org/Login", _envelope,headers);
             }
             else
             {
                 transport.call("http://tempuri.org/Login", _envelope);
             }
             Object _resultEnv = _envelope.bodyIn;

             //Get the result, check if it is a fault
             if (_resultEnv instanceof SoapFault)
             {
                 // A fault raised by the service for bad credentials would reach the handler only
                 // as faultstring text.
                 SoapFault fault = (SoapFault)_resultEnv;
                 Exception ex = new Exception( fault.faultstring);
                 if(this.eventHandler != null)
                 {
                     this.eventHandler.FensaLioFinishedWithException(ex);
                 }
             }
             else
             {
                 //Get the first property
                 j result = (j) _envelope.bodyIn ;
                 
                 // A populated body gives a ResultSetOfProfessionalEntity, which the caller must
                 // inspect for the outcome.
                 if (result.getPropertyCount() > 0)
                 {
                     j property = (j) result.getProperty(0);
                     ResultSetOfProfessionalEntity retResp= new ResultSetOfProfessionalEntity(property);
                     return retResp;
                 }
             }
         } catch (Exception e) {
             if(this.eventHandler != null)
             {
                 // The exception callback precedes the null return that LoginAsync then sees.
                 this.eventHandler.FensaLioFinishedWithException(e);
             }

             e.printStackTrace();


         }
         // Null is the only failure signal a blocking login caller gets.
         return null;
     }

/**
 * Sends only the email address and returns the boolean result set.
 */
public ResultSetOfBoolean RecoverPassword(String email, List<a_2> headers)
     {
         SoapSerializationEnvelope _envelope = new SoapSerializationEnvelope(110);
         _envelope.implicitTypes =true;
         _envelope.dotNet = true;

         //Create the SOAP object for the method
         j request = new j("http://tempuri.org/", "RecoverPassword");

            //Add the properties of the method
            request.n("email", email);

         //Add the soap object request to the envelope
         _envelope.setOutputSoapObject(request);

         //Create the HTTP connection objects
         HttpTransportSE transport = new HttpTransportSE(this.url,this.timeOut);

         try {
             //Call the Web service
             if (headers != null)
             {
                 // The headers list, if given, goes out with this request alone.
                 transport.call("http://tempuri.org/RecoverPassword", _envelope,headers);
             }
             else
             {
                 transport.call("http://tempuri.org/RecoverPassword", _envelope);
             }
             Object _resultEnv = _envelope.bodyIn;

             //Get the result, check if it is a fault
             if (_resultEnv instanceof SoapFault)
             {
                 // The fault is reported and not rethrown.
                 SoapFault fault = (SoapFault)_resultEnv;
                 Exception ex = new Exception( fault.faultstring);
                 if(this.eventHandler != null)
                 {
                     this.eventHandler.FensaLioFinishedWithException(ex);
                 }
             }
             else
             {
                 //Get the first property
                 j result = (j) _envelope.bodyIn ;
                 
                 // A body with no properties returns null without any callback.
                 if (result.getPropertyCount() > 0)
                 {
                     j property = (j) result.getProperty(0);
                     ResultSetOfBoolean retResp= new ResultSetOfBoolean(property);
                     return retResp;
                 }
             }
         } catch (Exception e) {
             if(this.eventHandler != null)
             {
                 // Any exception during the request or the parsing lands here.
                 this.eventHandler.FensaLioFinishedWithException(e);
             }

             e.printStackTrace();


         }
         // A caller must check the returned set's value, not just non-null, to learn the outcome.
         return null;
     }

/**
 * coverageId comes before professionalId in both the parameters and the request.
 */
public ResultSetOfListOfProfessionalCoverageEntity RemoveCoverage(int coverageId, int professionalId, List<a_2> headers)
     {
         SoapSerializationEnvelope _envelope = new SoapSerializationEnvelope(110);
         _envelope.implicitTypes =true;
         _envelope.dotNet = true;

         //Create the SOAP object for the method
         j request = new j("http://tempuri.org/", "RemoveCoverage");

            //Add the properties of the method
            request.n("coverageId", coverageId);
            request.n("professionalId", professionalId);

         //Add the soap object request to the envelope
         _envelope.setOutputSoapObject(request);

         //Create the HTTP connection objects
         HttpTransportSE transport = new HttpTransportSE(this.url,this.timeOut);

         try {
             //Call the Web service
             if (headers != null)
             {
                 // Uses the RemoveCoverage SOAPAction with the caller's headers.
                 transport.call("http://tempuri.org/RemoveCoverage", _envelope,headers);
             }
             else
             {
                 transport.call("http://tempuri.org/RemoveCoverage", _envelope);
             }
             Object _resultEnv = _envelope.bodyIn;

             //Get the result, check if it is a fault
             if (_resultEnv instanceof SoapFault)
             {
                 // The SOAP fault path leaves the coverage list unbuilt.
                 SoapFault fault = (SoapFault)_resultEnv;
                 Exception ex = new Exception( fault.faultstring);
                 if(this.eventHandler != null)
                 {
                     this.eventHandler.FensaLioFinishedWithException(ex);
                 }
             }
             else
             {
                 //Get the first property
                 j result = (j) _envelope.bodyIn ;
                 
                 // The remaining coverage list exists only when the body has properties.
                 if (result.getPropertyCount() > 0)
                 {
                     j property = (j) result.getProperty(0);
                     ResultSetOfListOfProfessionalCoverageEntity retResp= new ResultSetOfListOfProfessionalCoverageEntity(property);
                     return retResp;
                 }
             }
         } catch (Exception e) {
             if(this.eventHandler != null)
             {
                 // Reported on the thread running this method.
                 this.eventHandler.FensaLioFinishedWithException(e);
             }

             e.printStackTrace();


         }
         // Null tells the caller nothing about whether the coverage was removed.
         return null;
     }

/**
 * Sends professionalId and two String coordinates; no range check on latitude or longitude happens
 * here.
 */
public ResultSetOfBoolean SetProfessionalLocation(int professionalId, String latitude, String longitude, List<a_2> headers)
     {
         SoapSerializationEnvelope _envelope = new SoapSerializationEnvelope(110);
         _envelope.implicitTypes =true;
         _envelope.dotNet = true;

         //Create the SOAP object for the method
         j request = new j("http://tempuri.org/", "SetProfessionalLocation");

            //Add the properties of the method
            request.n("professionalId", professionalId);
            request.n("latitude", latitude);
            request.n("longitude", longitude);

         //Add the soap object request to the envelope
         _envelope.setOutputSoapObject(request);

         //Create the HTTP connection objects
         HttpTransportSE transport = new HttpTransportSE(this.url,this.timeOut);

         try {
             //Call the Web service
             if (headers != null)
             {
                 // The SetProfessionalLocation SOAPAction matches the request name.
                 transport.call("http://tempuri.org/SetProfessionalLocation", _envelope,headers);
             }
             else
             {
                 transport.call("http://tempuri.org/SetProfessionalLocation", _envelope);
             }
             Object _resultEnv = _envelope.bodyIn;

             //Get the result, check if it is a fault
             if (_resultEnv instanceof SoapFault)
             {
                 // The fault message alone goes to the handler.
                 SoapFault fault = (SoapFault)_resultEnv;
                 Exception ex = new Exception( fault.faultstring);
                 if(this.eventHandler != null)
                 {
                     this.eventHandler.FensaLioFinishedWithException(ex);
                 }
             }
             else
             {
                 //Get the first property
                 j result = (j) _envelope.bodyIn ;
                 
                 // A boolean result is built only from a body with at least one property.
                 if (result.getPropertyCount() > 0)
                 {
                     j property = (j) result.getProperty(0);
                     ResultSetOfBoolean retResp= new ResultSetOfBoolean(property);
                     return retResp;
                 }
             }
         } catch (Exception e) {
             if(this.eventHandler != null)
             {
                 // Exceptions here include network failures while the location is being sent.
                 this.eventHandler.FensaLioFinishedWithException(e);
             }

             e.printStackTrace();


         }
         // Null means no boolean result was read, for any reason.
         return null;
     }

/**
 * Sends workingTimeId, startTime, endTime and professionalId, and returns the full working-time
 * list type.
 */
public ResultSetOfListOfProfessionalWorkingTimesEntity UpdateWorkingTime(int workingTimeId, String startTime, String endTime, int professionalId, List<a_2> headers)
     {
         SoapSerializationEnvelope _envelope = new SoapSerializationEnvelope(110);
         _envelope.implicitTypes =true;
         _envelope.dotNet = true;

         //Create the SOAP object for the method
         j request = new j("http://tempuri.org/", "UpdateWorkingTime");

            //Add the properties of the method
            request.n("workingTimeId", workingTimeId);
            request.n("startTime", startTime);
            request.n("endTime", endTime);
            request.n("professionalId", professionalId);

         //Add the soap object request to the envelope
         _envelope.setOutputSoapObject(request);

         //Create the HTTP connection objects
         HttpTransportSE transport = new HttpTransportSE(this.url,this.timeOut);

         try {
             //Call the Web service
             if (headers != null)
             {
                 // The UpdateWorkingTime SOAPAction is paired with the caller's headers.
                 transport.call("http://tempuri.org/UpdateWorkingTime", _envelope,headers);
             }
             else
             {
                 transport.call("http://tempuri.org/UpdateWorkingTime", _envelope);
             }
             Object _resultEnv = _envelope.bodyIn;

             //Get the result, check if it is a fault
             if (_resultEnv instanceof SoapFault)
             {
                 // On a SOAP fault the caller gets no list and the handler is told once.
                 SoapFault fault = (SoapFault)_resultEnv;
                 Exception ex = new Exception( fault.faultstring);
                 if(this.eventHandler != null)
                 {
                     this.eventHandler.FensaLioFinishedWithException(ex);
                 }
             }
             else
             {
                 //Get the first property
                 j result = (j) _envelope.bodyIn ;
                 
                 // The updated list exists only when the body holds at least one property.
                 if (result.getPropertyCount() > 0)
                 {
                     j property = (j) result.getProperty(0);
                     ResultSetOfListOfProfessionalWorkingTimesEntity retResp= new ResultSetOfListOfProfessionalWorkingTimesEntity(property);
                     return retResp;
                 }
             }
         } catch (Exception e) {
             if(this.eventHandler != null)
             {
                 // The update may have reached the service even when an exception is reported
                 // here, for example a timeout while reading the reply.
                 this.eventHandler.FensaLioFinishedWithException(e);
             }

             e.printStackTrace();


         }
         // The last of the blocking methods; each of them ends with this same single null return.
         return null;
     }

     /**
      * Captures the arguments as finals in an anonymous AsyncTask, so their values at call time
      * are used even though the work runs later. The task keeps this service referenced until it
      * completes.
      */
     public void AddCoverageAsync(final int professionalId, final int regionId, final List<a_2> headers) {
		// execute() must be called on the main thread. It runs onPreExecute there at once and then
		// queues doInBackground on AsyncTask's default executor.
		new AsyncTask<Void, Void, ResultSetOfProfessionalCoverageEntity>() {
	        @Override
	        protected void onPreExecute() {
             // Dereferences eventHandler without a test. When it is null, the NullPointerException
             // leaves execute() and reaches this method's caller, and no request is sent.
             eventHandler.FensaLioStartedRequest();
	        }

	        @Override
	        protected ResultSetOfProfessionalCoverageEntity doInBackground(Void... arg0) {
	            // Runs on the background thread. Any FensaLioFinishedWithException call from the
	            // blocking method happens here, on that thread, before FensaLioEndedRequest runs.
	            return AddCoverage(professionalId, regionId, headers);
	        }

	        @Override
	        protected void onPostExecute(ResultSetOfProfessionalCoverageEntity result) {
	            // FensaLioEndedRequest is called first and FensaLioFinished second, both on the
	            // main thread, after every completed task, including failed ones.
	            eventHandler.FensaLioEndedRequest();
	            // On null there is no FensaLioFinished call. A response with no properties
	            // therefore produces only the started and ended callbacks, with no result and no
	            // exception.
	            if (result != null)
	                eventHandler.FensaLioFinished("AddCoverage", result);
	        }
	    }.execute();
}


	    /**
	     * Same callback sequence as AddCoverageAsync, delivering a ResultSetOfBoolean tagged
	     * "AddDocument".
	     */
	    public void AddDocumentAsync(final String title, final String extension, final int professionalId, final String file, final List<a_2> headers) {
		new AsyncTask<Void, Void, ResultSetOfBoolean>() {
	        @Override
	        protected void onPreExecute() {
             // Runs synchronously inside execute(), before this method returns.
             eventHandler.FensaLioStartedRequest();
	        }

	        @Override
	        protected ResultSetOfBoolean doInBackground(Void... arg0) {
	            // The file String captured at call time is what gets sent, even if the caller's
	            // variable changes later.
	            return AddDocument(title, extension, professionalId, file, headers);
	        }

	        @Override
	        protected void onPostExecute(ResultSetOfBoolean result) {
	            // Called even when AddDocument returned null, so a progress indicator opened by
	            // the started callback can always be closed here.
	            eventHandler.FensaLioEndedRequest();
	            if (result != null)
	                eventHandler.FensaLioFinished("AddDocument", result);
	        }
	    }.execute();
}


	    /**
	     * Captures customerId and professionalId and runs AddFavorite off the main thread.
	     */
	    public void AddFavoriteAsync(final int customerId, final int professionalId, final List<a_2> headers) {
		new AsyncTask<Void, Void, ResultSetOfBoolean>() {
	        @Override
	        protected void onPreExecute() {
             // With a null handler this line throws, because this overload has no guard of its
             // own.
             eventHandler.FensaLioStartedRequest();
	        }

	        @Override
	        protected ResultSetOfBoolean doInBackground(Void... arg0) {
	            // Any exception callback from AddFavorite happens during this call, before
	            // onPostExecute.
	            return AddFavorite(customerId, professionalId, headers);
	        }

	        @Override
	        protected void onPostExecute(ResultSetOfBoolean result) {
	            eventHandler.FensaLioEndedRequest();
	            // A null result sends no finished callback; the handler must rely on the exception
	            // callback or on the missing finished call.
	            if (result != null)
	                eventHandler.FensaLioFinished("AddFavorite", result);
	        }
	    }.execute();
}


	    /**
	     * Runs AddProfessionalReference in the background and reports with the tag
	     * "AddProfessionalReference".
	     */
	    public void AddProfessionalReferenceAsync(final String referenceName, final String referencePhone, final int professionalId, final List<a_2> headers) {
		new AsyncTask<Void, Void, ResultSetOfBoolean>() {
	        @Override
	        protected void onPreExecute() {
             // Signals start on the calling thread before the network work is queued.
             eventHandler.FensaLioStartedRequest();
	        }

	        @Override
	        protected ResultSetOfBoolean doInBackground(Void... arg0) {
	            // Reads url and timeOut when this runs, not when the task was created.
	            return AddProfessionalReference(referenceName, referencePhone, professionalId, headers);
	        }

	        @Override
	        protected void onPostExecute(ResultSetOfBoolean result) {
	            eventHandler.FensaLioEndedRequest();
	            // The tag string passed here is the only thing that identifies the operation to a
	            // shared handler.
	            if (result != null)
	                eventHandler.FensaLioFinished("AddProfessionalReference", result);
	        }
	    }.execute();
}


	    /**
	     * Captures all four working-time values and runs AddWorkingTime in the background.
	     */
	    public void AddWorkingTimeAsync(final int professionalId, final int weekDay, final String startTime, final String endTime, final List<a_2> headers) {
		new AsyncTask<Void, Void, ResultSetOfListOfProfessionalWorkingTimesEntity>() {
	        @Override
	        protected void onPreExecute() {
             // Called before the task is queued, so the started callback always precedes any other
             // callback for this task.
             eventHandler.FensaLioStartedRequest();
	        }

	        @Override
	        protected ResultSetOfListOfProfessionalWorkingTimesEntity doInBackground(Void... arg0) {
	            // Returns the list result set, or null, to onPostExecute.
	            return AddWorkingTime(professionalId, weekDay, startTime, endTime, headers);
	        }

	        @Override
	        protected void onPostExecute(ResultSetOfListOfProfessionalWorkingTimesEntity result) {
	            eventHandler.FensaLioEndedRequest();
	            // The finished callback receives the list typed only as the task's result; the
	            // handler tells results apart by the tag.
	            if (result != null)
	                eventHandler.FensaLioFinished("AddWorkingTime", result);
	        }
	    }.execute();
}


	    /**
	     * Captures sixteen values, fifteen fields plus headers, and runs CreateProfessional on the
	     * background thread.
	     */
	    public void CreateProfessionalAsync(final String name, final String email, final String document, final String gender, final String phones, final String birthdate, final String password, final String offeredServices, final String transportation, final boolean hasStretcher, final boolean hasMassageChair, final String formation, final String bank, final String agency, final String account, final List<a_2> headers) {
		new AsyncTask<Void, Void, ResultSetOfProfessionalEntity>() {
	        @Override
	        protected void onPreExecute() {
             // No handler test here, unlike the fifteen-argument overload.
             eventHandler.FensaLioStartedRequest();
	        }

	        @Override
	        protected ResultSetOfProfessionalEntity doInBackground(Void... arg0) {
	            // Exceptions inside CreateProfessional are reported from this background thread.
	            return CreateProfessional(name, email, document, gender, phones, birthdate, password, offeredServices, transportation, hasStretcher, hasMassageChair, formation, bank, agency, account, headers);
	        }

	        @Override
	        protected void onPostExecute(ResultSetOfProfessionalEntity result) {
	            eventHandler.FensaLioEndedRequest();
	            // The created entity reaches the handler only when a first property was present.
	            if (result != null)
	                eventHandler.FensaLioFinished("CreateProfessional", result);
	        }
	    }.execute();
}


	    /**
	     * Runs DeleteFavorite in the background with the captured customerId and professionalId.
	     */
	    public void DeleteFavoriteAsync(final int customerId, final int professionalId, final List<a_2> headers) {
		new AsyncTask<Void, Void, ResultSetOfBoolean>() {
	        @Override
	        protected void onPreExecute() {
             // Started callback, on the thread that called execute().
             eventHandler.FensaLioStartedRequest();
	        }

	        @Override
	        protected ResultSetOfBoolean doInBackground(Void... arg0) {
	            // The result is computed off the main thread, so the blocking method's network
	            // call is allowed here.
	            return DeleteFavorite(customerId, professionalId, headers);
	        }

	        @Override
	        protected void onPostExecute(ResultSetOfBoolean result) {
	            eventHandler.FensaLioEndedRequest();
	            // Tagged "DeleteFavorite"; a null result produces no finished callback.
	            if (result != null)
	                eventHandler.FensaLioFinished("DeleteFavorite", result);
	        }
	    }.execute();
}


	    /**
	     * Runs DeleteWorkingTime in the background and returns the remaining list.
	     */
	    public void DeleteWorkingTimeAsync(final int professionalId, final int workingTimeId, final List<a_2> headers) {
		new AsyncTask<Void, Void, ResultSetOfListOfProfessionalWorkingTimesEntity>() {
	        @Override
	        protected void onPreExecute() {
             // Fires before queuing; an exception from a null handler stops the method here.
             eventHandler.FensaLioStartedRequest();
	        }

	        @Override
	        protected ResultSetOfListOfProfessionalWorkingTimesEntity doInBackground(Void... arg0) {
	            // professionalId and workingTimeId are passed in the blocking method's order.
	            return DeleteWorkingTime(professionalId, workingTimeId, headers);
	        }

	        @Override
	        protected void onPostExecute(ResultSetOfListOfProfessionalWorkingTimesEntity result) {
	            eventHandler.FensaLioEndedRequest();
	            // The list goes to the handler under the tag "DeleteWorkingTime".
	            if (result != null)
	                eventHandler.FensaLioFinished("DeleteWorkingTime", result);
	        }
	    }.execute();
}


	    /**
	     * Runs GetBanks in the background; headers is its only captured value.
	     */
	    public void GetBanksAsync(final List<a_2> headers) {
		new AsyncTask<Void, Void, ResultSetOfListOfBank>() {
	        @Override
	        protected void onPreExecute() {
             // Throws out of execute() when eventHandler is null, because this overload does no
             // guard.
             eventHandler.FensaLioStartedRequest();
	        }

	        @Override
	        protected ResultSetOfListOfBank doInBackground(Void... arg0) {
	            // url and timeOut are read at this point, on the background thread.
	            return GetBanks(headers);
	        }

	        @Override
	        protected void onPostExecute(ResultSetOfListOfBank result) {
	            eventHandler.FensaLioEndedRequest();
	            // Delivers the bank list under the tag "GetBanks" when one was built.
	            if (result != null)
	                eventHandler.FensaLioFinished("GetBanks", result);
	        }
	    }.execute();
}


	    /**
	     * Runs GetFavorite for the captured customerId.
	     */
	    public void GetFavoriteAsync(final int customerId, final List<a_2> headers) {
		new AsyncTask<Void, Void, ResultSetOfListOfProfessionalEntity>() {
	        @Override
	        protected void onPreExecute() {
             // Started callback, before the work is queued.
             eventHandler.FensaLioStartedRequest();
	        }

	        @Override
	        protected ResultSetOfListOfProfessionalEntity doInBackground(Void... arg0) {
	            // A SOAP fault inside the blocking call is reported from here, before the ended
	            // callback.
	            return GetFavorite(customerId, headers);
	        }

	        @Override
	        protected void onPostExecute(ResultSetOfListOfProfessionalEntity result) {
	            eventHandler.FensaLioEndedRequest();
	            // Tagged "GetFavorite"; null results are dropped without a finished callback.
	            if (result != null)
	                eventHandler.FensaLioFinished("GetFavorite", result);
	        }
	    }.execute();
}


	    /**
	     * Runs GetProfessional with the captured code and customerId.
	     */
	    public void GetProfessionalAsync(final String code, final int customerId, final List<a_2> headers) {
		new AsyncTask<Void, Void, ResultSetOfProfessionalEntity>() {
	        @Override
	        protected void onPreExecute() {
             // Always the first callback this task makes.
             eventHandler.FensaLioStartedRequest();
	        }

	        @Override
	        protected ResultSetOfProfessionalEntity doInBackground(Void... arg0) {
	            // Uses this instance's url and timeOut at the moment the background work starts.
	            return GetProfessional(code, customerId, headers);
	        }

	        @Override
	        protected void onPostExecute(ResultSetOfProfessionalEntity result) {
	            eventHandler.FensaLioEndedRequest();
	            // The looked-up entity reaches the handler under the tag "GetProfessional".
	            if (result != null)
	                eventHandler.FensaLioFinished("GetProfessional", result);
	        }
	    }.execute();
}


	    /**
	     * Runs GetProfessionalCoverage in the background for the captured professionalId.
	     */
	    public void GetProfessionalCoverageAsync(final int professionalId, final List<a_2> headers) {
		new AsyncTask<Void, Void, ResultSetOfListOfProfessionalCoverageEntity>() {
	        @Override
	        protected void onPreExecute() {
             // Called synchronously from execute().
             eventHandler.FensaLioStartedRequest();
	        }

	        @Override
	        protected ResultSetOfListOfProfessionalCoverageEntity doInBackground(Void... arg0) {
	            // Returns the coverage list result, or null, to onPostExecute.
	            return GetProfessionalCoverage(professionalId, headers);
	        }

	        @Override
	        protected void onPostExecute(ResultSetOfListOfProfessionalCoverageEntity result) {
	            eventHandler.FensaLioEndedRequest();
	            // Tagged "GetProfessionalCoverage" and sent only for a non-null list.
	            if (result != null)
	                eventHandler.FensaLioFinished("GetProfessionalCoverage", result);
	        }
	    }.execute();
}


	    /**
	     * Runs GetProfessionalLocation in the background.
	     */
	    public void GetProfessionalLocationAsync(final int professionalId, final List<a_2> headers) {
		new AsyncTask<Void, Void, ResultSetOfLocation>() {
	        @Override
	        protected void onPreExecute() {
             // No handler test precedes this call in this overload.
             eventHandler.FensaLioStartedRequest();
	        }

	        @Override
	        protected ResultSetOfLocation doInBackground(Void... arg0) {
	            // Any exception callback from the lookup happens on this background thread.
	            return GetProfessionalLocation(professionalId, headers);
	        }

	        @Override
	        protected void onPostExecute(ResultSetOfLocation  result) {
	            eventHandler.FensaLioEndedRequest();
	            // The location result is delivered under the tag "GetProfessionalLocation".
	            if (result != null)
	                eventHandler.FensaLioFinished("GetProfessionalLocation", result);
	        }
	    }.execute();
}


	    /**
	     * Runs GetProfile with the captured professionalId and customerId.
	     */
	    public void GetProfileAsync(final int professionalId, final int customerId, final List<a_2> headers) {
		new AsyncTask<Void, Void, ResultSetOfProfessionalEntity>() {
	        @Override
	        protected void onPreExecute() {
             // Started callback before queuing.
             eventHandler.FensaLioStartedRequest();
	        }

	        @Override
	        protected ResultSetOfProfessionalEntity doInBackground(Void... arg0) {
	            // The argument order matches the blocking GetProfile: professionalId first.
	            return GetProfile(professionalId, customerId, headers);
	        }

	        @Override
	        protected void onPostExecute(ResultSetOfProfessionalEntity result) {
	            eventHandler.FensaLioEndedRequest();
	            // Tagged "GetProfile"; a null profile produces no finished callback.
	            if (result != null)
	                eventHandler.FensaLioFinished("GetProfile", result);
	        }
	    }.execute();
}


	    /**
	     * Runs GetWorkingTimes in the background for one professionalId.
	     */
	    public void GetWorkingTimesAsync(final int professionalId, final List<a_2> headers) {
		new AsyncTask<Void, Void, ResultSetOfListOfProfessionalWorkingTimesEntity>() {
	        @Override
	        protected void onPreExecute() {
             // Throws out of execute() if no handler is set.
             eventHandler.FensaLioStartedRequest();
	        }

	        @Override
	        protected ResultSetOfListOfProfessionalWorkingTimesEntity doInBackground(Void... arg0) {
	            // Returns the working-time list, or null, to the main thread.
	            return GetWorkingTimes(professionalId, headers);
	        }

	        @Override
	        protected void onPostExecute(ResultSetOfListOfProfessionalWorkingTimesEntity result) {
	            eventHandler.FensaLioEndedRequest();
	            // Delivered under the tag "GetWorkingTimes", the same result type that the edit
	            // methods report.
	            if (result != null)
	                eventHandler.FensaLioFinished("GetWorkingTimes", result);
	        }
	    }.execute();
}


	    /**
	     * Same sequence and eventHandler requirement as AddCoverageAsync. A failed login shows up
	     * either as a FensaLioFinishedWithException call or as no FensaLioFinished call at all.
	     */
	    public void LoginAsync(final String email, final String password, final List<a_2> headers) {
		// Captures email and password and runs Login off the main thread.
		new AsyncTask<Void, Void, ResultSetOfProfessionalEntity>() {
	        @Override
	        protected void onPreExecute() {
             // The started callback is made before the credentials are sent.
             eventHandler.FensaLioStartedRequest();
	        }

	        @Override
	        protected ResultSetOfProfessionalEntity doInBackground(Void... arg0) {
	            // Login errors reported as exceptions come from this background thread.
	            return Login(email, password, headers);
	        }

	        @Override
	        protected void onPostExecute(ResultSetOfProfessionalEntity result) {
	            eventHandler.FensaLioEndedRequest();
	            // Tagged "Login"; a non-null result still has to be inspected by the handler for
	            // the login outcome.
	            if (result != null)
	                eventHandler.FensaLioFinished("Login", result);
	        }
	    }.execute();
}


	    /**
	     * Runs RecoverPassword in the background for the captured email.
	     */
	    public void RecoverPasswordAsync(final String email, final List<a_2> headers) {
		new AsyncTask<Void, Void, ResultSetOfBoolean>() {
	        @Override
	        protected void onPreExecute() {
             // Started callback on the calling thread.
             eventHandler.FensaLioStartedRequest();
	        }

	        @Override
	        protected ResultSetOfBoolean doInBackground(Void... arg0) {
	            // Returns the boolean result set, or null, to onPostExecute.
	            return RecoverPassword(email, headers);
	        }

	        @Override
	        protected void onPostExecute(ResultSetOfBoolean result) {
	            eventHandler.FensaLioEndedRequest();
	            // Delivered under the tag "RecoverPassword" only when a result was built.
	            if (result != null)
	                eventHandler.FensaLioFinished("RecoverPassword", result);
	        }
	    }.execute();
}


	    /**
	     * Runs RemoveCoverage with coverageId before professionalId.
	     */
	    public void RemoveCoverageAsync(final int coverageId, final int professionalId, final List<a_2> headers) {
		new AsyncTask<Void, Void, ResultSetOfListOfProfessionalCoverageEntity>() {
	        @Override
	        protected void onPreExecute() {
             // A null handler makes this throw before any request is sent.
             eventHandler.FensaLioStartedRequest();
	        }

	        @Override
	        protected ResultSetOfListOfProfessionalCoverageEntity doInBackground(Void... arg0) {
	            // Any exception during removal is reported from here, before the ended callback.
	            return RemoveCoverage(coverageId, professionalId, headers);
	        }

	        @Override
	        protected void onPostExecute(ResultSetOfListOfProfessionalCoverageEntity result) {
	            eventHandler.FensaLioEndedRequest();
	            // Tagged "RemoveCoverage"; the remaining coverage list goes to the handler.
	            if (result != null)
	                eventHandler.FensaLioFinished("RemoveCoverage", result);
	        }
	    }.execute();
}


	    /**
	     * Runs SetProfessionalLocation with the captured String coordinates.
	     */
	    public void SetProfessionalLocationAsync(final int professionalId, final String latitude, final String longitude, final List<a_2> headers) {
		new AsyncTask<Void, Void, ResultSetOfBoolean>() {
	        @Override
	        protected void onPreExecute() {
             // Started callback before the location is sent.
             eventHandler.FensaLioStartedRequest();
	        }

	        @Override
	        protected ResultSetOfBoolean doInBackground(Void... arg0) {
	            // The coordinates are sent exactly as captured, with no conversion.
	            return SetProfessionalLocation(professionalId, latitude, longitude, headers);
	        }

	        @Override
	        protected void onPostExecute(ResultSetOfBoolean result) {
	            eventHandler.FensaLioEndedRequest();
	            // Tagged "SetProfessionalLocation"; a null result yields no finished callback.
	            if (result != null)
	                eventHandler.FensaLioFinished("SetProfessionalLocation", result);
	        }
	    }.execute();
}


	    /**
	     * Runs UpdateWorkingTime with workingTimeId, startTime, endTime and professionalId in that
	     * order.
	     */
	    public void UpdateWorkingTimeAsync(final int workingTimeId, final String startTime, final String endTime, final int professionalId, final List<a_2> headers) {
		new AsyncTask<Void, Void, ResultSetOfListOfProfessionalWorkingTimesEntity>() {
	        @Override
	        protected void onPreExecute() {
             // Like every async task here, this dereferences eventHandler at once on the calling
             // thread.
             eventHandler.FensaLioStartedRequest();
	        }

	        @Override
	        protected ResultSetOfListOfProfessionalWorkingTimesEntity doInBackground(Void... arg0) {
	            // Reads url and timeOut when the background work begins.
	            return UpdateWorkingTime(workingTimeId, startTime, endTime, professionalId, headers);
	        }

	        @Override
	        protected void onPostExecute(ResultSetOfListOfProfessionalWorkingTimesEntity result) {
	            eventHandler.FensaLioEndedRequest();
	            // Delivers the updated list under the tag "UpdateWorkingTime" when one was built.
	            if (result != null)
	                eventHandler.FensaLioFinished("UpdateWorkingTime", result);
	        }
	    }.execute();
}


}
