/*
 * Wraps eight remote SOAP operations, each offered as a blocking call and as an AsyncTask call,
 * both with and without an extra list that is forwarded to the transport. Every path ends in one
 * blocking method. That method builds a request from the operation's parameters, sends it in an
 * envelope to url within timeOut, and turns the first property of the reply into a result object.
 * Remote faults and errors while sending or parsing are not thrown to the caller: they go to
 * eventHandler when it is set, and the method returns null. The async versions run that same
 * method in the background and bracket it with started and ended events on the main thread.
 */
package com.FensaLio.WebServices.ProductService;

import android.os.AsyncTask;

import com.FensaLio.WebServices.IFensaLioEvents;
import com.FensaLio.WebServices.ResultSetOfBoolean;

import h.b.a_2;
import org.ksoap2.SoapFault;
import h.b.e.j;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import java.util.List;

public class ProductService
{
	public String NAMESPACE="http://tempuri.org/";
	/**
	 * Read each time a request builds its transport, so setUrl affects only calls started after
	 * it.
	 */
	public String url ="";
	/**
	 * Already in milliseconds, 180000 being three minutes, whereas setTimeOut takes seconds.
	 */
	public int timeOut=180000;
	/**
	 * The blocking methods use it only when it is non-null, but the AsyncTask callbacks call it
	 * unconditionally.
	 */
	public IFensaLioEvents eventHandler;
	
	
	/**
	 * Leaves eventHandler null, so only the blocking methods work until a handler is assigned to
	 * the public field.
	 */
	public ProductService()
	{

	}
	
	public ProductService(IFensaLioEvents eventHandler)
	{
		this.eventHandler=eventHandler;
	}
	
	public ProductService(IFensaLioEvents eventHandler, String Url)
	{
        this.eventHandler = eventHandler;
        this.url = Url;
	}
	
	public ProductService(IFensaLioEvents eventHandler, String Url, int Timeout)
	{
        this.eventHandler = eventHandler;
        this.url = Url;
        // Timeout is in seconds and goes through setTimeOut for conversion, unlike the field's
        // default.
        this.setTimeOut(Timeout);
	}
	
	public void setTimeOut(int timeOutInSeconds)
	{
		// Converts seconds to the milliseconds HttpTransportSE is given; for example 30 becomes
		// 30000.
		this.timeOut = timeOutInSeconds * 1000;
	}
	
	public void setUrl(String url)
	{
		this.url = url;
	}
	
	
	
