/*
 * Reports a service added or removed, together with a price value.
 */
package app.wallet.callback;

import com.FensaLio.WebServices.ServiceEntity;

public interface ServiceSelectListener {
    void onServiceSelected(ServiceEntity service, boolean added, double price);
}
