/*
 * Wraps a SOAP service with twelve operations. Each operation has a blocking method that builds a
 * j request named after the operation and sends it with ksoap2's HttpTransportSE to url. On
 * success it wraps the reply's first property in a ResultSetOf* object; otherwise it returns null.
 * Overloads without a header list pass null, and each Async form runs the blocking form inside an
 * AsyncTask and reports through eventHandler. The fields url, timeOut and eventHandler are shared
 * by every call and read when a request is made, so url must be set before the first request.
 * Exceptions from a call are caught inside it and passed to
 * eventHandler.FensaLioFinishedWithException when a handler is set.
 */
package com.FensaLio.WebServices.CustomerService;

import android.os.AsyncTask;

import com.FensaLio.WebServices.IFensaLioEvents;
import com.FensaLio.WebServices.ResultSetOfBoolean;
import com.FensaLio.WebServices.ResultSetOfString;

import h.b.a_2;
import org.ksoap2.SoapFault;
import h.b.e.j;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import java.util.List;

/**
 * Envelope, request and transport are locals created anew in every blocking call, so concurrent
 * requests on one instance share only url, timeOut and eventHandler.
 */
public class CustomerService {
	public String NAMESPACE = "http://tempuri.org/";
	/**
	 * Endpoint for every transport. It must be given through setUrl or a url-taking constructor
	 * before the first request, and it is read when each transport is built, so a change affects
	 * later requests only.
	 */
	public String url = "";
	/**
	 * Only setTimeOut multiplies by 1000. A direct write to this field is stored unchanged, and
	 * this initial value is in milliseconds (180 seconds).
	 */
	public int timeOut = 180000;

	/**
	 * Leaves eventHandler null, so the blocking methods report failures to nobody and the Async
	 * overloads without headers throw.
	 */
	public CustomerService() {
	}
	
	/**
	 * Read at the moment of use rather than captured. The blocking methods test it for null before
	 * reporting, while the AsyncTask callbacks call it without a test, so it must stay non-null
	 * while any Async request runs.
	 */
	public IFensaLioEvents eventHandler;
		
	/**
	 * Leaves url unset, so setUrl is needed before a request; the timeout stays at the 180000 ms
	 * default.
	 */
	public CustomerService(IFensaLioEvents eventHandler){
		this.eventHandler = eventHandler;
	}

	/**
	 * Keeps the 180000 ms default timeout, since setTimeOut is not called.
	 */
	public CustomerService(IFensaLioEvents eventHandler, String url){
		this.eventHandler = eventHandler;
		this.url = url;
	}
	
	/**
	 * Takes the timeout in seconds and routes it through setTimeOut, so passing 30 stores 30000 ms
	 * in place of the initial 180000.
	 */
	public CustomerService(IFensaLioEvents eventHandler, String url, int timeOut){
		this.eventHandler = eventHandler;
		this.url = url;
		this.setTimeOut(timeOut);
	}
	
	/**
	 * Passes a null header list, which selects the two-argument transport call in the full
	 * overload.
	 */
	public ResultSetOfCustomerEntity FacebookLogin(String facebookId) {
		return FacebookLogin(facebookId,null);
	}
	
	/**
	 * The handler check runs before any task exists, so a missing handler surfaces here as a
	 * checked Exception. Otherwise the method returns at once and the outcome arrives later
	 * through the handler callbacks.
	 */
	public void FacebookLoginAsync( String facebookId
			) throws Exception{
		if(eventHandler == null){
			throw new Exception("Async Methods Requires IFensaLioEvents");
		}
		FacebookLoginAsync( facebookId , null);
	}
	
	/**
	 * Returns null after a fault, an exception, or a reply with no properties; the three cases
	 * look the same from the return value.
	 */
	public ResultSetOfAddressEntity GetAddress(String zipCode) {
		return GetAddress(zipCode,null);
	}
	
	/**
	 * Throws only for a null eventHandler, then forwards zipCode with a null header list.
	 */
	public void GetAddressAsync( String zipCode
			) throws Exception{
		if(eventHandler == null){
			throw new Exception("Async Methods Requires IFensaLioEvents");
		}
		GetAddressAsync( zipCode , null);
	}
	
	/**
	 * Returns the reply wrapped as a ResultSetOfString, or null on failure or an empty reply.
	 */
	public ResultSetOfString GetCode(int customerId) {
		return GetCode(customerId,null);
	}
	
	/**
	 * customerId stays an int from here to the request; only the handler check can make this
	 * wrapper throw.
	 */
	public void GetCodeAsync( int customerId
			) throws Exception{
		if(eventHandler == null){
			throw new Exception("Async Methods Requires IFensaLioEvents");
		}
		GetCodeAsync( customerId , null);
	}
	
	/**
	 * Forwards the six Strings in declared order plus a null header list; nothing is validated
	 * here.
	 */
	public ResultSetOfCustomerEntity InviteRegisterCustomer(String name, String email, String password, String code, String phone, String cameFrom) {
		return InviteRegisterCustomer(name,email,password,code,phone,cameFrom,null);
	}
	
	/**
	 * Same guard as the other wrappers; the arguments reach the worker unchanged through the final
	 * parameters of the full overload.
	 */
	public void InviteRegisterCustomerAsync( String name, String email, String password, String code, String phone, String cameFrom
			) throws Exception{
		if(eventHandler == null){
			throw new Exception("Async Methods Requires IFensaLioEvents");
		}
		InviteRegisterCustomerAsync( name, email, password, code, phone, cameFrom , null);
	}
	
