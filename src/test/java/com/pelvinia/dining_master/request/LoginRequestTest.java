package com.pelvinia.dining_master.request;

import android.os.Message;

import com.pelvinia.dining_master.Backend;
import com.pelvinia.dining_master.asynctask.ConnectionConfig;
import com.pelvinia.dining_master.asynctask.ConnectionType;
import com.pelvinia.dining_master.model.GetCodeRequestEntity;
import com.pelvinia.dining_master.model.LoginRequestEntity;
import com.pelvinia.dining_master.model.LoginResponseEntity;
import com.pelvinia.dining_master.model.RegisterRequestEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginRequestTest {

    @Before
    public void startBackend() {
        Backend.server();
    }

    private static Message login(String company, String employee, String password) throws Exception {
        LoginRequestEntity entity = new LoginRequestEntity();
        entity.setCompanyCount(company);
        entity.setEmployeeCount(employee);
        entity.setEmployeePassword(password);
        Backend.Reply reply = new Backend.Reply();
        new RequestLogin(reply, entity).start();
        return Backend.await(reply);
    }

    @Test
    public void loginDeliversTheEmployee() throws Exception {
        Message msg = login("democompany", "100001", "YOUR_DEMO_PASSWORD");
        assertEquals(ConnectionConfig.RETURN_SUCCESS, msg.what);
        assertEquals("100001", ((LoginResponseEntity) msg.obj).getObject().getEmployeeCount());
    }

    @Test
    public void wrongPasswordDeliversTheServersMessage() throws Exception {
        Message msg = login("democompany", "100001", "wrong");
        assertEquals(ConnectionConfig.RETURN_FAILURE, msg.what);
        assertTrue(((String) msg.obj).length() > 0);
    }

    @Test
    public void noServerIsAConnectionFailure() throws Exception {
        String url = ConnectionType.LOGIN;
        ConnectionType.LOGIN = "http://127.0.0.1:1/cateringMaster/api/loginAndRegister/login";
        try {
            assertEquals(ConnectionConfig.CONNECT_FAILURE, login("democompany", "100001", "YOUR_DEMO_PASSWORD").what);
        } finally {
            ConnectionType.LOGIN = url;
        }
    }

    @Test
    public void registeredEmployeeCanLogIn() throws Exception {
        GetCodeRequestEntity code = new GetCodeRequestEntity();
        code.setEmployeeCellPhone("13800000099");
        Backend.Reply codeReply = new Backend.Reply();
        new RequestGetCode(codeReply, code).start();
        assertEquals(1, Backend.await(codeReply).what);

        RegisterRequestEntity register = new RegisterRequestEntity();
        register.setPhoneNumber("13800000099");
        register.setAdminName("王五");
        register.setCompanyName("新店");
        register.setCompanyAcount("newshop");
        Backend.Reply registerReply = new Backend.Reply();
        new RequestRegister(registerReply, register).start();
        assertEquals(1, Backend.await(registerReply).what);
        // the first employee of a new company logs in with the phone number and the initial password
        Message msg = login("newshop", "13800000099", "123456");
        assertEquals(ConnectionConfig.RETURN_SUCCESS, msg.what);
        assertEquals("王五", ((LoginResponseEntity) msg.obj).getObject().getEmployeeName());
    }
}
