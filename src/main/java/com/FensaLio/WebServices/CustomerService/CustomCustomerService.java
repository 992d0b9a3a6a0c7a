/*
 * Calls twelve operations of a SOAP customer web service and turns each reply into a result
 * object. Every method follows one sequence: build an envelope, attach a request named after the
 * operation with its arguments, let the HeaderHandler instance add to the envelope, post it over
 * HTTP to url with timeOut, then read bodyIn. A reply's first child becomes the returned result. A
 * SOAP fault, a reply with no children or a caught exception instead yields null, and faults and
 * exceptions are also reported to eventHandler. The url and timeOut fields are read on every call,
 * so changing them affects only later calls.
 */
package com.FensaLio.WebServices.CustomerService;

import com.FensaLio.WebServices.HeaderHandler;

import com.FensaLio.WebServices.IFensaLioEvents;
import com.FensaLio.WebServices.ResultSetOfBoolean;
import com.FensaLio.WebServices.ResultSetOfString;

import h.b.a_2;
import org.ksoap2.SoapFault;
import h.b.e.j;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import java.util.List;

public class CustomCustomerService extends CustomerService {

    /**
     * Endpoint that every call posts to; it is read when each call builds its transport, so it can
     * be pointed elsewhere between calls.
     */
    public String url = "https://service.example/customerservice.asmx";

    /**
     * Passed to HttpTransportSE as the HTTP timeout in milliseconds, so 60000 allows 60 seconds.
     */
    public int timeOut = 60000;

    /**
     * Reassigned from HeaderHandler.getInstance() at the start of every call and shared by all
     * methods of this object; nothing reads it between calls.
     */
    private HeaderHandler headerHandler;

    //eventhandler which transfers the events to the client
    public CustomCustomerService(IFensaLioEvents handler)
    {
        // Stored in eventHandler, which may be null; every method checks it before reporting, so
        // with null, faults go unreported and exceptions are only printed.
        this.eventHandler = handler;
    }


    @Override
    public ResultSetOfCustomerEntity FacebookLogin( java.lang.String facebookId,List<a_2> httpHeaders) {
        // 110 is the ksoap2 SOAP 1.1 version value; a fresh envelope per call keeps each call's
        // request and reply apart from any other call's.
        SoapSerializationEnvelope e = new SoapSerializationEnvelope(110);

        // implicitTypes leaves explicit type attributes out of the written elements, and dotNet
        // turns on the .NET compatibility mode that ksoap2 offers.
        e.implicitTypes = true;

        e.dotNet = true;

        //create outgoing SoapObject
        j request = new j("http://tempuri.org/", "FacebookLogin");

        request.n("facebookId", facebookId);

        e.setOutputSoapObject(request);

        headerHandler = HeaderHandler.getInstance();
        // Runs after e.setOutputSoapObject(request), so e already carries the request when it is passed on.
        headerHandler.addHeader(e);

        // A new transport per call, built from the current url and timeOut fields.
        HttpTransportSE httpT = new HttpTransportSE(this.url,this.timeOut);

        // Only the steps inside this try are caught; an exception from building the request, from
        // addHeader or from the transport constructor propagates to the caller.
        try {

            // A non-null header list selects the three-argument call overload, while null selects
            // the two-argument one, so callers may pass null when they have no extra HTTP headers.
            if (httpHeaders != null) {
                httpT.call("http://tempuri.org/FacebookLogin",e,httpHeaders);
            } else {
                httpT.call("http://tempuri.org/FacebookLogin",e);
            }
            // bodyIn holds the parsed reply body once call returns; the branches below decide
            // between a fault and a result.
            Object respObj = e.bodyIn;
            if (respObj instanceof SoapFault)
            {
                SoapFault fault =(SoapFault)respObj;

                // Only the fault's faultstring reaches the handler, and the method then falls through
                // to return null.
                Exception ex=new Exception(fault.faultstring);
                if (eventHandler != null)
                {
                    eventHandler.FensaLioFinishedWithException(ex);
                }
            }
            else
            {
                // A response that is neither a SoapFault nor a j throws ClassCastException here. The
                // catch below reports it like any other failure.
                j result = (j)respObj;

                // A reply with no children returns null without any call to eventHandler, so a
                // null result alone cannot tell an empty reply from a fault or an exception.
                if (result.getPropertyCount() > 0)
                {
                    // Only child 0 is used, and any further children are ignored. It is cast to j,
                    // so a first child of another type throws ClassCastException into the catch
                    // below.
                    j property = (j)result.getProperty(0);
                    ResultSetOfCustomerEntity fault = new ResultSetOfCustomerEntity(property);
                    return fault;
                }

            }

        }
        catch (Exception e1)
        {
            // Network, timeout, parse and cast failures all end here: the handler gets the
            // original exception, the trace is printed, and null is returned.
            if (eventHandler != null)
            {
                eventHandler.FensaLioFinishedWithException(e1);
            }
            e1.printStackTrace();
        }



        // Reached after a fault, an empty reply or a caught exception.
        return null;


    }