	/**
	 * Same as InviteRegisterCustomer with facebookId inserted between password and code; argument
	 * order must match the full overload's signature.
	 */
	public ResultSetOfCustomerEntity InviteSocialRegisterCustomer(String name, String email, String password, String facebookId, String code, String phone, String cameFrom) {
		return InviteSocialRegisterCustomer(name,email,password,facebookId,code,phone,cameFrom,null);
	}
	
	public void InviteSocialRegisterCustomerAsync( String name, String email, String password, String facebookId, String code, String phone, String cameFrom
			) throws Exception{
		if(eventHandler == null){
			throw new Exception("Async Methods Requires IFensaLioEvents");
		}
		InviteSocialRegisterCustomerAsync( name, email, password, facebookId, code, phone, cameFrom , null);
	}
	
	/**
	 * Blocks for the whole HTTP exchange; callers on the main thread should use LoginAsync
	 * instead.
	 */
	public ResultSetOfCustomerEntity Login(String email, String password) {
		return Login(email,password,null);
	}
	
	/**
	 * Throws before starting any task when no handler is set; otherwise the result is delivered to
	 * FensaLioFinished tagged "Login".
	 */
	public void LoginAsync( String email, String password
			) throws Exception{
		if(eventHandler == null){
			throw new Exception("Async Methods Requires IFensaLioEvents");
		}
		LoginAsync( email, password , null);
	}
	
	/**
	 * A null result means failure or an empty reply, not a false answer; a false answer would
	 * arrive inside the ResultSetOfBoolean.
	 */
	public ResultSetOfBoolean RecoverPassword(String customerEmail) {
		return RecoverPassword(customerEmail,null);
	}
	
	public void RecoverPasswordAsync( String customerEmail
			) throws Exception{
		if(eventHandler == null){
			throw new Exception("Async Methods Requires IFensaLioEvents");
		}
		RecoverPasswordAsync( customerEmail , null);
	}
	
	/**
	 * customerId and subject are ints passed straight through; message may be any String,
	 * including null.
	 */
	public ResultSetOfBoolean RegisterContact(int customerId, int subject, String message) {
		return RegisterContact(customerId,subject,message,null);
	}
	
	public void RegisterContactAsync( int customerId, int subject, String message
			) throws Exception{
		if(eventHandler == null){
			throw new Exception("Async Methods Requires IFensaLioEvents");
		}
		RegisterContactAsync( customerId, subject, message , null);
	}
	
	/**
	 * Five Strings forwarded in order with a null header list.
	 */
	public ResultSetOfCustomerEntity RegisterCustomer(String name, String email, String password, String phone, String cameFrom) {
		return RegisterCustomer(name,email,password,phone,cameFrom,null);
	}
	
	public void RegisterCustomerAsync( String name, String email, String password, String phone, String cameFrom
			) throws Exception{
		if(eventHandler == null){
			throw new Exception("Async Methods Requires IFensaLioEvents");
		}
		RegisterCustomerAsync( name, email, password, phone, cameFrom , null);
	}
	
	/**
	 * Like RegisterCustomer with facebookId added after password.
	 */
	public ResultSetOfCustomerEntity SocialRegisterCustomer(String name, String email, String password, String facebookId, String phone, String cameFrom) {
		return SocialRegisterCustomer(name,email,password,facebookId,phone,cameFrom,null);
	}
	
	public void SocialRegisterCustomerAsync( String name, String email, String password, String facebookId, String phone, String cameFrom
			) throws Exception{
		if(eventHandler == null){
			throw new Exception("Async Methods Requires IFensaLioEvents");
		}
		SocialRegisterCustomerAsync( name, email, password, facebookId, phone, cameFrom , null);
	}
	
	/**
	 * Forwards all fifteen values in their declared order; swapping two String arguments compiles
	 * but sends them under the wrong keys.
	 */
	public ResultSetOfCustomerEntity UpdateCustomer(int customerId, String name, String email, String password, String document, String phone, String gender, String birthdate, String zipCode, String address, String number, String complement, String district, String state, String city) {
		return UpdateCustomer(customerId,name,email,password,document,phone,gender,birthdate,zipCode,address,number,complement,district,state,city,null);
	}
	
	public void UpdateCustomerAsync( int customerId, String name, String email, String password, String document, String phone, String gender, String birthdate, String zipCode, String address, String number, String complement, String district, String state, String city
			) throws Exception{
		if(eventHandler == null){
			throw new Exception("Async Methods Requires IFensaLioEvents");
		}
		UpdateCustomerAsync( customerId, name, email, password, document, phone, gender, birthdate, zipCode, address, number, complement, district, state, city , null);
	}
	
	/**
	 * picture is forwarded as a String; the reply is a ResultSetOfBoolean or null.
	 */
	public ResultSetOfBoolean UpdateCustomerPicture(int customerId, String picture) {
		return UpdateCustomerPicture(customerId,picture,null);
	}
	
	public void UpdateCustomerPictureAsync( int customerId, String picture
			) throws Exception{
		if(eventHandler == null){
			throw new Exception("Async Methods Requires IFensaLioEvents");
		}
		UpdateCustomerPictureAsync( customerId, picture , null);
	}
	
	/**
	 * Converts seconds to the milliseconds HttpTransportSE takes, so setTimeOut(45) stores 45000.
	 * The product is int arithmetic: inputs above 2147483 wrap, and setTimeOut(2147484) stores
	 * -2147483296.
	 */
	public void setTimeOut(int timeOut){
		this.timeOut = timeOut * 1000;
	}
	
	/**
	 * Affects transports built afterwards, including Async tasks whose worker has not yet reached
	 * the blocking call.
	 */
	public void setUrl(String url){
		this.url = url;
	}
	
