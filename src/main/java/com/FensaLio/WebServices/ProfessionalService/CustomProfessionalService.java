/*
 * Sends professional-related operations as SOAP requests to one endpoint and turns each reply into
 * a result wrapper built from the first property of the response body. Every method follows the
 * same order: build an envelope, fill an h.b.e.j request named after the operation with its
 * parameters, attach it, let the HeaderHandler instance add to the envelope, post it with a
 * transport made from url and timeOut, then read envelope.bodyIn. Failures are never thrown to the
 * caller. A SOAP fault or any exception is reported to the inherited eventHandler when it is
 * non-null, and the method returns null. An empty response also returns null but reports nothing,
 * so callers must treat null as failure or as no data.
 */
package com.FensaLio.WebServices.ProfessionalService;

import com.FensaLio.WebServices.HeaderHandler;

import h.b.a_2;
import org.ksoap2.transport.HttpTransportSE;

import java.util.List;

/**
 * Overrides the operations of ProfessionalService with blocking SOAP calls, so each method runs on
 * the calling thread and returns only after the reply is read or the transport times out. Each
 * method builds its own envelope, request and transport. The only state carried between calls is
 * in url, timeOut, the inherited eventHandler and the headerHandler field.
 */
public class CustomProfessionalService extends com.FensaLio.WebServices.ProfessionalService.ProfessionalService{

	/**
	 * Read each time a method builds its transport, so assigning a new value affects the next
	 * call, not one already running. Because the field is public and mutable, any code holding the
	 * instance can redirect all of its operations.
	 */
	public String url ="https://professional-api.example/ProfessionalService.asmx";
	/**
	 * Passed to HttpTransportSE as its timeout in milliseconds, so 60000 lets a call wait up to 60
	 * seconds. Like url, it is read when each call builds its transport.
	 */
	public int timeOut = 60000;

	/**
	 * Stores the callback in the eventHandler field declared in the superclass. A null handler is
	 * allowed, because every report below checks for null first; the failure is then visible only
	 * as a null return and, for exceptions, a printed stack trace.
	 */
	public CustomProfessionalService(com.FensaLio.WebServices.IFensaLioEvents eventHandler)
    {
            this.eventHandler = eventHandler;
	}

	/**
	 * Sends AddCoverage with two ints and wraps the first property of the reply in
	 * ResultSetOfProfessionalCoverageEntity. The other methods repeat this body and change only
	 * the operation name, parameters and wrapper type, so a change to error handling or headers
	 * has to be copied into each of them.
	 */
	@Override
	public com.FensaLio.WebServices.ProfessionalService.ResultSetOfProfessionalCoverageEntity AddCoverage(int professionalId, int regionId, List<a_2> headers)    {
	    // In ksoap2, 110 is the version constant for SOAP 1.1, which decides the envelope
	    // namespaces written to the wire. Every method builds a new envelope, so no request body
	    // is shared between calls.
	    org.ksoap2.serialization.SoapSerializationEnvelope envelope = new org.ksoap2.serialization.SoapSerializationEnvelope(110);
	    // With implicitTypes set, ksoap2 leaves out the xsi:type attributes on the parameters, so
	    // the server has to infer each type from its own method signature.
	    envelope.implicitTypes = true;
	    // The dotNet flag makes ksoap2 use the encoding conventions expected by .NET ASMX
	    // services, which matches the .asmx endpoint in url.
	    envelope.dotNet = true;
	    // The namespace and operation name here must match the SOAPAction string passed to call
	    // below. A mismatch in either makes the server reject the request or dispatch it to
	    // another operation.
	    h.b.e.j request = new h.b.e.j("http://tempuri.org/", "AddCoverage");        
	    // Parameters are added in the order the server's signature declares them, and each name
	    // must match the server's parameter name exactly. A misspelled name is not caught by this
	    // code; it only shows up as a fault or a wrong result.
	    request.n("professionalId" , professionalId);        
	    request.n("regionId" , regionId);
	    
	    // The request is attached before headerHandler is handed the envelope, so whatever
	    // headerHandler.addHeader does to the envelope sees the finished body.
	    envelope.setOutputSoapObject(request);
	    // The singleton is fetched again on every call and stored in the shared field, overwriting
	    // the previous value. addHeader must run before the transport sends the envelope, or the
	    // request leaves without whatever it adds.
	    headerHandler = HeaderHandler.getInstance();
	    headerHandler.addHeader(envelope);
	
	    // A new transport is created per call, which picks up any change to url or timeOut made
	    // since the last call. The network work happens inside call, so the try block covers the
	    // send and the reply parsing.
	    HttpTransportSE androidHttpTransport = new HttpTransportSE(url, timeOut);
	    try
	    {
	    	// A non-null headers list goes to the three-argument overload as given. Null selects
	    	// the two-argument overload instead of passing null on, so callers can omit extra HTTP
	    	// headers by passing null.
	    	if (headers != null)
	    		androidHttpTransport.call("http://tempuri.org/AddCoverage", envelope, headers);
	    	else
	    		androidHttpTransport.call("http://tempuri.org/AddCoverage", envelope); 
	
	        // After call returns, ksoap2 has parsed the response body into bodyIn, either as a
	        // SoapFault or as the reply object. If it is null, the instanceof check is false and
	        // the cast succeeds, but getPropertyCount then throws a NullPointerException, which
	        // the catch below reports.
	        Object retObj = envelope.bodyIn;
	        // A fault is passed to the handler as a plain Exception carrying fault.faultstring. It is
	        // neither printed nor thrown, and execution falls through to the final return null.
	        if (retObj instanceof org.ksoap2.SoapFault)
	        {
	        	org.ksoap2.SoapFault fault =(org.ksoap2.SoapFault)retObj;
	            Exception exception = new Exception(fault.faultstring) ;
	            if (eventHandler != null)
		            	eventHandler.FensaLioFinishedWithException(exception);
	        }
	        else
	        {
	        	// Any non-fault body is cast to h.b.e.j. A body of another type throws a
	        	// ClassCastException here, which the catch turns into a handler report and a null
	        	// return.
	        	h.b.e.j result = (h.b.e.j)retObj;
	            // A reply with no properties skips the wrapper and falls through to return null
	            // without calling eventHandler. For example, an empty response element has a count
	            // of 0, so the caller gets null with no exception reported, unlike the fault and
	            // exception paths.
	            if (result.getPropertyCount() > 0)
	            {
	            	// Only property 0 is used, and any further properties of the reply are
	            	// ignored. It is cast to h.b.e.j before being handed to the wrapper
	            	// constructor, so a primitive first property would throw here and be reported
	            	// through the catch.
	            	h.b.e.j j = (h.b.e.j) result.getProperty(0);
	                return new com.FensaLio.WebServices.ProfessionalService.ResultSetOfProfessionalCoverageEntity(j);
	            }
	        }
	    }
	    catch (Exception e)
	    {
	        // Catches every Exception from call, from parsing or from the casts above, including a
	        // timeout after timeOut milliseconds. The exception object is passed on unchanged, so
	        // the handler can tell network failures from SOAP faults, which arrive as plain
	        // Exceptions carrying only the fault string.
	        if (eventHandler != null)
	            eventHandler.FensaLioFinishedWithException(e);
	        // The stack trace is printed whether or not a handler is set. This is the only record
	        // of the failure when eventHandler is null.
	        e.printStackTrace();
	    }
	    // Reached after a SOAP fault, an empty reply or a caught exception. A non-null result
	    // leaves the method only through the return inside the property check.
	    return null;
	}

