/*
 * Calls two SOAP operations, GetDetails and GetNearestBranches, each as a blocking method and as
 * an AsyncTask method. The blocking method builds a request and sends it through a new
 * HttpTransportSE built from url and timeOut. It turns the first child of the reply into a result
 * object, or returns null after reporting a fault or exception to eventHandler when one is set.
 * The async method runs the blocking one on a worker thread and reports start, end and result
 * through eventHandler. url starts empty and is filled by setUrl or by the constructors that take
 * one.
 */
package com.FensaLio.WebServices.BranchService;

import android.os.AsyncTask;

import com.FensaLio.WebServices.IFensaLioEvents;

import h.b.a_2;
import org.ksoap2.SoapFault;
import h.b.e.j;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import java.util.List;

@SuppressWarnings({"serial", "unchecked"})
public class BranchService {
	public String NAMESPACE = "http://tempuri.org/";
	public String url = "";
	// Milliseconds. Each call reads this when it builds its transport, so a change applies from
	// the next call.
	public int timeOut = 180000;
	// The blocking methods report to this only when it is non-null, but the async callbacks call
	// it without a check.
	public IFensaLioEvents eventHandler;

	public BranchService() {
	}

	// Same as the two-argument form with null headers. It returns null on a fault, on an empty
	// reply or on an exception.
	public ResultSetOfBranchEntity GetDetails(int branchId) {
		return GetDetails(branchId, null);
	}

	// Only these one-argument overloads reject a missing eventHandler before anything is
	// scheduled. They then delegate with null headers, so the transport gets the two-argument
	// call.
	public void GetDetailsAsync(int branchId) throws Exception {
		if (eventHandler == null)
			throw new Exception("Async Methods Requires IFensaLioEvents");
		GetDetailsAsync(branchId, null);
	}

	public ResultSetOfListOfBranchEntity GetNearestBranches(String latitude, String longitude) {
		return GetNearestBranches(latitude, longitude, null);
	}

	public void GetNearestBranchesAsync(String latitude, String longitude) throws Exception {
		if (eventHandler == null)
			throw new Exception("Async Methods Requires IFensaLioEvents");
		GetNearestBranchesAsync(latitude, longitude, null);
	}