	/**
	 * Sends one FacebookLogin request on the caller's thread and maps the reply. A SoapFault or
	 * any caught exception is reported and yields null. An empty reply yields null with no
	 * callback. Otherwise the first property becomes a ResultSetOfCustomerEntity.
	 */
	public ResultSetOfCustomerEntity FacebookLogin(String facebookId, List<a_2> headers) {
		
		// HttpTransportSE sends this as the SOAPAction header. It is the namespace literal plus
		// METHOD_NAME, so renaming an operation means changing both constants together.
		final String SOAP_ACTION = "http://tempuri.org/FacebookLogin";
		final String METHOD_NAME = "FacebookLogin";
		
		// A new envelope per call, so no reply state carries over between requests.
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
		// implicitTypes stops ksoap2 from writing xsi:type attributes on the parameters. dotNet
		// makes it write element namespaces in the style .NET services read.
		envelope.implicitTypes = true;
		envelope.dotNet = true;
		
		// The request uses the same namespace literal as the action string and is named by
		// METHOD_NAME.
		j request = new j("http://tempuri.org/", METHOD_NAME);
		
		// The key is the literal parameter name and the argument is passed as given, with no null
		// check.
		request.n("facebookId",facebookId);
		
		// The request must be attached before the transport call; the same envelope later holds
		// the reply in bodyIn.
		envelope.setOutputSoapObject(request);

		// Built from url and timeOut as they are now; timeOut is already in milliseconds here.
		HttpTransportSE androidHttpTransport = new HttpTransportSE(url, timeOut);
		try {
			// A null list selects the two-argument call. Any non-null list, even an empty one,
			// goes through the three-argument call.
			if(headers == null){
				androidHttpTransport.call(SOAP_ACTION, envelope);
			}else{
				androidHttpTransport.call(SOAP_ACTION, envelope,headers);
			}
			// The outcome is read back from the envelope after the send returns. A SoapFault here is
			// turned into an exception whose message is its faultstring. Null is then returned.
			Object result = (Object)envelope.bodyIn;
			if ( result instanceof SoapFault){
				SoapFault fault =(SoapFault) result;
				Exception ex = new Exception(fault.faultstring);
				if(eventHandler != null){
					eventHandler.FensaLioFinishedWithException(ex);
				}
			}
			else {
				// Any non-SoapFault result is cast to j. Another type throws ClassCastException, which
				// the catch below reports like a transport failure.
				j response = (j) result;
				// A reply with no properties falls through to return null without any callback. A
				// null bodyIn also reaches this line and throws a NullPointerException, which the
				// catch then reports.
				if (response.getPropertyCount() > 0) {
					// Only the first property is read; any further properties in the reply are
					// ignored.
					j property = (j) response.getProperty(0);
					return new ResultSetOfCustomerEntity(property);
				}
			}
		} catch (Exception e) {
			if(eventHandler != null){
				eventHandler.FensaLioFinishedWithException(e);
			}
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Same request and reply flow as FacebookLogin; sends only zipCode and wraps the first reply
	 * property in ResultSetOfAddressEntity.
	 */
	public ResultSetOfAddressEntity GetAddress(String zipCode, List<a_2> headers) {
		
		final String SOAP_ACTION = "http://tempuri.org/GetAddress";
		final String METHOD_NAME = "GetAddress";
		
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
		envelope.implicitTypes = true;
		envelope.dotNet = true;
		
		j request = new j("http://tempuri.org/", METHOD_NAME);
		
		// zipCode goes out exactly as the caller formatted it.
		request.n("zipCode",zipCode);
		
		envelope.setOutputSoapObject(request);

		HttpTransportSE androidHttpTransport = new HttpTransportSE(url, timeOut);
		try {
			if(headers == null){
				androidHttpTransport.call(SOAP_ACTION, envelope);
			}else{
				androidHttpTransport.call(SOAP_ACTION, envelope,headers);
			}
			Object result = (Object)envelope.bodyIn;
			if ( result instanceof SoapFault){
				SoapFault fault =(SoapFault) result;
				Exception ex = new Exception(fault.faultstring);
				if(eventHandler != null){
					eventHandler.FensaLioFinishedWithException(ex);
				}
			}
			else {
				j response = (j) result;
				if (response.getPropertyCount() > 0) {
					j property = (j) response.getProperty(0);
					return new ResultSetOfAddressEntity(property);
				}
			}
		} catch (Exception e) {
			if(eventHandler != null){
				eventHandler.FensaLioFinishedWithException(e);
			}
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Same flow; customerId is sent as an int rather than a String, and the result is a
	 * ResultSetOfString.
	 */
	public ResultSetOfString GetCode(int customerId, List<a_2> headers) {
		
		final String SOAP_ACTION = "http://tempuri.org/GetCode";
		final String METHOD_NAME = "GetCode";
		
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
		envelope.implicitTypes = true;
		envelope.dotNet = true;
		
		j request = new j("http://tempuri.org/", METHOD_NAME);
		
		// The int overload of n is used here, so no string conversion happens in this method.
		request.n("customerId",customerId);
		
		envelope.setOutputSoapObject(request);

		HttpTransportSE androidHttpTransport = new HttpTransportSE(url, timeOut);
		try {
			if(headers == null){
				androidHttpTransport.call(SOAP_ACTION, envelope);
			}else{
				androidHttpTransport.call(SOAP_ACTION, envelope,headers);
			}
			Object result = (Object)envelope.bodyIn;
			if ( result instanceof SoapFault){
				SoapFault fault =(SoapFault) result;
				Exception ex = new Exception(fault.faultstring);
				if(eventHandler != null){
					eventHandler.FensaLioFinishedWithException(ex);
				}
			}
			else {
				j response = (j) result;
				if (response.getPropertyCount() > 0) {
					j property = (j) response.getProperty(0);
					return new ResultSetOfString(property);
				}
			}
		} catch (Exception e) {
			if(eventHandler != null){
				eventHandler.FensaLioFinishedWithException(e);
			}
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Same flow with six String values. Their keys equal the Java parameter names and are added in
	 * the order name, email, password, code, phone, cameFrom.
	 */
	public ResultSetOfCustomerEntity InviteRegisterCustomer(String name, String email, String password, String code, String phone, String cameFrom, List<a_2> headers) {
		
		final String SOAP_ACTION = "http://tempuri.org/InviteRegisterCustomer";
		final String METHOD_NAME = "InviteRegisterCustomer";
		
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
		envelope.implicitTypes = true;
		envelope.dotNet = true;
		
		j request = new j("http://tempuri.org/", METHOD_NAME);
		
		request.n("name",name);
		request.n("email",email);
		request.n("password",password);
		request.n("code",code);
		request.n("phone",phone);
		request.n("cameFrom",cameFrom);
		
		envelope.setOutputSoapObject(request);

		HttpTransportSE androidHttpTransport = new HttpTransportSE(url, timeOut);
		try {
			if(headers == null){
				androidHttpTransport.call(SOAP_ACTION, envelope);
			}else{
				androidHttpTransport.call(SOAP_ACTION, envelope,headers);
			}
			Object result = (Object)envelope.bodyIn;
			if ( result instanceof SoapFault){
				SoapFault fault =(SoapFault) result;
				Exception ex = new Exception(fault.faultstring);
				if(eventHandler != null){
					eventHandler.FensaLioFinishedWithException(ex);
				}
			}
			else {
				j response = (j) result;
				if (response.getPropertyCount() > 0) {
					j property = (j) response.getProperty(0);
					// Only the first reply property becomes the ResultSetOfCustomerEntity, as in
					// the other customer-returning calls.
					return new ResultSetOfCustomerEntity(property);
				}
			}
		} catch (Exception e) {
			if(eventHandler != null){
				eventHandler.FensaLioFinishedWithException(e);
			}
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Same as InviteRegisterCustomer with facebookId added between password and code.
	 */
	public ResultSetOfCustomerEntity InviteSocialRegisterCustomer(String name, String email, String password, String facebookId, String code, String phone, String cameFrom, List<a_2> headers) {
		
		final String SOAP_ACTION = "http://tempuri.org/InviteSocialRegisterCustomer";
		final String METHOD_NAME = "InviteSocialRegisterCustomer";
		
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
		envelope.implicitTypes = true;
		envelope.dotNet = true;
		
		j request = new j("http://tempuri.org/", METHOD_NAME);
		
		request.n("name",name);
		request.n("email",email);
		request.n("password",password);
		request.n("facebookId",facebookId);
		request.n("code",code);
		request.n("phone",phone);
		request.n("cameFrom",cameFrom);
		
		envelope.setOutputSoapObject(request);

		HttpTransportSE androidHttpTransport = new HttpTransportSE(url, timeOut);
		try {
			if(headers == null){
				androidHttpTransport.call(SOAP_ACTION, envelope);
			}else{
				androidHttpTransport.call(SOAP_ACTION, envelope,headers);
			}
			Object result = (Object)envelope.bodyIn;
			if ( result instanceof SoapFault){
				SoapFault fault =(SoapFault) result;
				Exception ex = new Exception(fault.faultstring);
				if(eventHandler != null){
					eventHandler.FensaLioFinishedWithException(ex);
				}
			}
			else {
				j response = (j) result;
				if (response.getPropertyCount() > 0) {
					j property = (j) response.getProperty(0);
					return new ResultSetOfCustomerEntity(property);
				}
			}
		} catch (Exception e) {
			if(eventHandler != null){
				eventHandler.FensaLioFinishedWithException(e);
			}
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Sends email and password as given and wraps the first reply property as a
	 * ResultSetOfCustomerEntity. Blocks until the exchange ends or fails.
	 */
	public ResultSetOfCustomerEntity Login(String email, String password, List<a_2> headers) {
		
		final String SOAP_ACTION = "http://tempuri.org/Login";
		final String METHOD_NAME = "Login";
		
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
		envelope.implicitTypes = true;
		envelope.dotNet = true;
		
		j request = new j("http://tempuri.org/", METHOD_NAME);
		
		request.n("email",email);
		request.n("password",password);
		
		envelope.setOutputSoapObject(request);

		HttpTransportSE androidHttpTransport = new HttpTransportSE(url, timeOut);
		try {
			if(headers == null){
				androidHttpTransport.call(SOAP_ACTION, envelope);
			}else{
				androidHttpTransport.call(SOAP_ACTION, envelope,headers);
			}
			Object result = (Object)envelope.bodyIn;
			// A server-side fault reaches the handler with its faultstring as the message; the
			// method then returns null.
			if ( result instanceof SoapFault){
				SoapFault fault =(SoapFault) result;
				Exception ex = new Exception(fault.faultstring);
				if(eventHandler != null){
					eventHandler.FensaLioFinishedWithException(ex);
				}
			}
			else {
				j response = (j) result;
				if (response.getPropertyCount() > 0) {
					j property = (j) response.getProperty(0);
					return new ResultSetOfCustomerEntity(property);
				}
			}
		} catch (Exception e) {
			if(eventHandler != null){
				eventHandler.FensaLioFinishedWithException(e);
			}
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Sends customerEmail and returns a ResultSetOfBoolean. Null here means failure or an empty
	 * reply, not a negative answer.
	 */
	public ResultSetOfBoolean RecoverPassword(String customerEmail, List<a_2> headers) {
		
		final String SOAP_ACTION = "http://tempuri.org/RecoverPassword";
		final String METHOD_NAME = "RecoverPassword";
		
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
		envelope.implicitTypes = true;
		envelope.dotNet = true;
		
		j request = new j("http://tempuri.org/", METHOD_NAME);
		
		request.n("customerEmail",customerEmail);
		
		envelope.setOutputSoapObject(request);

		HttpTransportSE androidHttpTransport = new HttpTransportSE(url, timeOut);
		try {
			if(headers == null){
				androidHttpTransport.call(SOAP_ACTION, envelope);
			}else{
				androidHttpTransport.call(SOAP_ACTION, envelope,headers);
			}
			Object result = (Object)envelope.bodyIn;
			if ( result instanceof SoapFault){
				SoapFault fault =(SoapFault) result;
				Exception ex = new Exception(fault.faultstring);
				if(eventHandler != null){
					eventHandler.FensaLioFinishedWithException(ex);
				}
			}
			else {
				j response = (j) result;
				if (response.getPropertyCount() > 0) {
					j property = (j) response.getProperty(0);
					return new ResultSetOfBoolean(property);
				}
			}
		} catch (Exception e) {
			if(eventHandler != null){
				eventHandler.FensaLioFinishedWithException(e);
			}
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Sends two int values and one String under the keys customerId, subject and message.
	 */
	public ResultSetOfBoolean RegisterContact(int customerId, int subject, String message, List<a_2> headers) {
		
		final String SOAP_ACTION = "http://tempuri.org/RegisterContact";
		final String METHOD_NAME = "RegisterContact";
		
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
		envelope.implicitTypes = true;
		envelope.dotNet = true;
		
		j request = new j("http://tempuri.org/", METHOD_NAME);
		
		request.n("customerId",customerId);
		request.n("subject",subject);
		request.n("message",message);
		
		envelope.setOutputSoapObject(request);

		HttpTransportSE androidHttpTransport = new HttpTransportSE(url, timeOut);
		try {
			if(headers == null){
				androidHttpTransport.call(SOAP_ACTION, envelope);
			}else{
				androidHttpTransport.call(SOAP_ACTION, envelope,headers);
			}
			Object result = (Object)envelope.bodyIn;
			if ( result instanceof SoapFault){
				SoapFault fault =(SoapFault) result;
				Exception ex = new Exception(fault.faultstring);
				if(eventHandler != null){
					eventHandler.FensaLioFinishedWithException(ex);
				}
			}
			else {
				j response = (j) result;
				if (response.getPropertyCount() > 0) {
					j property = (j) response.getProperty(0);
					return new ResultSetOfBoolean(property);
				}
			}
		} catch (Exception e) {
			if(eventHandler != null){
				eventHandler.FensaLioFinishedWithException(e);
			}
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Same flow as InviteRegisterCustomer without the code value.
	 */
	public ResultSetOfCustomerEntity RegisterCustomer(String name, String email, String password, String phone, String cameFrom, List<a_2> headers) {
		
		final String SOAP_ACTION = "http://tempuri.org/RegisterCustomer";
		final String METHOD_NAME = "RegisterCustomer";
		
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
		envelope.implicitTypes = true;
		envelope.dotNet = true;
		
		j request = new j("http://tempuri.org/", METHOD_NAME);
		
		request.n("name",name);
		request.n("email",email);
		request.n("password",password);
		request.n("phone",phone);
		request.n("cameFrom",cameFrom);
		
		envelope.setOutputSoapObject(request);

		HttpTransportSE androidHttpTransport = new HttpTransportSE(url, timeOut);
		try {
			if(headers == null){
				androidHttpTransport.call(SOAP_ACTION, envelope);
			}else{
				androidHttpTransport.call(SOAP_ACTION, envelope,headers);
			}
			Object result = (Object)envelope.bodyIn;
			if ( result instanceof SoapFault){
				SoapFault fault =(SoapFault) result;
				Exception ex = new Exception(fault.faultstring);
				if(eventHandler != null){
					eventHandler.FensaLioFinishedWithException(ex);
				}
			}
			else {
				j response = (j) result;
				if (response.getPropertyCount() > 0) {
					j property = (j) response.getProperty(0);
					return new ResultSetOfCustomerEntity(property);
				}
			}
		} catch (Exception e) {
			if(eventHandler != null){
				eventHandler.FensaLioFinishedWithException(e);
			}
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Same flow as RegisterCustomer with facebookId added after password.
	 */
	public ResultSetOfCustomerEntity SocialRegisterCustomer(String name, String email, String password, String facebookId, String phone, String cameFrom, List<a_2> headers) {
		
		final String SOAP_ACTION = "http://tempuri.org/SocialRegisterCustomer";
		final String METHOD_NAME = "SocialRegisterCustomer";
		
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
		envelope.implicitTypes = true;
		envelope.dotNet = true;
		
		j request = new j("http://tempuri.org/", METHOD_NAME);
		
		request.n("name",name);
		request.n("email",email);
		request.n("password",password);
		request.n("facebookId",facebookId);
		request.n("phone",phone);
		request.n("cameFrom",cameFrom);
		
		envelope.setOutputSoapObject(request);

		HttpTransportSE androidHttpTransport = new HttpTransportSE(url, timeOut);
		try {
			if(headers == null){
				androidHttpTransport.call(SOAP_ACTION, envelope);
			}else{
				androidHttpTransport.call(SOAP_ACTION, envelope,headers);
			}
			Object result = (Object)envelope.bodyIn;
			if ( result instanceof SoapFault){
				SoapFault fault =(SoapFault) result;
				Exception ex = new Exception(fault.faultstring);
				if(eventHandler != null){
					eventHandler.FensaLioFinishedWithException(ex);
				}
			}
			else {
				j response = (j) result;
				if (response.getPropertyCount() > 0) {
					j property = (j) response.getProperty(0);
					return new ResultSetOfCustomerEntity(property);
				}
			}
		} catch (Exception e) {
			if(eventHandler != null){
				eventHandler.FensaLioFinishedWithException(e);
			}
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Sends fifteen values, each under a key equal to its Java parameter name. birthdate and the
	 * address parts are Strings passed unchanged, so their format is decided by the caller.
	 */
	public ResultSetOfCustomerEntity UpdateCustomer(int customerId, String name, String email, String password, String document, String phone, String gender, String birthdate, String zipCode, String address, String number, String complement, String district, String state, String city, List<a_2> headers) {
		
		final String SOAP_ACTION = "http://tempuri.org/UpdateCustomer";
		final String METHOD_NAME = "UpdateCustomer";
		
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
		envelope.implicitTypes = true;
		envelope.dotNet = true;
		
		j request = new j("http://tempuri.org/", METHOD_NAME);
		
		// customerId is the only int among the fifteen values; the rest go through the String form
		// of n.
		request.n("customerId",customerId);
		request.n("name",name);
		request.n("email",email);
		request.n("password",password);
		request.n("document",document);
		request.n("phone",phone);
		request.n("gender",gender);
		request.n("birthdate",birthdate);
		request.n("zipCode",zipCode);
		request.n("address",address);
		request.n("number",number);
		request.n("complement",complement);
		request.n("district",district);
		request.n("state",state);
		request.n("city",city);
		
		envelope.setOutputSoapObject(request);

		HttpTransportSE androidHttpTransport = new HttpTransportSE(url, timeOut);
		try {
			if(headers == null){
				androidHttpTransport.call(SOAP_ACTION, envelope);
			}else{
				androidHttpTransport.call(SOAP_ACTION, envelope,headers);
			}
			Object result = (Object)envelope.bodyIn;
			if ( result instanceof SoapFault){
				SoapFault fault =(SoapFault) result;
				Exception ex = new Exception(fault.faultstring);
				if(eventHandler != null){
					eventHandler.FensaLioFinishedWithException(ex);
				}
			}
			else {
				j response = (j) result;
				if (response.getPropertyCount() > 0) {
					j property = (j) response.getProperty(0);
					return new ResultSetOfCustomerEntity(property);
				}
			}
		} catch (Exception e) {
			if(eventHandler != null){
				eventHandler.FensaLioFinishedWithException(e);
			}
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Sends customerId as an int and picture as a String, returning a ResultSetOfBoolean or null.
	 */
	public ResultSetOfBoolean UpdateCustomerPicture(int customerId, String picture, List<a_2> headers) {
		
		final String SOAP_ACTION = "http://tempuri.org/UpdateCustomerPicture";
		final String METHOD_NAME = "UpdateCustomerPicture";
		
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
		envelope.implicitTypes = true;
		envelope.dotNet = true;
		
		j request = new j("http://tempuri.org/", METHOD_NAME);
		
		request.n("customerId",customerId);
		request.n("picture",picture);
		
		envelope.setOutputSoapObject(request);

		HttpTransportSE androidHttpTransport = new HttpTransportSE(url, timeOut);
		try {
			if(headers == null){
				androidHttpTransport.call(SOAP_ACTION, envelope);
			}else{
				androidHttpTransport.call(SOAP_ACTION, envelope,headers);
			}
			Object result = (Object)envelope.bodyIn;
			if ( result instanceof SoapFault){
				SoapFault fault =(SoapFault) result;
				Exception ex = new Exception(fault.faultstring);
				if(eventHandler != null){
					eventHandler.FensaLioFinishedWithException(ex);
				}
			}
			else {
				j response = (j) result;
				if (response.getPropertyCount() > 0) {
					j property = (j) response.getProperty(0);
					return new ResultSetOfBoolean(property);
				}
			}
		} catch (Exception e) {
			if(eventHandler != null){
				eventHandler.FensaLioFinishedWithException(e);
			}
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * onPreExecute and onPostExecute run on the main thread and doInBackground on a worker, so
	 * this must be called from the main thread. FensaLioEndedRequest always fires.
	 * FensaLioFinished fires only for a non-null result. A fault or exception has already been
	 * reported from the worker thread by then. An empty reply gets nothing beyond the end
	 * callback.
	 */
	public void FacebookLoginAsync( final String facebookId, final List<a_2> headers){
		// The anonymous task holds a reference to this CustomerService and reads eventHandler, url
		// and timeOut through it when its callbacks and worker run.
		new AsyncTask<Void, Void, ResultSetOfCustomerEntity>(){
		    @Override protected void onPreExecute() {
		    	eventHandler.FensaLioStartedRequest();
		    }
		    
		    @Override
		    protected ResultSetOfCustomerEntity doInBackground(Void... params) {
		    	ResultSetOfCustomerEntity result = null;
		        // Calls the blocking overload on the worker thread, so url and timeOut are read
		        // there, after execute() has returned.
		        result = FacebookLogin( facebookId,headers );
		        return result;
		    }
		    
		    @Override
		    protected void onPostExecute(ResultSetOfCustomerEntity result) {
		    	// The end of the request is reported before the result, so the handler sees
		    	// FensaLioEndedRequest first.
		    	eventHandler.FensaLioEndedRequest();
		        if (result != null) {
		        	// The tag equals the SOAP method name, which lets one handler tell which
		        	// operation a result belongs to.
		        	eventHandler.FensaLioFinished("FacebookLogin", result);
		        }
		    } 
		}.execute();
	}
	
	/**
	 * Same task shape as FacebookLoginAsync, for a ResultSetOfAddressEntity tagged "GetAddress";
	 * requires a non-null eventHandler from start to end.
	 */
	public void GetAddressAsync( final String zipCode, final List<a_2> headers){
		new AsyncTask<Void, Void, ResultSetOfAddressEntity>(){
		    @Override protected void onPreExecute() {
		    	eventHandler.FensaLioStartedRequest();
		    }
		    
		    @Override
		    protected ResultSetOfAddressEntity doInBackground(Void... params) {
		    	ResultSetOfAddressEntity result = null;
		        result = GetAddress( zipCode,headers );
		        return result;
		    }
		    
		    @Override
		    protected void onPostExecute(ResultSetOfAddressEntity result) {
		    	eventHandler.FensaLioEndedRequest();
		        if (result != null) {
		        	// Only a non-null result reaches this call, so the handler never receives a
		        	// null GetAddress result.
		        	eventHandler.FensaLioFinished("GetAddress", result);
		        }
		    } 
		}.execute();
	}
	
	/**
	 * Same task shape, for a ResultSetOfString tagged "GetCode"; the int customerId is captured as
	 * a final parameter.
	 */
	public void GetCodeAsync( final int customerId, final List<a_2> headers){
		new AsyncTask<Void, Void, ResultSetOfString>(){
		    @Override protected void onPreExecute() {
		    	eventHandler.FensaLioStartedRequest();
		    }
		    
		    @Override
		    protected ResultSetOfString doInBackground(Void... params) {
		    	ResultSetOfString result = null;
		        result = GetCode( customerId,headers );
		        return result;
		    }
		    
		    @Override
		    protected void onPostExecute(ResultSetOfString result) {
		    	// Fires even when the worker returned null, so the handler can close its started
		    	// state in every case.
		    	eventHandler.FensaLioEndedRequest();
		        if (result != null) {
		        	eventHandler.FensaLioFinished("GetCode", result);
		        }
		    } 
		}.execute();
	}
	
	/**
	 * Captures all seven arguments as finals and runs InviteRegisterCustomer on the worker; the
	 * result is tagged with the operation name.
	 */
	public void InviteRegisterCustomerAsync( final String name, final String email, final String password, final String code, final String phone, final String cameFrom, final List<a_2> headers){
		new AsyncTask<Void, Void, ResultSetOfCustomerEntity>(){
		    @Override protected void onPreExecute() {
		    	eventHandler.FensaLioStartedRequest();
		    }
		    
		    @Override
		    protected ResultSetOfCustomerEntity doInBackground(Void... params) {
		    	ResultSetOfCustomerEntity result = null;
		        result = InviteRegisterCustomer( name, email, password, code, phone, cameFrom,headers );
		        return result;
		    }
		    
		    @Override
		    protected void onPostExecute(ResultSetOfCustomerEntity result) {
		    	eventHandler.FensaLioEndedRequest();
		        if (result != null) {
		        	eventHandler.FensaLioFinished("InviteRegisterCustomer", result);
		        }
		    } 
		}.execute();
	}
	
	/**
	 * Same as InviteRegisterCustomerAsync with facebookId carried to the worker as well.
	 */
	public void InviteSocialRegisterCustomerAsync( final String name, final String email, final String password, final String facebookId, final String code, final String phone, final String cameFrom, final List<a_2> headers){
		new AsyncTask<Void, Void, ResultSetOfCustomerEntity>(){
		    @Override protected void onPreExecute() {
		    	eventHandler.FensaLioStartedRequest();
		    }
		    
		    @Override
		    protected ResultSetOfCustomerEntity doInBackground(Void... params) {
		    	ResultSetOfCustomerEntity result = null;
		        result = InviteSocialRegisterCustomer( name, email, password, facebookId, code, phone, cameFrom,headers );
		        return result;
		    }
		    
		    @Override
		    protected void onPostExecute(ResultSetOfCustomerEntity result) {
		    	eventHandler.FensaLioEndedRequest();
		        if (result != null) {
		        	eventHandler.FensaLioFinished("InviteSocialRegisterCustomer", result);
		        }
		    } 
		}.execute();
	}
	
	/**
	 * Runs Login off the main thread; a fault or exception is reported from the worker before
	 * FensaLioEndedRequest fires here.
	 */
	public void LoginAsync( final String email, final String password, final List<a_2> headers){
		new AsyncTask<Void, Void, ResultSetOfCustomerEntity>(){
		    @Override protected void onPreExecute() {
		    	eventHandler.FensaLioStartedRequest();
		    }
		    
		    @Override
		    protected ResultSetOfCustomerEntity doInBackground(Void... params) {
		    	ResultSetOfCustomerEntity result = null;
		        result = Login( email, password,headers );
		        return result;
		    }
		    
		    @Override
		    protected void onPostExecute(ResultSetOfCustomerEntity result) {
		    	eventHandler.FensaLioEndedRequest();
		        if (result != null) {
		        	// The result object is handed to the handler as is; the tag "Login" identifies
		        	// its type.
		        	eventHandler.FensaLioFinished("Login", result);
		        }
		    } 
		}.execute();
	}
	
	/**
	 * Same task shape, for a ResultSetOfBoolean tagged "RecoverPassword".
	 */
	public void RecoverPasswordAsync( final String customerEmail, final List<a_2> headers){
		new AsyncTask<Void, Void, ResultSetOfBoolean>(){
		    @Override protected void onPreExecute() {
		    	eventHandler.FensaLioStartedRequest();
		    }
		    
		    @Override
		    protected ResultSetOfBoolean doInBackground(Void... params) {
		    	ResultSetOfBoolean result = null;
		        result = RecoverPassword( customerEmail,headers );
		        return result;
		    }
		    
		    @Override
		    protected void onPostExecute(ResultSetOfBoolean result) {
		    	eventHandler.FensaLioEndedRequest();
		        if (result != null) {
		        	eventHandler.FensaLioFinished("RecoverPassword", result);
		        }
		    } 
		}.execute();
	}
	
	/**
	 * Same task shape, for a ResultSetOfBoolean tagged "RegisterContact"; both ints are captured
	 * as finals.
	 */
	public void RegisterContactAsync( final int customerId, final int subject, final String message, final List<a_2> headers){
		new AsyncTask<Void, Void, ResultSetOfBoolean>(){
		    @Override protected void onPreExecute() {
		    	eventHandler.FensaLioStartedRequest();
		    }
		    
		    @Override
		    protected ResultSetOfBoolean doInBackground(Void... params) {
		    	ResultSetOfBoolean result = null;
		        result = RegisterContact( customerId, subject, message,headers );
		        return result;
		    }
		    
		    @Override
		    protected void onPostExecute(ResultSetOfBoolean result) {
		    	eventHandler.FensaLioEndedRequest();
		        if (result != null) {
		        	eventHandler.FensaLioFinished("RegisterContact", result);
		        }
		    } 
		}.execute();
	}
	
	/**
	 * Same task shape, for a ResultSetOfCustomerEntity tagged "RegisterCustomer".
	 */
	public void RegisterCustomerAsync( final String name, final String email, final String password, final String phone, final String cameFrom, final List<a_2> headers){
		new AsyncTask<Void, Void, ResultSetOfCustomerEntity>(){
		    @Override protected void onPreExecute() {
		    	eventHandler.FensaLioStartedRequest();
		    }
		    
		    @Override
		    protected ResultSetOfCustomerEntity doInBackground(Void... params) {
		    	ResultSetOfCustomerEntity result = null;
		        result = RegisterCustomer( name, email, password, phone, cameFrom,headers );
		        return result;
		    }
		    
		    @Override
		    protected void onPostExecute(ResultSetOfCustomerEntity result) {
		    	eventHandler.FensaLioEndedRequest();
		        if (result != null) {
		        	eventHandler.FensaLioFinished("RegisterCustomer", result);
		        }
		    } 
		}.execute();
	}
	
	/**
	 * Same as RegisterCustomerAsync with facebookId carried to the worker.
	 */
	public void SocialRegisterCustomerAsync( final String name, final String email, final String password, final String facebookId, final String phone, final String cameFrom, final List<a_2> headers){
		new AsyncTask<Void, Void, ResultSetOfCustomerEntity>(){
		    @Override protected void onPreExecute() {
		    	eventHandler.FensaLioStartedRequest();
		    }
		    
		    @Override
		    protected ResultSetOfCustomerEntity doInBackground(Void... params) {
		    	ResultSetOfCustomerEntity result = null;
		        result = SocialRegisterCustomer( name, email, password, facebookId, phone, cameFrom,headers );
		        return result;
		    }
		    
		    @Override
		    protected void onPostExecute(ResultSetOfCustomerEntity result) {
		    	eventHandler.FensaLioEndedRequest();
		        if (result != null) {
		        	eventHandler.FensaLioFinished("SocialRegisterCustomer", result);
		        }
		    } 
		}.execute();
	}
	
	/**
	 * Captures all sixteen parameters as finals so the worker can pass them unchanged to
	 * UpdateCustomer.
	 */
	public void UpdateCustomerAsync( final int customerId, final String name, final String email, final String password, final String document, final String phone, final String gender, final String birthdate, final String zipCode, final String address, final String number, final String complement, final String district, final String state, final String city, final List<a_2> headers){
		new AsyncTask<Void, Void, ResultSetOfCustomerEntity>(){
		    @Override protected void onPreExecute() {
		    	eventHandler.FensaLioStartedRequest();
		    }
		    
		    @Override
		    protected ResultSetOfCustomerEntity doInBackground(Void... params) {
		    	ResultSetOfCustomerEntity result = null;
		        result = UpdateCustomer( customerId, name, email, password, document, phone, gender, birthdate, zipCode, address, number, complement, district, state, city,headers );
		        return result;
		    }
		    
		    @Override
		    protected void onPostExecute(ResultSetOfCustomerEntity result) {
		    	eventHandler.FensaLioEndedRequest();
		        if (result != null) {
		        	// Tagged "UpdateCustomer", so a handler that also receives the registration
		        	// and login results can tell them apart.
		        	eventHandler.FensaLioFinished("UpdateCustomer", result);
		        }
		    } 
		}.execute();
	}
	
	/**
	 * Same task shape, for a ResultSetOfBoolean tagged "UpdateCustomerPicture".
	 */
	public void UpdateCustomerPictureAsync( final int customerId, final String picture, final List<a_2> headers){
		new AsyncTask<Void, Void, ResultSetOfBoolean>(){
		    @Override protected void onPreExecute() {
		    	eventHandler.FensaLioStartedRequest();
		    }
		    
		    @Override
		    protected ResultSetOfBoolean doInBackground(Void... params) {
		    	ResultSetOfBoolean result = null;
		        result = UpdateCustomerPicture( customerId, picture,headers );
		        return result;
		    }
		    
		    @Override
		    protected void onPostExecute(ResultSetOfBoolean result) {
		    	eventHandler.FensaLioEndedRequest();
		        if (result != null) {
		        	// Reached only for a non-null result; a fault or exception was already
		        	// reported from the worker.
		        	eventHandler.FensaLioFinished("UpdateCustomerPicture", result);
		        }
		    } 
		}.execute();
	}
}