    /**
     * Sends zipCode and returns the first reply child wrapped in a ResultSetOfAddressEntity;
     * failures are handled the same way as in FacebookLogin.
     */
    @Override
    public ResultSetOfAddressEntity GetAddress( java.lang.String zipCode,List<a_2> httpHeaders) {
        SoapSerializationEnvelope e = new SoapSerializationEnvelope(110);

        e.implicitTypes = true;

        e.dotNet = true;

        //create outgoing SoapObject
        j request = new j("http://tempuri.org/", "GetAddress");

        request.n("zipCode", zipCode);

        e.setOutputSoapObject(request);

        headerHandler = HeaderHandler.getInstance();
        headerHandler.addHeader(e);

        HttpTransportSE httpT = new HttpTransportSE(this.url,this.timeOut);

        try {

            if (httpHeaders != null) {
                httpT.call("http://tempuri.org/GetAddress",e,httpHeaders);
            } else {
                httpT.call("http://tempuri.org/GetAddress",e);
            }
            Object respObj = e.bodyIn;
            if (respObj instanceof SoapFault)
            {
                SoapFault fault =(SoapFault)respObj;

                // A fault sends exactly one exception to eventHandler and prints no stack trace,
                // unlike the catch path.
                Exception ex=new Exception(fault.faultstring);
                if (eventHandler != null)
                {
                    eventHandler.FensaLioFinishedWithException(ex);
                }
            }
            else
            {
                j result = (j)respObj;

                if (result.getPropertyCount() > 0)
                {
                    j property = (j)result.getProperty(0);
                    // Anything ResultSetOfAddressEntity's constructor throws while reading the
                    // child also lands in the catch below, because it runs inside the try.
                    ResultSetOfAddressEntity fault = new ResultSetOfAddressEntity(property);
                    return fault;
                }

            }

        }
        catch (Exception e1)
        {
            if (eventHandler != null)
            {
                eventHandler.FensaLioFinishedWithException(e1);
            }
            e1.printStackTrace();
        }



        return null;


    }