	/**
	 * Sends AddDocument with title, extension, professionalId and file, and wraps the reply in
	 * ResultSetOfBoolean. Fault, empty-reply and exception handling match AddCoverage, so any of
	 * them yields null.
	 */
	@Override
	public com.FensaLio.WebServices.ResultSetOfBoolean AddDocument(String title, String extension, int professionalId, String file, List<a_2> headers)    {
	    org.ksoap2.serialization.SoapSerializationEnvelope envelope = new org.ksoap2.serialization.SoapSerializationEnvelope(110);
	    envelope.implicitTypes = true;
	    envelope.dotNet = true;
	    h.b.e.j request = new h.b.e.j("http://tempuri.org/", "AddDocument");        
	    request.n("title" , title);        
	    request.n("extension" , extension);        
	    request.n("professionalId" , professionalId);        
	    // The file value is added as the string the caller passes. This method does no encoding or
	    // size check, so whatever form the server expects has to be produced before the call.
	    request.n("file" , file);
	    
	    envelope.setOutputSoapObject(request);
	    headerHandler = HeaderHandler.getInstance();
	    // As in every method, headers are added only after the request is attached to the
	    // envelope.
	    headerHandler.addHeader(envelope);
	
	    HttpTransportSE androidHttpTransport = new HttpTransportSE(url, timeOut);
	    try
	    {
	    	// The SOAPAction below repeats the operation name from the request constructor; both
	    	// must change together if the operation is renamed.
	    	if (headers != null)
	    		androidHttpTransport.call("http://tempuri.org/AddDocument", envelope, headers);
	    	else
	    		androidHttpTransport.call("http://tempuri.org/AddDocument", envelope); 
	
	        Object retObj = envelope.bodyIn;
	        if (retObj instanceof org.ksoap2.SoapFault)
	        {
	        	org.ksoap2.SoapFault fault =(org.ksoap2.SoapFault)retObj;
	            Exception exception = new Exception(fault.faultstring) ;
	            if (eventHandler != null)
		            	eventHandler.FensaLioFinishedWithException(exception);
	        }
	        else
	        {
	        	h.b.e.j result = (h.b.e.j)retObj;
	            if (result.getPropertyCount() > 0)
	            {
	            	h.b.e.j j = (h.b.e.j) result.getProperty(0);
	                // The wrapper gets the first reply property; a reply holding no properties
	                // returns null instead.
	                return new com.FensaLio.WebServices.ResultSetOfBoolean(j);
	            }
	        }
	    }
	    catch (Exception e)
	    {
	        if (eventHandler != null)
	            eventHandler.FensaLioFinishedWithException(e);
	        e.printStackTrace();
	    }
	    return null;
	}

	/**
	 * Sends AddFavorite with customerId and professionalId, in that order, and wraps the reply in
	 * ResultSetOfBoolean. DeleteFavorite below sends the same two parameters under another
	 * operation name.
	 */
	@Override
	public com.FensaLio.WebServices.ResultSetOfBoolean AddFavorite(int customerId, int professionalId, List<a_2> headers)    {
	    org.ksoap2.serialization.SoapSerializationEnvelope envelope = new org.ksoap2.serialization.SoapSerializationEnvelope(110);
	    envelope.implicitTypes = true;
	    envelope.dotNet = true;
	    h.b.e.j request = new h.b.e.j("http://tempuri.org/", "AddFavorite");        
	    request.n("customerId" , customerId);        
	    // The two ints are both plain numbers on the wire, so swapping the arguments at the call
	    // site is not detected here and would target another customer or professional.
	    request.n("professionalId" , professionalId);
	    
	    envelope.setOutputSoapObject(request);
	    headerHandler = HeaderHandler.getInstance();
	    headerHandler.addHeader(envelope);
	
	    HttpTransportSE androidHttpTransport = new HttpTransportSE(url, timeOut);
	    try
	    {
	    	// Passing null for headers is valid and selects the overload without extra HTTP
	    	// headers.
	    	if (headers != null)
	    		androidHttpTransport.call("http://tempuri.org/AddFavorite", envelope, headers);
	    	else
	    		androidHttpTransport.call("http://tempuri.org/AddFavorite", envelope); 
	
	        Object retObj = envelope.bodyIn;
	        if (retObj instanceof org.ksoap2.SoapFault)
	        {
	        	org.ksoap2.SoapFault fault =(org.ksoap2.SoapFault)retObj;
	            Exception exception = new Exception(fault.faultstring) ;
	            if (eventHandler != null)
		            	eventHandler.FensaLioFinishedWithException(exception);
	        }
	        else
	        {
	        	h.b.e.j result = (h.b.e.j)retObj;
	            if (result.getPropertyCount() > 0)
	            {
	            	h.b.e.j j = (h.b.e.j) result.getProperty(0);
	                // A null return covers three different outcomes: a fault, an exception, or a
	                // reply without properties. Only the first two reach eventHandler.
	                return new com.FensaLio.WebServices.ResultSetOfBoolean(j);
	            }
	        }
	    }
	    catch (Exception e)
	    {
	        if (eventHandler != null)
	            eventHandler.FensaLioFinishedWithException(e);
	        e.printStackTrace();
	    }
	    return null;
	}