	/**
	 * Blocking overloads pass a null list, so the transport's two-argument call is used. They
	 * block the calling thread for up to timeOut and return null on a fault, an error or an empty
	 * reply.
	 */
	public ResultSetOfListOfShippingQuote CalculateShipping (String destinationZipcode, VectorShoppingCartEntity cart) {
		return CalculateShipping(destinationZipcode,cart,null);
	}	
	public void CalculateShippingAsync (String destinationZipcode, VectorShoppingCartEntity cart) throws Exception {		
		// Checked here because the task callbacks use the handler with no null test, and the
		// list-taking overload this delegates to does no such check.
		if (eventHandler == null)
			throw new Exception("Async Methods Requires IFensaLioEvents");
		
		CalculateShippingAsync(destinationZipcode,cart,null);
	}
	public ResultSetOfProductEntity GetDetails (int productId) {
		return GetDetails(productId,null);
	}	
	public void GetDetailsAsync (int productId) throws Exception {		
		if (eventHandler == null)
			throw new Exception("Async Methods Requires IFensaLioEvents");
		
		GetDetailsAsync(productId,null);
	}
	public ResultSetOfOrderEntity GetOrderDetails (int orderId) {
		return GetOrderDetails(orderId,null);
	}	
	public void GetOrderDetailsAsync (int orderId) throws Exception {		
		if (eventHandler == null)
			throw new Exception("Async Methods Requires IFensaLioEvents");
		
		GetOrderDetailsAsync(orderId,null);
	}
	public ResultSetOfListOfOrderEntity GetOrderHistory (int customerId) {
		return GetOrderHistory(customerId,null);
	}	
	public void GetOrderHistoryAsync (int customerId) throws Exception {		
		if (eventHandler == null)
			throw new Exception("Async Methods Requires IFensaLioEvents");
		
		GetOrderHistoryAsync(customerId,null);
	}
	public ResultSetOfListOfProductEntity GetProductSuggestions (int serviceId, String region) {
		return GetProductSuggestions(serviceId,region,null);
	}	
	public void GetProductSuggestionsAsync (int serviceId, String region) throws Exception {		
		if (eventHandler == null)
			throw new Exception("Async Methods Requires IFensaLioEvents");
		
		GetProductSuggestionsAsync(serviceId,region,null);
	}
	public ResultSetOfListOfProductEntity GetProducts (String region) {
		return GetProducts(region,null);
	}	
	public void GetProductsAsync (String region) throws Exception {		
		if (eventHandler == null)
			throw new Exception("Async Methods Requires IFensaLioEvents");
		
		GetProductsAsync(region,null);
	}
	public ResultSetOfOrderEntity ProcessProductOrder (int customerId, int cardId, VectorShoppingCartEntity cart, String discountVoucher) {
		return ProcessProductOrder(customerId,cardId,cart,discountVoucher,null);
	}	
	public void ProcessProductOrderAsync (int customerId, int cardId, VectorShoppingCartEntity cart, String discountVoucher) throws Exception {		
		if (eventHandler == null)
			throw new Exception("Async Methods Requires IFensaLioEvents");
		
		ProcessProductOrderAsync(customerId,cardId,cart,discountVoucher,null);
	}
	public ResultSetOfBoolean SetOrderNonReceipt (int customerId, int orderId, String observation) {
		return SetOrderNonReceipt(customerId,orderId,observation,null);
	}	
	public void SetOrderNonReceiptAsync (int customerId, int orderId, String observation) throws Exception {		
		if (eventHandler == null)
			throw new Exception("Async Methods Requires IFensaLioEvents");
		
		SetOrderNonReceiptAsync(customerId,orderId,observation,null);
	}
	
	
	

	
	// <CalculateShipping>
	public ResultSetOfListOfShippingQuote CalculateShipping(String destinationZipcode,VectorShoppingCartEntity cart,List<a_2> lstExt)
	{
        // A new request, envelope and transport are built on every call, so calls share only url,
        // timeOut and eventHandler.
        j Request = new j("http://tempuri.org/", "CalculateShipping");	
		
		ResultSetOfListOfShippingQuote resultObject = null;
		
		Request.n("destinationZipcode", destinationZipcode);
		Request.n("cart", cart);
		 
		// SOAP 1.1 envelope
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
		// In ksoap2, implicitTypes leaves type attributes off the written elements, and dotNet
		// selects the serialization style used by .NET services.
		envelope.implicitTypes=true;
		envelope.dotNet=true;
		envelope.setOutputSoapObject(Request);
		
		

	    // timeOut is read here, so calling setTimeOut while a request is in flight does not change
	    // that request.
	    HttpTransportSE httpTransport = new HttpTransportSE(url, timeOut);
	    
	    
	    try
	    {
	    	
	    	// A non-null lstExt selects the three-argument call, which also receives the list. A null
	    	// lstExt uses the two-argument call.
	    	if (lstExt != null)	    	
	    		httpTransport.call("http://tempuri.org/CalculateShipping", envelope,lstExt);
	    	else
	    		httpTransport.call("http://tempuri.org/CalculateShipping", envelope);
	    	
	    	// After call returns, bodyIn holds the parsed reply body, either a fault or the
	    	// response object.
	    	Object response=envelope.bodyIn;
	    	
	    	// A fault does not throw. It is wrapped in an exception carrying the fault's faultstring
	    	// and reported, and resultObject stays null.
	    	if (response instanceof SoapFault)
	    	{
	    		SoapFault fault =(SoapFault) response;
		    	Exception ex = new Exception(fault.faultstring);
		    	if (this.eventHandler!=null)
		    		this.eventHandler.FensaLioFinishedWithException(ex);
	    	}else{	    		
	    		// A reply that is neither a SoapFault nor a j fails this cast and is reported by the
	    		// catch block.
	    		j result=(j)response;
	    		// A reply with no properties leaves resultObject null and raises no event, the
	    		// same value a failure returns.
	    		if (result.getPropertyCount()>0)
	    		{
	    			
	    			// Only the first property is read and handed to the result-set constructor,
	    			// which parses its fields; any later properties are ignored.
	    			j property = (j)result.getProperty(0);
	    			resultObject = (ResultSetOfListOfShippingQuote)new ResultSetOfListOfShippingQuote(property);	    				                 
	    		}
	    	}
	    	
	    		    	
	    }
	    catch (Exception e)
	    {
	    	// Covers transport errors and timeouts, as well as exceptions thrown while the result
	    	// object is built, such as a non-numeric Code in ResultSetOfListOfOrderEntity.
	    	if (this.eventHandler!=null)
	    		this.eventHandler.FensaLioFinishedWithException(e);	    	
	    	e.printStackTrace();
	    }
	    
	    // Null on every failure path and on empty replies, so callers must check before use.
	    return resultObject;
	}
	// </CalculateShipping>

