/*
 * Checks the order of IFensaLioEvents callbacks when an async config call cannot reach a server.
 * The Recorder logs each callback, and the test waits for the last one before comparing the whole
 * sequence.
 */
package com.FensaLio.WebServices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.FensaLio.WebServices.ConfigService.CustomConfigService;
import com.priraren.smartspa.AppTest;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;

public class ConfigServiceTest extends AppTest {

    /** Records the callbacks in the order they come. */
    static class Recorder implements IFensaLioEvents {
        /**
         * Callbacks may arrive on a worker thread while the test thread reads, so the list is
         * copy-on-write and result is volatile.
         */
        final List<String> calls = new CopyOnWriteArrayList<>();
        volatile Object result;

        public void FensaLioStartedRequest() { calls.add("started"); }
        public void FensaLioEndedRequest() { calls.add("ended"); }
        public void FensaLioFinished(String methodName, Object requestResult) {
            calls.add("finished " + methodName);
            result = requestResult;
        }
        public void FensaLioFinishedWithException(Exception ex) { calls.add("exception"); }
    }

    @Test
    public void aCallWithNoServerReachesOnlyTheException() throws Exception {
        Recorder recorder = new Recorder();
        CustomConfigService service = new CustomConfigService(recorder);
        // Points the service at an address where no server answers, so the request fails.
        service.url = "https://api-host.example:1/ConfigService.asmx";
        service.GetConfigurationAsync();
        // "ended" is expected last, so waiting for it means every callback has already come in.
        waitFor(() -> recorder.calls.contains("ended"));

        // The exception callback must come before the ended one.
        assertEquals(List.of("started", "exception", "ended"), recorder.calls);
        assertFalse(recorder.calls.stream().anyMatch(c -> c.startsWith("finished")));
    }
}
