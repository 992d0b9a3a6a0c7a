/*
 * Sends seven SOAP operations to one web service endpoint with ksoap2 and turns each reply into a
 * result wrapper. Every method follows the same path: build a request named after the operation,
 * add its arguments, attach the shared SOAP headers from the HeaderHandler singleton, post it
 * through a new HttpTransportSE using url and timeOut, then read envelope.bodyIn. A SoapFault or
 * any thrown exception is reported to the inherited eventHandler and yields null, and so does a
 * reply body with no children. Each call blocks the calling thread until a reply arrives or the
 * timeout passes.
 */
package com.FensaLio.WebServices.ProductService;

import com.FensaLio.WebServices.HeaderHandler;

import com.FensaLio.WebServices.IFensaLioEvents;
import com.FensaLio.WebServices.MarshalDouble;
import com.FensaLio.WebServices.ResultSetOfBoolean;

import h.b.a_2;
import org.ksoap2.SoapFault;
import h.b.e.j;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import java.util.List;

@SuppressWarnings("unused")
public class CustomProductService extends ProductService {
	
	/**
	 * Overwritten with HeaderHandler.getInstance() at the start of every method and used only to
	 * add headers to that method's envelope.
	 */
	private HeaderHandler headerHandler;
	/**
	 * Read when each method builds its transport, so reassigning it redirects later calls but not
	 * one already in progress.
	 */
	public String url = "https://service.example/productservice.asmx";
	/**
	 * Passed to HttpTransportSE in milliseconds, so 60000 gives each request up to one minute.
	 */
	public int timeOut = 60000;
	
	/**
	 * Only stores the handler in the inherited field. Null is accepted because every use checks it
	 * first; failures are then only printed as stack traces.
	 */
	public CustomProductService(IFensaLioEvents eventHandler)
	{
		this.eventHandler = eventHandler;
	}
	
	/**
	 * Fetches one product by id. The result is null in three cases: the reply is a SoapFault, a
	 * call or cast throws, or the reply body has no children. Only the last case reports nothing
	 * to eventHandler; for example, a body whose getPropertyCount() is 0 skips the inner if and
	 * returns null silently.
	 */
	public ResultSetOfProductEntity GetDetails(int productId, List<a_2> headers) {

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				110);

		// Both flags must be set before call serializes the request: implicitTypes leaves type
		// attributes for complex objects out, and dotNet uses the encoding ksoap2 provides for
		// .NET services. Every method here sets both the same way.
		envelope.implicitTypes = true;
		envelope.dotNet = true;
		j request = new j(
				"http://tempuri.org/", "GetDetails");
		request.n("productId", productId);
		envelope.setOutputSoapObject(request);
		// Headers are added after the body is set and before call, since call serializes the
		// envelope and anything added afterwards would not be sent.
		this.headerHandler = HeaderHandler.getInstance();
		headerHandler.addHeader(envelope);
		HttpTransportSE androidHttpTransport = new HttpTransportSE(
				this.url, this.timeOut);

		try {
			// With headers null the two-argument call is used. Otherwise the three-argument call also receives the header
			// list.
			if ( headers != null )
				androidHttpTransport.call(
					"http://tempuri.org/GetDetails",
					envelope, headers);
			else
				androidHttpTransport.call(
						"http://tempuri.org/GetDetails",
						envelope);
			Object retObj = null;
			// After call returns, bodyIn holds the parsed reply body, which is either a SoapFault
			// or the reply element.
			retObj = envelope.bodyIn;
			// A SoapFault result is not thrown. Its faultstring becomes the message of an exception passed to
			// eventHandler, and the method falls through to return null.
			if (retObj instanceof SoapFault) {
				SoapFault fault = (SoapFault) retObj;

				Exception exception = new Exception(fault.faultstring);
				if (this.eventHandler != null)
					this.eventHandler.FensaLioFinishedWithException(exception);
			} else {
				// A body that is neither a SoapFault nor a j makes this cast throw
				// ClassCastException, which the catch below reports like a transport error.
				j result = (j) retObj;
				if (result.getPropertyCount() > 0) {
					// Only the first child of the reply is wrapped, and any further children are
					// ignored.
					j property = (j) result
							.getProperty(0);

					return new ResultSetOfProductEntity(
							property);
				}
			}
		} catch (Exception e) {
			if (this.eventHandler != null)
				this.eventHandler.FensaLioFinishedWithException(e);
			// Thrown exceptions are also printed, whereas a SoapFault is only passed to the
			// handler.
			e.printStackTrace();
		}