	// <GetDetails>
	public ResultSetOfProductEntity GetDetails(int productId,List<a_2> lstExt)
	{
        j Request = new j("http://tempuri.org/", "GetDetails");	
		
		ResultSetOfProductEntity resultObject = null;
		
		Request.n("productId", productId);
		 
		// SOAP 1.1 envelope
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
		envelope.implicitTypes=true;
		envelope.dotNet=true;
		envelope.setOutputSoapObject(Request);
		
		

	    HttpTransportSE httpTransport = new HttpTransportSE(url, timeOut);
	    
	    
	    try
	    {
	    	
	    	// Dispatch and reply handling follow CalculateShipping; only the operation name, the
	    	// parameter and the result type differ.
	    	if (lstExt != null)	    	
	    		httpTransport.call("http://tempuri.org/GetDetails", envelope,lstExt);
	    	else
	    		httpTransport.call("http://tempuri.org/GetDetails", envelope);
	    	
	    	Object response=envelope.bodyIn;
	    	
	    	if (response instanceof SoapFault)
	    	{
	    		SoapFault fault =(SoapFault) response;
		    	Exception ex = new Exception(fault.faultstring);
		    	if (this.eventHandler!=null)
		    		this.eventHandler.FensaLioFinishedWithException(ex);
	    	}else{	    		
	    		j result=(j)response;
	    		if (result.getPropertyCount()>0)
	    		{
	    			
	    			j property = (j)result.getProperty(0);
	    			resultObject = (ResultSetOfProductEntity)new ResultSetOfProductEntity(property);	    				                 
	    		}
	    	}
	    	
	    		    	
	    }
	    catch (Exception e)
	    {
	    	if (this.eventHandler!=null)
	    		this.eventHandler.FensaLioFinishedWithException(e);	    	
	    	e.printStackTrace();
	    }
	    
	    return resultObject;
	}
	// </GetDetails>

	// <GetOrderDetails>
	public ResultSetOfOrderEntity GetOrderDetails(int orderId,List<a_2> lstExt)
	{
        j Request = new j("http://tempuri.org/", "GetOrderDetails");	
		
		ResultSetOfOrderEntity resultObject = null;
		
		Request.n("orderId", orderId);
		 
		// SOAP 1.1 envelope
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
		envelope.implicitTypes=true;
		envelope.dotNet=true;
		envelope.setOutputSoapObject(Request);
		
		

	    HttpTransportSE httpTransport = new HttpTransportSE(url, timeOut);
	    
	    
	    try
	    {
	    	
	    	if (lstExt != null)	    	
	    		httpTransport.call("http://tempuri.org/GetOrderDetails", envelope,lstExt);
	    	else
	    		httpTransport.call("http://tempuri.org/GetOrderDetails", envelope);
	    	
	    	Object response=envelope.bodyIn;
	    	
	    	if (response instanceof SoapFault)
	    	{
	    		SoapFault fault =(SoapFault) response;
		    	Exception ex = new Exception(fault.faultstring);
		    	if (this.eventHandler!=null)
		    		this.eventHandler.FensaLioFinishedWithException(ex);
	    	}else{	    		
	    		j result=(j)response;
	    		if (result.getPropertyCount()>0)
	    		{
	    			
	    			j property = (j)result.getProperty(0);
	    			resultObject = (ResultSetOfOrderEntity)new ResultSetOfOrderEntity(property);	    				                 
	    		}
	    	}
	    	
	    		    	
	    }
	    catch (Exception e)
	    {
	    	if (this.eventHandler!=null)
	    		this.eventHandler.FensaLioFinishedWithException(e);	    	
	    	e.printStackTrace();
	    }
	    
	    return resultObject;
	}
	// </GetOrderDetails>

