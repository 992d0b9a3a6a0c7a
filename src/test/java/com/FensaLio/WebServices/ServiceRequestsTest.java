/*
 * Calls the base services synchronously against fixed hosts and checks which ids come back for one
 * region. It also serializes a SOAP request holding entities and inspects the XML, checking that
 * the installments value is written and that an absent image is written as a nil element.
 */
package com.FensaLio.WebServices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.FensaLio.WebServices.CustomerService.CustomerEntity;
import com.FensaLio.WebServices.PackageService.PackageEntity;
import com.FensaLio.WebServices.PackageService.PackageService;
import com.FensaLio.WebServices.ProductService.ProductService;
import com.FensaLio.WebServices.ServicesService.ServicesService;
import com.FensaLio.WebServices.SessionRequestService.SessionRequestEntity;
import com.priraren.smartspa.AppTest;

import h.b.e.j;
import org.ksoap2.serialization.SoapSerializationEnvelope;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

/** The base services' own calls (the screens use the Custom* ones) and the entities as a request carries them. */
public class ServiceRequestsTest extends AppTest {

    /**
     * Region argument shared by every query below, so all the results are for the same region.
     */
    private static final String RIO = "Rio de Janeiro/RJ";

    @Test
    public void theRegionReachesTheServer() {
        // These calls return the result set directly, and its data list is read at once.
        ProductService products = new ProductService(null, "https://service.example/productservice.asmx");
        // Ids are compared in order, so both the filtering and the ordering are checked.
        assertEquals(List.of(3), products.GetProducts(RIO).data.stream().map(p -> p.id).collect(Collectors.toList()));
        assertEquals(List.of(3), products.GetProductSuggestions(1, RIO).data.stream().map(p -> p.id).collect(Collectors.toList()));

        PackageService packages = new PackageService(null, "https://webservice.example/PackageService.asmx");
        assertEquals(List.of(3), packages.GetActive(RIO).data.stream().map(p -> p.id).collect(Collectors.toList()));

        ServicesService services = new ServicesService(null, "https://api.example/ServicesService.asmx");
        // The full list holds ids 1 to 3, while the suggestion list holds only 3.
        assertEquals(List.of(1, 2, 3), services.GetServices(RIO).data.stream().map(s -> s.id).collect(Collectors.toList()));
        assertEquals(List.of(3), services.GetSuggestion(RIO).data.stream().map(s -> s.id).collect(Collectors.toList()));
    }

    @Test
    public void entitiesWithoutAnImageAndTheInstallmentsAreWritten() throws Exception {
        // Installments is set to a non-default value so its element can be found in the XML.
        SessionRequestEntity session = new SessionRequestEntity();
        session.installments = 3;
        j request = new j("http://tempuri.org/", "Send");
        // The package and customer entities are left at their defaults, so neither has an image
        // set.
        request.n("package", new PackageEntity());
        request.n("customer", new CustomerEntity());
        request.n("session", session);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
        envelope.setOutputSoapObject(request);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Serializes the whole request so the assertions can search the XML text.
        envelope.write(out);

        String xml = out.toString(StandardCharsets.UTF_8);
        assertTrue(xml, xml.contains("<Installments>3</Installments>"));
        // An unset image must appear as a nil element rather than be left out.
        assertTrue(xml, xml.contains("<Image i:nil=\"true\"/>"));
    }
}
