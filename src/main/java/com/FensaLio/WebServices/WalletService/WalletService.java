/*
 * Calls three operations of a card wallet SOAP service through ksoap2: add a card, list a
 * customer's cards, and remove a card. Each is offered as a blocking call and as an AsyncTask
 * wrapper. Each blocking method builds an envelope with the operation name and arguments, passes
 * it to the shared HeaderHandler, posts it to url with timeOut, and parses the first response
 * child into a result object. The Async variants run the matching blocking method on a worker
 * thread and report start, end and result through eventHandler, which must be set before any Async
 * call.
 */
package com.FensaLio.WebServices.WalletService;

import android.os.AsyncTask;

import com.FensaLio.WebServices.HeaderHandler;

import com.FensaLio.WebServices.IFensaLioEvents;
import com.FensaLio.WebServices.ResultSetOfBoolean;
import com.FensaLio.WebServices.SoapHeaderContent;
import com.FensaLio.WebServices.WS_Enums;

import h.b.a_2;
import org.ksoap2.SoapFault;
import h.b.e.j;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import java.util.List;

@SuppressWarnings("unused")
public class WalletService {
    /**
     * This is the default endpoint. The two- and three-argument constructors and setUrl replace
     * it, and each later request reads the current value.
     */
    public String url = "https://wallet.example/walletservice.asmx";
    /**
     * The value is in milliseconds and goes straight to HttpTransportSE. setTimeOut, by contrast,
     * takes seconds.
     */
    public int timeOut = 60000;

    /**
     * Every request overwrites this with HeaderHandler.getInstance(), so a value assigned by hand
     * is not used.
     */
    public HeaderHandler headerHandler;
    public IFensaLioEvents eventHandler;
    public WS_Enums.SoapProtocolVersion soapVersion;


    public String NAMESPACE = "http://tempuri.org/";

    public SoapHeaderContent soapHeaderContentValue;


    public WalletService()
    {
    }
    
    public WalletService(IFensaLioEvents eventHandler)
    {
        this.eventHandler = eventHandler;
    }

    public WalletService(IFensaLioEvents eventHandler,String url)
    {
        this.eventHandler = eventHandler;
        this.url = url;
    }
    public WalletService(IFensaLioEvents eventHandler, String url,int timeOut)
    {
        this.eventHandler = eventHandler;
        this.url = url;
        // This goes through setTimeOut, so the argument is in seconds: 30 becomes 30000
        // milliseconds.
        setTimeOut(timeOut);
    }

    /**
     * Takes seconds and stores milliseconds: 45 stores 45000. Values above 2147483 seconds
     * overflow int.
     */
    public void setTimeOut(int seconds){
        this.timeOut=1000*seconds;
    }

    public void setUrl(String url){
        this.url=url;
    }

    public ResultSetOfCardEntity AddCard(String token, int customerId) {

        // Null headers select the two-argument transport.call below.
        return this.AddCard(token, customerId, null);
    }

    public void AddCardAsync(String token, int customerId)
            throws Exception {

        // This check fails fast on the calling thread. The three-argument Async overloads do not
        // check and use eventHandler directly inside the task.
        if (this.eventHandler == null)
            throw new Exception("Async Methods Requires IFensaLioEvents");


        this.AddCardAsync(token, customerId, null);

    }

    public ResultSetOfListOfCardEntity GetCards(int customerId) {

        return this.GetCards(customerId, null);
    }

    public void GetCardsAsync(int customerId)
            throws Exception {

        if (this.eventHandler == null)
            throw new Exception("Async Methods Requires IFensaLioEvents");


        this.GetCardsAsync(customerId, null);

    }

    public ResultSetOfBoolean RemoveCard(int cardId, int customerId) {

        return this.RemoveCard(cardId, customerId, null);
    }

    public void RemoveCardAsync(int cardId, int customerId)
            throws Exception {

        if (this.eventHandler == null)
            throw new Exception("Async Methods Requires IFensaLioEvents");


        this.RemoveCardAsync(cardId, customerId, null);

    }