    /**
     * Takes an int customerId, so unlike the string-based calls it cannot receive a null argument;
     * the reply becomes a ResultSetOfString.
     */
    @Override
    public ResultSetOfString GetCode( int customerId,List<a_2> httpHeaders) {
        SoapSerializationEnvelope e = new SoapSerializationEnvelope(110);

        e.implicitTypes = true;

        e.dotNet = true;

        //create outgoing SoapObject
        j request = new j("http://tempuri.org/", "GetCode");

        request.n("customerId", customerId);

        e.setOutputSoapObject(request);

        headerHandler = HeaderHandler.getInstance();
        headerHandler.addHeader(e);

        // Each call opens its own transport; nothing is pooled or reused between operations in
        // this class.
        HttpTransportSE httpT = new HttpTransportSE(this.url,this.timeOut);

        try {

            if (httpHeaders != null) {
                httpT.call("http://tempuri.org/GetCode",e,httpHeaders);
            } else {
                httpT.call("http://tempuri.org/GetCode",e);
            }
            Object respObj = e.bodyIn;
            if (respObj instanceof SoapFault)
            {
                SoapFault fault =(SoapFault)respObj;

                Exception ex=new Exception(fault.faultstring);
                if (eventHandler != null)
                {
                    eventHandler.FensaLioFinishedWithException(ex);
                }
            }
            else
            {
                j result = (j)respObj;

                if (result.getPropertyCount() > 0)
                {
                    j property = (j)result.getProperty(0);
                    // The wrapped child is the first element of the reply; ResultSetOfString reads
                    // it, and this method does not inspect it.
                    ResultSetOfString fault = new ResultSetOfString(property);
                    return fault;
                }

            }

        }
        catch (Exception e1)
        {
            if (eventHandler != null)
            {
                eventHandler.FensaLioFinishedWithException(e1);
            }
            e1.printStackTrace();
        }



        return null;


    }

    /**
     * Sends six strings in the order name, email, password, code, phone, cameFrom and returns the
     * first reply child as a ResultSetOfCustomerEntity.
     */
    @Override
    public ResultSetOfCustomerEntity InviteRegisterCustomer( java.lang.String name, java.lang.String email, java.lang.String password, java.lang.String code, java.lang.String phone, java.lang.String cameFrom,List<a_2> httpHeaders) {
        SoapSerializationEnvelope e = new SoapSerializationEnvelope(110);

        // Same envelope settings as every other method here; changing them in one method makes
        // that operation encode differently from the rest.
        e.implicitTypes = true;

        e.dotNet = true;

        //create outgoing SoapObject
        j request = new j("http://tempuri.org/", "InviteRegisterCustomer");

        request.n("name", name);
        request.n("email", email);
        request.n("password", password);
        request.n("code", code);
        request.n("phone", phone);
        request.n("cameFrom", cameFrom);

        e.setOutputSoapObject(request);

        headerHandler = HeaderHandler.getInstance();
        headerHandler.addHeader(e);

        HttpTransportSE httpT = new HttpTransportSE(this.url,this.timeOut);

        try {

            if (httpHeaders != null) {
                httpT.call("http://tempuri.org/InviteRegisterCustomer",e,httpHeaders);
            } else {
                httpT.call("http://tempuri.org/InviteRegisterCustomer",e);
            }
            Object respObj = e.bodyIn;
            if (respObj instanceof SoapFault)
            {
                SoapFault fault =(SoapFault)respObj;

                Exception ex=new Exception(fault.faultstring);
                if (eventHandler != null)
                {
                    eventHandler.FensaLioFinishedWithException(ex);
                }
            }
            else
            {
                j result = (j)respObj;

                if (result.getPropertyCount() > 0)
                {
                    j property = (j)result.getProperty(0);
                    ResultSetOfCustomerEntity fault = new ResultSetOfCustomerEntity(property);
                    return fault;
                }

            }

        }
        catch (Exception e1)
        {
            if (eventHandler != null)
            {
                eventHandler.FensaLioFinishedWithException(e1);
            }
            e1.printStackTrace();
        }



        return null;


    }