	/**
	 * Sends AddProfessionalReference with a reference name, a phone string and the professionalId,
	 * wrapping the reply in ResultSetOfBoolean.
	 */
	@Override
	public com.FensaLio.WebServices.ResultSetOfBoolean AddProfessionalReference(String referenceName, String referencePhone, int professionalId, List<a_2> headers)    {
	    org.ksoap2.serialization.SoapSerializationEnvelope envelope = new org.ksoap2.serialization.SoapSerializationEnvelope(110);
	    envelope.implicitTypes = true;
	    envelope.dotNet = true;
	    h.b.e.j request = new h.b.e.j("http://tempuri.org/", "AddProfessionalReference");        
	    request.n("referenceName" , referenceName);        
	    // The phone is sent as free text with no format check in this code; any validation happens
	    // on the server, and its rejection arrives as a fault.
	    request.n("referencePhone" , referencePhone);        
	    request.n("professionalId" , professionalId);
	    
	    envelope.setOutputSoapObject(request);
	    headerHandler = HeaderHandler.getInstance();
	    headerHandler.addHeader(envelope);
	
	    HttpTransportSE androidHttpTransport = new HttpTransportSE(url, timeOut);
	    try
	    {
	    	// The transport is built from url and timeOut as they stand at this call, so changing
	    	// them between calls retargets only later requests.
	    	if (headers != null)
	    		androidHttpTransport.call("http://tempuri.org/AddProfessionalReference", envelope, headers);
	    	else
	    		androidHttpTransport.call("http://tempuri.org/AddProfessionalReference", envelope); 
	
	        Object retObj = envelope.bodyIn;
	        if (retObj instanceof org.ksoap2.SoapFault)
	        {
	        	org.ksoap2.SoapFault fault =(org.ksoap2.SoapFault)retObj;
	            Exception exception = new Exception(fault.faultstring) ;
	            if (eventHandler != null)
		            	eventHandler.FensaLioFinishedWithException(exception);
	        }
	        else
	        {
	        	h.b.e.j result = (h.b.e.j)retObj;
	            if (result.getPropertyCount() > 0)
	            {
	            	h.b.e.j j = (h.b.e.j) result.getProperty(0);
	                // A boolean wrapper is built only when the reply has at least one property;
	                // otherwise the method returns null.
	                return new com.FensaLio.WebServices.ResultSetOfBoolean(j);
	            }
	        }
	    }
	    catch (Exception e)
	    {
	        if (eventHandler != null)
	            eventHandler.FensaLioFinishedWithException(e);
	        e.printStackTrace();
	    }
	    return null;
	}

	/**
	 * Sends AddWorkingTime and wraps the reply in ResultSetOfListOfProfessionalWorkingTimesEntity,
	 * the same wrapper type used by DeleteWorkingTime, GetWorkingTimes and UpdateWorkingTime.
	 */
	@Override
	public com.FensaLio.WebServices.ProfessionalService.ResultSetOfListOfProfessionalWorkingTimesEntity AddWorkingTime(int professionalId, int weekDay, String startTime, String endTime, List<a_2> headers)    {
	    org.ksoap2.serialization.SoapSerializationEnvelope envelope = new org.ksoap2.serialization.SoapSerializationEnvelope(110);
	    envelope.implicitTypes = true;
	    envelope.dotNet = true;
	    h.b.e.j request = new h.b.e.j("http://tempuri.org/", "AddWorkingTime");        
	    request.n("professionalId" , professionalId);        
	    // weekDay is sent as the raw int the caller passes. No range is enforced here, so its
	    // meaning and valid values are set by the server.
	    request.n("weekDay" , weekDay);        
	    request.n("startTime" , startTime);        
	    // startTime and endTime are plain strings with no parsing or ordering check in this code,
	    // so an end before the start is sent as given.
	    request.n("endTime" , endTime);
	    
	    envelope.setOutputSoapObject(request);
	    headerHandler = HeaderHandler.getInstance();
	    headerHandler.addHeader(envelope);
	
	    HttpTransportSE androidHttpTransport = new HttpTransportSE(url, timeOut);
	    try
	    {
	    	if (headers != null)
	    		androidHttpTransport.call("http://tempuri.org/AddWorkingTime", envelope, headers);
	    	else
	    		androidHttpTransport.call("http://tempuri.org/AddWorkingTime", envelope); 
	
	        Object retObj = envelope.bodyIn;
	        if (retObj instanceof org.ksoap2.SoapFault)
	        {
	        	org.ksoap2.SoapFault fault =(org.ksoap2.SoapFault)retObj;
	            Exception exception = new Exception(fault.faultstring) ;
	            if (eventHandler != null)
		            	eventHandler.FensaLioFinishedWithException(exception);
	        }
	        else
	        {
	        	h.b.e.j result = (h.b.e.j)retObj;
	            if (result.getPropertyCount() > 0)
	            {
	            	h.b.e.j j = (h.b.e.j) result.getProperty(0);
	                // The list wrapper is built from property 0 only.
	                return new com.FensaLio.WebServices.ProfessionalService.ResultSetOfListOfProfessionalWorkingTimesEntity(j);
	            }
	        }
	    }
	    catch (Exception e)
	    {
	        if (eventHandler != null)
	            eventHandler.FensaLioFinishedWithException(e);
	        e.printStackTrace();
	    }
	    return null;
	}