    /**
     * Returns null when the result is a SoapFault, on any exception, or when the response has no
     * children. Faults and exceptions go to eventHandler, if set, instead of being thrown. Only
     * the first child of the response is parsed.
     */
    public ResultSetOfCardEntity AddCard(String token, int customerId, List<a_2> headers) {

            // dotNet makes ksoap2 format the body the way .NET ASMX services expect, and
            // implicitTypes leaves out type attributes. GetCards and RemoveCard build their
            // envelopes the same way.
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
            envelope.implicitTypes = true;
            envelope.dotNet = true;

            // The SOAPAction passed to transport.call is this namespace followed by the same
            // operation name.
            j rpc = new j("http://tempuri.org/", "AddCard");
            rpc.n("token", token);
            rpc.n("customerId", customerId);

            envelope.setOutputSoapObject(rpc);
    // This runs before transport.call, so whatever it does to the envelope happens before the
    // envelope is sent.
    this.headerHandler= HeaderHandler.getInstance();
    this.headerHandler.addHeader(envelope);


            // A new transport is built for each call from the current url and timeOut.
            HttpTransportSE transport = new HttpTransportSE(url, timeOut);
            try {
                if (headers != null)
                    transport.call("http://tempuri.org/AddCard", envelope, headers);
                else
                    transport.call("http://tempuri.org/AddCard", envelope);

                Object result = envelope.bodyIn;
                // The SoapFault's faultstring becomes the exception message. Nothing is thrown, and the
                // method falls through to return null.
                if (result instanceof SoapFault) {
                    SoapFault fault = (SoapFault) result;
                    Exception exception = new Exception(fault.faultstring);
                    if (this.eventHandler != null)
                        this.eventHandler.FensaLioFinishedWithException(exception);
                }
                else
                {
                    // If bodyIn is not a j, this cast throws ClassCastException. The catch below
                    // sends it to eventHandler like any other failure, and the method returns
                    // null.
                    j response = (j) result;
                    if (response.getPropertyCount() > 0) {

                        // Only index 0 is read. A first child that is not a j, or a parse error
                        // inside the result constructor such as NumberFormatException on a bad
                        // Code, also ends in the catch.
                        j property =  (j) response.getProperty(0);
                        return new ResultSetOfCardEntity(property);
                    }
                }

            } catch (Exception e) {
                // When eventHandler is null, the failure is only printed, so the caller sees
                // nothing but a null result.
                if (this.eventHandler != null)
                    this.eventHandler.FensaLioFinishedWithException(e);


                e.printStackTrace();
            }

            return null;
    }

