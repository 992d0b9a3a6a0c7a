/*
 * Calls five operations of a SOAP rating service through ksoap2, each in a blocking and an
 * AsyncTask form. Every blocking method builds a request envelope and sends it with
 * HttpTransportSE to url within timeOut milliseconds. It then turns the first property of the
 * reply into a result-set object, returning null after a fault, an exception or an empty reply.
 * Faults and exceptions go to eventHandler.FensaLioFinishedWithException when a handler is set.
 * Each async method runs its blocking counterpart in doInBackground and reports start, end and any
 * non-null result to eventHandler, so the handler must be set before async calls.
 */
package com.FensaLio.WebServices.RateService;

import android.os.AsyncTask;

import com.FensaLio.WebServices.IFensaLioEvents;
import com.FensaLio.WebServices.ResultSetOfDouble;

import h.b.a_2;
import org.ksoap2.SoapFault;
import h.b.e.j;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import java.util.List;

public class RateService {

	/**
	 * Receives every callback. The blocking methods check it for null before reporting errors, but
	 * the async tasks call it directly, so it must be set before any async call.
	 */
	public IFensaLioEvents eventHandler;
	public String NAMESPACE = "http://tempuri.org/";
	/**
	 * Read by each method when it builds its HttpTransportSE, so setUrl or a Url constructor must
	 * supply it before a request.
	 */
	public String url = "";
	/**
	 * Milliseconds, passed to HttpTransportSE per request; a change affects only requests started
	 * afterwards.
	 */
	public int timeOut = 180000;
	
	/**
	 * Leaves eventHandler null and url at its initial value: blocking calls then skip error
	 * callbacks, and the one-argument async overloads throw.
	 */
	public RateService(){		
	}

	/**
	 * Unlike a direct field write, Timeout goes through setTimeOut and so counts in seconds, while
	 * Url is stored as given.
	 */
	public RateService(IFensaLioEvents eventHandler, String Url, int Timeout) {
		this.eventHandler = eventHandler;
		this.url = Url;
		setTimeOut(Timeout);
		
	}
	
	public RateService(IFensaLioEvents eventHandler, String Url) {
		this.eventHandler = eventHandler;
		this.url = Url;
	}
	
	public RateService(IFensaLioEvents eventHandler) {
		this.eventHandler = eventHandler;
	}

	/**
	 * Scales the argument by 1000: setTimeOut(30) stores 30000. Constructors that take no Timeout
	 * keep the initial 180000 (180 seconds).
	 */
	public void setTimeOut(int timeout){
		// The product is computed in int, so arguments above 2147483 overflow and wrap before
		// being stored.
		this.timeOut = timeout * 1000;
	}	
	/**
	 * No check is made on the value; the next request uses it as given.
	 */
	public void setUrl(String Url){this.url=Url;}
	
	
	// SYNCHRON METHODS	
	public ResultSetOfDouble GetCustomerGeneralScore(int customerId){
		// Null headers make the call send through the two-argument call rather than the three-argument one.
		return GetCustomerGeneralScore(customerId,null);		
	}
	/**
	 * The handler check happens before the delegate call, so a missing handler throws here and no
	 * task is created and no request is sent.
	 */
	public void GetCustomerGeneralScoreAsync(int customerId)throws Exception {
		if(eventHandler == null) throw new Exception("Async Methods Requires IFensaLioEvents");
		GetCustomerGeneralScoreAsync(customerId,null);		
	}
	public ResultSetOfRateEntity GetCustomerRate(int sessionId){
		return GetCustomerRate(sessionId,null);		
	}
	public void GetCustomerRateAsync(int sessionId)throws Exception {
		if(eventHandler == null) throw new Exception("Async Methods Requires IFensaLioEvents");
		GetCustomerRateAsync(sessionId,null);		
	}
	public ResultSetOfCustomerRateEntity GetProfessionalRate(int sessionId){
		return GetProfessionalRate(sessionId,null);		
	}
	public void GetProfessionalRateAsync(int sessionId)throws Exception {
		if(eventHandler == null) throw new Exception("Async Methods Requires IFensaLioEvents");
		GetProfessionalRateAsync(sessionId,null);		
	}
	/**
	 * comment is forwarded unchanged; nothing here checks it for null or length.
	 */
	public ResultSetOfCustomerRateEntity InsertProfessionalRate(int score,String comment,int professionalId,int sessionId){
		return InsertProfessionalRate(score,comment,professionalId,sessionId,null);		
	}
	public void InsertProfessionalRateAsync(int score,String comment,int professionalId,int sessionId)throws Exception {
		if(eventHandler == null) throw new Exception("Async Methods Requires IFensaLioEvents");
		InsertProfessionalRateAsync(score,comment,professionalId,sessionId,null);		
	}
	/**
	 * The three scores are positional ints of the same type, so swapped arguments still compile
	 * and are sent under the wrong parameter names.
	 */
	public ResultSetOfRateEntity InsertRate(int punctuality,int technicalQuality,int ethic,String comment,int customerId,int sessionId){
		return InsertRate(punctuality,technicalQuality,ethic,comment,customerId,sessionId,null);		
	}
	public void InsertRateAsync(int punctuality,int technicalQuality,int ethic,String comment,int customerId,int sessionId)throws Exception {
		if(eventHandler == null) throw new Exception("Async Methods Requires IFensaLioEvents");
		InsertRateAsync(punctuality,technicalQuality,ethic,comment,customerId,sessionId,null);		
	}
	
