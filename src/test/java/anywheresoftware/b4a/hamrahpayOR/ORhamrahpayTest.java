/*
 * Drives a fresh Example's ORhamrahpay against a fresh local HamrahpayServer in each test, and
 * checks the exact events raised, in order. Each server numbers its pay codes from 1, but static
 * state kept by the library survives between tests, so the sorted run order matters.
 */
package anywheresoftware.b4a.hamrahpayOR;

import static org.junit.Assert.assertEquals;

import anywheresoftware.b4a.hamrahpayiab.ORhamrahpayiab;
import hamrahpay.HamrahpayServer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;

// errorPaths runs first: the pay code is static.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner.class)
public class ORhamrahpayTest {
	private final Example app = new Example();
	private HamrahpayServer server;

	@Before
	public void start() throws Exception {
		// Port 0 takes any free port; only product paid on device-1 counts as paid.
		server = new HamrahpayServer(0) {
			@Override
			protected boolean isPaid(String productId, String deviceId) {
				return productId.equals("paid") && deviceId.equals("device-1");
			}
		};
		// Set after the server starts, since the port is only known then.
		System.setProperty("hamrahpay.url", "http://localhost:" + server.http.getAddress().getPort() + "/");
	}

	@Test
	public void errorPaths() {
		app.pay.VerifyLastURL(app.ba);
		app.pay.GenerateURL(app.ba, "");
		// With the server stopped, the next request can't connect, and its event carries FATAL
		// ERROR.
		server.http.stop(0);
		app.pay.GenerateURL(app.ba, "gold");
		assertEquals("[verifycompleted false Cant Find Any Transaction, urlgenerated false  Please check the parameters, "
				+ "urlgenerated false  FATAL ERROR]", app.events.toString());
	}

	@Test
	public void jobs() {
		app.pay.GenerateURL(app.ba, "gold");
		app.pay.VerifyLastURL(app.ba);
		// Code 1 is this server's first sale; gold is never paid, so the verify answer is
		// NOT_PAID.
		assertEquals("[urlgenerated true https://hamrahpay.com/cart/app/pay/1 , verifycompleted false NOT_PAID]", app.events.toString());
		assertEquals("Builded For HamrahPay IAB By Sample Author", app.pay.About(app.ba));
	}

	@Test
	public void paidProduct() {
		app.pay.GenerateURL(app.ba, "paid");
		ORhamrahpayiab consumable = new ORhamrahpayiab();
		consumable.Initialize(app.ba, "Pay", true);
		consumable.PayRequest(app.ba, "paid");
		assertEquals("[verifycompleted true , urlgenerated true https://hamrahpay.com/cart/app/pay/2 ]", app.events.toString());
	}
}