    /**
     * This follows the same flow as AddCard: null for a SoapFault result, an exception or an empty
     * response.
     */
    public ResultSetOfListOfCardEntity GetCards(int customerId, List<a_2> headers) {

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
            envelope.implicitTypes = true;
            envelope.dotNet = true;

            j rpc = new j("http://tempuri.org/", "GetCards");
            rpc.n("customerId", customerId);

            envelope.setOutputSoapObject(rpc);
    this.headerHandler= HeaderHandler.getInstance();
    this.headerHandler.addHeader(envelope);


            HttpTransportSE transport = new HttpTransportSE(url, timeOut);
            try {
                if (headers != null)
                    transport.call("http://tempuri.org/GetCards", envelope, headers);
                else
                    transport.call("http://tempuri.org/GetCards", envelope);

                Object result = envelope.bodyIn;
                if (result instanceof SoapFault) {
                    SoapFault fault = (SoapFault) result;
                    Exception exception = new Exception(fault.faultstring);
                    if (this.eventHandler != null)
                        this.eventHandler.FensaLioFinishedWithException(exception);
                }
                else
                {
                    j response = (j) result;
                    if (response.getPropertyCount() > 0) {

                        j property =  (j) response.getProperty(0);
                        // A non-null result only means parsing finished. Its data can still be
                        // null when the Data key was absent.
                        return new ResultSetOfListOfCardEntity(property);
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
     * This follows the same flow as AddCard: null for a SoapFault result, an exception or an empty
     * response.
     */
    public ResultSetOfBoolean RemoveCard(int cardId, int customerId, List<a_2> headers) {

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
            envelope.implicitTypes = true;
            envelope.dotNet = true;

            j rpc = new j("http://tempuri.org/", "RemoveCard");
            rpc.n("cardId", cardId);
            rpc.n("customerId", customerId);

            envelope.setOutputSoapObject(rpc);
    this.headerHandler= HeaderHandler.getInstance();
    this.headerHandler.addHeader(envelope);


            HttpTransportSE transport = new HttpTransportSE(url, timeOut);
            try {
                if (headers != null)
                    transport.call("http://tempuri.org/RemoveCard", envelope, headers);
                else
                    transport.call("http://tempuri.org/RemoveCard", envelope);

                Object result = envelope.bodyIn;
                if (result instanceof SoapFault) {
                    SoapFault fault = (SoapFault) result;
                    Exception exception = new Exception(fault.faultstring);
                    if (this.eventHandler != null)
                        this.eventHandler.FensaLioFinishedWithException(exception);
                }
                else
                {
                    j response = (j) result;
                    if (response.getPropertyCount() > 0) {

                        j property =  (j) response.getProperty(0);
                        return new ResultSetOfBoolean(property);
                    }
                }

            } catch (Exception e) {
                if (this.eventHandler != null)
                    this.eventHandler.FensaLioFinishedWithException(e);


                e.printStackTrace();
            }

            return null;
    }


    public void AddCardAsync(final String token, final int customerId, final List<a_2> headers) {

        // AsyncTask runs onPreExecute and onPostExecute on the main thread and doInBackground on a
        // worker thread. execute must therefore be called from the main thread, and the exception
        // callback inside AddCard fires on the worker thread.
        new AsyncTask<Void, Void, ResultSetOfCardEntity>() {

            protected void onPreExecute() {

                WalletService.this.eventHandler.FensaLioStartedRequest();
            }

            protected ResultSetOfCardEntity doInBackground(Void... unused) {

                return WalletService.this.AddCard(token, customerId, headers);
            }

            protected void onPostExecute(ResultSetOfCardEntity result) {

                // FensaLioEndedRequest fires for every outcome, but FensaLioFinished fires only
                // for a non-null result. An empty response therefore produces only the start and
                // end callbacks.
                WalletService.this.eventHandler.FensaLioEndedRequest();

                if (result != null)
                    WalletService.this.eventHandler.FensaLioFinished("AddCard", result);
            }

        }.execute();
    }

    public void GetCardsAsync(final int customerId, final List<a_2> headers) {

        // This follows the same lifecycle as AddCardAsync, with "GetCards" as the name passed to
        // FensaLioFinished.
        new AsyncTask<Void, Void, ResultSetOfListOfCardEntity>() {

            protected void onPreExecute() {

                WalletService.this.eventHandler.FensaLioStartedRequest();
            }

            protected ResultSetOfListOfCardEntity doInBackground(Void... unused) {

                return WalletService.this.GetCards(customerId, headers);
            }

            protected void onPostExecute(ResultSetOfListOfCardEntity result) {

                WalletService.this.eventHandler.FensaLioEndedRequest();

                if (result != null)
                    WalletService.this.eventHandler.FensaLioFinished("GetCards", result);
            }

        }.execute();
    }

    public void RemoveCardAsync(final int cardId, final int customerId, final List<a_2> headers) {

        // This follows the same lifecycle as AddCardAsync. A fault or exception reaches
        // eventHandler from the worker thread, and then only the end callback follows.
        new AsyncTask<Void, Void, ResultSetOfBoolean>() {

            protected void onPreExecute() {

                WalletService.this.eventHandler.FensaLioStartedRequest();
            }

            protected ResultSetOfBoolean doInBackground(Void... unused) {

                return WalletService.this.RemoveCard(cardId, customerId, headers);
            }

            protected void onPostExecute(ResultSetOfBoolean result) {

                WalletService.this.eventHandler.FensaLioEndedRequest();

                // The "RemoveCard" string lets one eventHandler tell which operation a result
                // belongs to, since all three tasks call the same callback.
                if (result != null)
                    WalletService.this.eventHandler.FensaLioFinished("RemoveCard", result);
            }

        }.execute();
    }

}