	// SYNCHRON METHODS OVERLOADIN
	
	public ResultSetOfDouble GetCustomerGeneralScore(int customerId, List<a_2> headers) {		
		// A fresh envelope, request and transport are built on every call, so concurrent calls
		// share only the fields eventHandler, url and timeOut.
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
		envelope.implicitTypes = true;
		// dotNet sets ksoap2 to the encoding a .NET service expects, and implicitTypes leaves out
		// explicit type attributes.
		envelope.dotNet = true;
		j request = new j("http://tempuri.org/", "GetCustomerGeneralScore");		
		request.n("customerId",customerId);	
		envelope.setOutputSoapObject(request);
		HttpTransportSE androidHttpTransport = new HttpTransportSE(url,timeOut);		
		try{	
			// A null list picks the two-argument call and any list, even an empty one, the three-argument one. The action string must
			// be the namespace followed by the operation name.
			if(headers != null)androidHttpTransport.call("http://tempuri.org/GetCustomerGeneralScore",envelope,headers);
			else androidHttpTransport.call("http://tempuri.org/GetCustomerGeneralScore",envelope);
			// The reply is read from envelope.bodyIn only after the send has returned.
			Object retObj = envelope.bodyIn;
			// A SoapFault reply is passed to eventHandler with fault.faultstring as the message. Execution then
			// falls through to return null.
			if (retObj instanceof SoapFault) { 
				SoapFault fault = (SoapFault)retObj;
				Exception exception = new Exception(fault.faultstring);
				if(eventHandler!= null) eventHandler.FensaLioFinishedWithException(exception);
			}else {  
		   		// Any non-fault reply is cast to j. If the cast fails, the ClassCastException goes
		   		// to the catch below and is reported like a transport error.
		   		j result = (j)retObj;			   	
			   	// An empty reply, with a property count of 0, skips this block and returns null
			   	// with no callback at all. A fault, by contrast, is reported first.
			   	if(result.getPropertyCount() > 0){		   
					// Only index 0 is read; later properties are ignored.
					Object obj = (Object) result.getProperty(0);				
					ResultSetOfDouble resultVariable = new ResultSetOfDouble((j)obj);		   		
					return resultVariable;
			   	}
			}		
		} catch (Exception e) {
			// Exceptions raised inside the try, whether from sending, the cast or the result-set
			// constructor, end here: reported if a handler exists, printed, then null is returned.
			if(eventHandler != null) eventHandler.FensaLioFinishedWithException(e);
			e.printStackTrace();		
		}
		return null;
	}
	/**
	 * Same send and parse steps as GetCustomerGeneralScore, with sessionId as the one parameter
	 * and property 0 handed to the ResultSetOfRateEntity constructor.
	 */
	public ResultSetOfRateEntity GetCustomerRate(int sessionId, List<a_2> headers) {		
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
		envelope.implicitTypes = true;
		envelope.dotNet = true;
		j request = new j("http://tempuri.org/", "GetCustomerRate");		
		request.n("sessionId",sessionId);	
		envelope.setOutputSoapObject(request);
		HttpTransportSE androidHttpTransport = new HttpTransportSE(url,timeOut);		
		try{	
			if(headers != null)androidHttpTransport.call("http://tempuri.org/GetCustomerRate",envelope,headers);
			else androidHttpTransport.call("http://tempuri.org/GetCustomerRate",envelope);
			Object retObj = envelope.bodyIn;
			if (retObj instanceof SoapFault) { 
				SoapFault fault = (SoapFault)retObj;
				Exception exception = new Exception(fault.faultstring);
				if(eventHandler!= null) eventHandler.FensaLioFinishedWithException(exception);
			}else {  
		   		j result = (j)retObj;			   	
			   	if(result.getPropertyCount() > 0){		   
					Object obj = (Object) result.getProperty(0);				
					// If Code arrives as non-numeric text, the ResultSetOfRateEntity constructor
					// throws NumberFormatException here. The catch reports it and the method
					// returns null instead of a partial result.
					ResultSetOfRateEntity resultVariable = new ResultSetOfRateEntity((j)obj);		   		
					return resultVariable;
			   	}
			}		
		} catch (Exception e) {
			if(eventHandler != null) eventHandler.FensaLioFinishedWithException(e);
			e.printStackTrace();		
		}
		return null;
	}
	/**
	 * Same steps; property 0 is parsed by ResultSetOfCustomerRateEntity.
	 */
	public ResultSetOfCustomerRateEntity GetProfessionalRate(int sessionId, List<a_2> headers) {		
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
		envelope.implicitTypes = true;
		envelope.dotNet = true;
		j request = new j("http://tempuri.org/", "GetProfessionalRate");		
		request.n("sessionId",sessionId);	
		envelope.setOutputSoapObject(request);
		HttpTransportSE androidHttpTransport = new HttpTransportSE(url,timeOut);		
		try{	
			if(headers != null)androidHttpTransport.call("http://tempuri.org/GetProfessionalRate",envelope,headers);
			else androidHttpTransport.call("http://tempuri.org/GetProfessionalRate",envelope);
			Object retObj = envelope.bodyIn;
			if (retObj instanceof SoapFault) { 
				SoapFault fault = (SoapFault)retObj;
				Exception exception = new Exception(fault.faultstring);
				if(eventHandler!= null) eventHandler.FensaLioFinishedWithException(exception);
			}else {  
		   		j result = (j)retObj;			   	
			   	if(result.getPropertyCount() > 0){		   
					Object obj = (Object) result.getProperty(0);				
					ResultSetOfCustomerRateEntity resultVariable = new ResultSetOfCustomerRateEntity((j)obj);		   		
					return resultVariable;
			   	}
			}		
		} catch (Exception e) {
			if(eventHandler != null) eventHandler.FensaLioFinishedWithException(e);
			e.printStackTrace();		
		}
		return null;
	}
	/**
	 * Same steps with four parameters; its reply type is shared with GetProfessionalRate.
	 */
	public ResultSetOfCustomerRateEntity InsertProfessionalRate(int score, String comment, int professionalId, int sessionId, List<a_2> headers) {		
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
		envelope.implicitTypes = true;
		envelope.dotNet = true;
		j request = new j("http://tempuri.org/", "InsertProfessionalRate");		
		request.n("score",score);	
		request.n("comment",comment);	
		request.n("professionalId",professionalId);	
		request.n("sessionId",sessionId);	
		envelope.setOutputSoapObject(request);
		HttpTransportSE androidHttpTransport = new HttpTransportSE(url,timeOut);		
		try{	
			if(headers != null)androidHttpTransport.call("http://tempuri.org/InsertProfessionalRate",envelope,headers);
			else androidHttpTransport.call("http://tempuri.org/InsertProfessionalRate",envelope);
			Object retObj = envelope.bodyIn;
			if (retObj instanceof SoapFault) { 
				SoapFault fault = (SoapFault)retObj;
				Exception exception = new Exception(fault.faultstring);
				if(eventHandler!= null) eventHandler.FensaLioFinishedWithException(exception);
			}else {  
		   		j result = (j)retObj;			   	
			   	if(result.getPropertyCount() > 0){		   
					Object obj = (Object) result.getProperty(0);				
					ResultSetOfCustomerRateEntity resultVariable = new ResultSetOfCustomerRateEntity((j)obj);		   		
					return resultVariable;
			   	}
			}		
		} catch (Exception e) {
			if(eventHandler != null) eventHandler.FensaLioFinishedWithException(e);
			e.printStackTrace();		
		}
		return null;
	}
	/**
	 * Same steps with six parameters; its reply type is shared with GetCustomerRate.
	 */
	public ResultSetOfRateEntity InsertRate(int punctuality, int technicalQuality, int ethic, String comment, int customerId, int sessionId, List<a_2> headers) {		
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
		envelope.implicitTypes = true;
		envelope.dotNet = true;
		j request = new j("http://tempuri.org/", "InsertRate");		
		request.n("punctuality",punctuality);	
		request.n("technicalQuality",technicalQuality);	
		request.n("ethic",ethic);	
		request.n("comment",comment);	
		request.n("customerId",customerId);	
		request.n("sessionId",sessionId);	
		envelope.setOutputSoapObject(request);
		HttpTransportSE androidHttpTransport = new HttpTransportSE(url,timeOut);		
		try{	
			if(headers != null)androidHttpTransport.call("http://tempuri.org/InsertRate",envelope,headers);
			else androidHttpTransport.call("http://tempuri.org/InsertRate",envelope);
			Object retObj = envelope.bodyIn;
			if (retObj instanceof SoapFault) { 
				SoapFault fault = (SoapFault)retObj;
				Exception exception = new Exception(fault.faultstring);
				if(eventHandler!= null) eventHandler.FensaLioFinishedWithException(exception);
			}else {  
		   		j result = (j)retObj;			   	
			   	if(result.getPropertyCount() > 0){		   
					Object obj = (Object) result.getProperty(0);				
					ResultSetOfRateEntity resultVariable = new ResultSetOfRateEntity((j)obj);		   		
					return resultVariable;
			   	}
			}		
		} catch (Exception e) {
			if(eventHandler != null) eventHandler.FensaLioFinishedWithException(e);
			e.printStackTrace();		
		}
		return null;
	}
	
	
	
	
	
	
	
