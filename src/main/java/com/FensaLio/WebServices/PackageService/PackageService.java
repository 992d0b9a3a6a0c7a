/*
 * Calls five operations of a SOAP web service, each in a blocking form that returns a parsed
 * result set and an AsyncTask form that reports through IFensaLioEvents. Every blocking call
 * builds a fresh envelope and HttpTransportSE from the shared url and timeOut, sends the call, and
 * wraps property 0 of the reply in one of the ResultSet classes. A failure gives a null return
 * plus, when a handler is set, an exception callback. Each async form runs the blocking form in
 * doInBackground, with FensaLioStartedRequest before it and FensaLioEndedRequest, then
 * FensaLioFinished for a non-null result, after it.
 */
package com.FensaLio.WebServices.PackageService;

import android.os.AsyncTask;

import com.FensaLio.WebServices.IFensaLioEvents;

import h.b.a_2;
import org.ksoap2.SoapFault;
import h.b.e.j;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import java.util.List;

public class PackageService
{
    public String NAMESPACE = "http://tempuri.org/";
    /**
     * Empty until a constructor or setUrl sets it. Each blocking call reads it when building its
     * transport, so a change affects only requests built afterwards. An async request reads it on
     * the worker thread when doInBackground starts.
     */
    public String url ="";
    /**
     * Every request reads this value unchanged. The default 180000 is 180 seconds; setTimeOut
     * and the three-argument constructor store seconds times 1000, so 30 becomes 30000.
     */
    public int timeOut = 180000;
    /**
     * Receives the start, end, result and error callbacks. It may stay null for blocking calls,
     * which then report errors only by returning null and printing the stack trace. The
     * one-argument async overloads throw if it is null, and the async overloads that take headers
     * call it directly in onPreExecute and onPostExecute.
     */
    public IFensaLioEvents eventHandler;

    public PackageService() {
    }

    public PackageService(IFensaLioEvents eventHandler) {
        this.eventHandler = eventHandler;
    }

    /**
     * Leaves timeOut at its 180000 default.
     */
    public PackageService(IFensaLioEvents eventHandler, String serverUrl) {
        this.eventHandler = eventHandler;
        this.url = serverUrl;
    }

    /**
     * timeOutSeconds goes through setTimeOut, so the overflow limit noted there applies here too.
     */
    public PackageService(IFensaLioEvents eventHandler, String serverUrl, int timeOutSeconds) {
        this.eventHandler = eventHandler;
        this.url = serverUrl;
        setTimeOut(timeOutSeconds);
    }

    /**
     * The product is computed in int, so seconds above 2147483 overflow: 2147484 gives 2147484000,
     * which wraps to -2147483296.
     */
    public void setTimeOut(int seconds){
        this.timeOut = seconds*1000;
    }

    public void setUrl(String url){
        this.url = url;
    }

    /**
     * Passing null headers makes the blocking overload use the transport call that takes no header
     * list.
     */
    public ResultSetOfListOfOrderInterestEntity CalculateInterest(double orderAmount) {
        return CalculateInterest(orderAmount, null);
    }

    /**
     * The null check runs on the caller's thread before any task is created. A missing handler
     * therefore surfaces as a thrown Exception here, not inside the task callbacks, which call
     * eventHandler without checking.
     */
    public void CalculateInterestAsync(final double orderAmount) throws Exception {
        if (eventHandler == null) {
            throw new Exception("Async Methods Requires IFensaLioEvents");
        } else {
            CalculateInterestAsync(orderAmount, null);
        }
    }

    public ResultSetOfListOfPackageEntity GetActive(String region) {
        return GetActive(region, null);
    }

    public void GetActiveAsync(final String region) throws Exception {
        if (eventHandler == null) {
            throw new Exception("Async Methods Requires IFensaLioEvents");
        } else {
            GetActiveAsync(region, null);
        }
    }

    public ResultSetOfPackagePurchaseEntity GetBalance(int purchaseId) {
        return GetBalance(purchaseId, null);
    }

    public void GetBalanceAsync(final int purchaseId) throws Exception {
        if (eventHandler == null) {
            throw new Exception("Async Methods Requires IFensaLioEvents");
        } else {
            GetBalanceAsync(purchaseId, null);
        }
    }