	// <GetOrderHistory>
	public ResultSetOfListOfOrderEntity GetOrderHistory(int customerId,List<a_2> lstExt)
	{
        j Request = new j("http://tempuri.org/", "GetOrderHistory");	
		
		ResultSetOfListOfOrderEntity resultObject = null;
		
		Request.n("customerId", customerId);
		 
		// SOAP 1.1 envelope
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
		envelope.implicitTypes=true;
		envelope.dotNet=true;
		envelope.setOutputSoapObject(Request);
		
		

	    HttpTransportSE httpTransport = new HttpTransportSE(url, timeOut);
	    
	    
	    try
	    {
	    	
	    	if (lstExt != null)	    	
	    		httpTransport.call("http://tempuri.org/GetOrderHistory", envelope,lstExt);
	    	else
	    		httpTransport.call("http://tempuri.org/GetOrderHistory", envelope);
	    	
	    	Object response=envelope.bodyIn;
	    	
	    	if (response instanceof SoapFault)
	    	{
	    		SoapFault fault =(SoapFault) response;
		    	Exception ex = new Exception(fault.faultstring);
		    	if (this.eventHandler!=null)
		    		this.eventHandler.FensaLioFinishedWithException(ex);
	    	}else{	    		
	    		j result=(j)response;
	    		if (result.getPropertyCount()>0)
	    		{
	    			
	    			j property = (j)result.getProperty(0);
	    			// When a reply's Code text is not a number, this constructor throws; the catch
	    			// below reports it and null is returned.
	    			resultObject = (ResultSetOfListOfOrderEntity)new ResultSetOfListOfOrderEntity(property);	    				                 
	    		}
	    	}
	    	
	    		    	
	    }
	    catch (Exception e)
	    {
	    	if (this.eventHandler!=null)
	    		this.eventHandler.FensaLioFinishedWithException(e);	    	
	    	e.printStackTrace();
	    }
	    
	    return resultObject;
	}
	// </GetOrderHistory>

	// <GetProductSuggestions>
	public ResultSetOfListOfProductEntity GetProductSuggestions(int serviceId,String region,List<a_2> lstExt)
	{
        j Request = new j("http://tempuri.org/", "GetProductSuggestions");	
		
		ResultSetOfListOfProductEntity resultObject = null;
		
		Request.n("serviceId", serviceId);
		Request.n("region", region);
		 
		// SOAP 1.1 envelope
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
		envelope.implicitTypes=true;
		envelope.dotNet=true;
		envelope.setOutputSoapObject(Request);
		
		

	    HttpTransportSE httpTransport = new HttpTransportSE(url, timeOut);
	    
	    
	    try
	    {
	    	
	    	if (lstExt != null)	    	
	    		httpTransport.call("http://tempuri.org/GetProductSuggestions", envelope,lstExt);
	    	else
	    		httpTransport.call("http://tempuri.org/GetProductSuggestions", envelope);
	    	
	    	Object response=envelope.bodyIn;
	    	
	    	if (response instanceof SoapFault)
	    	{
	    		SoapFault fault =(SoapFault) response;
		    	Exception ex = new Exception(fault.faultstring);
		    	if (this.eventHandler!=null)
		    		this.eventHandler.FensaLioFinishedWithException(ex);
	    	}else{	    		
	    		j result=(j)response;
	    		if (result.getPropertyCount()>0)
	    		{
	    			
	    			j property = (j)result.getProperty(0);
	    			resultObject = (ResultSetOfListOfProductEntity)new ResultSetOfListOfProductEntity(property);	    				                 
	    		}
	    	}
	    	
	    		    	
	    }
	    catch (Exception e)
	    {
	    	if (this.eventHandler!=null)
	    		this.eventHandler.FensaLioFinishedWithException(e);	    	
	    	e.printStackTrace();
	    }
	    
	    return resultObject;
	}
	// </GetProductSuggestions>

