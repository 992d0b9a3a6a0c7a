/*
 * A client for a region SOAP service in which each of five operations exists as a blocking method,
 * a short overload that passes a null list, and two Async forms that run the blocking method on an
 * AsyncTask. The blocking methods build a ksoap2 envelope, send it with HttpTransportSE to url
 * within timeOut milliseconds, and turn the first property of the reply into a result set,
 * reporting faults and exceptions to eventHandler. The Async forms notify eventHandler before and
 * after the request, and pass the operation name and result to FensaLioFinished when the result is
 * not null. url, timeOut and eventHandler are public and read only when a request starts, so they
 * must be set before that.
 */
package com.FensaLio.WebServices.RegionService;

import android.os.AsyncTask;

import com.FensaLio.WebServices.IFensaLioEvents;

import h.b.a_2;
import org.ksoap2.SoapFault;
import h.b.e.j;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import java.util.List;

public class RegionService {
	public String NAMESPACE="http://tempuri.org/";
	/**
	 * Each blocking method reads this when it builds its transport, so it must be set through a
	 * constructor, setUrl or direct assignment before the first request.
	 */
	public String url="";
	/**
	 * This value is in milliseconds, so the default 180000 means 180 seconds, while setTimeOut and
	 * the four-argument constructor take seconds.
	 */
	public int timeOut = 180000;
	/**
	 * The blocking methods accept a null handler and then report nothing. The no-list Async
	 * wrappers refuse to start without one, and the list-taking Async forms call it from
	 * onPreExecute.
	 */
	public IFensaLioEvents eventHandler;
	public RegionService() {}
	public RegionService(IFensaLioEvents eventHandler) {this.eventHandler = eventHandler;}
	public RegionService(IFensaLioEvents eventHandler, String url) {
		this.eventHandler = eventHandler;
		this.url = url;
	}
	/**
	 * timeOut here is in seconds and goes through setTimeOut, so passing 30 stores 30000. The
	 * other constructors keep the 180000 default.
	 */
	public RegionService(IFensaLioEvents eventHandler, String url, int timeOut) {
		this.eventHandler = eventHandler;
		this.url = url;
		setTimeOut(timeOut);
	}
	/**
	 * This blocking call passes no extra list, so the transport uses its two-argument call, and
	 * the network request runs on the calling thread.
	 */
	public ResultSetOfRegionEntity AddRegion(String state, String city, String district) {
		return AddRegion(state,city,district,null);
	}
	/**
	 * Checking here makes a missing handler surface as an Exception thrown to the caller before
	 * any AsyncTask is created.
	 */
	public void AddRegionAsync(String state, String city, String district) throws Exception {
		if (eventHandler == null) {
			throw new Exception("Async Methods Requires IFensaLioEvents");
		}
		AddRegionAsync(state,city,district,null);
	}
	public ResultSetOfListOfRegionEntity GetAllRegions() {
		return GetAllRegions(null);
	}
	/**
	 * Every no-list Async wrapper in this class uses this same guard before delegating to its
	 * list-taking form.
	 */
	public void GetAllRegionsAsync() throws Exception {
		if (eventHandler == null) {
			throw new Exception("Async Methods Requires IFensaLioEvents");
		}
		GetAllRegionsAsync(null);
	}
	public ResultSetOfListOfRegionEntity GetAvailableCities() {
		return GetAvailableCities(null);
	}
	public void GetAvailableCitiesAsync() throws Exception {
		if (eventHandler == null) {
			throw new Exception("Async Methods Requires IFensaLioEvents");
		}
		GetAvailableCitiesAsync(null);
	}
	public ResultSetOfListOfRegionEntity GetAvailableRegions(String state, String city) {
		return GetAvailableRegions(state,city,null);
	}
	public void GetAvailableRegionsAsync(String state, String city) throws Exception {
		if (eventHandler == null) {
			throw new Exception("Async Methods Requires IFensaLioEvents");
		}
		GetAvailableRegionsAsync(state,city,null);
	}
	/**
	 * The int is passed through unchanged, so GetRegions(42) sends the same request as
	 * GetRegions(42, null).
	 */
	public ResultSetOfListOfRegionEntity GetRegions(int professionalId) {
		return GetRegions(professionalId,null);
	}
	public void GetRegionsAsync(int professionalId) throws Exception {
		if (eventHandler == null) {
			throw new Exception("Async Methods Requires IFensaLioEvents");
		}
		GetRegionsAsync(professionalId,null);
	}
	/**
	 * Multiplies by 1000 in int arithmetic, so 45 becomes 45000, and any value above 2147483
	 * seconds overflows the int.
	 */
	public void setTimeOut(int seconds) { timeOut = seconds * 1000; }
	/**
	 * The new url takes effect on the next request, since each blocking method reads url when it
	 * builds its transport.
	 */
	public void setUrl(String url) { this.url = url;}