    public ResultSetOfListOfPackagePurchaseEntity GetCustomerPurchasedPackages(int customerId) {
        return GetCustomerPurchasedPackages(customerId, null);
    }

    public void GetCustomerPurchasedPackagesAsync(final int customerId) throws Exception {
        if (eventHandler == null) {
            throw new Exception("Async Methods Requires IFensaLioEvents");
        } else {
            GetCustomerPurchasedPackagesAsync(customerId, null);
        }
    }

    public ResultSetOfPackagePurchaseEntity PurchasePackage(int packageId, int customerId, int amount, int cardId, int installments) {
        return PurchasePackage(packageId, customerId, amount, cardId, installments, null);
    }

    /**
     * Same handler check as CalculateInterestAsync; the five ints are forwarded unchanged and in
     * the same order.
     */
    public void PurchasePackageAsync(final int packageId, final int customerId, final int amount, final int cardId, final int installments) throws Exception {
        if (eventHandler == null) {
            throw new Exception("Async Methods Requires IFensaLioEvents");
        } else {
            PurchasePackageAsync(packageId, customerId, amount, cardId, installments, null);
        }
    }

    /**
     * This method never throws. It returns null when the transport call fails, when the reply is a
     * SoapFault, or when the reply has no properties. The first two cases are also passed to
     * eventHandler when one is set.
     */
    public ResultSetOfListOfOrderInterestEntity CalculateInterest(double orderAmount, List<a_2> headers) {

        // Each call builds its own envelope, request and transport, so concurrent requests on
        // different threads share only url, timeOut and eventHandler.
        SoapSerializationEnvelope rpc_new = new SoapSerializationEnvelope(110);
        rpc_new.implicitTypes = true;
        rpc_new.dotNet = true;

        // The SOAP action passed to the transport below is this namespace followed by the
        // operation name, so the two literals must change together to stay consistent.
        j Request = new j("http://tempuri.org/", "CalculateInterest");
        Request.n("orderAmount", orderAmount);
        rpc_new.setOutputSoapObject(Request);

        // url and timeOut are read here, once per call, so a setUrl or setTimeOut made while this
        // call is in flight does not affect it.
        HttpTransportSE transport_new = new HttpTransportSE(url,timeOut);

        ResultSetOfListOfOrderInterestEntity result_o = null;
        try {
            // A null headers list selects the two-argument call. Any non-null list, even an empty one, goes through the three-argument one.
            if (headers != null) {
                transport_new.call("http://tempuri.org/CalculateInterest", rpc_new, headers);
            } else {
                transport_new.call("http://tempuri.org/CalculateInterest", rpc_new);
            }
            // This is read only after the call returns. If it is a SoapFault, its faultstring becomes the
            // exception message.
            Object Result = rpc_new.bodyIn;
            if (Result instanceof SoapFault) {
                SoapFault fault = (SoapFault) Result;
                Exception ex = new Exception(fault.faultstring);
                if (eventHandler != null) {
                    eventHandler.FensaLioFinishedWithException(ex);
                }
            } else {
                // A body of another type makes this cast throw ClassCastException, and a null body
                // makes the count check below throw NullPointerException. The catch block reports
                // both the same way as transport failures.
                j result_j = (j) Result;
                // Only property 0 is used. A reply with zero properties leaves result_o null and
                // sends no exception callback, so it differs from a fault only in the missing
                // callback.
                if (result_j.getPropertyCount() > 0) {
                    j j0 = (j) result_j.getProperty(0);
                    // The ResultSet constructor can throw, for example NumberFormatException when
                    // Code is not an integer string. That is caught below, so the method still
                    // returns null.
                    result_o = new ResultSetOfListOfOrderInterestEntity(j0);
                }
            }
        } catch (Exception e) {
            // The handler hears about the failure on whatever thread called this method. The stack
            // trace below is printed whether or not a handler is set.
            if (eventHandler != null) {
                eventHandler.FensaLioFinishedWithException(e);
            }
            e.printStackTrace();
        }
        return result_o;
    }