    @Override
    public ResultSetOfCustomerEntity InviteSocialRegisterCustomer( java.lang.String name, java.lang.String email, java.lang.String password, java.lang.String facebookId, java.lang.String code, java.lang.String phone, java.lang.String cameFrom,List<a_2> httpHeaders) {
        SoapSerializationEnvelope e = new SoapSerializationEnvelope(110);

        e.implicitTypes = true;

        e.dotNet = true;

        //create outgoing SoapObject
        j request = new j("http://tempuri.org/", "InviteSocialRegisterCustomer");

        request.n("name", name);
        request.n("email", email);
        request.n("password", password);
        // The arguments reach n in a different order from the method signature: code is passed
        // before facebookId, although the signature lists facebookId first.
        request.n("code", code);
        request.n("facebookId", facebookId);
        request.n("phone", phone);
        request.n("cameFrom", cameFrom);

        e.setOutputSoapObject(request);

        headerHandler = HeaderHandler.getInstance();
        headerHandler.addHeader(e);

        HttpTransportSE httpT = new HttpTransportSE(this.url,this.timeOut);

        try {

            if (httpHeaders != null) {
                httpT.call("http://tempuri.org/InviteSocialRegisterCustomer",e,httpHeaders);
            } else {
                httpT.call("http://tempuri.org/InviteSocialRegisterCustomer",e);
            }
            // Reading bodyIn is the only use of the envelope after the call; headers the server
            // sent back are not examined.
            Object respObj = e.bodyIn;
            if (respObj instanceof SoapFault)
            {
                SoapFault fault =(SoapFault)respObj;

                Exception ex=new Exception(fault.faultstring);
                if (eventHandler != null)
                {
                    eventHandler.FensaLioFinishedWithException(ex);
                }
            }
            else
            {
                j result = (j)respObj;

                if (result.getPropertyCount() > 0)
                {
                    j property = (j)result.getProperty(0);
                    ResultSetOfCustomerEntity fault = new ResultSetOfCustomerEntity(property);
                    return fault;
                }

            }

        }
        catch (Exception e1)
        {
            if (eventHandler != null)
            {
                eventHandler.FensaLioFinishedWithException(e1);
            }
            e1.printStackTrace();
        }



        return null;


    }

    /**
     * Sends email and password and returns a ResultSetOfCustomerEntity built from the first reply
     * child, or null when there is none.
     */
    @Override
    public ResultSetOfCustomerEntity Login( java.lang.String email, java.lang.String password,List<a_2> httpHeaders) {
        SoapSerializationEnvelope e = new SoapSerializationEnvelope(110);

        e.implicitTypes = true;

        e.dotNet = true;

        //create outgoing SoapObject
        j request = new j("http://tempuri.org/", "Login");

        request.n("email", email);
        request.n("password", password);

        e.setOutputSoapObject(request);

        headerHandler = HeaderHandler.getInstance();
        headerHandler.addHeader(e);

        HttpTransportSE httpT = new HttpTransportSE(this.url,this.timeOut);

        try {

            if (httpHeaders != null) {
                httpT.call("http://tempuri.org/Login",e,httpHeaders);
            } else {
                httpT.call("http://tempuri.org/Login",e);
            }
            Object respObj = e.bodyIn;
            if (respObj instanceof SoapFault)
            {
                SoapFault fault =(SoapFault)respObj;

                // The fault text becomes the message of a plain Exception, so the handler cannot
                // tell a service fault from a local failure by exception type.
                Exception ex=new Exception(fault.faultstring);
                if (eventHandler != null)
                {
                    eventHandler.FensaLioFinishedWithException(ex);
                }
            }
            else
            {
                j result = (j)respObj;

                if (result.getPropertyCount() > 0)
                {
                    j property = (j)result.getProperty(0);
                    ResultSetOfCustomerEntity fault = new ResultSetOfCustomerEntity(property);
                    return fault;
                }

            }

        }
        catch (Exception e1)
        {
            if (eventHandler != null)
            {
                eventHandler.FensaLioFinishedWithException(e1);
            }
            e1.printStackTrace();
        }



        return null;


    }