	// <GetProducts>
	public ResultSetOfListOfProductEntity GetProducts(String region,List<a_2> lstExt)
	{
        j Request = new j("http://tempuri.org/", "GetProducts");	
		
		ResultSetOfListOfProductEntity resultObject = null;
		
		Request.n("region", region);
		 
		// SOAP 1.1 envelope
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
		envelope.implicitTypes=true;
		envelope.dotNet=true;
		envelope.setOutputSoapObject(Request);
		
		

	    HttpTransportSE httpTransport = new HttpTransportSE(url, timeOut);
	    
	    
	    try
	    {
	    	
	    	if (lstExt != null)	    	
	    		httpTransport.call("http://tempuri.org/GetProducts", envelope,lstExt);
	    	else
	    		httpTransport.call("http://tempuri.org/GetProducts", envelope);
	    	
	    	Object response=envelope.bodyIn;
	    	
	    	if (response instanceof SoapFault)
	    	{
	    		SoapFault fault =(SoapFault) response;
		    	Exception ex = new Exception(fault.faultstring);
		    	if (this.eventHandler!=null)
		    		this.eventHandler.FensaLioFinishedWithException(ex);
	    	}else{	    		
	    		j result=(j)response;
	    		if (result.getPropertyCount()>0)
	    		{
	    			
	    			j property = (j)result.getProperty(0);
	    			resultObject = (ResultSetOfListOfProductEntity)new ResultSetOfListOfProductEntity(property);	    				                 
	    		}
	    	}
	    	
	    		    	
	    }
	    catch (Exception e)
	    {
	    	if (this.eventHandler!=null)
	    		this.eventHandler.FensaLioFinishedWithException(e);	    	
	    	e.printStackTrace();
	    }
	    
	    return resultObject;
	}
	// </GetProducts>

	// <ProcessProductOrder>
	public ResultSetOfOrderEntity ProcessProductOrder(int customerId,int cardId,VectorShoppingCartEntity cart,String discountVoucher,List<a_2> lstExt)
	{
        // On a timeout the caller gets null and an exception event, and nothing here tells whether
        // the remote side already processed the order.
        j Request = new j("http://tempuri.org/", "ProcessProductOrder");	
		
		ResultSetOfOrderEntity resultObject = null;
		
		Request.n("customerId", customerId);
		Request.n("cardId", cardId);
		Request.n("cart", cart);
		Request.n("discountVoucher", discountVoucher);
		 
		// SOAP 1.1 envelope
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
		envelope.implicitTypes=true;
		envelope.dotNet=true;
		envelope.setOutputSoapObject(Request);
		
		

	    HttpTransportSE httpTransport = new HttpTransportSE(url, timeOut);
	    
	    
	    try
	    {
	    	
	    	if (lstExt != null)	    	
	    		httpTransport.call("http://tempuri.org/ProcessProductOrder", envelope,lstExt);
	    	else
	    		httpTransport.call("http://tempuri.org/ProcessProductOrder", envelope);
	    	
	    	Object response=envelope.bodyIn;
	    	
	    	if (response instanceof SoapFault)
	    	{
	    		SoapFault fault =(SoapFault) response;
		    	Exception ex = new Exception(fault.faultstring);
		    	if (this.eventHandler!=null)
		    		this.eventHandler.FensaLioFinishedWithException(ex);
	    	}else{	    		
	    		j result=(j)response;
	    		if (result.getPropertyCount()>0)
	    		{
	    			
	    			j property = (j)result.getProperty(0);
	    			resultObject = (ResultSetOfOrderEntity)new ResultSetOfOrderEntity(property);	    				                 
	    		}
	    	}
	    	
	    		    	
	    }
	    catch (Exception e)
	    {
	    	if (this.eventHandler!=null)
	    		this.eventHandler.FensaLioFinishedWithException(e);	    	
	    	e.printStackTrace();
	    }
	    
	    return resultObject;
	}
	// </ProcessProductOrder>