    /**
     * Same envelope, reply and error handling as CalculateInterest, with the region string as the
     * only argument.
     */
    public ResultSetOfListOfPackageEntity GetActive(String region, List<a_2> headers) {

        SoapSerializationEnvelope rpc_new = new SoapSerializationEnvelope(110);
        rpc_new.implicitTypes = true;
        rpc_new.dotNet = true;

        j Request = new j("http://tempuri.org/", "GetActive");
        Request.n("region", region);
        rpc_new.setOutputSoapObject(Request);

        HttpTransportSE transport_new = new HttpTransportSE(url,timeOut);

        ResultSetOfListOfPackageEntity result_o = null;
        try {
            if (headers != null) {
                transport_new.call("http://tempuri.org/GetActive", rpc_new, headers);
            } else {
                transport_new.call("http://tempuri.org/GetActive", rpc_new);
            }
            Object Result = rpc_new.bodyIn;
            if (Result instanceof SoapFault) {
                SoapFault fault = (SoapFault) Result;
                Exception ex = new Exception(fault.faultstring);
                if (eventHandler != null) {
                    eventHandler.FensaLioFinishedWithException(ex);
                }
            } else {
                j result_j = (j) Result;
                if (result_j.getPropertyCount() > 0) {
                    j j0 = (j) result_j.getProperty(0);
                    result_o = new ResultSetOfListOfPackageEntity(j0);
                }
            }
        } catch (Exception e) {
            if (eventHandler != null) {
                eventHandler.FensaLioFinishedWithException(e);
            }
            e.printStackTrace();
        }
        return result_o;
    }

    /**
     * Same flow as CalculateInterest. Property 0 of the reply is wrapped as a result set holding a
     * single PackagePurchaseEntity, not a list.
     */
    public ResultSetOfPackagePurchaseEntity GetBalance(int purchaseId, List<a_2> headers) {

        SoapSerializationEnvelope rpc_new = new SoapSerializationEnvelope(110);
        rpc_new.implicitTypes = true;
        rpc_new.dotNet = true;

        j Request = new j("http://tempuri.org/", "GetBalance");
        Request.n("purchaseId", purchaseId);
        rpc_new.setOutputSoapObject(Request);

        HttpTransportSE transport_new = new HttpTransportSE(url,timeOut);

        ResultSetOfPackagePurchaseEntity result_o = null;
        try {
            if (headers != null) {
                transport_new.call("http://tempuri.org/GetBalance", rpc_new, headers);
            } else {
                transport_new.call("http://tempuri.org/GetBalance", rpc_new);
            }
            Object Result = rpc_new.bodyIn;
            if (Result instanceof SoapFault) {
                SoapFault fault = (SoapFault) Result;
                Exception ex = new Exception(fault.faultstring);
                if (eventHandler != null) {
                    eventHandler.FensaLioFinishedWithException(ex);
                }
            } else {
                j result_j = (j) Result;
                if (result_j.getPropertyCount() > 0) {
                    j j0 = (j) result_j.getProperty(0);
                    result_o = new ResultSetOfPackagePurchaseEntity(j0);
                }
            }
        } catch (Exception e) {
            if (eventHandler != null) {
                eventHandler.FensaLioFinishedWithException(e);
            }
            e.printStackTrace();
        }
        return result_o;
    }

    /**
     * Same flow as CalculateInterest, returning the reply wrapped as a list result set of
     * purchases.
     */
    public ResultSetOfListOfPackagePurchaseEntity GetCustomerPurchasedPackages(int customerId, List<a_2> headers) {

        SoapSerializationEnvelope rpc_new = new SoapSerializationEnvelope(110);
        rpc_new.implicitTypes = true;
        rpc_new.dotNet = true;

        j Request = new j("http://tempuri.org/", "GetCustomerPurchasedPackages");
        Request.n("customerId", customerId);
        rpc_new.setOutputSoapObject(Request);

        HttpTransportSE transport_new = new HttpTransportSE(url,timeOut);

        ResultSetOfListOfPackagePurchaseEntity result_o = null;
        try {
            if (headers != null) {
                transport_new.call("http://tempuri.org/GetCustomerPurchasedPackages", rpc_new, headers);
            } else {
                transport_new.call("http://tempuri.org/GetCustomerPurchasedPackages", rpc_new);
            }
            Object Result = rpc_new.bodyIn;
            if (Result instanceof SoapFault) {
                SoapFault fault = (SoapFault) Result;
                Exception ex = new Exception(fault.faultstring);
                if (eventHandler != null) {
                    eventHandler.FensaLioFinishedWithException(ex);
                }
            } else {
                j result_j = (j) Result;
                if (result_j.getPropertyCount() > 0) {
                    j j0 = (j) result_j.getProperty(0);
                    result_o = new ResultSetOfListOfPackagePurchaseEntity(j0);
                }
            }
        } catch (Exception e) {
            if (eventHandler != null) {
                eventHandler.FensaLioFinishedWithException(e);
            }
            e.printStackTrace();
        }
        return result_o;
    }