	/**
	 * Sends CreateProfessional with nine values and wraps the reply in
	 * ResultSetOfProfessionalEntity. Strings, the boolean hasStretcher and formation are added in
	 * declaration order, and that order and the names must match the server operation.
	 */
	public com.FensaLio.WebServices.ProfessionalService.ResultSetOfProfessionalEntity CreateProfessional(String name, String email, String document, String gender, String phones, String offeredServices, String transportation,boolean hasStretcher,String formation, List<a_2> headers)    {
	    org.ksoap2.serialization.SoapSerializationEnvelope envelope = new org.ksoap2.serialization.SoapSerializationEnvelope(110);
	    envelope.implicitTypes = true;
	    envelope.dotNet = true;
	    h.b.e.j request = new h.b.e.j("http://tempuri.org/", "CreateProfessional");        
	    request.n("name" , name);        
	    request.n("email" , email);        
	    request.n("document" , document);        
	    request.n("gender" , gender);        
	    request.n("phones" , phones);        
	    request.n("offeredServices" , offeredServices);        
	    request.n("transportation" , transportation);        
	    // The boolean is added as a boolean value, not as a string, so the serialized form comes
	    // from ksoap2's handling of boolean properties.
	    request.n("hasStretcher" , hasStretcher);        
	    request.n("formation" , formation);
	    
	    envelope.setOutputSoapObject(request);
	    headerHandler = HeaderHandler.getInstance();
	    headerHandler.addHeader(envelope);
	
	    HttpTransportSE androidHttpTransport = new HttpTransportSE(url, timeOut);
	    try
	    {
	    	// The SOAPAction is the namespace followed by CreateProfessional, matching the request
	    	// name above.
	    	if (headers != null)
	    		androidHttpTransport.call("http://tempuri.org/CreateProfessional", envelope, headers);
	    	else
	    		androidHttpTransport.call("http://tempuri.org/CreateProfessional", envelope); 
	
	        Object retObj = envelope.bodyIn;
	        if (retObj instanceof org.ksoap2.SoapFault)
	        {
	        	org.ksoap2.SoapFault fault =(org.ksoap2.SoapFault)retObj;
	            Exception exception = new Exception(fault.faultstring) ;
	            if (eventHandler != null)
		            	eventHandler.FensaLioFinishedWithException(exception);
	        }
	        else
	        {
	        	h.b.e.j result = (h.b.e.j)retObj;
	            if (result.getPropertyCount() > 0)
	            {
	            	h.b.e.j j = (h.b.e.j) result.getProperty(0);
	                // The reply's first property becomes the professional wrapper; a fault or
	                // exception instead reaches eventHandler and the method returns null.
	                return new com.FensaLio.WebServices.ProfessionalService.ResultSetOfProfessionalEntity(j);
	            }
	        }
	    }
	    catch (Exception e)
	    {
	        if (eventHandler != null)
	            eventHandler.FensaLioFinishedWithException(e);
	        e.printStackTrace();
	    }
	    return null;
	}

	/**
	 * Sends DeleteFavorite with customerId then professionalId, the same pair as AddFavorite, and
	 * wraps the reply in ResultSetOfBoolean.
	 */
	@Override
	public com.FensaLio.WebServices.ResultSetOfBoolean DeleteFavorite(int customerId, int professionalId, List<a_2> headers)    {
	    org.ksoap2.serialization.SoapSerializationEnvelope envelope = new org.ksoap2.serialization.SoapSerializationEnvelope(110);
	    envelope.implicitTypes = true;
	    envelope.dotNet = true;
	    h.b.e.j request = new h.b.e.j("http://tempuri.org/", "DeleteFavorite");        
	    request.n("customerId" , customerId);        
	    request.n("professionalId" , professionalId);
	    
	    envelope.setOutputSoapObject(request);
	    headerHandler = HeaderHandler.getInstance();
	    headerHandler.addHeader(envelope);
	
	    HttpTransportSE androidHttpTransport = new HttpTransportSE(url, timeOut);
	    try
	    {
	    	// Null headers select the two-argument call overload.
	    	if (headers != null)
	    		androidHttpTransport.call("http://tempuri.org/DeleteFavorite", envelope, headers);
	    	else
	    		androidHttpTransport.call("http://tempuri.org/DeleteFavorite", envelope); 
	
	        Object retObj = envelope.bodyIn;
	        if (retObj instanceof org.ksoap2.SoapFault)
	        {
	        	org.ksoap2.SoapFault fault =(org.ksoap2.SoapFault)retObj;
	            Exception exception = new Exception(fault.faultstring) ;
	            if (eventHandler != null)
		            	eventHandler.FensaLioFinishedWithException(exception);
	        }
	        else
	        {
	        	h.b.e.j result = (h.b.e.j)retObj;
	            if (result.getPropertyCount() > 0)
	            {
	            	h.b.e.j j = (h.b.e.j) result.getProperty(0);
	                // A reply without properties returns null with no handler report, so a caller
	                // cannot tell it apart from a fault by the return value alone.
	                return new com.FensaLio.WebServices.ResultSetOfBoolean(j);
	            }
	        }
	    }
	    catch (Exception e)
	    {
	        if (eventHandler != null)
	            eventHandler.FensaLioFinishedWithException(e);
	        e.printStackTrace();
	    }
	    return null;
	}

