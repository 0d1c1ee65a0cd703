/*
 * Sends plain HTTP GETs to a payment server, whose base URL is read from the hamrahpay.url system
 * property on every call, and parses each whole reply as JSON. PayRequest keeps the latest
 * pay_code in static state that getPayCode returns, while VerifyPayment takes its code as an
 * argument instead.
 */
package anywheresoftware.b4a.hamrahpayiab;

import android.content.Context;
import android.provider.Settings;

import java.net.URL;
import java.util.Scanner;

import org.json.JSONObject;

class Hamrahpay {
	/**
	 * Empty until a reply carries pay_code; replies without one leave it unchanged.
	 */
	private static String payCode = "";

	static String getDeviceID(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	static String getPayCode() {
		return payCode;
	}

	static JSONObject PayRequest(String productId, String deviceId) {
		JSONObject answer = get("pay-request?product_id=" + productId + "&device_id=" + deviceId);
		if (answer != null && answer.has("pay_code")) {
			payCode = answer.optString("pay_code");
		}
		return answer;
	}

	static JSONObject VerifyPayment(String payCode) {
		return get("verify-payment?pay_code=" + payCode);
	}

	private static JSONObject get(String path) {
		try (Scanner in = new Scanner(new URL(System.getProperty("hamrahpay.url", "https://hamrahpay.com/") + path).openStream(), "UTF-8")) {
			// The \\A delimiter makes next() return the whole stream as one token; an empty reply
			// throws and so gives null.
			return new JSONObject(in.useDelimiter("\\A").next());
		} catch (Exception e) {
			return null;
		}
	}
}