    /**
     * Sends customerEmail and returns a ResultSetOfBoolean; the value it carries is read by
     * ResultSetOfBoolean from the reply child, not by this method.
     */
    @Override
    public ResultSetOfBoolean RecoverPassword( java.lang.String customerEmail,List<a_2> httpHeaders) {
        SoapSerializationEnvelope e = new SoapSerializationEnvelope(110);

        e.implicitTypes = true;

        e.dotNet = true;

        //create outgoing SoapObject
        j request = new j("http://tempuri.org/", "RecoverPassword");

        request.n("customerEmail", customerEmail);

        e.setOutputSoapObject(request);

        headerHandler = HeaderHandler.getInstance();
        headerHandler.addHeader(e);

        HttpTransportSE httpT = new HttpTransportSE(this.url,this.timeOut);

        try {

            if (httpHeaders != null) {
                httpT.call("http://tempuri.org/RecoverPassword",e,httpHeaders);
            } else {
                httpT.call("http://tempuri.org/RecoverPassword",e);
            }
            Object respObj = e.bodyIn;
            if (respObj instanceof SoapFault)
            {
                SoapFault fault =(SoapFault)respObj;

                Exception ex=new Exception(fault.faultstring);
                if (eventHandler != null)
                {
                    eventHandler.FensaLioFinishedWithException(ex);
                }
            }
            else
            {
                j result = (j)respObj;

                if (result.getPropertyCount() > 0)
                {
                    j property = (j)result.getProperty(0);
                    ResultSetOfBoolean fault = new ResultSetOfBoolean(property);
                    return fault;
                }

            }

        }
        catch (Exception e1)
        {
            if (eventHandler != null)
            {
                eventHandler.FensaLioFinishedWithException(e1);
            }
            e1.printStackTrace();
        }



        return null;


    }

    /**
     * Sends customerId, subject and message; the two int arguments are always present, and only
     * message can be null.
     */
    @Override
    public ResultSetOfBoolean RegisterContact( int customerId, int subject, java.lang.String message,List<a_2> httpHeaders) {
        SoapSerializationEnvelope e = new SoapSerializationEnvelope(110);

        e.implicitTypes = true;

        e.dotNet = true;

        //create outgoing SoapObject
        j request = new j("http://tempuri.org/", "RegisterContact");

        // The int values go into the request without range checks; for example, subject 0 or a
        // negative customerId is sent as given.
        request.n("customerId", customerId);
        request.n("subject", subject);
        request.n("message", message);

        e.setOutputSoapObject(request);

        headerHandler = HeaderHandler.getInstance();
        headerHandler.addHeader(e);

        HttpTransportSE httpT = new HttpTransportSE(this.url,this.timeOut);

        try {

            if (httpHeaders != null) {
                httpT.call("http://tempuri.org/RegisterContact",e,httpHeaders);
            } else {
                httpT.call("http://tempuri.org/RegisterContact",e);
            }
            Object respObj = e.bodyIn;
            if (respObj instanceof SoapFault)
            {
                SoapFault fault =(SoapFault)respObj;

                Exception ex=new Exception(fault.faultstring);
                if (eventHandler != null)
                {
                    eventHandler.FensaLioFinishedWithException(ex);
                }
            }
            else
            {
                j result = (j)respObj;

                if (result.getPropertyCount() > 0)
                {
                    j property = (j)result.getProperty(0);
                    ResultSetOfBoolean fault = new ResultSetOfBoolean(property);
                    return fault;
                }

            }

        }
        catch (Exception e1)
        {
            if (eventHandler != null)
            {
                eventHandler.FensaLioFinishedWithException(e1);
            }
            e1.printStackTrace();
        }



        return null;


    }

