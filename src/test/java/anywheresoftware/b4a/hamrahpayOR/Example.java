// The start: a B4A app's part, under Robolectric.
package anywheresoftware.b4a.hamrahpayOR;

import android.provider.Settings;

import anywheresoftware.b4a.BA;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Example {
	/**
	 * Holds each raised event as one line, in arrival order; the tests compare its toString with
	 * expected lists.
	 */
	final List<String> events = new ArrayList<>();
	/**
	 * BA's raiseEvent reaches this object's public _pay_ methods by name.
	 */
	final BA ba = new BA(RuntimeEnvironment.getApplication(), this);
	final ORhamrahpay pay = new ORhamrahpay();

	{
		// Set before Initialize so that ANDROID_ID read through this context is device-1, the
		// device the test server treats as paid.
		Settings.Secure.putString(ba.context.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
		pay.Initialize(ba, "Pay");
	}

	@Test
	public void run() {
		System.out.println(pay.About(ba));
		// The product comes from the product system property and is empty when that is unset.
		pay.GenerateURL(ba, System.getProperty("product", ""));
		pay.VerifyLastURL(ba);
		events.forEach(System.out::println);
	}

	public void _pay_urlgenerated(boolean success, String url, String error) {
		events.add("urlgenerated " + success + " " + url + " " + error);
	}

	public void _pay_verifycompleted(boolean success, String message) {
		events.add("verifycompleted " + success + " " + message);
	}
}
