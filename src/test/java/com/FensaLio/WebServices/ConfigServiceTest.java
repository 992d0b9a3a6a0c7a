package com.FensaLio.WebServices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.FensaLio.WebServices.ConfigService.CustomConfigService;
import com.FensaLio.WebServices.ConfigService.ResultSetOfSystemConfigEntity;
import com.FensaLio.WebServices.ConfigService.SystemConfigEntity;
import com.priraren.smartspa.AppTest;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;

public class ConfigServiceTest extends AppTest {

    /** Records the callbacks in the order they come. */
    static class Recorder implements IFensaLioEvents {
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
    public void getConfigurationBringsTheConfigRow() throws Exception {
        Recorder recorder = new Recorder();
        new CustomConfigService(recorder).GetConfigurationAsync();
        waitFor(() -> recorder.calls.contains("finished GetConfiguration"));

        assertEquals(List.of("started", "ended", "finished GetConfiguration"), recorder.calls);
        ResultSetOfSystemConfigEntity result = (ResultSetOfSystemConfigEntity) recorder.result;
        assertEquals(0, result.code);
        SystemConfigEntity config = result.data;
        assertEquals("1.0", config.androidCustomerAppVersion);
        assertEquals(2, config.minimumSessionRequestTime);
        assertEquals(6, config.maxCancelTime);
        assertTrue(config.isPercentage);
        assertEquals(10.0, config.discountValue, 0.001);
    }

    @Test
    public void aCallWithNoServerReachesOnlyTheException() throws Exception {
        Recorder recorder = new Recorder();
        CustomConfigService service = new CustomConfigService(recorder);
        service.url = "https://api-host.example:1/ConfigService.asmx";
        service.GetConfigurationAsync();
        waitFor(() -> recorder.calls.contains("ended"));

        assertEquals(List.of("started", "exception", "ended"), recorder.calls);
        assertFalse(recorder.calls.stream().anyMatch(c -> c.startsWith("finished")));
    }
}