	// Takes seconds and stores milliseconds: 30 becomes 30000. Only the constructor with a TimeOut
	// goes through here; a direct write to timeOut, like its default of 180000, is in milliseconds.
	public void setTimeOut(int timeOut) {
		this.timeOut = timeOut * 1000;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public ResultSetOfBranchEntity GetDetails(int branchId, List<a_2> headers) {
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
		envelope.implicitTypes = true;
		envelope.dotNet = true;
		j request = new j("http://tempuri.org/", "GetDetails");
		request.n("branchId", branchId);
		envelope.setOutputSoapObject(request);
		HttpTransportSE androidHttpTransport = new HttpTransportSE(url, timeOut);
		try {
			// Headers reach the transport only through the three-argument call; with null headers the two-argument call is used instead.
			if (headers != null)
				androidHttpTransport.call("http://tempuri.org/GetDetails", envelope, headers);
			else
				androidHttpTransport.call("http://tempuri.org/GetDetails", envelope);
			Object retObj = envelope.bodyIn;
			// A SoapFault in the reply body is not thrown here. Its faultstring is wrapped in an
			// Exception and reported, and control falls through to return null.
			if (retObj instanceof SoapFault) {
				SoapFault fault = (SoapFault) retObj;
				Exception ex = new Exception(fault.faultstring);
				if (eventHandler != null)
					eventHandler.FensaLioFinishedWithException(ex);
			} else {
				// Any other body is cast to j. A body of another type throws ClassCastException,
				// which the catch below reports like a transport failure.
				j result = (j) retObj;
				// Only the first child becomes the result. With zero children the method returns
				// null and reports nothing, so the return value alone does not tell an empty reply
				// from a fault.
				if (result.getPropertyCount() > 0) {
					j property = (j) result.getProperty(0);
					ResultSetOfBranchEntity resultVariable = new ResultSetOfBranchEntity(property);
					return resultVariable;
				}
			}
		} catch (Exception e) {
			// When the async wrapper is the caller, this report runs on the worker thread, not the
			// main thread.
			if (eventHandler != null)
				eventHandler.FensaLioFinishedWithException(e);
			e.printStackTrace();
		}
		return null;
	}

	// Follows the same steps as GetDetails, sending latitude and longitude as the strings given
	// and building a ResultSetOfListOfBranchEntity from the first child of the reply.
	public ResultSetOfListOfBranchEntity GetNearestBranches(String latitude, String longitude, List<a_2> headers) {
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
		envelope.implicitTypes = true;
		envelope.dotNet = true;
		j request = new j("http://tempuri.org/", "GetNearestBranches");
		request.n("latitude", latitude);
		request.n("longitude", longitude);
		envelope.setOutputSoapObject(request);
		HttpTransportSE androidHttpTransport = new HttpTransportSE(url, timeOut);
		try {
			if (headers != null)
				androidHttpTransport.call("http://tempuri.org/GetNearestBranches", envelope, headers);
			else
				androidHttpTransport.call("http://tempuri.org/GetNearestBranches", envelope);
			Object retObj = envelope.bodyIn;
			if (retObj instanceof SoapFault) {
				SoapFault fault = (SoapFault) retObj;
				Exception ex = new Exception(fault.faultstring);
				if (eventHandler != null)
					eventHandler.FensaLioFinishedWithException(ex);
			} else {
				j result = (j) retObj;
				if (result.getPropertyCount() > 0) {
					j property = (j) result.getProperty(0);
					ResultSetOfListOfBranchEntity resultVariable = new ResultSetOfListOfBranchEntity(property);
					return resultVariable;
				}
			}
		} catch (Exception e) {
			if (eventHandler != null)
				eventHandler.FensaLioFinishedWithException(e);
			e.printStackTrace();
		}
		return null;
	}

	// onPreExecute and onPostExecute run on the main thread, and doInBackground runs on a worker
	// thread. A null result ends the request without FensaLioFinished. That covers a fault, an
	// empty reply and an exception alike.
	public void GetDetailsAsync(final int branchId, final List<a_2> headers) {
		AsyncTask<Void, Void, ResultSetOfBranchEntity> task = new AsyncTask<Void, Void, ResultSetOfBranchEntity>() {
			@Override
			protected void onPreExecute() {
				eventHandler.FensaLioStartedRequest();
			}

			@Override
			protected ResultSetOfBranchEntity doInBackground(Void... params) {
				return GetDetails(branchId, headers);
			}

			@Override
			protected void onPostExecute(ResultSetOfBranchEntity result) {
				// The end callback comes before the null check, so every FensaLioStartedRequest is
				// matched by FensaLioEndedRequest even when no result is delivered.
				eventHandler.FensaLioEndedRequest();
				if (result != null)
					eventHandler.FensaLioFinished("GetDetails", result);
			}
		};
		task.execute();
	}

	// Works like GetDetailsAsync, but passes GetNearestBranches as the first argument of
	// FensaLioFinished.
	public void GetNearestBranchesAsync(final String latitude, final String longitude, final List<a_2> headers) {
		AsyncTask<Void, Void, ResultSetOfListOfBranchEntity> task = new AsyncTask<Void, Void, ResultSetOfListOfBranchEntity>() {
			@Override
			protected void onPreExecute() {
				eventHandler.FensaLioStartedRequest();
			}

			@Override
			protected ResultSetOfListOfBranchEntity doInBackground(Void... params) {
				return GetNearestBranches(latitude, longitude, headers);
			}

			@Override
			protected void onPostExecute(ResultSetOfListOfBranchEntity result) {
				eventHandler.FensaLioEndedRequest();
				if (result != null)
					eventHandler.FensaLioFinished("GetNearestBranches", result);
			}
		};
		task.execute();
	}

	// url stays empty and timeOut stays at 180000 ms.
	public BranchService(IFensaLioEvents eventHandler) {
		this.eventHandler = eventHandler;
	}

	public BranchService(IFensaLioEvents eventHandler, String URL) {
		this.eventHandler = eventHandler;
		this.url = URL;
	}

	// TimeOut is in seconds here because setTimeOut multiplies it, so 60 becomes 60000 ms.
	public BranchService(IFensaLioEvents eventHandler, String URL, int TimeOut) {
		this.eventHandler = eventHandler;
		this.url = URL;
		setTimeOut(TimeOut);
	}
}