	/**
	 * Sends DeleteWorkingTime with professionalId and workingTimeId and wraps the reply in the
	 * working-times list wrapper, the same type AddWorkingTime returns.
	 */
	@Override
	public com.FensaLio.WebServices.ProfessionalService.ResultSetOfListOfProfessionalWorkingTimesEntity DeleteWorkingTime(int professionalId, int workingTimeId, List<a_2> headers)    {
	    org.ksoap2.serialization.SoapSerializationEnvelope envelope = new org.ksoap2.serialization.SoapSerializationEnvelope(110);
	    envelope.implicitTypes = true;
	    envelope.dotNet = true;
	    h.b.e.j request = new h.b.e.j("http://tempuri.org/", "DeleteWorkingTime");        
	    request.n("professionalId" , professionalId);        
	    // workingTimeId is the second parameter here, while UpdateWorkingTime sends it first; each
	    // method keeps the order its own operation declares.
	    request.n("workingTimeId" , workingTimeId);
	    
	    envelope.setOutputSoapObject(request);
	    headerHandler = HeaderHandler.getInstance();
	    headerHandler.addHeader(envelope);
	
	    HttpTransportSE androidHttpTransport = new HttpTransportSE(url, timeOut);
	    try
	    {
	    	if (headers != null)
	    		androidHttpTransport.call("http://tempuri.org/DeleteWorkingTime", envelope, headers);
	    	else
	    		androidHttpTransport.call("http://tempuri.org/DeleteWorkingTime", envelope); 
	
	        Object retObj = envelope.bodyIn;
	        if (retObj instanceof org.ksoap2.SoapFault)
	        {
	        	org.ksoap2.SoapFault fault =(org.ksoap2.SoapFault)retObj;
	            Exception exception = new Exception(fault.faultstring) ;
	            if (eventHandler != null)
		            	eventHandler.FensaLioFinishedWithException(exception);
	        }
	        else
	        {
	        	h.b.e.j result = (h.b.e.j)retObj;
	            if (result.getPropertyCount() > 0)
	            {
	            	h.b.e.j j = (h.b.e.j) result.getProperty(0);
	                // Only property 0 of the reply is passed to the wrapper.
	                return new com.FensaLio.WebServices.ProfessionalService.ResultSetOfListOfProfessionalWorkingTimesEntity(j);
	            }
	        }
	    }
	    catch (Exception e)
	    {
	        if (eventHandler != null)
	            eventHandler.FensaLioFinishedWithException(e);
	        e.printStackTrace();
	    }
	    return null;
	}

	/**
	 * Sends GetFavorite with customerId alone and wraps the reply in
	 * ResultSetOfListOfProfessionalEntity.
	 */
	@Override
	public com.FensaLio.WebServices.ProfessionalService.ResultSetOfListOfProfessionalEntity GetFavorite(int customerId, List<a_2> headers)    {
	    org.ksoap2.serialization.SoapSerializationEnvelope envelope = new org.ksoap2.serialization.SoapSerializationEnvelope(110);
	    envelope.implicitTypes = true;
	    envelope.dotNet = true;
	    h.b.e.j request = new h.b.e.j("http://tempuri.org/", "GetFavorite");        
	    request.n("customerId" , customerId);
	    
	    envelope.setOutputSoapObject(request);
	    headerHandler = HeaderHandler.getInstance();
	    headerHandler.addHeader(envelope);
	
	    HttpTransportSE androidHttpTransport = new HttpTransportSE(url, timeOut);
	    try
	    {
	    	// The SOAPAction string has to stay in step with the GetFavorite request name above.
	    	if (headers != null)
	    		androidHttpTransport.call("http://tempuri.org/GetFavorite", envelope, headers);
	    	else
	    		androidHttpTransport.call("http://tempuri.org/GetFavorite", envelope); 
	
	        Object retObj = envelope.bodyIn;
	        if (retObj instanceof org.ksoap2.SoapFault)
	        {
	        	org.ksoap2.SoapFault fault =(org.ksoap2.SoapFault)retObj;
	            Exception exception = new Exception(fault.faultstring) ;
	            if (eventHandler != null)
		            	eventHandler.FensaLioFinishedWithException(exception);
	        }
	        else
	        {
	        	h.b.e.j result = (h.b.e.j)retObj;
	            if (result.getPropertyCount() > 0)
	            {
	            	h.b.e.j j = (h.b.e.j) result.getProperty(0);
	                // The list wrapper is built only if the reply has a property; otherwise the
	                // method returns null.
	                return new com.FensaLio.WebServices.ProfessionalService.ResultSetOfListOfProfessionalEntity(j);
	            }
	        }
	    }
	    catch (Exception e)
	    {
	        if (eventHandler != null)
	            eventHandler.FensaLioFinishedWithException(e);
	        e.printStackTrace();
	    }
	    return null;
	}

	/**
	 * Sends GetProfessional with a code string and customerId and wraps the reply in
	 * ResultSetOfProfessionalEntity, the same type GetProfile and CreateProfessional return.
	 */
	@Override
	public com.FensaLio.WebServices.ProfessionalService.ResultSetOfProfessionalEntity GetProfessional(String code, int customerId, List<a_2> headers)    {
	    org.ksoap2.serialization.SoapSerializationEnvelope envelope = new org.ksoap2.serialization.SoapSerializationEnvelope(110);
	    envelope.implicitTypes = true;
	    envelope.dotNet = true;
	    h.b.e.j request = new h.b.e.j("http://tempuri.org/", "GetProfessional");        
	    // The code string is passed through unchanged, and a null value is handed to request.n as
	    // is.
	    request.n("code" , code);        
	    request.n("customerId" , customerId);
	    
	    envelope.setOutputSoapObject(request);
	    headerHandler = HeaderHandler.getInstance();
	    headerHandler.addHeader(envelope);
	
	    HttpTransportSE androidHttpTransport = new HttpTransportSE(url, timeOut);
	    try
	    {
	    	if (headers != null)
	    		androidHttpTransport.call("http://tempuri.org/GetProfessional", envelope, headers);
	    	else
	    		androidHttpTransport.call("http://tempuri.org/GetProfessional", envelope); 
	
	        Object retObj = envelope.bodyIn;
	        if (retObj instanceof org.ksoap2.SoapFault)
	        {
	        	org.ksoap2.SoapFault fault =(org.ksoap2.SoapFault)retObj;
	            Exception exception = new Exception(fault.faultstring) ;
	            if (eventHandler != null)
		            	eventHandler.FensaLioFinishedWithException(exception);
	        }
	        else
	        {
	        	h.b.e.j result = (h.b.e.j)retObj;
	            if (result.getPropertyCount() > 0)
	            {
	            	h.b.e.j j = (h.b.e.j) result.getProperty(0);
	                // The professional wrapper is built from property 0; faults and exceptions go
	                // to eventHandler and the method returns null.
	                return new com.FensaLio.WebServices.ProfessionalService.ResultSetOfProfessionalEntity(j);
	            }
	        }
	    }
	    catch (Exception e)
	    {
	        if (eventHandler != null)
	            eventHandler.FensaLioFinishedWithException(e);
	        e.printStackTrace();
	    }
	    return null;
	}