    /**
     * Same flow as CalculateInterest. The return type is the same one GetBalance uses, so both
     * operations fill ResultSetOfPackagePurchaseEntity.
     */
    public ResultSetOfPackagePurchaseEntity PurchasePackage(int packageId, int customerId, int amount, int cardId, int installments, List<a_2> headers) {

        SoapSerializationEnvelope rpc_new = new SoapSerializationEnvelope(110);
        rpc_new.implicitTypes = true;
        rpc_new.dotNet = true;

        j Request = new j("http://tempuri.org/", "PurchasePackage");
        // The five arguments are added under these names in this order and are passed as given
        // with no range check, so an amount or installments of zero or below is sent unchanged.
        Request.n("packageId", packageId);
        Request.n("customerId", customerId);
        Request.n("amount", amount);
        Request.n("cardId", cardId);
        Request.n("installments", installments);
        rpc_new.setOutputSoapObject(Request);

        HttpTransportSE transport_new = new HttpTransportSE(url,timeOut);

        ResultSetOfPackagePurchaseEntity result_o = null;
        try {
            if (headers != null) {
                transport_new.call("http://tempuri.org/PurchasePackage", rpc_new, headers);
            } else {
                transport_new.call("http://tempuri.org/PurchasePackage", rpc_new);
            }
            Object Result = rpc_new.bodyIn;
            if (Result instanceof SoapFault) {
                SoapFault fault = (SoapFault) Result;
                Exception ex = new Exception(fault.faultstring);
                if (eventHandler != null) {
                    eventHandler.FensaLioFinishedWithException(ex);
                }
            } else {
                j result_j = (j) Result;
                if (result_j.getPropertyCount() > 0) {
                    j j0 = (j) result_j.getProperty(0);
                    result_o = new ResultSetOfPackagePurchaseEntity(j0);
                }
            }
        } catch (Exception e) {
            if (eventHandler != null) {
                eventHandler.FensaLioFinishedWithException(e);
            }
            e.printStackTrace();
        }
        return result_o;
    }

    /**
     * onPreExecute runs on the calling thread inside execute. Errors reach the handler from the
     * worker thread inside CalculateInterest, and FensaLioEndedRequest follows on the main thread
     * afterwards.
     */
    public void CalculateInterestAsync(final double orderAmount, final List<a_2> headers) {
        // A new AsyncTask is made on each call because an AsyncTask instance can be executed only
        // once.
        AsyncTask<Void, Void, ResultSetOfListOfOrderInterestEntity> task = new AsyncTask<Void, Void, ResultSetOfListOfOrderInterestEntity>() {
            @Override
            protected void onPreExecute() {
                PackageService.this.eventHandler.FensaLioStartedRequest();
            }

            @Override
            protected ResultSetOfListOfOrderInterestEntity doInBackground(Void... params) {
                return CalculateInterest(orderAmount, headers);
            }

            @Override
            protected void onPostExecute(ResultSetOfListOfOrderInterestEntity result) {
                // This is sent for every request, success or failure, so started and ended calls
                // stay paired. FensaLioFinished fires only for a non-null result.
                PackageService.this.eventHandler.FensaLioEndedRequest();
                if (result != null) {
                    PackageService.this.eventHandler.FensaLioFinished("CalculateInterest", result);
                }
            }

        };
        // execute uses AsyncTask's default executor, which runs tasks one at a time, so several
        // async requests started here run one after another.
        task.execute();
    }