	/**
	 * This returns null on a SoapFault response, on any exception, and on a response with no properties.
	 * The first two cases are also passed to eventHandler when it is set.
	 */
	public ResultSetOfRegionEntity AddRegion(String state, String city, String district, List<a_2> ht) {
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
		envelope.implicitTypes = true;
		envelope.dotNet = true;
		j _ret = null;
		// The namespace and operation name must match the SOAPAction string passed to call, which
		// is tempuri.org followed by AddRegion.
		j request = new j("http://tempuri.org/", "AddRegion");
		request.n("state", state);

		request.n( "city", city);

		request.n( "district", district);

		envelope.setOutputSoapObject(request);

		// Built before the try block, so url and timeOut are read exactly once per call.
		HttpTransportSE androidHttpTransport = new HttpTransportSE(url, timeOut);
		
		
		try {
			// A null ht uses the two-argument call. Any list, even an empty one, is passed to the three-argument call together with the
			// envelope.
			if(ht!=null)
				androidHttpTransport.call("http://tempuri.org/AddRegion", envelope, ht);
			else
				androidHttpTransport.call("http://tempuri.org/AddRegion", envelope);
			if (envelope.bodyIn instanceof SoapFault) {
				SoapFault fault = (SoapFault)envelope.bodyIn;
				// The faultstring of the SoapFault becomes the exception message. The exception is only
				// reported, never thrown or printed.
				Exception ex = new Exception(fault.faultstring);
				if (eventHandler != null) {
					eventHandler.FensaLioFinishedWithException(ex);
				}
			} else {
				_ret = (j) envelope.bodyIn;
				// A reply with no properties skips the wrapping and reaches the final return null,
				// and eventHandler receives no callback for it.
				if (_ret.getPropertyCount() > 0) {
					_ret = (j) _ret.getProperty(0);
					ResultSetOfRegionEntity res = new ResultSetOfRegionEntity(_ret);
					return res;
					
				}
			}
		} catch (Exception e) {
			// This also receives a ClassCastException when envelope.bodyIn is not a j.
			if (eventHandler != null) {
				eventHandler.FensaLioFinishedWithException(e);
			}
			e.printStackTrace();
		}
	    return null;
    }
    /**
     * Sends an empty GetAllRegions request. Reply handling is the same as in AddRegion, except
     * that the first property becomes a ResultSetOfListOfRegionEntity.
     */
    public ResultSetOfListOfRegionEntity GetAllRegions(List<a_2> ht) {
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
		envelope.implicitTypes = true;
		envelope.dotNet = true;
		j _ret = null;
		j request = new j("http://tempuri.org/", "GetAllRegions");
		envelope.setOutputSoapObject(request);

		HttpTransportSE androidHttpTransport = new HttpTransportSE(url, timeOut);
		
		
		try {
			if(ht!=null)
				androidHttpTransport.call("http://tempuri.org/GetAllRegions", envelope, ht);
			else
				androidHttpTransport.call("http://tempuri.org/GetAllRegions", envelope);
			if (envelope.bodyIn instanceof SoapFault) {
				SoapFault fault = (SoapFault)envelope.bodyIn;
				Exception ex = new Exception(fault.faultstring);
				if (eventHandler != null) {
					eventHandler.FensaLioFinishedWithException(ex);
				}
			} else {
				_ret = (j) envelope.bodyIn;
				if (_ret.getPropertyCount() > 0) {
					_ret = (j) _ret.getProperty(0);
					ResultSetOfListOfRegionEntity res = new ResultSetOfListOfRegionEntity(_ret);
					return res;
					
				}
			}
		} catch (Exception e) {
			if (eventHandler != null) {
				eventHandler.FensaLioFinishedWithException(e);
			}
			e.printStackTrace();
		}
	    return null;
    }
    /**
     * This has the same shape as GetAllRegions but uses the GetAvailableCities action and takes no
     * filter arguments.
     */
    public ResultSetOfListOfRegionEntity GetAvailableCities(List<a_2> ht) {
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
		envelope.implicitTypes = true;
		envelope.dotNet = true;
		j _ret = null;
		j request = new j("http://tempuri.org/", "GetAvailableCities");
		envelope.setOutputSoapObject(request);

		HttpTransportSE androidHttpTransport = new HttpTransportSE(url, timeOut);
		
		
		try {
			if(ht!=null)
				androidHttpTransport.call("http://tempuri.org/GetAvailableCities", envelope, ht);
			else
				androidHttpTransport.call("http://tempuri.org/GetAvailableCities", envelope);
			if (envelope.bodyIn instanceof SoapFault) {
				SoapFault fault = (SoapFault)envelope.bodyIn;
				Exception ex = new Exception(fault.faultstring);
				if (eventHandler != null) {
					eventHandler.FensaLioFinishedWithException(ex);
				}
			} else {
				_ret = (j) envelope.bodyIn;
				if (_ret.getPropertyCount() > 0) {
					_ret = (j) _ret.getProperty(0);
					ResultSetOfListOfRegionEntity res = new ResultSetOfListOfRegionEntity(_ret);
					return res;
					
				}
			}
		} catch (Exception e) {
			if (eventHandler != null) {
				eventHandler.FensaLioFinishedWithException(e);
			}
			e.printStackTrace();
		}
	    return null;
    }
    /**
     * Sends state and city only, and follows the same null rules as the other blocking methods:
     * null on a fault, an exception or a reply with no properties.
     */
    public ResultSetOfListOfRegionEntity GetAvailableRegions(String state, String city, List<a_2> ht) {
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
		envelope.implicitTypes = true;
		envelope.dotNet = true;
		j _ret = null;
		j request = new j("http://tempuri.org/", "GetAvailableRegions");
		request.n("state", state);

		request.n( "city", city);

		envelope.setOutputSoapObject(request);

		HttpTransportSE androidHttpTransport = new HttpTransportSE(url, timeOut);
		
		
		try {
			if(ht!=null)
				androidHttpTransport.call("http://tempuri.org/GetAvailableRegions", envelope, ht);
			else
				androidHttpTransport.call("http://tempuri.org/GetAvailableRegions", envelope);
			if (envelope.bodyIn instanceof SoapFault) {
				SoapFault fault = (SoapFault)envelope.bodyIn;
				Exception ex = new Exception(fault.faultstring);
				if (eventHandler != null) {
					eventHandler.FensaLioFinishedWithException(ex);
				}
			} else {
				_ret = (j) envelope.bodyIn;
				if (_ret.getPropertyCount() > 0) {
					_ret = (j) _ret.getProperty(0);
					ResultSetOfListOfRegionEntity res = new ResultSetOfListOfRegionEntity(_ret);
					return res;
					
				}
			}
		} catch (Exception e) {
			if (eventHandler != null) {
				eventHandler.FensaLioFinishedWithException(e);
			}
			e.printStackTrace();
		}
	    return null;
    }
    /**
     * Unlike the String-taking methods, the one parameter here is a primitive, so the request
     * always carries a value, for example 7.
     */
    public ResultSetOfListOfRegionEntity GetRegions(int professionalId, List<a_2> ht) {
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
		envelope.implicitTypes = true;
		envelope.dotNet = true;
		j _ret = null;
		j request = new j("http://tempuri.org/", "GetRegions");
		request.n("professionalId", professionalId);

		envelope.setOutputSoapObject(request);

		HttpTransportSE androidHttpTransport = new HttpTransportSE(url, timeOut);
		
		
		try {
			if(ht!=null)
				androidHttpTransport.call("http://tempuri.org/GetRegions", envelope, ht);
			else
				androidHttpTransport.call("http://tempuri.org/GetRegions", envelope);
			if (envelope.bodyIn instanceof SoapFault) {
				SoapFault fault = (SoapFault)envelope.bodyIn;
				Exception ex = new Exception(fault.faultstring);
				if (eventHandler != null) {
					eventHandler.FensaLioFinishedWithException(ex);
				}
			} else {
				_ret = (j) envelope.bodyIn;
				if (_ret.getPropertyCount() > 0) {
					_ret = (j) _ret.getProperty(0);
					ResultSetOfListOfRegionEntity res = new ResultSetOfListOfRegionEntity(_ret);
					return res;
					
				}
			}
		} catch (Exception e) {
			if (eventHandler != null) {
				eventHandler.FensaLioFinishedWithException(e);
			}
			e.printStackTrace();
		}
	    return null;
    }
	