	/**
	 * Sends GetProfessionalCoverage with professionalId and wraps the reply in
	 * ResultSetOfListOfProfessionalCoverageEntity, the same list type RemoveCoverage returns.
	 */
	@Override
	public com.FensaLio.WebServices.ProfessionalService.ResultSetOfListOfProfessionalCoverageEntity GetProfessionalCoverage(int professionalId, List<a_2> headers)    {
	    org.ksoap2.serialization.SoapSerializationEnvelope envelope = new org.ksoap2.serialization.SoapSerializationEnvelope(110);
	    envelope.implicitTypes = true;
	    envelope.dotNet = true;
	    h.b.e.j request = new h.b.e.j("http://tempuri.org/", "GetProfessionalCoverage");        
	    request.n("professionalId" , professionalId);
	    
	    envelope.setOutputSoapObject(request);
	    headerHandler = HeaderHandler.getInstance();
	    headerHandler.addHeader(envelope);
	
	    HttpTransportSE androidHttpTransport = new HttpTransportSE(url, timeOut);
	    try
	    {
	    	// The transport timeout applies here as in every method, and when it expires the
	    	// exception is caught and reported below.
	    	if (headers != null)
	    		androidHttpTransport.call("http://tempuri.org/GetProfessionalCoverage", envelope, headers);
	    	else
	    		androidHttpTransport.call("http://tempuri.org/GetProfessionalCoverage", envelope); 
	
	        Object retObj = envelope.bodyIn;
	        if (retObj instanceof org.ksoap2.SoapFault)
	        {
	        	org.ksoap2.SoapFault fault =(org.ksoap2.SoapFault)retObj;
	            Exception exception = new Exception(fault.faultstring) ;
	            if (eventHandler != null)
		            	eventHandler.FensaLioFinishedWithException(exception);
	        }
	        else
	        {
	        	h.b.e.j result = (h.b.e.j)retObj;
	            if (result.getPropertyCount() > 0)
	            {
	            	h.b.e.j j = (h.b.e.j) result.getProperty(0);
	                // Only property 0 of the reply becomes the coverage list.
	                return new com.FensaLio.WebServices.ProfessionalService.ResultSetOfListOfProfessionalCoverageEntity(j);
	            }
	        }
	    }
	    catch (Exception e)
	    {
	        if (eventHandler != null)
	            eventHandler.FensaLioFinishedWithException(e);
	        e.printStackTrace();
	    }
	    return null;
	}

	/**
	 * Sends GetProfessionalLocation with professionalId and wraps the reply in
	 * ResultSetOfLocation.
	 */
	@Override
	public com.FensaLio.WebServices.ProfessionalService.ResultSetOfLocation GetProfessionalLocation(int professionalId, List<a_2> headers)    {
	    org.ksoap2.serialization.SoapSerializationEnvelope envelope = new org.ksoap2.serialization.SoapSerializationEnvelope(110);
	    envelope.implicitTypes = true;
	    envelope.dotNet = true;
	    h.b.e.j request = new h.b.e.j("http://tempuri.org/", "GetProfessionalLocation");        
	    request.n("professionalId" , professionalId);
	    
	    envelope.setOutputSoapObject(request);
	    headerHandler = HeaderHandler.getInstance();
	    headerHandler.addHeader(envelope);
	
	    HttpTransportSE androidHttpTransport = new HttpTransportSE(url, timeOut);
	    try
	    {
	    	// Headers are passed to the transport only when non-null.
	    	if (headers != null)
	    		androidHttpTransport.call("http://tempuri.org/GetProfessionalLocation", envelope, headers);
	    	else
	    		androidHttpTransport.call("http://tempuri.org/GetProfessionalLocation", envelope); 
	
	        Object retObj = envelope.bodyIn;
	        if (retObj instanceof org.ksoap2.SoapFault)
	        {
	        	org.ksoap2.SoapFault fault =(org.ksoap2.SoapFault)retObj;
	            Exception exception = new Exception(fault.faultstring) ;
	            if (eventHandler != null)
		            	eventHandler.FensaLioFinishedWithException(exception);
	        }
	        else
	        {
	        	h.b.e.j result = (h.b.e.j)retObj;
	            if (result.getPropertyCount() > 0)
	            {
	            	h.b.e.j j = (h.b.e.j) result.getProperty(0);
	                // The location wrapper is built from the first reply property; a reply with no
	                // properties returns null.
	                return new com.FensaLio.WebServices.ProfessionalService.ResultSetOfLocation(j);
	            }
	        }
	    }
	    catch (Exception e)
	    {
	        if (eventHandler != null)
	            eventHandler.FensaLioFinishedWithException(e);
	        e.printStackTrace();
	    }
	    return null;
	}