    /**
     * Sends name, email, password, phone and cameFrom, which is InviteRegisterCustomer's set of
     * arguments without code.
     */
    @Override
    public ResultSetOfCustomerEntity RegisterCustomer( java.lang.String name, java.lang.String email, java.lang.String password, java.lang.String phone, java.lang.String cameFrom,List<a_2> httpHeaders) {
        SoapSerializationEnvelope e = new SoapSerializationEnvelope(110);

        e.implicitTypes = true;

        e.dotNet = true;

        //create outgoing SoapObject
        j request = new j("http://tempuri.org/", "RegisterCustomer");

        request.n("name", name);
        request.n("email", email);
        request.n("password", password);
        request.n("phone", phone);
        request.n("cameFrom", cameFrom);

        e.setOutputSoapObject(request);

        headerHandler = HeaderHandler.getInstance();
        headerHandler.addHeader(e);

        HttpTransportSE httpT = new HttpTransportSE(this.url,this.timeOut);

        try {

            if (httpHeaders != null) {
                httpT.call("http://tempuri.org/RegisterCustomer",e,httpHeaders);
            } else {
                httpT.call("http://tempuri.org/RegisterCustomer",e);
            }
            Object respObj = e.bodyIn;
            if (respObj instanceof SoapFault)
            {
                SoapFault fault =(SoapFault)respObj;

                Exception ex=new Exception(fault.faultstring);
                if (eventHandler != null)
                {
                    eventHandler.FensaLioFinishedWithException(ex);
                }
            }
            else
            {
                j result = (j)respObj;

                if (result.getPropertyCount() > 0)
                {
                    j property = (j)result.getProperty(0);
                    ResultSetOfCustomerEntity fault = new ResultSetOfCustomerEntity(property);
                    return fault;
                }

            }

        }
        catch (Exception e1)
        {
            if (eventHandler != null)
            {
                eventHandler.FensaLioFinishedWithException(e1);
            }
            e1.printStackTrace();
        }



        return null;


    }

    /**
     * Sends RegisterCustomer's arguments plus facebookId, which here is passed right after
     * password, matching its place in the signature.
     */
    @Override
    public ResultSetOfCustomerEntity SocialRegisterCustomer( java.lang.String name, java.lang.String email, java.lang.String password, java.lang.String facebookId, java.lang.String phone, java.lang.String cameFrom,List<a_2> httpHeaders) {
        SoapSerializationEnvelope e = new SoapSerializationEnvelope(110);

        e.implicitTypes = true;

        e.dotNet = true;

        //create outgoing SoapObject
        j request = new j("http://tempuri.org/", "SocialRegisterCustomer");

        request.n("name", name);
        request.n("email", email);
        request.n("password", password);
        request.n("facebookId", facebookId);
        request.n("phone", phone);
        request.n("cameFrom", cameFrom);

        e.setOutputSoapObject(request);

        headerHandler = HeaderHandler.getInstance();
        headerHandler.addHeader(e);

        HttpTransportSE httpT = new HttpTransportSE(this.url,this.timeOut);

        try {

            if (httpHeaders != null) {
                // A header list given here travels with this call only; the next call must pass it
                // again.
                httpT.call("http://tempuri.org/SocialRegisterCustomer",e,httpHeaders);
            } else {
                httpT.call("http://tempuri.org/SocialRegisterCustomer",e);
            }
            Object respObj = e.bodyIn;
            if (respObj instanceof SoapFault)
            {
                SoapFault fault =(SoapFault)respObj;

                Exception ex=new Exception(fault.faultstring);
                if (eventHandler != null)
                {
                    eventHandler.FensaLioFinishedWithException(ex);
                }
            }
            else
            {
                j result = (j)respObj;

                if (result.getPropertyCount() > 0)
                {
                    j property = (j)result.getProperty(0);
                    ResultSetOfCustomerEntity fault = new ResultSetOfCustomerEntity(property);
                    return fault;
                }

            }

        }
        catch (Exception e1)
        {
            if (eventHandler != null)
            {
                eventHandler.FensaLioFinishedWithException(e1);
            }
            e1.printStackTrace();
        }



        return null;


    }