		return null;
	}
	
	/**
	 * Same request and reply handling as GetDetails, with orderId as the single argument and the
	 * first reply child wrapped in a ResultSetOfOrderEntity.
	 */
	public ResultSetOfOrderEntity GetOrderDetails(int orderId, List<a_2> headers) {

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				110);

		envelope.implicitTypes = true;
		envelope.dotNet = true;
		j request = new j(
				"http://tempuri.org/", "GetOrderDetails");
		request.n("orderId", orderId);
		envelope.setOutputSoapObject(request);
		this.headerHandler = HeaderHandler.getInstance();
		headerHandler.addHeader(envelope);
		HttpTransportSE androidHttpTransport = new HttpTransportSE(this.url, this.timeOut);

		try {
			if ( headers != null )
				androidHttpTransport.call(
					"http://tempuri.org/GetOrderDetails",
					envelope, headers);
			else
				androidHttpTransport.call(
						"http://tempuri.org/GetOrderDetails",
						envelope);
			Object retObj = null;
			retObj = envelope.bodyIn;
			if (retObj instanceof SoapFault) {
				SoapFault fault = (SoapFault) retObj;

				Exception exception = new Exception(fault.faultstring);
				if (this.eventHandler != null)
					this.eventHandler.FensaLioFinishedWithException(exception);
			} else {
				j result = (j) retObj;
				if (result.getPropertyCount() > 0) {
					j property = (j) result
							.getProperty(0);

					return new ResultSetOfOrderEntity(
							property);
				}
			}
		} catch (Exception e) {
			if (this.eventHandler != null)
				this.eventHandler.FensaLioFinishedWithException(e);
			e.printStackTrace();
		}

		return null;
	}
	
	/**
	 * Fetches a customer's order history as one ResultSetOfListOfOrderEntity. Null is reserved for
	 * faults, errors and a childless body, so callers must check for null before reading the list.
	 */
	public ResultSetOfListOfOrderEntity GetOrderHistory(int customerId, List<a_2> headers) {

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				110);

		envelope.implicitTypes = true;
		envelope.dotNet = true;
		j request = new j(
				"http://tempuri.org/", "GetOrderHistory");
		request.n("customerId", customerId);
		envelope.setOutputSoapObject(request);
		this.headerHandler = HeaderHandler.getInstance();
		headerHandler.addHeader(envelope);
		HttpTransportSE androidHttpTransport = new HttpTransportSE(
				this.url, this.timeOut);

		try {
			if ( headers != null )
				androidHttpTransport.call(
					"http://tempuri.org/GetOrderHistory",
					envelope, headers);
			else
				androidHttpTransport.call(
						"http://tempuri.org/GetOrderHistory",
						envelope);
			Object retObj = null;
			retObj = envelope.bodyIn;
			if (retObj instanceof SoapFault) {
				SoapFault fault = (SoapFault) retObj;

				Exception exception = new Exception(fault.faultstring);
				if (this.eventHandler != null)
					this.eventHandler.FensaLioFinishedWithException(exception);
			} else {
				j result = (j) retObj;
				if (result.getPropertyCount() > 0) {
					j property = (j) result
							.getProperty(0);

					return new ResultSetOfListOfOrderEntity(
							property);
				}
			}
		} catch (Exception e) {
			if (this.eventHandler != null)
				this.eventHandler.FensaLioFinishedWithException(e);
			e.printStackTrace();
		}

		return null;
	}
	
	/**
	 * Sends serviceId and region as two arguments in that order, with region passed on even when
	 * null. The reply is wrapped the same way as in GetProducts.
	 */
	public ResultSetOfListOfProductEntity GetProductSuggestions(int serviceId, String region, List<a_2> headers) {

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				110);

		envelope.implicitTypes = true;
		envelope.dotNet = true;
		j request = new j(
				"http://tempuri.org/", "GetProductSuggestions");
		request.n("serviceId", serviceId);
		request.n("region", region);
		envelope.setOutputSoapObject(request);
		this.headerHandler = HeaderHandler.getInstance();
		headerHandler.addHeader(envelope);
		HttpTransportSE androidHttpTransport = new HttpTransportSE(
				this.url, this.timeOut);

		try {
			if ( headers != null )
				androidHttpTransport.call(
					"http://tempuri.org/GetProductSuggestions",
					envelope, headers);
			else
				androidHttpTransport.call(
						"http://tempuri.org/GetProductSuggestions",
						envelope);
			Object retObj = null;
			retObj = envelope.bodyIn;
			if (retObj instanceof SoapFault) {
				SoapFault fault = (SoapFault) retObj;

				Exception exception = new Exception(fault.faultstring);
				if (this.eventHandler != null)
					this.eventHandler.FensaLioFinishedWithException(exception);
			} else {
				j result = (j) retObj;
				if (result.getPropertyCount() > 0) {
					j property = (j) result
							.getProperty(0);

					return new ResultSetOfListOfProductEntity(
							property);
				}
			}
		} catch (Exception e) {
			if (this.eventHandler != null)
				this.eventHandler.FensaLioFinishedWithException(e);
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Same flow as GetProductSuggestions, with region as the only argument.
	 */
	public ResultSetOfListOfProductEntity GetProducts(String region, List<a_2> headers) {

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				110);

		envelope.implicitTypes = true;
		envelope.dotNet = true;
		j request = new j(
				"http://tempuri.org/", "GetProducts");
		request.n("region", region);
		envelope.setOutputSoapObject(request);
		this.headerHandler = HeaderHandler.getInstance();
		headerHandler.addHeader(envelope);
		HttpTransportSE androidHttpTransport = new HttpTransportSE(
				this.url, this.timeOut);

		try {
			if ( headers != null )
				androidHttpTransport.call(
					"http://tempuri.org/GetProducts",
					envelope, headers);
			else
				androidHttpTransport.call(
						"http://tempuri.org/GetProducts",
						envelope);
			Object retObj = null;
			retObj = envelope.bodyIn;
			if (retObj instanceof SoapFault) {
				SoapFault fault = (SoapFault) retObj;

				Exception exception = new Exception(fault.faultstring);
				if (this.eventHandler != null)
					this.eventHandler.FensaLioFinishedWithException(exception);
			} else {
				j result = (j) retObj;
				if (result.getPropertyCount() > 0) {
					j property = (j) result
							.getProperty(0);

					return new ResultSetOfListOfProductEntity(
							property);
				}
			}
		} catch (Exception e) {
			if (this.eventHandler != null)
				this.eventHandler.FensaLioFinishedWithException(e);
			e.printStackTrace();
		}

		return null;
	}
	
	/**
	 * Places an order from cart for the given customer, card and discountVoucher. It is the only
	 * method that sends an object built by the caller rather than a primitive or string, and its
	 * reply is read as a ResultSetOfOrderEntity just like GetOrderDetails.
	 */
	public ResultSetOfOrderEntity ProcessProductOrder(int customerId, int cardId, VectorShoppingCartEntity cart, String discountVoucher, List<a_2> headers) {

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				110);

		envelope.implicitTypes = true;
		envelope.dotNet = true;
		// The marshaller is registered on this envelope only, before the request is serialized.
		// The other methods create their own envelopes and never register it.
		new MarshalDouble().register(envelope);
		j request = new j(
				"http://tempuri.org/", "ProcessProductOrder");
		request.n("customerId", customerId);
		request.n("cardId", cardId);
		request.n("cart", cart);
		request.n("discountVoucher", discountVoucher);
		envelope.setOutputSoapObject(request);
		this.headerHandler = HeaderHandler.getInstance();
		headerHandler.addHeader(envelope);
		HttpTransportSE androidHttpTransport = new HttpTransportSE(
				this.url, this.timeOut);

		try {
			if ( headers != null )
				androidHttpTransport.call(
					"http://tempuri.org/ProcessProductOrder",
					envelope, headers);
			else
				androidHttpTransport.call(
						"http://tempuri.org/ProcessProductOrder",
						envelope);
			Object retObj = null;
			retObj = envelope.bodyIn;
			if (retObj instanceof SoapFault) {
				SoapFault fault = (SoapFault) retObj;

				Exception exception = new Exception(fault.faultstring);
				if (this.eventHandler != null)
					this.eventHandler.FensaLioFinishedWithException(exception);
			} else {
				j result = (j) retObj;
				if (result.getPropertyCount() > 0) {
					j property = (j) result
							.getProperty(0);

					return new ResultSetOfOrderEntity(
							property);
				}
			}
		} catch (Exception e) {
			if (this.eventHandler != null)
				this.eventHandler.FensaLioFinishedWithException(e);
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Records an order as not received, with a free-text observation. A null return covers faults,
	 * errors and an empty reply body, so only a non-null ResultSetOfBoolean carries the service's
	 * answer.
	 */
	public ResultSetOfBoolean SetOrderNonReceipt(int customerId, int orderId, String observation, List<a_2> headers) {

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				110);

		envelope.implicitTypes = true;
		envelope.dotNet = true;
		j request = new j(
				"http://tempuri.org/", "SetOrderNonReceipt");
		request.n("customerId", customerId);
		request.n("orderId", orderId);
		request.n("observation", observation);
		envelope.setOutputSoapObject(request);
		this.headerHandler = HeaderHandler.getInstance();
		headerHandler.addHeader(envelope);
		HttpTransportSE androidHttpTransport = new HttpTransportSE(
				this.url, this.timeOut);

		try {
			if ( headers != null )
				androidHttpTransport.call(
					"http://tempuri.org/SetOrderNonReceipt",
					envelope, headers);
			else
				androidHttpTransport.call(
						"http://tempuri.org/SetOrderNonReceipt",
						envelope);
			Object retObj = null;
			retObj = envelope.bodyIn;
			if (retObj instanceof SoapFault) {
				SoapFault fault = (SoapFault) retObj;

				Exception exception = new Exception(fault.faultstring);
				if (this.eventHandler != null)
					this.eventHandler.FensaLioFinishedWithException(exception);
			} else {
				j result = (j) retObj;
				if (result.getPropertyCount() > 0) {
					j property = (j) result
							.getProperty(0);

					return new ResultSetOfBoolean(
							property);
				}
			}
		} catch (Exception e) {
			if (this.eventHandler != null)
				this.eventHandler.FensaLioFinishedWithException(e);
			e.printStackTrace();
		}

		// Null here has the same three causes as in GetDetails.
		return null;
	}
	

	
}