	/**
	 * Sends GetProfile with professionalId then customerId and wraps the reply in
	 * ResultSetOfProfessionalEntity.
	 */
	@Override
	public com.FensaLio.WebServices.ProfessionalService.ResultSetOfProfessionalEntity GetProfile(int professionalId, int customerId, List<a_2> headers)    {
	    org.ksoap2.serialization.SoapSerializationEnvelope envelope = new org.ksoap2.serialization.SoapSerializationEnvelope(110);
	    envelope.implicitTypes = true;
	    envelope.dotNet = true;
	    h.b.e.j request = new h.b.e.j("http://tempuri.org/", "GetProfile");        
	    request.n("professionalId" , professionalId);        
	    request.n("customerId" , customerId);
	    
	    envelope.setOutputSoapObject(request);
	    headerHandler = HeaderHandler.getInstance();
	    headerHandler.addHeader(envelope);
	
	    HttpTransportSE androidHttpTransport = new HttpTransportSE(url, timeOut);
	    try
	    {
	    	// The SOAPAction must name GetProfile, as the request above does.
	    	if (headers != null)
	    		androidHttpTransport.call("http://tempuri.org/GetProfile", envelope, headers);
	    	else
	    		androidHttpTransport.call("http://tempuri.org/GetProfile", envelope); 
	
	        Object retObj = envelope.bodyIn;
	        if (retObj instanceof org.ksoap2.SoapFault)
	        {
	        	org.ksoap2.SoapFault fault =(org.ksoap2.SoapFault)retObj;
	            Exception exception = new Exception(fault.faultstring) ;
	            if (eventHandler != null)
		            	eventHandler.FensaLioFinishedWithException(exception);
	        }
	        else
	        {
	        	h.b.e.j result = (h.b.e.j)retObj;
	            if (result.getPropertyCount() > 0)
	            {
	            	h.b.e.j j = (h.b.e.j) result.getProperty(0);
	                // Only property 0 is read; any later properties in the reply are ignored.
	                return new com.FensaLio.WebServices.ProfessionalService.ResultSetOfProfessionalEntity(j);
	            }
	        }
	    }
	    catch (Exception e)
	    {
	        if (eventHandler != null)
	            eventHandler.FensaLioFinishedWithException(e);
	        e.printStackTrace();
	    }
	    return null;
	}

	/**
	 * Sends GetWorkingTimes with professionalId and wraps the reply in the working-times list
	 * wrapper.
	 */
	@Override
	public com.FensaLio.WebServices.ProfessionalService.ResultSetOfListOfProfessionalWorkingTimesEntity GetWorkingTimes(int professionalId, List<a_2> headers)    {
	    org.ksoap2.serialization.SoapSerializationEnvelope envelope = new org.ksoap2.serialization.SoapSerializationEnvelope(110);
	    envelope.implicitTypes = true;
	    envelope.dotNet = true;
	    h.b.e.j request = new h.b.e.j("http://tempuri.org/", "GetWorkingTimes");        
	    request.n("professionalId" , professionalId);
	    
	    envelope.setOutputSoapObject(request);
	    headerHandler = HeaderHandler.getInstance();
	    headerHandler.addHeader(envelope);
	
	    HttpTransportSE androidHttpTransport = new HttpTransportSE(url, timeOut);
	    try
	    {
	    	// A null headers list chooses the two-argument overload.
	    	if (headers != null)
	    		androidHttpTransport.call("http://tempuri.org/GetWorkingTimes", envelope, headers);
	    	else
	    		androidHttpTransport.call("http://tempuri.org/GetWorkingTimes", envelope); 
	
	        Object retObj = envelope.bodyIn;
	        if (retObj instanceof org.ksoap2.SoapFault)
	        {
	        	org.ksoap2.SoapFault fault =(org.ksoap2.SoapFault)retObj;
	            Exception exception = new Exception(fault.faultstring) ;
	            if (eventHandler != null)
		            	eventHandler.FensaLioFinishedWithException(exception);
	        }
	        else
	        {
	        	h.b.e.j result = (h.b.e.j)retObj;
	            if (result.getPropertyCount() > 0)
	            {
	            	h.b.e.j j = (h.b.e.j) result.getProperty(0);
	                // The list is built from the first reply property only.
	                return new com.FensaLio.WebServices.ProfessionalService.ResultSetOfListOfProfessionalWorkingTimesEntity(j);
	            }
	        }
	    }
	    catch (Exception e)
	    {
	        if (eventHandler != null)
	            eventHandler.FensaLioFinishedWithException(e);
	        e.printStackTrace();
	    }
	    return null;
	}

	/**
	 * Sends RemoveCoverage with coverageId then professionalId and wraps the reply in the coverage
	 * list wrapper, the same type GetProfessionalCoverage returns.
	 */
	@Override
	public com.FensaLio.WebServices.ProfessionalService.ResultSetOfListOfProfessionalCoverageEntity RemoveCoverage(int coverageId, int professionalId, List<a_2> headers)    {
	    org.ksoap2.serialization.SoapSerializationEnvelope envelope = new org.ksoap2.serialization.SoapSerializationEnvelope(110);
	    envelope.implicitTypes = true;
	    envelope.dotNet = true;
	    h.b.e.j request = new h.b.e.j("http://tempuri.org/", "RemoveCoverage");        
	    // coverageId comes first in this request, unlike AddCoverage, whose first parameter is
	    // professionalId; both ints are unchecked, so a swapped pair is sent as given.
	    request.n("coverageId" , coverageId);        
	    request.n("professionalId" , professionalId);
	    
	    envelope.setOutputSoapObject(request);
	    headerHandler = HeaderHandler.getInstance();
	    headerHandler.addHeader(envelope);
	
	    HttpTransportSE androidHttpTransport = new HttpTransportSE(url, timeOut);
	    try
	    {
	    	if (headers != null)
	    		androidHttpTransport.call("http://tempuri.org/RemoveCoverage", envelope, headers);
	    	else
	    		androidHttpTransport.call("http://tempuri.org/RemoveCoverage", envelope); 
	
	        Object retObj = envelope.bodyIn;
	        if (retObj instanceof org.ksoap2.SoapFault)
	        {
	        	org.ksoap2.SoapFault fault =(org.ksoap2.SoapFault)retObj;
	            Exception exception = new Exception(fault.faultstring) ;
	            if (eventHandler != null)
		            	eventHandler.FensaLioFinishedWithException(exception);
	        }
	        else
	        {
	        	h.b.e.j result = (h.b.e.j)retObj;
	            if (result.getPropertyCount() > 0)
	            {
	            	h.b.e.j j = (h.b.e.j) result.getProperty(0);
	                // A reply without properties returns null and is not reported to eventHandler.
	                return new com.FensaLio.WebServices.ProfessionalService.ResultSetOfListOfProfessionalCoverageEntity(j);
	            }
	        }
	    }
	    catch (Exception e)
	    {
	        if (eventHandler != null)
	            eventHandler.FensaLioFinishedWithException(e);
	        e.printStackTrace();
	    }
	    return null;
	}

