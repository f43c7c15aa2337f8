/*
 * Checks, under Robolectric, that a login request pointed at loopback port 1 ends with a
 * CONNECT_FAILURE reply. It swaps the shared login URL for the test and restores it afterwards.
 */
package com.pelvinia.dining_master.request;

import com.pelvinia.dining_master.Backend;
import com.pelvinia.dining_master.asynctask.ConnectionConfig;
import com.pelvinia.dining_master.asynctask.ConnectionType;
import com.pelvinia.dining_master.model.LoginRequestEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LoginRequestTest {

    @Before
    public void startBackend() {
        Backend.server();
    }

    @Test
    public void noServerIsAConnectionFailure() {
        String url = ConnectionType.LOGIN;
        // ConnectionType.LOGIN is a static field shared by every request and test in the JVM, so
        // the finally block must restore it, or later tests would also hit port 1.
        ConnectionType.LOGIN = "http://127.0.0.1:1/cateringMaster/api/loginAndRegister/login";
        try {
            LoginRequestEntity entity = new LoginRequestEntity();
            entity.setCompanyCount("democompany");
            entity.setEmployeeCount("100001");
            entity.setEmployeePassword("YOUR_DEMO_PASSWORD");
            Backend.Reply reply = new Backend.Reply();
            new RequestLogin(reply, entity).start();
            // The code compared is the what field of the value Backend.await returns for the same
            // reply object handed to RequestLogin.
            assertEquals(ConnectionConfig.CONNECT_FAILURE, Backend.await(reply).what);
        } finally {
            ConnectionType.LOGIN = url;
        }
    }
}
