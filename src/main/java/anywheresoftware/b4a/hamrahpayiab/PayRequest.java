/*
 * Background task posting a pay request; params are product id, then device id.
 */
package anywheresoftware.b4a.hamrahpayiab;

import android.os.AsyncTask;

import org.json.JSONObject;

class PayRequest extends AsyncTask<String, Integer, JSONObject> {

	 protected JSONObject doInBackground(String... params) {
		return Hamrahpay.PayRequest(params[0], params[1]);
	}
}