	/**
	 * Sends SetProfessionalLocation with professionalId and the coordinates, wrapping the reply in
	 * ResultSetOfBoolean.
	 */
	@Override
	public com.FensaLio.WebServices.ResultSetOfBoolean SetProfessionalLocation(int professionalId, String latitude, String longitude, List<a_2> headers)    {
	    org.ksoap2.serialization.SoapSerializationEnvelope envelope = new org.ksoap2.serialization.SoapSerializationEnvelope(110);
	    envelope.implicitTypes = true;
	    envelope.dotNet = true;
	    h.b.e.j request = new h.b.e.j("http://tempuri.org/", "SetProfessionalLocation");        
	    request.n("professionalId" , professionalId);        
	    // Latitude and longitude are sent as the strings given, with no numeric parsing or range
	    // check in this code, so their formatting is up to the caller.
	    request.n("latitude" , latitude);        
	    request.n("longitude" , longitude);
	    
	    envelope.setOutputSoapObject(request);
	    headerHandler = HeaderHandler.getInstance();
	    headerHandler.addHeader(envelope);
	
	    HttpTransportSE androidHttpTransport = new HttpTransportSE(url, timeOut);
	    try
	    {
	    	// The timeout and endpoint come from the current url and timeOut fields.
	    	if (headers != null)
	    		androidHttpTransport.call("http://tempuri.org/SetProfessionalLocation", envelope, headers);
	    	else
	    		androidHttpTransport.call("http://tempuri.org/SetProfessionalLocation", envelope); 
	
	        Object retObj = envelope.bodyIn;
	        if (retObj instanceof org.ksoap2.SoapFault)
	        {
	        	org.ksoap2.SoapFault fault =(org.ksoap2.SoapFault)retObj;
	            Exception exception = new Exception(fault.faultstring) ;
	            if (eventHandler != null)
		            	eventHandler.FensaLioFinishedWithException(exception);
	        }
	        else
	        {
	        	h.b.e.j result = (h.b.e.j)retObj;
	            if (result.getPropertyCount() > 0)
	            {
	            	h.b.e.j j = (h.b.e.j) result.getProperty(0);
	                // The boolean wrapper is built from property 0 only.
	                return new com.FensaLio.WebServices.ResultSetOfBoolean(j);
	            }
	        }
	    }
	    catch (Exception e)
	    {
	        if (eventHandler != null)
	            eventHandler.FensaLioFinishedWithException(e);
	        e.printStackTrace();
	    }
	    return null;
	}

	/**
	 * Sends UpdateWorkingTime and wraps the reply in the working-times list wrapper. Unlike
	 * AddWorkingTime, it sends no weekDay and places professionalId last, after workingTimeId,
	 * startTime and endTime.
	 */
	@Override
	public com.FensaLio.WebServices.ProfessionalService.ResultSetOfListOfProfessionalWorkingTimesEntity UpdateWorkingTime(int workingTimeId, String startTime, String endTime, int professionalId, List<a_2> headers)    {
	    org.ksoap2.serialization.SoapSerializationEnvelope envelope = new org.ksoap2.serialization.SoapSerializationEnvelope(110);
	    envelope.implicitTypes = true;
	    envelope.dotNet = true;
	    h.b.e.j request = new h.b.e.j("http://tempuri.org/", "UpdateWorkingTime");        
	    request.n("workingTimeId" , workingTimeId);        
	    // The new times are strings passed through unchanged; no check here that startTime
	    // precedes endTime.
	    request.n("startTime" , startTime);        
	    request.n("endTime" , endTime);        
	    request.n("professionalId" , professionalId);
	    
	    envelope.setOutputSoapObject(request);
	    headerHandler = HeaderHandler.getInstance();
	    headerHandler.addHeader(envelope);
	
	    HttpTransportSE androidHttpTransport = new HttpTransportSE(url, timeOut);
	    try
	    {
	    	// The SOAPAction matches the UpdateWorkingTime request name above.
	    	if (headers != null)
	    		androidHttpTransport.call("http://tempuri.org/UpdateWorkingTime", envelope, headers);
	    	else
	    		androidHttpTransport.call("http://tempuri.org/UpdateWorkingTime", envelope); 
	
	        Object retObj = envelope.bodyIn;
	        if (retObj instanceof org.ksoap2.SoapFault)
	        {
	        	org.ksoap2.SoapFault fault =(org.ksoap2.SoapFault)retObj;
	            Exception exception = new Exception(fault.faultstring) ;
	            if (eventHandler != null)
		            	eventHandler.FensaLioFinishedWithException(exception);
	        }
	        else
	        {
	        	h.b.e.j result = (h.b.e.j)retObj;
	            if (result.getPropertyCount() > 0)
	            {
	            	h.b.e.j j = (h.b.e.j) result.getProperty(0);
	                // Only property 0 is read; an empty reply returns null with no handler report.
	                return new com.FensaLio.WebServices.ProfessionalService.ResultSetOfListOfProfessionalWorkingTimesEntity(j);
	            }
	        }
	    }
	    catch (Exception e)
	    {
	        if (eventHandler != null)
	            eventHandler.FensaLioFinishedWithException(e);
	        e.printStackTrace();
	    }
	    return null;
	}

	/**
	 * Written from HeaderHandler.getInstance() at the start of every method and read right after,
	 * so its value between calls is whatever the last call fetched. Concurrent calls on one
	 * instance write the same field, but each one uses it immediately after assigning it.
	 */
	private HeaderHandler headerHandler;
}