    /**
     * Unlike the one-argument overload, this one does not check eventHandler. onPreExecute calls
     * it during execute, so it must be non-null before this is called.
     */
    public void GetActiveAsync(final String region, final List<a_2> headers) {
        AsyncTask<Void, Void, ResultSetOfListOfPackageEntity> task = new AsyncTask<Void, Void, ResultSetOfListOfPackageEntity>() {
            @Override
            protected void onPreExecute() {
                PackageService.this.eventHandler.FensaLioStartedRequest();
            }

            @Override
            protected ResultSetOfListOfPackageEntity doInBackground(Void... params) {
                return GetActive(region, headers);
            }

            @Override
            protected void onPostExecute(ResultSetOfListOfPackageEntity result) {
                PackageService.this.eventHandler.FensaLioEndedRequest();
                if (result != null) {
                    // The string label is the same operation name used in the SOAP action, here
                    // GetActive.
                    PackageService.this.eventHandler.FensaLioFinished("GetActive", result);
                }
            }

        };
        task.execute();
    }

    public void GetBalanceAsync(final int purchaseId, final List<a_2> headers) {
        AsyncTask<Void, Void, ResultSetOfPackagePurchaseEntity> task = new AsyncTask<Void, Void, ResultSetOfPackagePurchaseEntity>() {
            @Override
            protected void onPreExecute() {
                PackageService.this.eventHandler.FensaLioStartedRequest();
            }

            @Override
            protected ResultSetOfPackagePurchaseEntity doInBackground(Void... params) {
                // Runs on the worker thread. url and timeOut are read when this call builds its
                // transport, not when execute is called.
                return GetBalance(purchaseId, headers);
            }

            @Override
            protected void onPostExecute(ResultSetOfPackagePurchaseEntity result) {
                PackageService.this.eventHandler.FensaLioEndedRequest();
                if (result != null) {
                    PackageService.this.eventHandler.FensaLioFinished("GetBalance", result);
                }
            }

        };
        task.execute();
    }

    public void GetCustomerPurchasedPackagesAsync(final int customerId, final List<a_2> headers) {
        AsyncTask<Void, Void, ResultSetOfListOfPackagePurchaseEntity> task = new AsyncTask<Void, Void, ResultSetOfListOfPackagePurchaseEntity>() {
            @Override
            protected void onPreExecute() {
                PackageService.this.eventHandler.FensaLioStartedRequest();
            }

            @Override
            protected ResultSetOfListOfPackagePurchaseEntity doInBackground(Void... params) {
                return GetCustomerPurchasedPackages(customerId, headers);
            }

            @Override
            protected void onPostExecute(ResultSetOfListOfPackagePurchaseEntity result) {
                PackageService.this.eventHandler.FensaLioEndedRequest();
                if (result != null) {
                    // The handler receives a ResultSetOfListOfPackagePurchaseEntity here, labelled
                    // GetCustomerPurchasedPackages.
                    PackageService.this.eventHandler.FensaLioFinished("GetCustomerPurchasedPackages", result);
                }
            }

        };
        task.execute();
    }

    /**
     * Same callback order as CalculateInterestAsync. A null result gives FensaLioEndedRequest
     * without FensaLioFinished.
     */
    public void PurchasePackageAsync(final int packageId, final int customerId, final int amount, final int cardId, final int installments, final List<a_2> headers) {
        AsyncTask<Void, Void, ResultSetOfPackagePurchaseEntity> task = new AsyncTask<Void, Void, ResultSetOfPackagePurchaseEntity>() {
            @Override
            protected void onPreExecute() {
                PackageService.this.eventHandler.FensaLioStartedRequest();
            }

            @Override
            protected ResultSetOfPackagePurchaseEntity doInBackground(Void... params) {
                // The ints were captured by value when the task was built. headers is captured as
                // a reference, so changes to that list before the worker runs are sent.
                return PurchasePackage(packageId, customerId, amount, cardId, installments, headers);
            }

            @Override
            protected void onPostExecute(ResultSetOfPackagePurchaseEntity result) {
                PackageService.this.eventHandler.FensaLioEndedRequest();
                if (result != null) {
                    PackageService.this.eventHandler.FensaLioFinished("PurchasePackage", result);
                }
            }

        };
        task.execute();
    }

}