	/**
	 * eventHandler must be non-null, and this must be called from the main thread. Error callbacks
	 * come from AddRegion on the worker thread, before FensaLioEndedRequest runs.
	 */
	public void AddRegionAsync(final String state, final String city, final String district, final List<a_2> ht) {
		// Each call creates and executes a fresh AsyncTask, because an AsyncTask instance can be
		// executed only once.
		new AsyncTask<Void, Void, ResultSetOfRegionEntity>() {
			@Override
			protected void onPreExecute() {
				// This runs on the main thread before the background work starts, so a handler can
				// update UI state here.
				eventHandler.FensaLioStartedRequest();
			}
			@Override
			protected ResultSetOfRegionEntity doInBackground(Void... params) {
				// Runs the blocking AddRegion off the main thread, and through virtual dispatch a
				// subclass override of AddRegion is the version that runs.
				return AddRegion(state,city,district,ht);
			}
			@Override
			protected void onPostExecute(ResultSetOfRegionEntity result) {
				eventHandler.FensaLioEndedRequest();
				// A null result, whether from a fault, an exception or an empty response, still
				// gets FensaLioEndedRequest but no FensaLioFinished.
				if (result != null) {
					eventHandler.FensaLioFinished("AddRegion", result);
				}
			}
		}.execute();
	}
	/**
	 * Unlike GetAllRegionsAsync(), this form does not check eventHandler, so the handler must
	 * already be set when it is called.
	 */
	public void GetAllRegionsAsync(final List<a_2> ht) {
		new AsyncTask<Void, Void, ResultSetOfListOfRegionEntity>() {
			@Override
			protected void onPreExecute() {
				eventHandler.FensaLioStartedRequest();
			}
			@Override
			protected ResultSetOfListOfRegionEntity doInBackground(Void... params) {
				return GetAllRegions(ht);
			}
			@Override
			protected void onPostExecute(ResultSetOfListOfRegionEntity result) {
				eventHandler.FensaLioEndedRequest();
				if (result != null) {
					// The name passed here matches the SOAP action of the request, so the five
					// Async methods report under five distinct names.
					eventHandler.FensaLioFinished("GetAllRegions", result);
				}
			}
		}.execute();
	}
	/**
	 * The task sequence matches GetAllRegionsAsync: started, then the blocking GetAvailableCities
	 * in the background, then ended, then finished when the result is not null.
	 */
	public void GetAvailableCitiesAsync(final List<a_2> ht) {
		new AsyncTask<Void, Void, ResultSetOfListOfRegionEntity>() {
			@Override
			protected void onPreExecute() {
				eventHandler.FensaLioStartedRequest();
			}
			@Override
			protected ResultSetOfListOfRegionEntity doInBackground(Void... params) {
				return GetAvailableCities(ht);
			}
			@Override
			protected void onPostExecute(ResultSetOfListOfRegionEntity result) {
				eventHandler.FensaLioEndedRequest();
				if (result != null) {
					eventHandler.FensaLioFinished("GetAvailableCities", result);
				}
			}
		}.execute();
	}
	/**
	 * state and city are captured as final references when the task is created and are used when
	 * GetAvailableRegions builds the request in the background.
	 */
	public void GetAvailableRegionsAsync(final String state, final String city, final List<a_2> ht) {
		new AsyncTask<Void, Void, ResultSetOfListOfRegionEntity>() {
			@Override
			protected void onPreExecute() {
				eventHandler.FensaLioStartedRequest();
			}
			@Override
			protected ResultSetOfListOfRegionEntity doInBackground(Void... params) {
				return GetAvailableRegions(state,city,ht);
			}
			@Override
			protected void onPostExecute(ResultSetOfListOfRegionEntity result) {
				eventHandler.FensaLioEndedRequest();
				if (result != null) {
					eventHandler.FensaLioFinished("GetAvailableRegions", result);
				}
			}
		}.execute();
	}
	public void GetRegionsAsync(final int professionalId, final List<a_2> ht) {
		new AsyncTask<Void, Void, ResultSetOfListOfRegionEntity>() {
			@Override
			protected void onPreExecute() {
				eventHandler.FensaLioStartedRequest();
			}
			@Override
			protected ResultSetOfListOfRegionEntity doInBackground(Void... params) {
				// professionalId was captured as a final int, so the value sent is the one given
				// at call time even if the caller's variable changes later.
				return GetRegions(professionalId,ht);
			}
			@Override
			protected void onPostExecute(ResultSetOfListOfRegionEntity result) {
				eventHandler.FensaLioEndedRequest();
				if (result != null) {
					eventHandler.FensaLioFinished("GetRegions", result);
				}
			}
		}.execute();
	}
}