    /**
     * Sends customerId followed by fourteen strings, each passed to n in the same order as the
     * signature, from name through city.
     */
    @Override
    public ResultSetOfCustomerEntity UpdateCustomer( int customerId, java.lang.String name, java.lang.String email, java.lang.String password, java.lang.String document, java.lang.String phone, java.lang.String gender, java.lang.String birthdate, java.lang.String zipCode, java.lang.String address, java.lang.String number, java.lang.String complement, java.lang.String district, java.lang.String state, java.lang.String city,List<a_2> httpHeaders) {
        SoapSerializationEnvelope e = new SoapSerializationEnvelope(110);

        e.implicitTypes = true;

        e.dotNet = true;

        //create outgoing SoapObject
        j request = new j("http://tempuri.org/", "UpdateCustomer");

        request.n("customerId", customerId);
        request.n("name", name);
        request.n("email", email);
        request.n("password", password);
        request.n("document", document);
        request.n("phone", phone);
        request.n("gender", gender);
        request.n("birthdate", birthdate);
        request.n("zipCode", zipCode);
        request.n("address", address);
        request.n("number", number);
        request.n("complement", complement);
        request.n("district", district);
        request.n("state", state);
        // All fifteen values are sent on every update; a null argument is handed to n as is, with
        // no check here.
        request.n("city", city);

        e.setOutputSoapObject(request);

        headerHandler = HeaderHandler.getInstance();
        headerHandler.addHeader(e);

        HttpTransportSE httpT = new HttpTransportSE(this.url,this.timeOut);

        try {

            if (httpHeaders != null) {
                httpT.call("http://tempuri.org/UpdateCustomer",e,httpHeaders);
            } else {
                httpT.call("http://tempuri.org/UpdateCustomer",e);
            }
            Object respObj = e.bodyIn;
            if (respObj instanceof SoapFault)
            {
                SoapFault fault =(SoapFault)respObj;

                Exception ex=new Exception(fault.faultstring);
                if (eventHandler != null)
                {
                    eventHandler.FensaLioFinishedWithException(ex);
                }
            }
            else
            {
                j result = (j)respObj;

                if (result.getPropertyCount() > 0)
                {
                    j property = (j)result.getProperty(0);
                    // The reply child becomes a ResultSetOfCustomerEntity, the same type that the
                    // login and registration calls return.
                    ResultSetOfCustomerEntity fault = new ResultSetOfCustomerEntity(property);
                    return fault;
                }

            }

        }
        catch (Exception e1)
        {
            if (eventHandler != null)
            {
                eventHandler.FensaLioFinishedWithException(e1);
            }
            e1.printStackTrace();
        }



        return null;


    }

    /**
     * Sends customerId and the picture string and returns a ResultSetOfBoolean; picture is passed
     * unchanged, so any encoding it needs is up to the caller.
     */
    @Override
    public ResultSetOfBoolean UpdateCustomerPicture( int customerId, java.lang.String picture,List<a_2> httpHeaders) {
        SoapSerializationEnvelope e = new SoapSerializationEnvelope(110);

        e.implicitTypes = true;

        e.dotNet = true;

        //create outgoing SoapObject
        j request = new j("http://tempuri.org/", "UpdateCustomerPicture");

        request.n("customerId", customerId);
        request.n("picture", picture);

        e.setOutputSoapObject(request);

        headerHandler = HeaderHandler.getInstance();
        headerHandler.addHeader(e);

        HttpTransportSE httpT = new HttpTransportSE(this.url,this.timeOut);

        try {

            if (httpHeaders != null) {
                httpT.call("http://tempuri.org/UpdateCustomerPicture",e,httpHeaders);
            } else {
                httpT.call("http://tempuri.org/UpdateCustomerPicture",e);
            }
            Object respObj = e.bodyIn;
            if (respObj instanceof SoapFault)
            {
                SoapFault fault =(SoapFault)respObj;

                Exception ex=new Exception(fault.faultstring);
                if (eventHandler != null)
                {
                    eventHandler.FensaLioFinishedWithException(ex);
                }
            }
            else
            {
                j result = (j)respObj;

                if (result.getPropertyCount() > 0)
                {
                    j property = (j)result.getProperty(0);
                    // Only the first child is wrapped, in the same result type that
                    // RecoverPassword and RegisterContact return.
                    ResultSetOfBoolean fault = new ResultSetOfBoolean(property);
                    return fault;
                }

            }

        }
        catch (Exception e1)
        {
            if (eventHandler != null)
            {
                eventHandler.FensaLioFinishedWithException(e1);
            }
            // As in every method, the trace is printed after the handler is told, and the null
            // below is the only result the caller sees.
            e1.printStackTrace();
        }



        return null;


    }

}
