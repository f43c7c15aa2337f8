/*
 * Binder calls for queuing a print job and supplying the printer Context.
 */
package com.nornevel.print;

import android.content.Context;

public interface IPrinterService {

    void initPrinterInstance(String devicesAddress, int printPort, String printUrl);

    void initContent(Context context);
}