	// <SetOrderNonReceipt>
	public ResultSetOfBoolean SetOrderNonReceipt(int customerId,int orderId,String observation,List<a_2> lstExt)
	{
        j Request = new j("http://tempuri.org/", "SetOrderNonReceipt");	
		
		ResultSetOfBoolean resultObject = null;
		
		Request.n("customerId", customerId);
		Request.n("orderId", orderId);
		Request.n("observation", observation);
		 
		// SOAP 1.1 envelope
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
		envelope.implicitTypes=true;
		envelope.dotNet=true;
		envelope.setOutputSoapObject(Request);
		
		

	    HttpTransportSE httpTransport = new HttpTransportSE(url, timeOut);
	    
	    
	    try
	    {
	    	
	    	if (lstExt != null)	    	
	    		httpTransport.call("http://tempuri.org/SetOrderNonReceipt", envelope,lstExt);
	    	else
	    		httpTransport.call("http://tempuri.org/SetOrderNonReceipt", envelope);
	    	
	    	Object response=envelope.bodyIn;
	    	
	    	if (response instanceof SoapFault)
	    	{
	    		SoapFault fault =(SoapFault) response;
		    	Exception ex = new Exception(fault.faultstring);
		    	if (this.eventHandler!=null)
		    		this.eventHandler.FensaLioFinishedWithException(ex);
	    	}else{	    		
	    		j result=(j)response;
	    		if (result.getPropertyCount()>0)
	    		{
	    			
	    			j property = (j)result.getProperty(0);
	    			resultObject = (ResultSetOfBoolean)new ResultSetOfBoolean(property);	    				                 
	    		}
	    	}
	    	
	    		    	
	    }
	    catch (Exception e)
	    {
	    	if (this.eventHandler!=null)
	    		this.eventHandler.FensaLioFinishedWithException(e);	    	
	    	e.printStackTrace();
	    }
	    
	    return resultObject;
	}
	// </SetOrderNonReceipt>

	


	// <CalculateShipping>
	public void CalculateShippingAsync(final String destinationZipcode,final VectorShoppingCartEntity cart,final List<a_2> lstExt)
	{
		// Must be started from the main thread, as AsyncTask requires. When the list-taking async
		// overloads are called directly, a handler must already be set.
		new AsyncTask<Void, Void, ResultSetOfListOfShippingQuote>()
		{

			@Override
		protected void onPreExecute() 
		{
			// Runs on the main thread before doInBackground begins.
			eventHandler.FensaLioStartedRequest();			
		}
			
		@Override
		protected ResultSetOfListOfShippingQuote doInBackground(Void... params) {
			// Runs on a background thread. Failures are reported from here through
			// FensaLioFinishedWithException, not on the main thread.
			return CalculateShipping(destinationZipcode,cart,lstExt);
		}
		
		@Override
		protected void onPostExecute(ResultSetOfListOfShippingQuote result)
		{
			// Runs on the main thread for every completed task, failed ones included, so it always
			// pairs with FensaLioStartedRequest.
			eventHandler.FensaLioEndedRequest();
			// A null result gets no FensaLioFinished. Failures were already reported, and an
			// empty reply is not reported at all. The name string lets one handler tell operations
			// apart.
			if (result!=null)
                eventHandler.FensaLioFinished("CalculateShipping", result);
		}
		

	    }.execute();

	}
	// </CalculateShipping>

	// <GetDetails>
	public void GetDetailsAsync(final int productId,final List<a_2> lstExt)
	{
		// Each call creates and starts a new task, so several pending requests each produce their
		// own started and ended pair.
		new AsyncTask<Void, Void, ResultSetOfProductEntity>()
		{

			@Override
		protected void onPreExecute() 
		{
			eventHandler.FensaLioStartedRequest();			
		}
			
		@Override
		protected ResultSetOfProductEntity doInBackground(Void... params) {
			return GetDetails(productId,lstExt);
		}
		
		@Override
		protected void onPostExecute(ResultSetOfProductEntity result)
		{
			eventHandler.FensaLioEndedRequest();
			if (result!=null)
                eventHandler.FensaLioFinished("GetDetails", result);
		}
		

	    }.execute();

	}
	// </GetDetails>

	// <GetOrderDetails>
	public void GetOrderDetailsAsync(final int orderId,final List<a_2> lstExt)
	{
		new AsyncTask<Void, Void, ResultSetOfOrderEntity>()
		{

			@Override
		protected void onPreExecute() 
		{
			eventHandler.FensaLioStartedRequest();			
		}
			
		@Override
		protected ResultSetOfOrderEntity doInBackground(Void... params) {
			// Exceptions are reported from the background thread inside GetOrderDetails, so the
			// exception event arrives before FensaLioEndedRequest.
			return GetOrderDetails(orderId,lstExt);
		}
		
		@Override
		protected void onPostExecute(ResultSetOfOrderEntity result)
		{
			eventHandler.FensaLioEndedRequest();
			if (result!=null)
                eventHandler.FensaLioFinished("GetOrderDetails", result);
		}
		

	    }.execute();

	}
	// </GetOrderDetails>