	// ASYNC METHODS	

	public void GetCustomerGeneralScoreAsync(final int customerId, final List<a_2> headers){
    	// onPreExecute and onPostExecute run on the UI thread and doInBackground on a worker.
    	// FensaLioFinishedWithException is raised inside the blocking call, so it reaches the
    	// handler from the worker thread.
    	AsyncTask<Void, Void, ResultSetOfDouble> task = new AsyncTask<Void, Void, ResultSetOfDouble>() {
       
       	@Override
		protected void onPreExecute() { eventHandler.FensaLioStartedRequest(); }
       
		@Override
		protected ResultSetOfDouble doInBackground(Void... params) {	
		   return GetCustomerGeneralScore(customerId,headers);
		}      
       	@Override
		protected void onPostExecute(ResultSetOfDouble result) {
			// FensaLioEndedRequest fires after every run, FensaLioFinished only for a non-null
			// result. A fault gives Started, FinishedWithException, Ended, and an empty reply
			// gives just Started, Ended.
			eventHandler.FensaLioEndedRequest();
			// The operation name lets one handler tell which call a result belongs to.
			if (result != null) eventHandler.FensaLioFinished("GetCustomerGeneralScore", result);
		}
	};
	// Each call builds a new task because an AsyncTask instance may be executed only once; execute
	// must be called from the UI thread.
	task.execute();              
	}
	/**
	 * Same task shape as GetCustomerGeneralScoreAsync, reporting results under "GetCustomerRate".
	 */
	public void GetCustomerRateAsync(final int sessionId, final List<a_2> headers){
    	AsyncTask<Void, Void, ResultSetOfRateEntity> task = new AsyncTask<Void, Void, ResultSetOfRateEntity>() {
       
       	@Override
		protected void onPreExecute() { eventHandler.FensaLioStartedRequest(); }
       
		@Override
		protected ResultSetOfRateEntity doInBackground(Void... params) {	
		   return GetCustomerRate(sessionId,headers);
		}      
       	@Override
		protected void onPostExecute(ResultSetOfRateEntity result) {
			eventHandler.FensaLioEndedRequest();
			if (result != null) eventHandler.FensaLioFinished("GetCustomerRate", result);
		}
	};
	task.execute();              
	}
	/**
	 * Same shape, reporting under "GetProfessionalRate".
	 */
	public void GetProfessionalRateAsync(final int sessionId, final List<a_2> headers){
    	AsyncTask<Void, Void, ResultSetOfCustomerRateEntity> task = new AsyncTask<Void, Void, ResultSetOfCustomerRateEntity>() {
       
       	@Override
		protected void onPreExecute() { eventHandler.FensaLioStartedRequest(); }
       
		@Override
		protected ResultSetOfCustomerRateEntity doInBackground(Void... params) {	
		   return GetProfessionalRate(sessionId,headers);
		}      
       	@Override
		protected void onPostExecute(ResultSetOfCustomerRateEntity result) {
			eventHandler.FensaLioEndedRequest();
			if (result != null) eventHandler.FensaLioFinished("GetProfessionalRate", result);
		}
	};
	task.execute();              
	}
	/**
	 * Same shape, reporting under "InsertProfessionalRate".
	 */
	public void InsertProfessionalRateAsync(final int score, final String comment, final int professionalId, final int sessionId, final List<a_2> headers){
    	AsyncTask<Void, Void, ResultSetOfCustomerRateEntity> task = new AsyncTask<Void, Void, ResultSetOfCustomerRateEntity>() {
       
       	@Override
		protected void onPreExecute() { eventHandler.FensaLioStartedRequest(); }
       
		@Override
		protected ResultSetOfCustomerRateEntity doInBackground(Void... params) {	
		   return InsertProfessionalRate(score,comment,professionalId,sessionId,headers);
		}      
       	@Override
		protected void onPostExecute(ResultSetOfCustomerRateEntity result) {
			eventHandler.FensaLioEndedRequest();
			if (result != null) eventHandler.FensaLioFinished("InsertProfessionalRate", result);
		}
	};
	task.execute();              
	}
	/**
	 * The parameters are final so the anonymous task can capture them; they are read later on the
	 * worker thread.
	 */
	public void InsertRateAsync(final int punctuality, final int technicalQuality, final int ethic, final String comment, final int customerId, final int sessionId, final List<a_2> headers){
    	AsyncTask<Void, Void, ResultSetOfRateEntity> task = new AsyncTask<Void, Void, ResultSetOfRateEntity>() {
       
       	@Override
		protected void onPreExecute() { eventHandler.FensaLioStartedRequest(); }
       
		@Override
		protected ResultSetOfRateEntity doInBackground(Void... params) {	
		   return InsertRate(punctuality,technicalQuality,ethic,comment,customerId,sessionId,headers);
		}      
       	@Override
		protected void onPostExecute(ResultSetOfRateEntity result) {
			eventHandler.FensaLioEndedRequest();
			if (result != null) eventHandler.FensaLioFinished("InsertRate", result);
		}
	};
	task.execute();              
	}

	
}
