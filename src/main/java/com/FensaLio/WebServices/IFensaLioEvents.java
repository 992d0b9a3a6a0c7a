package com.FensaLio.WebServices;

/**
 * Callbacks of the Async service methods: started and ended around each call, then finished with
 * the result (only when there is one), or finished with the exception or fault.
 */
public interface IFensaLioEvents {
	void FensaLioStartedRequest();

	void FensaLioEndedRequest();

	void FensaLioFinished(String methodName, Object result);

	void FensaLioFinishedWithException(Exception ex);
}