	// <GetOrderHistory>
	public void GetOrderHistoryAsync(final int customerId,final List<a_2> lstExt)
	{
		new AsyncTask<Void, Void, ResultSetOfListOfOrderEntity>()
		{

			@Override
		protected void onPreExecute() 
		{
			eventHandler.FensaLioStartedRequest();			
		}
			
		@Override
		protected ResultSetOfListOfOrderEntity doInBackground(Void... params) {
			return GetOrderHistory(customerId,lstExt);
		}
		
		@Override
		protected void onPostExecute(ResultSetOfListOfOrderEntity result)
		{
			// For the same task, FensaLioEndedRequest always comes before FensaLioFinished.
			eventHandler.FensaLioEndedRequest();
			if (result!=null)
                eventHandler.FensaLioFinished("GetOrderHistory", result);
		}
		

	    }.execute();

	}
	// </GetOrderHistory>

	// <GetProductSuggestions>
	public void GetProductSuggestionsAsync(final int serviceId,final String region,final List<a_2> lstExt)
	{
		new AsyncTask<Void, Void, ResultSetOfListOfProductEntity>()
		{

			@Override
		protected void onPreExecute() 
		{
			eventHandler.FensaLioStartedRequest();			
		}
			
		@Override
		protected ResultSetOfListOfProductEntity doInBackground(Void... params) {
			return GetProductSuggestions(serviceId,region,lstExt);
		}
		
		@Override
		protected void onPostExecute(ResultSetOfListOfProductEntity result)
		{
			eventHandler.FensaLioEndedRequest();
			if (result!=null)
                eventHandler.FensaLioFinished("GetProductSuggestions", result);
		}
		

	    }.execute();

	}
	// </GetProductSuggestions>

	// <GetProducts>
	public void GetProductsAsync(final String region,final List<a_2> lstExt)
	{
		new AsyncTask<Void, Void, ResultSetOfListOfProductEntity>()
		{

			@Override
		protected void onPreExecute() 
		{
			eventHandler.FensaLioStartedRequest();			
		}
			
		@Override
		protected ResultSetOfListOfProductEntity doInBackground(Void... params) {
			// The task captures the final arguments; the list is shared by reference rather than
			// copied, so changing it before the task runs affects the request.
			return GetProducts(region,lstExt);
		}
		
		@Override
		protected void onPostExecute(ResultSetOfListOfProductEntity result)
		{
			eventHandler.FensaLioEndedRequest();
			if (result!=null)
                eventHandler.FensaLioFinished("GetProducts", result);
		}
		

	    }.execute();

	}
	// </GetProducts>

	// <ProcessProductOrder>
	public void ProcessProductOrderAsync(final int customerId,final int cardId,final VectorShoppingCartEntity cart,final String discountVoucher,final List<a_2> lstExt)
	{
		new AsyncTask<Void, Void, ResultSetOfOrderEntity>()
		{

			@Override
		protected void onPreExecute() 
		{
			eventHandler.FensaLioStartedRequest();			
		}
			
		@Override
		protected ResultSetOfOrderEntity doInBackground(Void... params) {
			// If the task were cancelled, onPostExecute would be skipped and no ended event would
			// fire; these methods return nothing, so no caller holds the task to cancel it.
			return ProcessProductOrder(customerId,cardId,cart,discountVoucher,lstExt);
		}
		
		@Override
		protected void onPostExecute(ResultSetOfOrderEntity result)
		{
			eventHandler.FensaLioEndedRequest();
			if (result!=null)
                eventHandler.FensaLioFinished("ProcessProductOrder", result);
		}
		

	    }.execute();

	}
	// </ProcessProductOrder>

	// <SetOrderNonReceipt>
	public void SetOrderNonReceiptAsync(final int customerId,final int orderId,final String observation,final List<a_2> lstExt)
	{
		new AsyncTask<Void, Void, ResultSetOfBoolean>()
		{

			@Override
		protected void onPreExecute() 
		{
			eventHandler.FensaLioStartedRequest();			
		}
			
		@Override
		protected ResultSetOfBoolean doInBackground(Void... params) {
			return SetOrderNonReceipt(customerId,orderId,observation,lstExt);
		}
		
		@Override
		protected void onPostExecute(ResultSetOfBoolean result)
		{
			eventHandler.FensaLioEndedRequest();
			if (result!=null)
                eventHandler.FensaLioFinished("SetOrderNonReceipt", result);
		}
		

	    }.execute();

	}
	// </SetOrderNonReceipt>

}
